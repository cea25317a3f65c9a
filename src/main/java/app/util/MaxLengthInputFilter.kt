/*
 * Caps a text field's total length at maxLength chars. Returning null accepts the input, ""
 * rejects it, and a shorter subsequence truncates it. onOverflow runs whenever input is rejected
 * or cut.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(
    private val maxLength: Int,
    private val onOverflow: (() -> Unit)?
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Room left once the replaced range is removed: with maxLength 10, dest length 8 and 2
        // chars being replaced, keep is 10 - (8 - 2) = 4, so a 6-char paste keeps its first 4
        // chars.
        val keep = maxLength - (dest.length - (dend - dstart))
        if (keep <= 0) {
            onOverflow?.invoke()
            return ""
        } else if (keep >= end - start) {
            // 没有溢出
            return null  // 保留原始输入
        } else {
            var endIdx = keep + start
            onOverflow?.invoke()

            // 防止截断高位代理区（emoji）
            if (Character.isHighSurrogate(source[endIdx - 1])) {
                endIdx -= 1
                if (endIdx == start) return ""
            }
            return source.subSequence(start, endIdx)
        }
    }
}
