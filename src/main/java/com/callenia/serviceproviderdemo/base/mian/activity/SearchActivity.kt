/*
 * Runs a keyword search for orders and pages through the results. The search button stores the
 * typed text in content and restarts at page 1, and pull-to-refresh repeats that search. Requests
 * go through MainPresenter, whose callbacks either fill mList or undo the page step. Scrolling to
 * the end loads the next page until mList.size matches mCount, the total that the adapter keeps
 * from the last response.
 */
package com.callenia.serviceproviderdemo.base.mian.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.base.BaseActivity
import com.callenia.serviceproviderdemo.base.mian.adapter.ItemViewAdapter
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListData
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean
import com.callenia.serviceproviderdemo.base.mian.contract.MainContract
import com.callenia.serviceproviderdemo.base.mian.presenter.MainPresenter
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity<MainPresenter>(), MainContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initView() {
        // The presenter must be attached before any listener fires, because onRefresh and
        // onLoadMore skip their request when getMPresenter returns null.
        setMPresenter(MainPresenter(this))
        getMPresenter()?.attachView(this)
        // The adapter receives these same list objects, so a later clear or addAll changes what it
        // shows.
        mList = ArrayList()
        mStatisticsList = ArrayList()

        new_search_cancel.setOnClickListener {
            finish()
        }
        sousou.setOnClickListener {
            content = new_search_edit.text.toString()
            onRefresh()
        }
        swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        recycle.run {
            adapter = ItemViewAdapter(mList,mStatisticsList,this@SearchActivity)
        }
        recycle.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // This is read once, when the listener is added, so recycle must already have a
                // LinearLayoutManager or the cast throws.
                var manager = recycle.layoutManager as LinearLayoutManager
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //当前是不是停留在最后一个item上
                        if (manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
                            //如果列表没有显示完
                            if((recycle.adapter as ItemViewAdapter).mCount != mList.size){
                                // For example, with mCount 45 and 20 rows loaded, stopping on the
                                // last row requests page 2. Once mList holds 45 rows, no further
                                // request is sent.
                                onLoadMore()
                            }
                        }
                    }
                }
            })
        }
    }

    // pageOn is the page last requested. content is the last submitted text, and pull-to-refresh
    // reuses it.
    var pageOn = 1
    var content = ""
    override fun onError(throwable: String, code: Int) {
        showToast(throwable)
        // A failed load-more asks for the same page again next time.
        if (pageOn > 1) pageOn--
        swipeRefreshLayout.isRefreshing = false
    }

    lateinit var mList: ArrayList<ListBean>
    lateinit var mStatisticsList: ArrayList<StatisticsBean>
    override fun getListSuccess(data: ListData<ListBean>) {
        // Page 1 replaces the rows, and later pages append to them.
        if(pageOn == 1){
            mList.clear()
        }
        // A response with no list adds no rows.
        if (data.list != null) mList.addAll(data.list!!)
        (recycle.adapter as ItemViewAdapter).mCount = data.count
        recycle.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    // Statistics are ignored here, so mStatisticsList stays empty and the adapter shows order rows
    // or its placeholder.
    override fun getListStatistics(data: ListData<StatisticsBean>) {
    }

    fun onRefresh() {
        pageOn = 1
        if(TextUtils.isEmpty(content)){
            showToast("请输入条件")
            return
        }
        swipeRefreshLayout.isRefreshing = true
        getMPresenter()?.getListData(pageOn, 1, content)
    }

    fun onLoadMore() {
        // The page is raised before the request, and onError lowers it again if that page fails.
        pageOn++
        getMPresenter()?.getListData(pageOn, 1,content)
    }
}
