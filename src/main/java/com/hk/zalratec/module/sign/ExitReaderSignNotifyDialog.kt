/*
 * Shows a dialog at 80% of the screen width that points the user to signing in when they leave the
 * reader. Showing it logs a show event, and each dismissal logs a close event through the
 * overridden dismiss. The close icon passes false to callBack before closing, while the sign
 * button opens SignActivity and closes.
 */
package com.hk.zalratec.module.sign

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogExitReaderSignNotifyBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import event.DialogAction
import ad.util.setClickDebounced

class ExitReaderSignNotifyDialog(mContext: Context, val callBack: (goSign: Boolean) -> Unit) :
    BaseBindingDialog<DialogExitReaderSignNotifyBinding>(mContext) {

    override fun getLayoutId(): Int = R.layout.dialog_exit_reader_sign_notify

    override fun getWidthRate(): Float {
        return 0.8f
    }

    override fun init(savedInstanceState: Bundle?) {

        Analytics.track("exit_reader_sign_notify_dialog", DialogAction.show)


        binding.imClose.setClickDebounced {
            callBack(false)
            dismiss()
        }

        binding.btnToSign.setClickDebounced {
            context.startActivity(Intent(context, SignActivity::class.java))
            dismiss()
        }

    }

    /**
     * Both buttons close through this override, so every way of leaving the dialog records exactly
     * one close event.
     */
    override fun dismiss() {
        Analytics.track("exit_reader_sign_notify_dialog", DialogAction.close)
        super.dismiss()
    }

}
