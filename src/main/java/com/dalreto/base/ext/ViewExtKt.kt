/*
 * Extensions for a debounced click listener, visibility shortcuts and Glide image wrappers; the
 * debounce keeps the last accepted click time in a tag on the view itself.
 */
package com.dalreto.base.ext

import android.view.View
import android.widget.ImageView
import com.dalreto.base.R
import com.dalreto.base.util.loadImage
import com.dalreto.base.util.loadRoundImage

/**
 * 防抖点击，避免快速多次点击导致多次触发逻辑。
 */
fun View.setDebouncedClick(delay: Long = 500L, onClick: ((View) -> Unit)?) {
    setOnClickListener { handleDebouncedClick(delay, onClick, it) }
}

// 上次点击时间保存在 View 的 tag 中。
private fun View.handleDebouncedClick(delay: Long, onClick: ((View) -> Unit)?, view: View) {
    val last = getTag(2147418113) as? Long ?: 0L
    // A click fires only if more than delay ms have passed since the last accepted one, and
    // ignored clicks leave the stamp unchanged; with 500, clicks at t, t+300 and t+600 fire at t
    // and t+600.
    if (System.currentTimeMillis() - last > delay) {
        setTag(2147418113, System.currentTimeMillis())
        onClick?.invoke(this)
    }
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun ImageView.loadImageNoRound(url: String?, placeholder: Int) {
    loadImage(this, url, placeholder)
}

fun ImageView.loadRoundedImage(url: String?, radiusDp: Int = 0, placeholder: Int = R.mipmap.image_loading) {
    loadRoundImage(this, url, radiusDp, placeholder)
}
