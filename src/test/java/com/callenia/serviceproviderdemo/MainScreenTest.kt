/*
 * Drives MainActivity's tabs and MainPresenter after a real login: today's orders, the placeholder
 * row, paging on the all-orders tab, per-day statistics, the govern dialog, and the parameters the
 * presenter sends.
 */
package com.callenia.serviceproviderdemo

import android.support.design.widget.TabLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.callenia.serviceproviderdemo.base.MainActivity
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.ListData
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean
import com.callenia.serviceproviderdemo.base.mian.contract.MainContract
import com.callenia.serviceproviderdemo.base.mian.presenter.MainPresenter
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class MainScreenTest : AppTest() {
    /**
     * ISO yyyy-MM-dd, the prefix Backend matches against orderTime for the today filter.
     */
    private val today = LocalDate.now().toString()

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recycle)

    /**
     * The tests use tab 0 for today, 1 for all orders and 2 for statistics.
     */
    private fun MainActivity.tab(position: Int) = findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()

    /** A finger drag of dy pixels across the refresh layout. */
    private fun MainActivity.pull(dy: Float) {
        val layout = findViewById<View>(R.id.swipeRefreshLayout)
        val time = SystemClock.uptimeMillis()
        val y = layout.height / 2f
        // Down, two moves and up at x 100 from mid-height, all with one timestamp; negative dy
        // drags upward to load more, positive pulls down to refresh.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y + dy / 2, MotionEvent.ACTION_MOVE to y + dy, MotionEvent.ACTION_UP to y + dy)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, at, 0))
        }
    }

    @Test
    fun todayTabListsTodaysOrders() {
        // The second order is from a past day, so the today tab lists only the first.
        serve(order("1001", "$today 09:30:00"), order("1002", "2018-01-01 10:00:00", "李四"))
        val main = login()
        await { texts(main.list()).contains("订单号：1001") }
        // Item count 2 is the sum of num over all goods lines, and the price is payPrice printed
        // as a double.
        assertEquals(listOf("地址：幸福路1001号", "订单号：1001", "金额：￥12.5", "件数：2", "联系人：张三", "电话：13900000000",
                "下单时间：$today 09:30:00", "查看详情"), texts(main.list()))
    }

    @Test
    fun noOrdersShowsThePlaceholderRow() {
        serve(order("1002", "2018-01-01 10:00:00"))
        val main = login()
        await { texts(main.list()) == listOf("暂无订单", "下拉刷新试试") }
        // An empty result keeps the placeholder rather than an empty list.
        main.getListSuccess(ListData())
        assertEquals(listOf("暂无订单", "下拉刷新试试"), texts(main.list()))
    }

    @Test
    fun allOrdersTabLoadsMoreOnPullUpAndReloadsOnPullDown() {
        // Orders 2001 to 2012 fall on the 1st to the 12th; Backend sorts newest first and pages by
        // 10, so page 1 holds 2012 down to 2003 and page 2 the last two.
        serve(*(1..12).map { order("${2000 + it}", "2018-01-%02d 10:00:00".format(it)) }.toTypedArray())
        val main = login()
        main.tab(1)
        await { main.list().adapter!!.itemCount == 10 }
        main.list().scrollToPosition(9)
        // One looper step lets the scroll lay out before the drag.
        await { true }
        main.pull(-400f)
        await { main.list().adapter!!.itemCount == 12 }
        main.list().scrollToPosition(0)
        await { true }
        // Pulling down at the top reloads page 1, dropping the list back to 10 rows headed by the
        // newest order.
        main.pull(400f)
        await { main.list().adapter!!.itemCount == 10 }
        assertTrue(texts(main.list()).contains("订单号：2012"))
    }

    @Test
    fun statisticsTabListsDayTotals() {
        serve(order("1", "2018-01-02 10:00:00"), order("2", "2018-01-02 11:00:00"), order("3", "2018-01-01 09:00:00"))
        val main = login()
        main.tab(2)
        await { texts(main.list()).contains("2018-01-01") }
        // Days run newest first because Backend groups orders that are already sorted; 12.5 twice
        // gives 25.00 with two decimals.
        assertEquals(listOf("2018-01-02", "总金额：￥25.00", "订单数：2", "2018-01-01", "总金额：￥12.50", "订单数：1"), texts(main.list()))
    }

    @Test
    fun governShowsInADialog() {
        serve()
        val main = login()
        main.findViewById<View>(R.id.textView2).performClick()
        await { true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("城东街道", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun presenterSendsDateTypeAndTrimmedQuery() {
        serve(order("1", "$today 09:00:00"), order("2", "2018-01-01 10:00:00"), order("3", "$today 10:00:00", "李四"))
        login()
        val found = mutableListOf<List<String?>>()
        val presenter = MainPresenter(object : MainContract.View {
            override fun getListSuccess(data: ListData<ListBean>) {
                found += data.list!!.map { it.orderId }
            }
            override fun getListStatistics(data: ListData<StatisticsBean>) {}
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun onError(throwable: String, code: Int) = throw AssertionError(throwable)
        })
        // Page 1, date type 0 and then 1, and a padded name; Backend matches the query as given,
        // so finding anything shows the presenter trims it. Type 0 gives only order 1 (order 3 is
        // today but under another name), type 1 adds the older order 2 after it.
        presenter.getListData(1, 0, " 张三 ")
        await { found.size == 1 }
        presenter.getListData(1, 1, " 张三 ")
        await { found.size == 2 }
        assertEquals(listOf(listOf("1"), listOf("1", "2")), found)
    }
}
