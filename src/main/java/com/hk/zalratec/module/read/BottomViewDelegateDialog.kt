/*
 * Base for bottom panels that are attached to a container as binding delegates and slide in from
 * the bottom edge and back out. Construction registers the delegate with DelegateManager for the
 * container's context, then places it in the container. init hides the root view until show runs
 * the entrance animation. dismiss clears isShow at once, then either animates out, removing the
 * delegate at the end only when quit is set, or removes it straight away. Subclasses can override
 * animationDuration, which both animations read when they are built.
 */
package com.hk.zalratec.module.read

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ad.util.invisible
import ad.util.visible
import com.dalreto.base.ui.delegate.BindingLayoutDelegate
import com.dalreto.base.ui.delegate.DelegateManager

abstract class BottomViewDelegateDialog<Binding : ViewDataBinding>(
    containerView: ViewGroup,
    bundle: Bundle? = null
) : BindingLayoutDelegate<Binding>() {

    /**
     * Becomes true as soon as show starts and false as soon as dismiss starts, not when the
     * animations finish.
     */
    var isShow: Boolean = false
    /**
     * animation time
     */
    open val animationDuration = 200L

    init {
        DelegateManager.getInstance().addDelegate(containerView.context, this)
        replaceContainer(containerView, bundle)
    }

    private fun inAnimation() {
        isShow = true
        // Posting waits for layout so that mRootView.height is measured. With a height of 0 the
        // slide would cover no distance and only the fade would show.
        mRootView.post {
            val animatorSet = AnimatorSet()
            val animators = arrayOf(
                ObjectAnimator.ofFloat(
                    mRootView,
                    "translationY",
                    mRootView.height.toFloat(),
                    0f
                ),
                ObjectAnimator.ofFloat(mRootView, "alpha", 0f, 1f)
            )
            animatorSet.playTogether(*animators)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // The view stays invisible from init until the animation starts, so it never
                    // appears at its final position before sliding.
                    mRootView.visible()
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            animatorSet.duration = animationDuration
            animatorSet.start()
        }

    }

    /**
     * The height is read when the method is called. For example, a 300 px panel moves from 0 to
     * 300 px down while its alpha fades from 1 to 0.
     */
    private fun outAnimation(quit: Boolean = false) {
        val animatorSet = AnimatorSet()
        val animators = arrayOf(
            ObjectAnimator.ofFloat(
                mRootView,
                "translationY",
                0f,
                mRootView.height.toFloat()
            ),
            ObjectAnimator.ofFloat(mRootView, "alpha", 1f, 0f)
        )
        animatorSet.playTogether(*animators)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Without quit, the delegate stays attached, moved off-screen and transparent, so
                // show can bring it back.
                if (quit) {
                    DelegateManager.getInstance().removeDelegateFromAll(this@BottomViewDelegateDialog)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        animatorSet.duration = animationDuration
        animatorSet.start()
    }

    open fun dismiss(quit: Boolean = false, animate: Boolean = true) {
        isShow = false
        if (animate) {
            outAnimation(quit)
        } else {
            // Without animation, the delegate is removed whatever quit says.
            DelegateManager.getInstance().removeDelegateFromAll(this)
        }
    }

    override fun init(bundle: Bundle?) {
        mRootView.invisible()

    }

    fun show() {
        inAnimation()
    }
}
