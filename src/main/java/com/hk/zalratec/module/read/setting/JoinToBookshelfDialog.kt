/*
 * Shows a dialog with a novel's cover that asks the user to add the novel to the bookshelf, and
 * records a tracking event when it shows, when each button is pressed and when it closes. The exit
 * button reports false to clickListener. The join button first calls addToBookshelf and then
 * reports true. Both buttons then dismiss the dialog.
 */
package com.hk.zalratec.module.read.setting

import android.content.Context
import android.os.Bundle
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogJoinToBookShelfBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import router.addToBookshelf
import tracker.TrackHelper
import event.DialogAction
import ad.util.loadImage
import viewkit.setOnDebouncedClick

class JoinToBookshelfDialog(
    context: Context,
    val novel: NovelInfo,
    val darkTheme: Boolean = false
) : BaseBindingDialog<DialogJoinToBookShelfBinding>(context) {


    override fun getLayoutId() = R.layout.dialog_join_to_book_shelf

    override fun getWidthRate() = 0.8f

    /**
     * Every dismissal logs the close event after super.dismiss(). A button press therefore logs
     * its own action and then a close event.
     */
    override fun dismiss() {
        super.dismiss()
        TrackHelper.trackEvent("add_bookshelf_dialog", DialogAction.close)
    }

    override fun init(savedInstanceState: Bundle?) {

        TrackHelper.trackEvent("add_bookshelf_dialog", DialogAction.show)

        // last argument is the placeholder image resource
        binding.imCover.loadImage(novel.image_url, 4, 2131558475)

        binding.tvExit.setOnDebouncedClick {
            TrackHelper.trackEvent("add_bookshelf_dialog", DialogAction.cancle)

            // When no listener is set, the call is skipped and the dialog still dismisses.
            clickListener?.invoke(false)
            dismiss()
        }

        binding.tvJoinBookShelf.setOnDebouncedClick {
            TrackHelper.trackEvent("add_bookshelf_dialog", DialogAction.click)

            // The novel is added before the listener hears true, so the listener runs after the
            // add call has been made.
            novel.addToBookshelf("")
            clickListener?.invoke(true)
            dismiss()
        }

        // The same darkTheme flag goes to setEnableCanClick on each of the seven listed views.
        binding.run {
            val darkTheme = darkTheme
            contentLayout.setEnableCanClick(darkTheme)
            tipButton.setEnableCanClick(darkTheme)
            titleButton.setEnableCanClick(darkTheme)
            confirmButton.setEnableCanClick(darkTheme)
            cancelButton.setEnableCanClick(darkTheme)
            tvExit.setEnableCanClick(darkTheme)
            tvJoinBookShelf.setEnableCanClick(darkTheme)
        }

    }

    /**
     * The button handlers read this property at click time, so a listener assigned after init()
     * has run is still called.
     */
    var clickListener : ((Boolean)->Unit)? = null

}
