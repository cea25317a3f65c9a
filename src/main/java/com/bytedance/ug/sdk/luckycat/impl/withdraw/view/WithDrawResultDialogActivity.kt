package com.bytedance.ug.sdk.luckycat.impl.withdraw.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.tt.ug.alvenix.game.ActivityDialogHost
import com.tt.ug.alvenix.game.PayType
import com.tt.ug.alvenix.game.WithdrawDialog
import com.tt.ug.alvenix.game.WithdrawPresenter

/**
 * Shows the withdrawal result dialog inside its own activity; start writes the amount and pay type
 * as intent extras, and onCreate reads them back.
 */
class WithDrawResultDialogActivity : BaseActivity() {
    /**
     * Stays WX when the intent carries no usable PayType extra.
     */
    private var withdrawType: PayType = PayType.WX
    private var amount = 0

    companion object {
        /**
         * The extra keys used here must match the ones read in onCreate.
         */
        fun start(context: Context, amount: Int, withdrawType: PayType) {
            try {
                val intent = Intent(context, WithDrawResultDialogActivity::class.java)
                intent.putExtra("amount", amount)
                intent.putExtra("withdraw_type", withdrawType)
                // Android requires this flag when context is not an Activity, or startActivity
                // throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(intent)
            } catch (throwable: Throwable) {
                // Any launch failure is reported as STATUS_UNKNOWN instead of being passed on.
                RedManager.onEnd(EndStatus.STATUS_UNKNOWN)
            }
        }
    }

    private var presenter: WithdrawPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payType = intent?.getSerializableExtra("withdraw_type")
        // A missing or wrongly typed extra fails this check, so the default is kept.
        if (payType is PayType) {
            withdrawType = payType
        }
        // A null intent or a missing extra gives 0.
        amount = intent?.getIntExtra("amount", 0) ?: 0
        presenter = WithdrawDialog(ActivityDialogHost(this), amount, withdrawType)
        presenter?.show(R.layout.pangrowth_alvenix_dialog_withdraw) // 显示提现弹窗
    }

    override fun onBackPressed() {
        // 禁止返回键
    }
}
