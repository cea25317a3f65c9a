/*
 * Small helpers for pendant views: picking a text size that fits a width using one shared Paint,
 * and running a callback the first time a view becomes visible on screen.
 */
package com.tt.ug.alvenix.game

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

object PendantHelper {

    /**
     * 计算合适的字体
     */
    private var paint: Paint = Paint()

    /**
     * Returns textSize if the text fits. Otherwise it returns the largest size from textSize down
     * to minTextSize that fits, or else 0. It also returns 0 for empty text or when minTextSize
     * exceeds textSize. For example, text 120px wide at size 16 with width 100: if width scales
     * with size, 13 (97.5px) is returned.
     */
    fun fitTextSize(textSize: Int, text: String, availableWidth: Int, minTextSize: Int): Int {

        if (text.isEmpty()) {
            return 0
        }

        val checkFunc = { size: Int, maxWidth: Int ->
            paint.textSize = size.toFloat()
            paint.measureText(text) <= maxWidth
        }

        if (checkFunc(textSize, availableWidth)) {
            return textSize
        }

        for (size in textSize downTo minTextSize) {
            if (checkFunc(size, availableWidth)) {
                return size
            }
        }

        return 0
    }

    /**
     * 在 view 第一次在屏幕中展示出来的时候调用
     */
    fun View.onViewFirstShow(callback: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs on every layout pass until the view has a visible rect and it and all its
                // ancestors are visible. Then the callback fires once and the listener removes
                // itself.
                if (!this@onViewFirstShow.getGlobalVisibleRect(Rect())
                    || !this@onViewFirstShow.isShown
                ) {
                    return
                }
                callback()
                this@onViewFirstShow.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
