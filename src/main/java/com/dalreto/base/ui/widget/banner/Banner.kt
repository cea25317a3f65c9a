/*
 * Wraps a horizontal RecyclerView with a PagerSnapHelper so swipes settle on one page, and drives
 * auto-advance by posting the next runnable on this view. The runnable is posted only while the
 * view is attached, autoLoop is true and interval is positive. setAutoLoop and onAttachedToWindow
 * post it, and onDetachedFromWindow removes it.
 */
package com.dalreto.base.ui.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal pager over a RecyclerView adapter, one page at a time; startAutoScroll moves to the
 * next page every interval (setLoopTime + setAutoLoop do the same in two steps) and returns to the
 * first after the last.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val recyclerView = RecyclerView(context).also {
        it.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(it)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
    private var interval = 0L
    private var autoLoop = false
    private val next = object : Runnable {
        override fun run() {
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count > 1) {
                // During a scroll no page may be fully visible, giving -1, which is raised to 0.
                // With 3 pages, page 2 leads to (2+1)%3 = 0.
                val current = layoutManager.findFirstCompletelyVisibleItemPosition().coerceAtLeast(0)
                recyclerView.smoothScrollToPosition((current + 1) % count)
            }
            // Reposts even when there are fewer than two items, so items added later start paging
            // without another call.
            if (autoLoop) postDelayed(this, interval)
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    fun setLoopTime(interval: Long) {
        this.interval = interval
    }

    fun setAutoLoop(autoLoop: Boolean) {
        this.autoLoop = autoLoop
        // Removing any pending runnable first keeps repeated calls from leaving two of them
        // running.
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
