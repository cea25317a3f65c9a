/*
 * Shows a centred guide dialog with an amount. The close icon only dismisses it. A tap on the
 * content opens the reward centre and then dismisses the dialog.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import ad.util.setClickDebounced
import app.reward2.IntegralManager
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogIntegralDrawGuideBinding
import com.dalreto.base.ui.base.dialog.BindingDialog

/**
 * 引导提现弹窗
 */

class IntegralDrawGuideDialog(
    context: Context, private val rmb: String
) : BindingDialog<DialogIntegralDrawGuideBinding>(context) {

    override val layoutId: Int = R.layout.dialog_integral_draw_guide


    override fun init(bundle: Bundle?) {
        binding.rmbText.text = rmb
        binding.ivClose.setClickDebounced { dismiss() }
        binding.slContent.setClickDebounced {
            // The dialog must be built with an Activity context, because mContext is cast to
            // Activity here and the cast throws otherwise.
            IntegralManager.instance.openRewardCenter(mContext as Activity)
            dismiss()
        }
    }

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRate: Float
        get() = 0.8f

}
