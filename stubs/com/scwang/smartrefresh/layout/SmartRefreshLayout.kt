/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * only the members this app calls. Around one content view, a pull down at its top calls the
 * refresh listener and a pull up at its end the load-more listener; the header or footer made by
 * the default creators shows until finishRefresh or finishLoadMore.
 */
package com.scwang.smartrefresh.layout

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlin.math.abs

interface RefreshLayout {
    fun setPrimaryColorsId(vararg colorIds: Int): RefreshLayout
}

interface RefreshInternal {
    val view: View

    fun setPrimaryColors(vararg colors: Int)
}

interface RefreshHeader : RefreshInternal

interface RefreshFooter : RefreshInternal

fun interface DefaultRefreshHeaderCreator {
    fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader
}

fun interface DefaultRefreshFooterCreator {
    fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter
}

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}

/** A progress spinner and a line of text, in the primary colours. */
abstract class InternalClassics<T : InternalClassics<T>>(context: Context, text: String) : LinearLayout(context), RefreshInternal {
    private val progress = ProgressBar(context)
    private val title = TextView(context).also { it.text = text }
    override val view: View get() = this

    init {
        gravity = Gravity.CENTER
        addView(progress, LayoutParams(dp(20f), dp(20f)))
        addView(title)
    }

    @Suppress("UNCHECKED_CAST")
    fun setDrawableSize(size: Float): T {
        progress.layoutParams = LayoutParams(dp(size), dp(size))
        return this as T
    }

    override fun setPrimaryColors(vararg colors: Int) {
        setBackgroundColor(colors[0])
        if (colors.size > 1) title.setTextColor(colors[1])
    }

    private fun dp(size: Float) = (size * resources.displayMetrics.density).toInt()
}

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), RefreshLayout {
    private lateinit var header: RefreshHeader
    private lateinit var footer: RefreshFooter
    private var colors: IntArray? = null
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private val threshold = 48 * resources.displayMetrics.density
    private var downY = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        header = headerCreator.createRefreshHeader(context, this)
        footer = footerCreator.createRefreshFooter(context, this)
        for ((part, gravity) in listOf(header to Gravity.TOP, footer to Gravity.BOTTOM)) {
            colors?.let { part.setPrimaryColors(*it) }
            part.view.visibility = View.GONE
            addView(part.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity))
        }
    }

    override fun setPrimaryColorsId(vararg colorIds: Int) = apply {
        // Colours set after inflation never reach the header or footer here, while
        // SmartRefreshLayout applies them at once.
        colors = colorIds.map { ContextCompat.getColor(context, it) }.toIntArray()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) = apply { loadMoreListener = listener }

    /**
     * The header hides at once here, with no animation or delay, unlike in SmartRefreshLayout.
     */
    fun finishRefresh() = apply { header.view.visibility = View.GONE }

    fun finishLoadMore() = apply { footer.view.visibility = View.GONE }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && pull(ev.y - downY, slop.toFloat()) != 0
    }

    /**
     * Nothing moves during the drag: the header or footer only appears on release past the
     * threshold, while SmartRefreshLayout moves the content with the finger.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            val part = when (pull(ev.y - downY, threshold)) {
                1 -> header
                -1 -> footer
                else -> return true
            }
            if (part.view.visibility != View.VISIBLE) {
                part.view.visibility = View.VISIBLE
                if (part === header) refreshListener?.onRefresh(this) else loadMoreListener?.onLoadMore(this)
            }
        }
        return true
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its end, 0 for neither. */
    private fun pull(dy: Float, least: Float): Int {
        val content = getChildAt(0)
        return when {
            abs(dy) <= least -> 0
            dy > 0 && !content.canScrollVertically(-1) -> 1
            dy < 0 && !content.canScrollVertically(1) -> -1
            else -> 0
        }
    }

    companion object {
        /**
         * The classic header and footer are the defaults here, while SmartRefreshLayout 1.x
         * defaults to BezierRadarHeader and BallPulseFooter.
         */
        private var headerCreator = DefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        private var footerCreator = DefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }

        @JvmStatic
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            headerCreator = creator
        }

        @JvmStatic
        fun setDefaultRefreshFooterCreator(creator: DefaultRefreshFooterCreator) {
            footerCreator = creator
        }
    }
}
