/*
 * Shows a centered dialog that offers the reward unlock once more. It displays the reward amount
 * and fills in the title template. Show, cancel and close events are all logged under the
 * "unlock_chapter_again" key.
 */
package com.hk.zalratec.module.read

import android.content.Context
import android.os.Bundle
import event.DialogAction
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogUnlockChapterAgainBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import extension.click
import statistics.StatisticsManager

abstract class UnlockChapterAgainDialog(mContext: Context, val rewardTime: Int, val moreTime: Int) :
    BaseBindingDialog<DialogUnlockChapterAgainBinding>(mContext) {
    private val layoutId = R.layout.dialog_unlock_chapter_again

    override fun getLayoutId() = layoutId

    override fun getWidthRate() = 0.8F

    override fun getAnimationId() = R.style.dialog_anim_center_style

    override fun init(bundle: Bundle?) {
        StatisticsManager.event("unlock_chapter_again", DialogAction.show)
        binding.ivClose.click {
            // Closing through the icon logs cancel first, and then close when the overridden
            // dismiss runs.
            StatisticsManager.event("unlock_chapter_again", DialogAction.cancle)
            dismiss()
        }
        binding.tvPlayAgain.click {
            // clickMore runs before dismiss, so the subclass acts while the dialog is still
            // showing.
            clickMore()
            dismiss()
        }
        // A rewardTime of 30, for example, is shown as "+30".
        binding.messageView.text = "+${rewardTime}"
        // The title text from the layout is used as the format template. With a template holding
        // %d and a moreTime of 3, the 3 replaces the placeholder.
        binding.titleView.text = String.format(binding.titleView.text.toString(), moreTime)
    }

    abstract fun clickMore()

    /**
     * Every dismissal logs close, including the ones after clickMore and after the close icon.
     */
    override fun dismiss() {
        StatisticsManager.event("unlock_chapter_again", DialogAction.close)
        super.dismiss()
    }
}
