/*
 * Holds the views of an inflated ad item layout so that binding code can reach them through
 * getters without looking them up again. All nine lookups run once in the constructor, and every
 * field has a non-null type, so a layout missing any of these ids makes construction fail. The
 * class is open so the single-image, three-image and video holders can add their own views.
 */
package ad.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.melronia.ad.R

open class AdViewHolder(convertView: View) {
    private val adDescText: TextView = convertView.findViewById<TextView>(R.id.ad_desc)
    private val appIcon: ImageView = convertView.findViewById<ImageView>(R.id.app_icon)
    private val appTitleText: TextView = convertView.findViewById<TextView>(R.id.app_title)
    private val appDescText: TextView = convertView.findViewById<TextView>(R.id.app_desc)
    private val downloadButton: TextView = convertView.findViewById<TextView>(R.id.app_download_btn)
    private val dislikeIcon: ImageView = convertView.findViewById<ImageView>(R.id.ad_dislike)
    private val logoIcon: ImageView = convertView.findViewById<ImageView>(R.id.ksad_logo_icon)
    private val logoText: TextView = convertView.findViewById<TextView>(R.id.ksad_logo_text)
    private val adContainer: ViewGroup = convertView.findViewById<ViewGroup>(R.id.ad_container)


    fun getAdContainer() = adContainer
    fun getDownloadButton() = downloadButton
    fun getAdDesc() = adDescText
    fun getAppDesc() = appDescText
    fun getAppIcon() = appIcon
    fun getLogoIcon() = logoIcon
    fun getAppTitle() = appTitleText
    fun getLogoText() = logoText
    fun getDislikeIcon() = dislikeIcon
}
