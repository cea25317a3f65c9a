/*
 * Puts a ViewPager2 inside this FrameLayout as its only child and passes the adapter, page-change
 * callbacks and page transformers through to it. Auto-play is a Runnable that posts itself again
 * on this view: setAutoPlay stores the flag and reschedules the task, attaching to a window starts
 * it again from the stored flag, and detaching removes it. setPageMargin and setPageTransformer
 * each store one transformer, and applyTransformers then installs the ones that are set.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

/**
 * 横向轮播：内部是一个 ViewPager2，可露出左右两页，可自动翻页。
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private var autoPlay = false
    private var marginTransformer: ViewPager2.PageTransformer? = null
    private var userTransformer: ViewPager2.PageTransformer? = null
    /**
     * Moves forward one page and posts itself again. With 3 items the index runs 0, 1, 2, 0. It
     * stops once autoPlay is false or there are fewer than two items, and only setAutoPlay or
     * attaching to a window starts it again.
     */
    private val autoPlayTask = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.itemCount ?: 0
            if (autoPlay && count > 1) {
                viewPager.currentItem = (viewPager.currentItem + 1) % count
                postDelayed(this, AUTO_PLAY_INTERVAL)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter
        set(value) {
            viewPager.adapter = value
        }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        // Removing the task before posting it leaves one pending task, so repeated calls don't
        // make the pages turn faster.
        removeCallbacks(autoPlayTask)
        if (autoPlay) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL)
        }
    }

    /**
     * Neighbouring pages show [tlWidth] wide on each side, [itemMargin] apart from the current one.
     */
    fun setPageMargin(tlWidth: Int, itemMargin: Int) {
        // Depends on the ViewPager2's first child being its inner RecyclerView. If it is not, the
        // method returns without changing anything.
        val inner = viewPager.getChildAt(0) as? RecyclerView ?: return
        // For example, tlWidth 40 and itemMargin 10 pad each side by 50, which leaves 40 px of
        // each neighbour visible plus the gap.
        val padding = tlWidth + itemMargin
        inner.setPadding(padding, 0, padding, 0)
        inner.clipToPadding = false
        viewPager.offscreenPageLimit = 1
        marginTransformer = MarginPageTransformer(itemMargin)
        applyTransformers()
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?) {
        userTransformer = transformer
        applyTransformers()
    }

    private fun applyTransformers() {
        val margin = marginTransformer
        val user = userTransformer
        // If only one transformer is set, it is installed directly. If neither is set, null is
        // installed.
        if (margin == null || user == null) {
            viewPager.setPageTransformer(margin ?: user)
            return
        }
        val composite = CompositePageTransformer()
        composite.addTransformer(margin)
        composite.addTransformer(user)
        viewPager.setPageTransformer(composite)
    }

    fun addOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAutoPlay(autoPlay)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlayTask)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val AUTO_PLAY_INTERVAL = 3000L
    }
}
