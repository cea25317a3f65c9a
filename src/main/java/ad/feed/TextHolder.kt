/*
 * Holds the tv TextView found in the given view.
 */
package ad.feed

import android.view.View
import android.widget.TextView
import com.melronia.ad.R

internal class TextHolder(convertView: View) {
    val textView: TextView = convertView.findViewById(R.id.tv)
}
