/*
 * Checks the list adapters without any server: ItemViewAdapter's row count and view types,
 * OrderDetailAdapter's row layout and summary texts, and ImageUtil's thumbnail URLs.
 */
package com.callenia.serviceproviderdemo.base.mian.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.callenia.serviceproviderdemo.R
import com.callenia.serviceproviderdemo.base.mian.bean.ListBean
import com.callenia.serviceproviderdemo.base.mian.bean.OrderBrandList
import com.callenia.serviceproviderdemo.base.mian.bean.OrderGoodsList
import com.callenia.serviceproviderdemo.base.mian.bean.OrderfDetailEntity
import com.callenia.serviceproviderdemo.base.mian.bean.StatisticsBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun itemAdapterCountsThePlaceholderOrdersOrStatistics() {
        val orders = ArrayList<ListBean>()
        val statistics = ArrayList<StatisticsBean>()
        // The adapter reads the same lists the test fills afterwards, so its counts follow them.
        val adapter = ItemViewAdapter(orders, statistics, context)
        // No orders: one placeholder row of type 0; five orders: five rows of type 1; mType 2: one
        // row per statistic, of type 2.
        assertEquals(1 to 0, adapter.itemCount to adapter.getItemViewType(0))
        repeat(5) { orders += ListBean() }
        assertEquals(5 to 1, adapter.itemCount to adapter.getItemViewType(0))
        repeat(3) { statistics += StatisticsBean() }
        adapter.mType = 2
        assertEquals(3 to 2, adapter.itemCount to adapter.getItemViewType(0))
    }

    @Test
    fun detailAdapterRowsAndSummary() {
        val adapter = OrderDetailAdapter(context, listOf(OrderBrandList(), OrderBrandList()))
        // Two brands give four rows: a header of type 2, one type 0 row per brand, and the type 1
        // summary last.
        assertEquals(listOf(2, 0, 0, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        fun summary(entity: OrderfDetailEntity): View {
            adapter.setOrderfDetailEntity(entity)
            // Binds the summary row, type 1, at its position 3.
            val holder = adapter.onCreateViewHolder(FrameLayout(context), 1)
            adapter.onBindViewHolder(holder, 3)
            return holder.itemView
        }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

        val none = summary(OrderfDetailEntity())
        // Defaults: favorablePrice 0.0 prints as ￥0.0, a missing remark shows a fallback text, and
        // no totalScore hides the points line.
        assertEquals(listOf("￥0.0", "暂无", "false"), listOf(none.text(R.id.txt_Coupon), none.text(R.id.txt_remark), "${none.shown(R.id.txt_jifen)}"))
        // A totalScore of "0" hides it as well.
        assertEquals(false, summary(OrderfDetailEntity().apply { totalScore = "0" }).shown(R.id.txt_jifen))
        // With 45 points the line is shown; 3.5 and the remark print as given.
        val some = summary(OrderfDetailEntity().apply { totalScore = "45"; favorablePrice = 3.5; remark = "下午送回" })
        assertEquals(listOf("确认收货得45积分", "￥3.5", "下午送回"), listOf(some.text(R.id.txt_jifen), some.text(R.id.txt_Coupon), some.text(R.id.txt_remark)))
        assertEquals(true, some.shown(R.id.txt_jifen))
    }

    @Test
    fun detailBrandRowWithoutGoodsDropsTheLastBrandsGoods() {
        val adapter = OrderDetailAdapter(context, listOf(OrderBrandList().apply { orderGoodsList = arrayListOf(OrderGoodsList()) }, OrderBrandList()))
        // One holder is bound first to a brand with goods, then to one without; the goods list
        // ends with no adapter, so the earlier brand's goods are not left behind.
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(row, 1)
        adapter.onBindViewHolder(row, 2)
        assertEquals(null, row.itemView.findViewById<ListView>(R.id.list_goods).adapter)
    }

    @Test
    fun thumbnailUrlResizesOnlyTheImageHost() {
        val image = "http://laundry-images.oss-cn-shanghai.example/a.png"
        // Only URLs on the image host get the resize query with the given width, height and webp
        // format; other hosts and an empty string come back unchanged.
        assertEquals("$image?x-oss-process=image/resize,w_65,h_65,format,webp,limit_0", ImageUtil.getThumbnailUrl(image, 65, 65))
        assertEquals("http://other.example/a.png", ImageUtil.getThumbnailUrl("http://other.example/a.png", 65, 65))
        assertEquals("", ImageUtil.getThumbnailUrl("", 65, 65))
    }
}
