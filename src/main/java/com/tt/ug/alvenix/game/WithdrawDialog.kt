/*
 * Shows the withdrawal result over a HostView and reports its life cycle to RedManager. show sets
 * the layout and must bind the lateinit views before anything touches them, then either animates
 * the amount in or closes at once when the amount is not positive. The close view and a
 * three-second timer both finish the host; they and dismiss each report onDismiss and onEnd with
 * the withdraw-success status.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView

internal class WithdrawDialog(
    private val host: HostView,
    private val amount: Int,
    private val withdrawType: PayType
) : IExposeView, WithdrawPresenter {

    private lateinit var channelHintView: TextView
    private lateinit var payHintView: TextView
    private lateinit var moneyTextView: TextView
    private lateinit var step2View: LinearLayout
    private lateinit var step3View: LinearLayout
    private lateinit var closeView: CountDownView
    /**
     * Holds the pending auto close so a close click can cancel it.
     */
    private val autoCloseHandler = Handler(Looper.getMainLooper())
    override var mEventListener: IEventListener? = null

    override fun show(layoutResId: Int) {
        host.setContentView(layoutResId)
        bindViews()
        host.disableOutsideTouch()
        host.lockPortraitOrientation()
        mEventListener?.onEvent("show", null)

        bindChannelText()
        // A zero or negative amount finishes the host and ends with STATUS_UNKNOWN; the close
        // listener and countdown below are still set up.
        if (amount > 0) {
            showMoneyAndAnimate()
            RedManager.onShow(DialogType.WITHDRAW)
        } else {
            host.finish()
            RedManager.onEnd(EndStatus.STATUS_UNKNOWN)
        }

        closeView.setOnClickListener {
            // Cancels the pending auto close first, so onDismiss and onEnd are not reported a
            // second time when the timer fires.
            autoCloseHandler.removeCallbacksAndMessages(null)
            RedManager.onCloseClick(DialogType.WITHDRAW)
            host.finish()
            RedManager.onDismiss(DialogType.WITHDRAW)
            RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_SUCCESS)
        }
        // Type 0 shows no countdown; any other type starts one, with the flag true only for type
        // 1.
        if (ConfigStore.dialogCloseType != 0) {
            closeView.startCountDown(ConfigStore.dialogCloseCountDown, ConfigStore.dialogCloseType == 1)
        }
    }

    override fun onDismissed() {
    }

    /**
     * Only reports to RedManager; the host is not finished here.
     */
    override fun dismiss() {
        RedManager.onDismiss(DialogType.WITHDRAW)
        RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_SUCCESS)
    }

    private fun bindViews() {
        channelHintView = host.findView(R.id.withdraw_channel_hint)
        payHintView = host.findView(R.id.withdraw_pay_hint)
        moneyTextView = host.findView(R.id.pangrowth_dialog_withdraw_money_text)
        step2View = host.findView(R.id.pangrowth_dialog_withdraw_step_2)
        step3View = host.findView(R.id.pangrowth_dialog_withdraw_step_3)
        closeView = host.findView(R.id.pangrowth_dialog_withdraw_close)
    }

    private fun bindChannelText() {
        // Only ALIPAY sets both texts; other types keep whatever the layout holds.
        when (withdrawType) {
            PayType.ALIPAY -> {
                channelHintView.text = host.context.resources.getString(R.string.withdraw_type_title_alipay)
                payHintView.text = host.context.getString(R.string.withdraw_hint_alipay)
            }
            else -> {
            }
        }
    }

    private fun showMoneyAndAnimate() {
        moneyTextView.text = RedUtils.formatAmount(amount)
        step2View.alpha = 0f
        step2View.visibility = View.VISIBLE
        step3View.alpha = 0f
        step3View.visibility = View.VISIBLE
        // Each step fades in over 300 ms after its delay, so step 2 is fully shown at 1000 ms and
        // step 3 at 2000 ms, before the 3000 ms auto close.
        step2View.animate()?.alpha(1f)?.setDuration(300)?.setStartDelay(700)?.start()
        step3View.animate()?.alpha(1f)?.setDuration(300)?.setStartDelay(1700)?.start()

        autoCloseHandler.postDelayed(object : Runnable {
            override fun run() {
                host.finish()
                RedManager.onDismiss(DialogType.WITHDRAW)
                RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_SUCCESS)
            }
        }, 3000)
    }
}
