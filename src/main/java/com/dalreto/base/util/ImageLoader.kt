/*
 * Glide loaders for ImageViews and a blocking bitmap fetch. A null view or an empty url is skipped
 * without a request. loadRoundImage prints and swallows any exception, and loadBitmap returns null
 * on failure.
 */
package com.dalreto.base.util

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

// 基于 Glide 的图片加载方法。

/**
 * 加载图片，radius 大于 0 时做圆角处理，加载中显示占位图。
 */
fun loadRoundImage(view: ImageView?, url: String?, radius: Int, placeholder: Int) {
    try {
        if (TextUtils.isEmpty(url) || view == null) return

        // A radius of 0 or less skips the RoundedCorners transform; a positive radius first goes
        // through dp2pxWithContext with the view's context.
        if (radius > 0) {
            val options = RequestOptions.bitmapTransform(RoundedCorners(
                DensityUtil.dp2pxWithContext(radius.toFloat(), view.context)
            ))
            Glide.with(view.context)
                .load(url)
                .placeholder(placeholder)
                .apply(options)
                .into(view)
        } else {
            Glide.with(view.context)
                .load(url)
                .placeholder(placeholder)
                .into(view)
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun loadImage(view: ImageView?, url: String?, placeholder: Int) {
    if (!TextUtils.isEmpty(url) && view != null) {
        // Always crops to a circle and shows the placeholder while loading.
        Glide.with(view.context).load(url).placeholder(placeholder).apply(RequestOptions.bitmapTransform(
            CircleCrop()
        )).into(view)
    }
}

fun loadBitmap(context: Context?, url: String?): Bitmap? {
    return try {
        // Blocks until Glide delivers the bitmap, so it belongs off the main thread; a null
        // context throws at the !! and, like any load error, ends in null.
        Glide.with(context!!).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
