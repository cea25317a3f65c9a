/*
 * Top-level helpers that load images with Glide: an ImageView load from a URI with optional
 * rounded corners, a circle-cropped load, and a blocking Bitmap fetch. The two view loaders return
 * early when the URI is null or empty or the view is null, so callers may pass either unchecked.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 加载网络图片
 *
 * @param radius          -1:不要变换效果
 * @param placeHolderDrawableId 加载前占位图
 */

fun loadImage(
    imageView: ImageView?,
    uri: String?,
    radius: Int,
    placeHolderDrawableId: Int
) {
    try {
        if (TextUtils.isEmpty(uri) || imageView == null) {
            return
        }
        // Only a positive radius adds RoundedCorners, so 0, -1 or any negative value loads without
        // a transform; the radius is treated as dp and converted to pixels with the view's context
        // before it is applied.
        if (radius > 0) {
            val ops = RequestOptions.bitmapTransform(
                RoundedCorners(
                    ScreenUtils.dp2pxWithContext(
                        radius.toFloat(),
                        imageView.context
                    )
                )
            )
            Glide.with(imageView.context).load(uri).placeholder(placeHolderDrawableId).apply(ops)
                .into(imageView)
        } else {
            Glide.with(imageView.context).load(uri).placeholder(placeHolderDrawableId)
                .into(imageView)
        }
    } catch (e: Exception) {
        // Exceptions raised while building or starting the request are printed and swallowed, so
        // the caller gets no signal that the load never started.
        e.printStackTrace()
    }
}

/**
 * 加载圆形图片
 *
 * @param placeHolderDrawableId 加载前占位图
 */

fun loadCircleImage(imageView: ImageView?, uri: String?, placeHolderDrawableId: Int) {
    // Unlike loadImage there is no try/catch here, so an exception from Glide reaches the caller.
    if (TextUtils.isEmpty(uri) || imageView == null) {
        return
    }
    Glide.with(imageView.context).load(uri).placeholder(placeHolderDrawableId)
        .apply(RequestOptions.bitmapTransform(CircleCrop())).into(imageView)
}

/**
 * 同步加载 Bitmap，失败时返回 null
 */
fun loadBitmap(context: Context?, url: String?): Bitmap? {
    try {
        // submit().get() blocks the calling thread until Glide delivers or fails; a null context
        // throws at the !! operator, and that exception, like a failed load, is caught so the
        // method returns null.
        return Glide.with(context!!).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
