/*
 * Lets a child claim horizontal drags: on each move it compares the distance from the down point
 * on both axes and, when horizontal travel is larger, asks the parent not to intercept the
 * gesture.
 */
package com.hk.draberex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class DisableHorizontalFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    var startX = 0f
    var startY = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y

                val deltaX: Float = abs(startX - x)
                val deltaY: Float = abs(startY - y)
                // A tie, such as 5 px each way, does not count as horizontal.
                if (deltaX > deltaY) {
                    // 表示是水平滑动,向父容器发送事件将其禁用
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
