/*
 * Turns each match of a keyword pattern in a text into a coloured clickable span. Every span calls
 * the same listener with the TextView. It then installs LinkMovementMethod so the spans receive
 * taps.
 */
package app.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

object LinkTextUtil {

    fun setClickableText(
        tv: TextView,
        text: String?,
        keyword: String?,
        color: Int,
        listener: View.OnClickListener?
    ) {
        val spannable = SpannableStringBuilder(text)
        // keyword is compiled as a regex, so characters such as . or ( act as pattern syntax; for
        // example "a.c" also matches "abc".
        val pattern = Pattern.compile(keyword)
        val matcher = pattern.matcher(spannable)
        // Each non-overlapping match gets its own span object, and all of them share the same
        // listener.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannable.setSpan(object : ColoredClickableSpan(color) {
                override fun onClick(widget: View) {
                    tv.highlightColor = Color.TRANSPARENT  // 去掉点击时的高亮背景
                    listener?.onClick(tv)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.text = spannable
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
}
