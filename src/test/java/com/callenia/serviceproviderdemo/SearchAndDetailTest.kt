/*
 * Opens search from the main screen and an order's detail from its row, checking the empty-query
 * refusal, paging of matching results, and what the detail screen shows and copies.
 */
package com.callenia.serviceproviderdemo

import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.callenia.serviceproviderdemo.base.mian.activity.OrderDetailActivity
import com.callenia.serviceproviderdemo.base.mian.activity.SearchActivity
import com.callenia.serviceproviderdemo.base.mian.bean.ListData
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SearchAndDetailTest : AppTest() {
    private fun search(): SearchActivity {
        val main = login()
        main.findViewById<View>(R.id.search).performClick()
        return next(main, SearchActivity::class.java)
    }

    @Test
    fun emptyQueryIsRefusedAndCancelCloses() {
        serve()
        val search = search()
        search.findViewById<View>(R.id.sousou).performClick()
        // An empty query is refused on the spot with a toast.
        assertEquals("请输入条件", ShadowToast.getTextOfLatestToast())
        search.getListSuccess(ListData())
        // An empty result still shows one placeholder row.
        assertEquals(1, search.findViewById<RecyclerView>(R.id.recycle).adapter!!.itemCount)
        search.findViewById<View>(R.id.new_search_cancel).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun queryListsMatchingOrdersAndScrollingToTheEndLoadsMore() {
        // Twelve orders under the default name plus one under another; the padded query only
        // matches once trimmed, and must leave the other name out.
        serve(*(1..12).map { order("${2000 + it}", "2018-01-%02d 10:00:00".format(it)) }.toTypedArray(), order("3000", "2018-02-01 10:00:00", "李四"))
        val search = search()
        val list = search.findViewById<RecyclerView>(R.id.recycle)
        search.findViewById<EditText>(R.id.new_search_edit).setText(" 张三 ")
        search.findViewById<View>(R.id.sousou).performClick()
        await { list.adapter!!.itemCount == 10 }
        list.smoothScrollBy(0, 100000)
        await { list.adapter!!.itemCount == 12 }
        // A second scroll to the end finds nothing more, as all 12 matches are loaded; waiting for
        // idle lets any extra page arrive before the count is checked.
        list.smoothScrollBy(0, 100000)
        await { list.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertEquals(12, list.adapter!!.itemCount)
        assertTrue(texts(list).none { it.contains("李四") })
    }

    @Test
    fun orderRowOpensItsDetail() {
        serve(order("1001", "${LocalDate.now()} 09:30:00"))
        val main = login()
        val rows = main.findViewById<RecyclerView>(R.id.recycle)
        await { texts(rows).contains("订单号：1001") }
        rows.getChildAt(0).performClick()
        val detail = next(main, OrderDetailActivity::class.java)
        val list = detail.findViewById<RecyclerView>(R.id.re_order)
        // The summary row shows a fallback text when the order has no remark, which marks the
        // detail as loaded.
        await { texts(list).contains("暂无") }
        val shown = texts(list)
        // Header rows: a blank, name and phone joined by two spaces, the address, and another
        // blank.
        assertEquals(listOf("", "张三  13900000000", "幸福路1001号", ""), shown.take(4))
        assertTrue(shown.containsAll(listOf("干洗", "大衣", "件*2", "￥12.5", "1001", "下单时间：${LocalDate.now()} 09:30:00")))
        assertTrue(detail.findViewById<ImageView>(R.id.img_goods).drawable != null)
        // The copy button puts the order id on the clipboard.
        detail.findViewById<View>(R.id.txt_copy).performClick()
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }
}
