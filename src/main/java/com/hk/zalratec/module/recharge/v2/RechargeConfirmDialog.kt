/*
 * Asks the user to confirm a recharge before continuing. The sure button runs the required
 * callback and then dismisses, while cancel only dismisses without notifying anyone. The sub-title
 * keeps the text from the layout, which is run through PrivacyAgreements to set up its agreement
 * wording.
 */
package com.hk.zalratec.module.recharge.v2

import ad.util.setClickDebounced
import android.content.Context
import android.os.Bundle
import app.common.PrivacyAgreements
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogRechargeConfirmBinding
import com.dalreto.base.ui.base.dialog.BindingDialog

class RechargeConfirmDialog(
    context: Context,
    val callBack: () -> Unit
) : BindingDialog<DialogRechargeConfirmBinding>(context) {

    override val layoutId =
        R.layout.dialog_recharge_confirm

    override fun init(bundle: Bundle?) {


        binding.tvCancel.setClickDebounced {

            dismiss()


        }
        binding.tvSure.setClickDebounced {
            callBack.invoke()
            dismiss()

        }

        // Reuses the text already inflated into the sub-title view, so the wording comes from the
        // layout rather than from code.
        PrivacyAgreements.setAgreementTextByFlag(
            binding.subTitleText,
            binding.subTitleText.text.toString()
        )
    }

    override val widthRate get() = 0.786F
}
