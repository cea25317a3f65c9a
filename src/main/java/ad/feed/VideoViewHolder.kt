/*
 * Extends AdViewHolder with a FrameLayout video container, found once by id; construction fails
 * without it.
 */
package ad.feed

import android.view.View
import android.widget.FrameLayout
import com.melronia.ad.R

class VideoViewHolder(convertView: View) : AdViewHolder(convertView) {
    private val videoContainer: FrameLayout = convertView.findViewById<FrameLayout>(R.id.video_container)

    fun getVideoContainer() = videoContainer
}
