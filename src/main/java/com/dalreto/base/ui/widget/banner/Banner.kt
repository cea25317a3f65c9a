package com.dalreto.base.ui.widget.banner

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A horizontal pager over a RecyclerView adapter, one page at a time; startAutoScroll moves to the
 * next page every interval (setLoopTime + setAutoLoop do the same in two steps) and returns to the
 * first after the last. setPageMargin, setPageTransformer and addOnPageChangeCallback take the
 * ViewPager2 forms: page offsets are in pages from the centred one, and a page counts as selected
 * once it is centred after a scroll or a layout.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()
    private val recyclerView = RecyclerView(context).also {
        it.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(it)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
    private var pageMargin = 0
    private var pageTransformer: ViewPager2.PageTransformer? = null
    private val pageCallbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()
    private var selected = RecyclerView.NO_POSITION
    private var interval = 0L
    private var autoLoop = false
    private val next = object : Runnable {
        override fun run() {
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count > 1) {
                val current = layoutManager.findFirstCompletelyVisibleItemPosition().coerceAtLeast(0)
                recyclerView.smoothScrollToPosition((current + 1) % count)
            }
            if (autoLoop) postDelayed(this, interval)
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    /** Space between pages, and how much of each neighbour shows beside the centred page. */
    fun setPageMargin(pageMargin: Int, revealWidth: Int) {
        this.pageMargin = pageMargin
        recyclerView.clipToPadding = false
        recyclerView.setPadding(pageMargin + revealWidth, 0, pageMargin + revealWidth, 0)
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = this@Banner.pageMargin / 2
                    outRect.right = this@Banner.pageMargin / 2
                }
            })
        } else {
            recyclerView.invalidateItemDecorations()
        }
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?) {
        pageTransformer = transformer
        transformPages()
    }

    fun addOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        pageCallbacks.add(callback)
    }

    private fun transformPages() {
        val transformer = pageTransformer ?: return
        val center = recyclerView.paddingLeft + (recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight) / 2f
        for (i in 0 until recyclerView.childCount) {
            val page = recyclerView.getChildAt(i)
            val step = page.width + pageMargin
            if (step > 0) transformer.transformPage(page, (page.left + page.width / 2f - center) / step)
        }
    }

    private fun dispatchSelected() {
        val position = snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
            ?: return
        if (position != selected) {
            selected = position
            pageCallbacks.forEach { it.onPageSelected(position) }
        }
    }

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                transformPages()
                // (0, 0) comes after a layout: the first page counts as selected once it is shown.
                if (dx == 0 && dy == 0) dispatchSelected()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) dispatchSelected()
            }
        })
    }

    fun setLoopTime(interval: Long) {
        this.interval = interval
    }

    fun setAutoLoop(autoLoop: Boolean) {
        this.autoLoop = autoLoop
        removeCallbacks(next)
        if (autoLoop && interval > 0 && isAttachedToWindow) postDelayed(next, interval)
    }

    fun startAutoScroll(interval: Long) {
        setLoopTime(interval)
        setAutoLoop(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoLoop && interval > 0) {
            removeCallbacks(next)
            postDelayed(next, interval)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
