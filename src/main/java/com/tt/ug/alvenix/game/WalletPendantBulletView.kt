/*
 * Draws a staggered stream of 12 copies of one bitmap flying in straight lines from the center of
 * one view to the center of another over 1200 ms. startAnimation takes both centers in screen
 * coordinates and starts a linear ValueAnimator. That animator writes mProgress and invalidates on
 * every frame. onDraw converts the screen points to local coordinates using mParentLocation, which
 * onLayout fills in, so this view should already be laid out when drawing starts; until then the
 * offset is {0,0}. A second call while the animation is running does not restart it.
 */
package com.tt.ug.alvenix.game

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.bytedance.ug.luckycat_pangle_sdk.R

import kotlin.math.abs

class WalletPendantBulletView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context) {

    companion object {
        private const val TAG = "WalletPendantBulletView"
        private const val BULLET_COUNT = 12
        private const val ANIMATION_DURATION = 1200L
        private const val BULLET_DURATION = 400L
    }

    /**
     * Screen-space centers of the start and end views, filled in by startAnimation. onDraw only
     * reads them.
     */
    var mStartPointInScreen = intArrayOf(0, 0)
    var mEndPointInScreen = intArrayOf(0, 0)
    /**
     * Until the first onLayout this stays {0,0}, so screen points would be drawn unchanged as
     * local points.
     */
    val mParentLocation = IntArray(2) // this view's location on screen
    var mStartPointInParent = intArrayOf(0, 0)
    var mEndPointInParent = intArrayOf(0, 0)
    var mWidth = 0
    var mHeight = 0
    /**
     * Fraction of the whole 1200 ms animation, from 0 to 1. onDraw turns it back into milliseconds
     * for each bullet.
     */
    var mProgress = 0f
    /**
     * Stagger between bullet launches: (1200 - 400) / 11 ≈ 72.7 ms. The last bullet therefore
     * starts at 800 ms and lands exactly at 1200 ms.
     */
    var mEachDelay = (ANIMATION_DURATION - BULLET_DURATION).toFloat() / (BULLET_COUNT - 1)
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mBulletBitmap: Bitmap
    var mAnimator: ValueAnimator? = null

    init {
        mBulletBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.pangrowth_alvenix_wallet_pendant_bullet)
        // A FrameLayout skips onDraw by default as a ViewGroup, so drawing must be enabled here
        // for the bullets to appear.
        setWillNotDraw(false)
    }

    fun startAnimation(fromView: View, endView: View, onEndCallback: () -> Unit): Boolean {
        // invoke call back immediate if currently animating.
        if (mAnimator?.isRunning == true) {
            onEndCallback()
            return false
        }

        // centers in screen coordinates
        fromView.getLocationOnScreen(mStartPointInScreen)
        // getLocationOnScreen gives the top-left corner, so adding half the size yields the view's
        // center.
        mStartPointInScreen[0] += (fromView.width / 2)
        mStartPointInScreen[1] += (fromView.height / 2)
        endView.getLocationOnScreen(mEndPointInScreen)
        mEndPointInScreen[0] += (endView.width / 2)
        mEndPointInScreen[1] += (endView.height / 2)
        mWidth = abs(mStartPointInScreen[0] - mEndPointInScreen[0]) + mBulletBitmap.width
        mHeight = abs(mStartPointInScreen[1] - mEndPointInScreen[1]) + mBulletBitmap.height

        // make animate
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    mProgress = animation.animatedValue as Float
                    invalidate()
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Redrawing with mProgress at 1 makes onDraw draw nothing, which clears the
                    // last bullets before the caller is notified.
                    invalidate()
                    onEndCallback.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }


            })
            duration = ANIMATION_DURATION
        }
        animator.start()

        // Kept so the isRunning check in the next call can see this animation.
        this.mAnimator = animator
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // don't draw if animation is completed.
        if (mProgress >= 1) return

        // compute the points in local coordinate
        mStartPointInParent =
            mStartPointInScreen.mapIndexed { i, value -> value - mParentLocation[i] }.toIntArray()
        mEndPointInParent =
            mEndPointInScreen.mapIndexed { i, value -> value - mParentLocation[i] }.toIntArray()

        for (i in 0 until BULLET_COUNT) {
            // Milliseconds since bullet i launched. For example, at mProgress 0.5 (600 ms), bullet
            // 3 has 600 - 3 × 72.7 ≈ 381.8 ms. That is under 400, so it is drawn at 381.8 / 400 ≈
            // 0.95 of the path. Bullet 0 is past 400 ms and has already landed.
            var progressWithDelay = ANIMATION_DURATION * mProgress - i * mEachDelay
            // A zero or negative value means this bullet has not launched yet.
            if (progressWithDelay <= 0) {
                continue
            }
            // Bullets older than 400 ms have arrived and are no longer drawn.
            if (progressWithDelay < BULLET_DURATION) {
                progressWithDelay /= BULLET_DURATION

                // calculate x,y
                var x = mStartPointInParent[0] + progressWithDelay * (mEndPointInParent[0] - mStartPointInParent[0])
                var y = mStartPointInParent[1] + progressWithDelay * (mEndPointInParent[1] - mStartPointInParent[1])
                // The half-bitmap offset centers the image on the computed point.
                canvas?.drawBitmap(
                    mBulletBitmap,
                    x - mBulletBitmap.width / 2f,
                    y - mBulletBitmap.height / 2f,
                    mPaint
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Refreshed after every layout, so later draws use this view's current screen position.
        getLocationOnScreen(mParentLocation)
    }

}
