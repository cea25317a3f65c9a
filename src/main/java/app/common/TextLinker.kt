/*
 * Turns every regex match in content into a colored clickable span on the TextView. Each click is
 * passed to one listener, with the TextView as the clicked view.
 */
package app.common

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

/**
 * 富文本点击
 */
object TextLinker {

    /**
     * 给匹配正则的文本添加指定颜色的可点击样式
     *
     * @param patternStr 正则表达式
     * @param textColor 样式后的文字颜色
     * @param clickListener 点击事件监听
     */
    fun linkify(
        tv: TextView,
        content: String?,
        patternStr: String?,
        textColor: Int,
        clickListener: View.OnClickListener?
    ) {
        val builder = SpannableStringBuilder(content)
        val matcher = Pattern.compile(patternStr).matcher(builder)
        // Each match gets its own span, and all of them share textColor and clickListener. With no
        // match, the text stays plain.
        while (matcher.find()) {
            builder.setSpan(
                object : ColorClickableSpan(textColor) {
                    override fun onClick(widget: View) {
                        // Clears the highlight drawn on tap before the listener is told of the
                        // click.
                        tv.highlightColor = Color.TRANSPARENT
                        clickListener?.onClick(tv)
                    }
                },
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = builder
        // The spans take clicks only with this movement method set.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
}
