/*
 * Shows a centred dialog that offers a welfare prompt on app exit and reports the user's choice
 * through callBack. Tapping the close icon passes false and tapping the content area passes true.
 * A show event is tracked in init. A close event is reported from the dismiss override, so it
 * fires on every close.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import ad.util.setClickDebounced
import app.analytics2.AnalyticsHelper
import analytics.Analytics
import event.DialogAction
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogExitAppWelfareBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog

class ExitAppWelfareDialog(context: Context, val callBack: (openNext: Boolean) -> Unit) :
    BaseBindingDialog<DialogExitAppWelfareBinding>(context) {

    private val layoutId: Int = R.layout.dialog_exit_app_welfare

    override fun getLayoutId(): Int = layoutId

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidthRate(): Float = 1f

    /**
     * The close event is reported after super.dismiss(), once per close, whichever button or path
     * closed the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.reporter.report("exit_welfare", DialogAction.close)
    }

    override fun init(bundle: Bundle?) {
        // Outside taps are ignored, so the user has to pick one of the two areas.
        setCanceledOnTouchOutside(false)

        AnalyticsHelper.trackEventValues("dialog_exit_welfare_show")

        // The dialog closes before callBack runs, so the caller can open its next screen without
        // this dialog still on top.
        binding.ivClose.setClickDebounced {
            dismiss()
            callBack.invoke(false)
        }
        binding.slContent.setClickDebounced {
            dismiss()
            callBack.invoke(true)
        }
    }

}
