/*
 * Builds and controls a floating listen widget inside a FloatRootView that ListenPlayer shows. The
 * widget has a book cover, a play/pause button and a close button. setData inflates the layout,
 * wires each click to the FloatClickListener and starts an endless cover rotation. That animator's
 * update callback polls listener.isSpeaking() on every frame, turns the cover only while speaking,
 * and swaps the play/pause icon when the state flips. destroy stops the animator and releases the
 * player.
 */
package com.hk.zalratec.module.read

import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import ad.util.getColorLegacy
import ad.util.invisible
import ad.util.loadImage
import ad.util.setClickDebounced
import ad.util.visible
import com.hk.draberex.view.floatwindow.FloatRootView
import com.hk.zalratec.R
import com.dalreto.base.ui.widget.shape.ShapeLinearLayout
import floatwindow.ListenPlayer

class ListenFloatManager(val activity: Activity, val listener: FloatClickListener) {
    val floatRootView = FloatRootView(activity)
    var animator: ValueAnimator? = null
    var imPlayPause: ImageView? = null
    /**
     * This is the last speaking state the animator saw. It starts false, so the icon first changes
     * when the listener reports speaking.
     */
    var speaking = false
    var floatingButtonManage: ListenPlayer? = null

    private fun rotationCover(ivCover: ImageView) {
        // Cancels any earlier animator so that only the newest one drives the rotation and icon
        // updates.
        animator?.cancel()
        // Runs from 0 to 359 degrees over 10000 ms, repeating forever, which is a steady 36
        // degrees per second. When not speaking the cover keeps its current angle, because
        // rotation is only written while speaking.
        animator = ValueAnimator.ofFloat(0f, 359f)
        animator?.apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (listener.isSpeaking()) {
                    ivCover.rotation = it.animatedValue as Float
                }
                if (listener.isSpeaking() != speaking) {
                    // This branch runs only when the two states differ, so flipping speaking makes
                    // it match the listener again.
                    speaking = !speaking
                    updatePlayStatus(speaking)

                }
            }
            start()
        }

    }

    /**
     * setData passes its string straight through here, and it is loaded as the cover image with
     * ic_book_default as the placeholder.
     */
    private fun startFloat(imgUrl: String) {
        LayoutInflater.from(floatRootView.context)
            .inflate(R.layout.layout_listen_float, floatRootView, true)
        floatRootView.findViewById<ShapeLinearLayout>(R.id.sll_root)
            .setBackground(activity.getColorLegacy(SettingManager.getInstance().realPageStyle.listenFloatBg))
        val ivCover = floatRootView.findViewById<ImageView>(R.id.iv_novel_cover)
        ivCover.loadImage(imgUrl, R.drawable.ic_book_default)
        ivCover.setClickDebounced {
            listener.onCoverClick()
        }
        rotationCover(ivCover)
        imPlayPause = floatRootView.findViewById(R.id.im_play_pause)
        imPlayPause?.setClickDebounced {
            listener.onPauseClick()
        }
        floatRootView.findViewById<ImageView>(R.id.im_close).setClickDebounced {
            listener.closeFloat()
        }
        floatingButtonManage = ListenPlayer(activity, floatRootView)
        floatingButtonManage?.show()
    }

    private fun updatePlayStatus(isPlaying: Boolean) {
        imPlayPause?.setImageResource(if (isPlaying) R.mipmap.ic_listen_float_to_pause else R.mipmap.ic_listen_float_to_play)
    }

    fun destroy() {
        floatingButtonManage?.destroy()
        // The animator repeats forever, so it keeps polling the listener until it is cancelled
        // here.
        animator?.cancel()
    }

    fun setData(novelName: String) {
        startFloat(novelName)
    }

    fun showHideFloat() {
        if (floatRootView.visibility == View.VISIBLE) {
            floatRootView.invisible()
        } else {
            floatRootView.visible()
            // The icon is refreshed when the widget reappears, because the animator only updates
            // it when the speaking state changes.
            updatePlayStatus(speaking)
        }
    }

}
