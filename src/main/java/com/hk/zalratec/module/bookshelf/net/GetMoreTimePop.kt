/*
 * Full-screen dimmed dialog that shows the user's remaining time and offers a reward-video button;
 * subclasses decide what that button does by implementing getMoreTime.
 */
package com.hk.zalratec.module.bookshelf.net

import android.content.Context
import android.os.Bundle

import com.hk.zalratec.R
import com.hk.zalratec.databinding.ViewRemainingTimeBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog

import ad.util.setClickDebounced

import user.UserManager

import reward.RewardConfig

abstract class GetMoreTimePop(context: Context) :BaseBindingDialog<ViewRemainingTimeBinding>(context){
    override fun getLayoutId(): Int = R.layout.view_remaining_time
    override fun getAnimationId(): Int = -1
    override fun getDimAmount(): Float =0.5f

    override fun getWidthRate(): Float =1f

    override fun getHeightRate(): Float =1f

    override fun init(bundle: Bundle?) {

        // Tapping anywhere on the root closes the dialog.
        binding.root.setClickDebounced {
            dismiss()
        }
        binding.remainingTimeText.text=context.getString(R.string.net_book_remaining_time,UserManager.get().getRemainTime())
        binding.tvGetTime.text="看视频赚${RewardConfig.getRewardMinutes()}分钟时长"
        binding.tvGetTime.setClickDebounced {
            // getMoreTime runs before dismiss, so the subclass acts while the dialog is still
            // showing.
            getMoreTime()
            dismiss()
        }
    }
    abstract fun getMoreTime()
}
