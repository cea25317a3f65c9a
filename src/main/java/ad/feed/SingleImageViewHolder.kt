/*
 * Extends AdViewHolder with one image view, found once by id; construction fails if the layout
 * lacks it.
 */
package ad.feed

import android.view.View
import android.widget.ImageView
import com.melronia.ad.R

class SingleImageViewHolder(convertView: View) : AdViewHolder(convertView) {
    private val image: ImageView = convertView.findViewById<ImageView>(R.id.ad_image)
    fun getImage() = image
}
