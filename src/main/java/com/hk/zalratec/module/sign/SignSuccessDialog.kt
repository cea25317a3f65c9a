/*
 * Shows the sign-in success dialog with the reading minutes just earned. Its main button either
 * offers a rewarded video or, when ads are disabled, just closes the dialog. With ads on, the
 * video offer is VIP time when ad_reward_type is 2 and a time multiplier otherwise. Subclasses
 * supply the reminder-toggle and ad-reward callbacks; the dialog only reads the task and passes it
 * to them.
 */
package com.hk.zalratec.module.sign

import android.content.Context
import android.os.Bundle
import com.hk.draberex.bean.ActivityRes
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogSignSuccessBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import ad.util.setClickDebounced
import ad.util.setDrawableLeft
/**
 * 签到成功弹窗
 */
abstract class SignSuccessDialog(
    mContext: Context,
    val task: ActivityRes.TasksDTO,
    private val isOpenNotice: Boolean,
    private val isAdEnable: Boolean = true
) : BindingDialog<DialogSignSuccessBinding>(mContext) {


    override val layoutId: Int get() = R.layout.dialog_sign_success

    override fun init(savedInstanceState: Bundle?) {
        binding.ivBack.setClickDebounced { dismiss() }
        binding.freeTimeText.text = "恭喜获得时长+${task.sign_reward_read_time}分钟"

        // ad_reward_type 2 takes priority when ads are enabled, showing the VIP label.
        // Otherwise, ads being off falls back to the plain "开心收下" label with no icon.
        if (isAdEnable && task.ad_reward_type == 2) {
            binding.tvSign.setDrawableLeft(R.drawable.icon_vip_book)
            binding.tvSign.text = "看视频领${task.ad_reward_vip_time.toVipText()}会员"
        } else if (isAdEnable) {
            binding.tvSign.setDrawableLeft(R.drawable.icon_video_sign)
            // reward_times is shown as the maximum multiplier the video can give.
            binding.tvSign.text = "看视频时长最高翻${task.reward_times}倍"
        } else {
            binding.tvSign.text = "开心收下"
        }

        // Shows the bare minute count as a number, with no surrounding text.
        binding.notifyText.text = task.sign_reward_read_time.toString()
        // The toggle is set before its listener is attached, so setting the initial state does not
        // call onSignNoticeChange.
        binding.notifyToggle.isChecked = isOpenNotice
        binding.notifyToggle.setOnCheckedChangeListener { _, isChecked ->
            onSignNoticeChange(isChecked)
        }
        // onAdRewardClick runs before dismiss, and only when ads are enabled; otherwise the button
        // only closes the dialog.
        binding.rlSign.setClickDebounced {
            //看视频
            if (isAdEnable) {
                onAdRewardClick(task)
            }
            dismiss()
        }
    }

    override val dimAmount: Float get() = 0.8f

    override val widthRate: Float get() = 0.8f

    /**
     * 签到提醒
     */
    abstract fun onSignNoticeChange(remind: Boolean)

    /**
     * 看广告领时长
     */
    abstract fun onAdRewardClick(task: ActivityRes.TasksDTO)
}
