/*
 * Shows a centred daily red-packet dialog for returning users and reports the choice through
 * callBack. The close icon passes false and the content area passes true. Show and click events
 * are reported in init. Close is reported from the dismiss override, so it fires on every close.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import ad.util.setClickDebounced
import analytics.Analytics
import event.DialogAction
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogDailyRedPacketOldUserBinding
import com.dalreto.base.ui.base.dialog.BindingDialog

class RedPacketOldUserDialog(context: Context, val callBack: (openNext: Boolean) -> Unit) :
    BindingDialog<DialogDailyRedPacketOldUserBinding>(
        context
    ) {

    override val layoutId: Int = R.layout.dialog_daily_red_packet_old_user

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRate: Float
        get() = 0.8f

    override fun dismiss() {
        super.dismiss()
        Analytics.reporter.report("daily_red_packet_old_user", DialogAction.close)
    }

    override fun init(bundle: Bundle?) {
        // Outside taps are ignored, so the dialog only closes through one of its two tap targets
        // or by going back.
        setCanceledOnTouchOutside(false)
        Analytics.reporter.report("daily_red_packet_old_user", DialogAction.show)
        binding.ivClose.setClickDebounced {
            dismiss()
            callBack.invoke(false)
        }
        binding.slContent.setClickDebounced {
            dismiss()
            // Tapping the content gives this order: close event, then click event, then
            // callBack(true).
            Analytics.reporter.report("daily_red_packet_old_user", DialogAction.click)
            callBack.invoke(true)
        }
    }
}
