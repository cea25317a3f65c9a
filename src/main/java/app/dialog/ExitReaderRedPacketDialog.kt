/*
 * Shows a centred red-packet dialog when the user leaves the reader and reports the choice through
 * callBack. The close icon passes false and the content area passes true. The content tap also
 * reports a click event. Show, click and close are each reported, and the close report comes from
 * the dismiss override.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import ad.util.setClickDebounced
import app.common.NovelHelper
import analytics.Analytics
import event.DialogAction
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogExitReaderRedPacketBinding
import com.dalreto.base.ui.base.dialog.BindingDialog

class ExitReaderRedPacketDialog(context: Context, val callBack: (openNext: Boolean) -> Unit) :
    BindingDialog<DialogExitReaderRedPacketBinding>(context) {

    override val layoutId: Int = R.layout.dialog_exit_reader_red_packet

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRate: Float
        get() = 0.8f

    override fun dismiss() {
        super.dismiss()
        Analytics.reporter.report("exit_reader_red_packet", DialogAction.close)
    }

    override fun init(bundle: Bundle?) {
        setCanceledOnTouchOutside(false)
        // Today is recorded under this key as soon as the dialog is set up, so a showing counts
        // even if the user closes it at once.
        NovelHelper.recordToday("key_sp_read_exit_red_packet")
        Analytics.reporter.report("exit_reader_red_packet", DialogAction.show)
        binding.ivClose.setClickDebounced {
            dismiss()
            callBack.invoke(false)
        }
        binding.slContent.setClickDebounced {
            dismiss()
            // Tapping the content gives this order: the close event from dismiss(), then the click
            // event, then callBack(true).
            Analytics.reporter.report("exit_reader_red_packet", DialogAction.click)
            callBack.invoke(true)
        }
    }

}
