/*
 * Lets the user pick a reading gender by tapping one of two images, which plays a short animation
 * first, or by the skip button, which picks BOY directly. The choice reaches genderSelect, which
 * sends it to the server only when it differs from the session's gender flag. On success it also
 * stores the choice in preferences and the session and posts GenderChangeEvent. Every path then
 * opens CategorySelectActivity with the same fromStart value and finishes this screen.
 */
package com.hk.zalratec.module.startup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import ad.util.gone
import ad.util.ioThenMain
import ad.util.setClickDebounced
import ad.util.visible
import api.ReaderApi

import app.common.AppSession
import app.common.PreferenceHelper
import app.common.RxBus

import app.network.ApiClient

import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityGenderSelectBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity

import app.codes.Gender

import observer.BaseObserver

class GenderActivity : BaseMvvmNoVmActivity<ActivityGenderSelectBinding>() {

    private val ANIMATION_DURATION = 500L
    /**
     * True when the extra is absent, which is also startMethod's default.
     */
    private val fromStart by lazy {
        intent.getBooleanExtra(KEY_FROM_START, true)
    }

    override fun initForSave(bundle: Bundle?) {
        // Outside the startup flow the skip button is removed, and back simply finishes.
        if(!fromStart){
            binding.tvJumpGender.gone()
            binding.tvTitle.text = "重新选择阅读偏好"
            binding.ivBack.visible()
            binding.ivBack.setClickDebounced {
                finish()
            }
        }
        binding.tvJumpGender.setClickDebounced {
            genderSelect(Gender.BOY)
        }
        binding.imGirl.setClickDebounced {
            binding.imGirl.setImageResource(R.mipmap.gender_girl_click)
            withAnimation(Gender.GIRL)
        }
        binding.imBoy.setClickDebounced {
            binding.imBoy.setImageResource(R.mipmap.gender_boy_click)
            withAnimation(Gender.BOY)
        }
    }

    private fun genderSelect(normal: Gender) {
        // Comparing codes avoids a request when the gender is unchanged. An error response still
        // moves on to category selection without updating local state.
        if (normal.code != AppSession.getInstance().gardenFlag) {
            ApiClient.getInstance().create(ReaderApi::class.java)
                .setUserLike(FromReq.create().addParam("suit_gender", normal.code))
                .ioThenMain().subscribe(
                    object : BaseObserver<BaseResp<Any>>() {
                        override fun onNext(resp: BaseResp<Any>) {
                            CategorySelectActivity.startMethod(this@GenderActivity, fromStart)
                            PreferenceHelper.getInstance().put(
                                "key_gerden",
                                normal.label
                            )
                            AppSession.getInstance().gardenFlag = normal.code
                            RxBus.getInstance().post(GenderChangeEvent())
                            finish()
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            CategorySelectActivity.startMethod(this@GenderActivity, fromStart)
                            finish()
                        }
                    }
                )

        } else {
            CategorySelectActivity.startMethod(this, fromStart)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gender_select
    }

    companion object {
        private val KEY_FROM_START = "form_start"

        fun startMethod(context: Context, fromStart: Boolean = true) {
            val intent = Intent(context, GenderActivity::class.java)
            intent.putExtra(KEY_FROM_START, fromStart)
            context.startActivity(intent)
        }
    }

    private fun withAnimation(gender: Gender) {
        // Stops a second tap from starting another animation, and so another genderSelect, while
        // one is playing.
        if (animation?.isRunning == true) {
            return
        }
        val targetView: ImageView
        val otherView: ImageView
        var offsetY = 0
        // Example with a 200px-high boy image: choosing BOY fades the girl image out while sliding
        // it left by the boy image's width, and moves the boy image down 100px. Choosing GIRL
        // fades the boy image the same way and moves the girl image up 100px.
        if (gender == Gender.BOY) {
            targetView = binding.imGirl
            otherView = binding.imBoy
            offsetY = binding.imBoy.height / 2
        } else {
            targetView = binding.imBoy
            otherView = binding.imGirl
            offsetY = -binding.imBoy.height / 2
        }
        val transAnimation = ObjectAnimator.ofFloat(
            targetView, "translationX", 0f, -binding.imBoy.width.toFloat()
        )
        val alphaAnimation = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f)
        val otherTranslationAnimation = ObjectAnimator.ofFloat(
            otherView, "translationY", 0f, offsetY.toFloat()
        )
        animation = AnimatorSet().apply {
            playTogether(
                transAnimation, alphaAnimation, otherTranslationAnimation
            )
        }
        animation?.duration = ANIMATION_DURATION
        animation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The selection is acted on only once the animation finishes.
            override fun onAnimationEnd(animation: Animator) {
                genderSelect(gender)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animation?.start()
    }

    /**
     * Held so withAnimation can detect a running animation and onDestroy can stop it.
     */
    private var animation: Animator? = null

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel because cancelling an Animator also reports its end,
        // which would otherwise call genderSelect after destruction.
        animation?.removeAllListeners()
        animation?.cancel()
        animation = null
    }

}
