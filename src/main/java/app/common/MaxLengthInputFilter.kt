/*
 * Caps a text field's length as an InputFilter, shortening or rejecting input that would go past
 * maxLength and calling the optional callback whenever input is cut.
 */
package app.common

import android.text.InputFilter
import android.text.Spanned

/**
 * 限制输入字符长度，支持回调
 */
class MaxLengthInputFilter(private val maxLength: Int, private val callback: (() -> Unit)?) :
    InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Room left after the replaced range is removed. For example, max 10 with text of 8 that
        // replaces 2 chars gives keep 4.
        val keep = maxLength - (dest.length - (dend - dstart))
        if (keep <= 0) {
            callback?.invoke()
            return ""
        }
        if (keep >= end - start) {
            return null
        } else {
            var result = start + keep
            callback?.invoke()
            // Steps back one char so that a surrogate pair is never split.
            if (Character.isHighSurrogate(source[result - 1])) {
                --result
                if (result == start) {
                    return ""
                }
            }
            return source.subSequence(start, result)
        }
    }

}
