/*
 * View helpers: a debounced click listener that still reports every tap to SensorsData, visibility
 * shortcuts, and image loading through the app's image functions.
 */
package ad.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loadCircleImage
import app.image.loadImage
import com.dalreto.base.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 带防抖的点击事件
 * @param debounceMillis 防抖时间，默认500ms
 * @param onClick 点击回调
 */
fun View.setClickDebounced(debounceMillis: Long = 500, onClick: ((View) -> Unit)?) {
    // The time of the last accepted click is kept in a view tag, so each view debounces on its
    // own.
    setOnClickListener { view ->
        val lastClickTime = getTag(2147418113) as? Long ?: 0L
        // Only accepted clicks update the stored time. With 500 ms, clicks at 1000 and 1300 give
        // 300, which is not above 500, so the second is ignored; a click at 1600 gives 600 and
        // runs.
        if (System.currentTimeMillis() - lastClickTime > debounceMillis) {
            setTag(2147418113, System.currentTimeMillis())
            onClick?.invoke(this)
        }
        // Tracking runs on every tap, including ignored ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * 隐藏（GONE）
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
// 隐藏但占位（不可见也不可点）
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun TextView.setCompoundDrawables(start: Drawable?, end: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(start, null, end, null)
}

/**
 * Despite its name, this loads the image through loadCircleImage.
 */
fun ImageView.loadImage(  url: String?, placeholderResId: Int) {
    loadCircleImage(this, url, placeholderResId)
}

fun ImageView.loadImagePlaceholder(url: String?, errorResId: Int = 0,
    placeholderResId: Int = R.mipmap.image_loading) {
    loadImage(this, url, errorResId, placeholderResId)
}
