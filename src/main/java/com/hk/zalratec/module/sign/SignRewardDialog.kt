/*
 * Shows the dialog after a sign-in reward is granted. When ad_reward_type is 2 it shows the VIP
 * image and text; otherwise it shows a multiplied reading-time message. Subclasses must implement
 * the reminder-toggle callback.
 */
package com.hk.zalratec.module.sign

import android.content.Context
import android.os.Bundle
import com.hk.draberex.bean.ActivityRes
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogSignRewardBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import ad.util.setClickDebounced
abstract class SignRewardDialog(
    mContext: Context,
    val task: ActivityRes.TasksDTO,
    private val isOpenNotice: Boolean,
    val times: Int
) : BindingDialog<DialogSignRewardBinding>(mContext) {

    override val layoutId: Int get() = R.layout.dialog_sign_reward

    override fun init(savedInstanceState: Bundle?) {
        // The back icon and the main button both only close the dialog.
        binding.ivBack.setClickDebounced { dismiss() }
        binding.rlSign.setClickDebounced { dismiss() }
        binding.goldImage.setImageResource(if (task.ad_reward_type == 2) R.mipmap.sign_vip else R.mipmap.sign_fan)
        // The extra minutes are times multiplied by sign_reward_read_time; for example, times 3
        // and 10 minutes shows 3 and +30.
        binding.freeTimeText.text = if (task.ad_reward_type == 2) "恭喜获得${task.ad_reward_vip_time.toVipText()}体验会员" else "恭喜时长翻${times}倍+${times * task.sign_reward_read_time}分钟"

        // The toggle is set before its listener is attached, so the initial value never fires
        // onSignNoticeChange.
        binding.notifyToggle.isChecked = isOpenNotice
        binding.notifyToggle.setOnCheckedChangeListener { _, isChecked ->
            onSignNoticeChange(isChecked)
        }
    }

    override val dimAmount: Float get() = 0.8f

    override val widthRate: Float get() = 0.8f

    /**
     * 签到提醒
     */
    abstract fun onSignNoticeChange(remind: Boolean)
}
