/*
 * Bottom dialog offering to clear reader-page ads for the given number of minutes. It records a
 * show event on init and then reports the user's choice through callBack: false from the abandon
 * button and true from the obtain button. Each choice is followed by a tracked action and
 * dismissal.
 */
package app.dialog

import ad.util.setClickDebounced
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.analytics2.AnalyticsHelper
import analytics.Analytics
import event.DialogAction
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogNoReaderPageAdBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.hk.ixvetec.R as ShareR

class ReaderAdDialog(
    mContext: Context,
    private val minutes: Int,
    val callBack: ((isYes: Boolean) -> Unit),
) :
    BindingDialog<DialogNoReaderPageAdBinding>(mContext) {
    override val layoutId: Int get() = R.layout.dialog_no_reader_page_ad
    /**
     * Every dismissal, from either button or otherwise, logs a close event. A button tap therefore
     * logs its own action first and then close.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.trackDialogAction(
            "clear_reader_page_ad",
            DialogAction.close
        )
    }

    override fun init(savedInstanceState: Bundle?) {
        Analytics.trackDialogAction(
            "clear_reader_page_ad",
            DialogAction.show
        )
        AnalyticsHelper.trackEventValues("clear_reader_page_ad_${DialogAction.show.name}")
        binding.tvAbandon.setClickDebounced {
            callBack(false)
            Analytics.trackDialogAction(
                "clear_reader_page_ad",
                DialogAction.cancle
            )
            dismiss()
        }
        binding.slObtain.setClickDebounced {
            confirm()
        }
        // Shows the minute count followed by the Chinese word for minutes.
        binding.timeText.text="${minutes}分钟"
    }

    private fun confirm() {
        callBack(true)
        Analytics.trackDialogAction(
            "clear_reader_page_ad",
            DialogAction.click
        )
        AnalyticsHelper.trackEventValues("clear_reader_page_ad_${DialogAction.click.name}")
        dismiss()
    }


    override val gravity: Int get() = Gravity.BOTTOM
    override val animationId: Int get() {
        return ShareR.style.AnimBottom
    }

    override val widthRate: Float get() {

        return 1f
    }
}
