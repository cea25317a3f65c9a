/*
 * Lets the user drag this layout within bounds and snaps it sideways on release. Down stores the
 * touch point and dims the view. Move clamps the new position between the XML margins and bounds
 * that are computed once, lazily, from the parent's size or else the screen's. Up animates x to
 * the nearer side, restores opacity and fires clickListener on a short press.
 */
package com.hk.draberex.view.floatwindow.inner_floatview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hk.zalratec.R
import com.dalreto.base.util.DensityUtil

class FloatViewGroup @JvmOverloads constructor(
        mContext : Context, set : AttributeSet?) : FrameLayout( mContext, set) {

    var clickListener : ( ()->Unit)? = null

    private val durationDivisor = 2 //移到靠近边的时间比率
    private val parentView : ViewGroup? by lazy { parent as? ViewGroup }
    private var marginLeft = 0f  //离屏幕左边距
    private var marginTop = 0f
    private val MAX_WIDTH_BOARD by lazy {
        (parentView?.width ?: DensityUtil.getScreenWidth()) - width - marginLeft
    }
    private val MAX_HIGHT_BOADR by lazy {
        (parentView?.height ?: DensityUtil.getScreenHeight()) - height - marginTop
    }
    private var downX = 0f
    private var downY = 0f
    private var animator: ObjectAnimator? = null
    var duration = 0L

    init {
        //读取Left和Top
        val array = context.obtainStyledAttributes(set, R.styleable.FloatViewGroup)
        marginLeft = array.getDimension(R.styleable.FloatViewGroup_marginLeftOnScreen, 0F)
        marginTop = array.getDimension(R.styleable.FloatViewGroup_marginTpOnScreen, 0F)
        array.recycle()
    }

    /**
     * 动画移到X的指定位置
     */
    private fun animateToX(endX : Float) {
        animator = ObjectAnimator.ofFloat(this, "x", x, endX)
        // The animation lasts half the distance in pixels, in milliseconds, so 300 px takes 150
        // ms.
        animator?.duration = Math.abs(x - endX).toLong() / durationDivisor
        animator?.start()
    }

    override fun onTouchEvent(event : MotionEvent) : Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                alpha = 0.5f
                // This holds the down timestamp, not a duration, for the click test on up.
                duration = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                //设置可滑动的最大范围：父布局的宽和高减去自身布局的宽高
                //滑动到新的位置，左边和顶边不小于设定的边距
                val slidX = x + getX() - downX
                val newSlidX = slidX.coerceAtLeast(marginLeft).coerceAtMost(MAX_WIDTH_BOARD)

                val slidY = y + getY() - downY
                val newSlidY = slidY.coerceAtLeast(marginTop).coerceAtMost(MAX_HIGHT_BOADR)
                setX(newSlidX)
                setY(newSlidY)
            }
            MotionEvent.ACTION_UP -> {
                // A view past half of the right bound snaps right: with a bound of 600, x 350 goes
                // to 600.
                val endX = if (getX() > MAX_WIDTH_BOARD / 2) {
                    MAX_WIDTH_BOARD
                } else {
                    marginLeft
                }
                animateToX(endX)
                alpha = 1f
                // Any release within 200 ms of down counts as a click, even after dragging.
                if((System.currentTimeMillis() - duration) < 200){
                    clickListener?.invoke()
                }
            }
        }
        return true
    }

    fun setClick(listener: (() -> Unit)?) {
        this.clickListener = listener
    }
}
