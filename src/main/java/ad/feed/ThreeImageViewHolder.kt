/*
 * Extends AdViewHolder with left, middle and right image views, each found once at construction.
 * Because the fields are non-null, a layout missing any of the three ids fails when the holder is
 * created.
 */
package ad.feed

import android.view.View
import android.widget.ImageView
import com.melronia.ad.R

class ThreeImageViewHolder(convertView: View) : AdViewHolder(convertView) {
    private val imageLeft: ImageView = convertView.findViewById<ImageView>(R.id.ad_image_left)
    private val imageMid: ImageView = convertView.findViewById<ImageView>(R.id.ad_image_mid)
    private val imageRight: ImageView = convertView.findViewById<ImageView>(R.id.ad_image_right)

    fun getImageLeft() = imageLeft
    fun getImageMid() = imageMid
    fun getImageRight() = imageRight
}
