/*
 * Shows a bottom-anchored, full-width dialog for renaming one book group. init fills the field
 * with the group's current name, limits later typing to 10 characters and opens the keyboard. The
 * complete button and the keyboard's done action both go through completeEdit. Only a save
 * accepted by BookShelfEditManager.changeGroupName reaches the caller's callback and closes the
 * dialog. dismiss always hides the keyboard first.
 */
package com.hk.zalratec.module.bookshelf.edit

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.hk.zalratec.R
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.dalreto.base.ui.base.dialog.BaseDialog
import ad.util.setClickDebounced
import app.common.MaxLengthInputFilter
import app.common.ToastUtils
import app.common.ViewUtils

class EditGroupNameDialog(mContext: Context, val group: DbBookGroup, val editCompleteCallBack: (String) -> Unit) : BaseDialog(mContext) {

    lateinit var etName: EditText

    override val layoutId: Int get() = R.layout.dialog_edit_group_name
    override val gravity: Int get() = Gravity.BOTTOM
    override val widthRate: Float get() = 1f
    override val animationId: Int get() = R.anim.dialog_bottom_in

    /**
     * Trims the input, so "  Novels " is saved as "Novels". An empty result, or a false return
     * from changeGroupName, leaves the dialog open and skips the callback. The callback runs
     * before dismiss.
     */
    private fun completeEdit() {
        val newName = etName.text.toString().trim()
        if (!TextUtils.isEmpty(newName) && BookShelfEditManager.changeGroupName(group, newName)) {
            editCompleteCallBack.invoke(newName)
            dismiss()
        }
    }

    /**
     * etName is lateinit and is assigned only in init, so calling dismiss before init has run
     * throws instead of closing.
     */
    override fun dismiss() {
        ViewUtils.hideKeyboard(etName)
        super.dismiss()
    }

    override fun init(paramBundle: Bundle?) {
        setCanceledOnTouchOutside(true)
        etName = findViewById(R.id.et_name)
        // Any exception here is only printed, and init still shows the keyboard and attaches the
        // listeners. The filter is set after setText, so a stored name longer than 10 characters
        // appears in full; only later edits are limited.
        try {
            etName.setText(group.name)
            etName.setSelection(group.name.length)
            etName.filters = arrayOf(MaxLengthInputFilter(10) {
                ToastUtils.showCenterToast("分组名最多10个字")
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ViewUtils.showKeyboard(etName)

        findViewById<View>(R.id.im_delete).setClickDebounced {
            etName.setText("")
        }
        findViewById<View>(R.id.tv_complete).setClickDebounced {
            completeEdit()
        }
        // The listener returns true for every action id, so each editor action is consumed, but
        // only DONE triggers a save.
        etName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                completeEdit()
            }
            true
        }
    }
}
