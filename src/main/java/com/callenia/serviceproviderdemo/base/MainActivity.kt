/*
 * Runs the main screen after login, with two order tabs and a statistics tab that share one
 * RecyclerView, backed by MainPresenter. initView must run first: it creates the presenter, the
 * two lists and the ItemViewAdapter that holds them, then wires the tabs, the swipe refresh,
 * search and logout, and finally calls refresh. refresh and onLoadMore choose the presenter call
 * from the selected tab. The results come back through getListSuccess or getListStatistics, which
 * fill one list, clear the other, set the adapter's mCount and mType, and redraw. pageOn is the
 * only paging state, and it is shared by refresh, onLoadMore and onError.
 */
package com.callenia.serviceproviderdemo.base

import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.app.AlertDialog

import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.base.BaseActivity
import com.callenia.serviceproviderdemo.base.mian.activity.LoginActivity
import com.callenia.serviceproviderdemo.base.mian.activity.SearchActivity
import com.callenia.serviceproviderdemo.base.mian.adapter.ItemViewAdapter
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListData
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean
import com.callenia.serviceproviderdemo.base.mian.contract.MainContract
import com.callenia.serviceproviderdemo.base.mian.presenter.MainPresenter
import com.callenia.serviceproviderdemo.base.utils.SharedPreferenceUtils
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity:BaseActivity<MainPresenter>() , MainContract.View {

    // Statistics have no paging, so both lists are cleared on each result. mCount is the size of
    // the returned list, or 0 when that list is null.
    override fun getListStatistics(data: ListData<StatisticsBean>) {
        mList.clear()
        mStatisticsList.clear()
        if (data.list != null) {
            mStatisticsList.addAll(data.list!!)
            (recycle.adapter as ItemViewAdapter).mCount = data.list!!.size
        }else{
            (recycle.adapter as ItemViewAdapter).mCount=0
        }
        (recycle.adapter as ItemViewAdapter).mType = tabLayout.selectedTabPosition
        recycle.adapter?.notifyDataSetChanged()
        endRefresh()
    }

    // Current page of the order list. refresh resets it to 1, onLoadMore raises it, and onError
    // lowers it again after a failed later page.
    var pageOn = 1


    // Both lists are handed to the ItemViewAdapter in initView and are then cleared and refilled
    // in place, never reassigned.
    lateinit var mList: ArrayList<ListBean>
    lateinit var mStatisticsList: ArrayList<StatisticsBean>
    // Page 1 replaces the list and later pages append to it. mCount takes the server's data.count
    // rather than the list size, so with 10 rows held and 10 more on page 2 the list has 20 rows
    // while mCount is whatever count the server sent.
    override fun getListSuccess(data: ListData<ListBean>) {
        mStatisticsList.clear()
        if (pageOn == 1) {
            mList.clear()
        }
        if (data.list != null) mList.addAll(data.list!!)
        (recycle.adapter as ItemViewAdapter).mCount = data.count
        (recycle.adapter as ItemViewAdapter).mType = tabLayout.selectedTabPosition
        recycle.adapter?.notifyDataSetChanged()
        endRefresh()
    }

    override fun onError(throwable: String, code: Int) {
        // Both refresh and load-more are ended, so neither spinner stays stuck after a failure; a
        // failed load-more asks for the same page again next time.
        if (pageOn > 1) pageOn--
        endRefresh()
    }

    // Both the refresh and the load-more indicators are ended, because the result callbacks cannot
    // tell which gesture started the request.
    private fun endRefresh() {
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.finishLoadMore()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        mPresenter = MainPresenter(this)
        mPresenter?.attachView(this)
        // The lists are created here, before the adapter and before any request, because the
        // lateinit fields would throw if a result arrived first.
        mList = ArrayList()
        mStatisticsList = ArrayList()
        recycle.adapter = ItemViewAdapter(mList, mStatisticsList, this)
        textView.text = App.instance.getLoginBean().serviceName
        textView2.text = App.instance.getLoginBean().govern
        textView2.setOnClickListener {
            AlertDialog.Builder(this).create().apply {
                setMessage(App.instance.getLoginBean().govern)
            }.show()
        }
        fab.setOnClickListener {
            AlertDialog.Builder(this).create().apply {
                setMessage("是否要退出登录")
                setButton(AlertDialog.BUTTON_NEUTRAL, "确定", DialogInterface.OnClickListener { dialog, _ ->
                    SharedPreferenceUtils.putString(Common.USER_INFO, "",this@MainActivity)
                    // The stored user info and the in-memory login are both cleared before login
                    // opens again, so that it falls back to the built-in login and stays.
                    App.instance.setLoginBean(null)
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                    finish()
                    dialog.dismiss()
                })
                setButton(AlertDialog.BUTTON_NEGATIVE, "取消", DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                })

            }.show()
        }
        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        swipeRefreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }
        // Positions 0 and 1 send paged order requests that pass the tab position as the type, and
        // position 2 loads statistics.
        tabLayout.addTab(tabLayout.newTab().setText("今日订单").setTag(0))
        tabLayout.addTab(tabLayout.newTab().setText("历史订单").setTag(1))
        tabLayout.addTab(tabLayout.newTab().setText("财务统计").setTag(2))
        tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Every tab switch restarts at page 1, so the list from the previous tab is replaced.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                refresh()
            }
        })
        search.setOnClickListener {
            startActivity(Intent(this,SearchActivity::class.java))
        }
        refresh()
    }

    // On the statistics tab, load-more only reloads the statistics and leaves pageOn unchanged.
    fun onLoadMore() {
        when (tabLayout.selectedTabPosition) {
            0, 1 -> {
                // The page is raised before the request, and onError takes it back down if that
                // request fails.
                pageOn++
                mPresenter?.getListData(pageOn, tabLayout.selectedTabPosition, "")
            }
            else -> mPresenter?.getStatistics()
        }
    }

    private fun refresh() {
        // Resetting to page 1 makes getListSuccess clear the old rows instead of appending to
        // them.
        pageOn = 1
        when (tabLayout.selectedTabPosition) {
            0, 1 -> mPresenter?.getListData(pageOn, tabLayout.selectedTabPosition, "")
            else -> mPresenter?.getStatistics()
        }
    }


}
