/*
 * Shows a dialog at 80% width for naming a new group, with input capped at 10 characters and the
 * keyboard opened on show. Confirm trims the text and rejects an empty name with a toast.
 * Otherwise it hands the name to completeCallBack and closes only if the callback returns true.
 * Cancel and a successful confirm both close through dismiss, which hides the keyboard.
 */
package com.hk.zalratec.module.bookshelf.edit

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hk.zalratec.R
import com.dalreto.base.ui.base.dialog.BaseDialog
import ad.util.setClickDebounced
import app.common.MaxLengthInputFilter
import app.common.ToastUtils
import app.common.ViewUtils

/**
 * The callback's Boolean decides whether the dialog closes. With no callback, confirm never closes
 * it.
 */
class NewGroupDialog(
    mContext: Context,
    private val completeCallBack: ((group: String) -> Boolean)? = null
) : BaseDialog(mContext) {

    lateinit var etName: EditText

    override val layoutId: Int get() = R.layout.dialog_new_group
    override val widthRate: Float get() = 0.8f

    override fun dismiss() {
        ViewUtils.hideKeyboard(etName)
        super.dismiss()
    }

    override fun init(paramBundle: Bundle?) {
        etName = findViewById(R.id.et_name)
        val deleteIcon = findViewById<View>(R.id.im_delete)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        ViewUtils.showKeyboard(etName)
        deleteIcon.setClickDebounced {
            etName.setText("")
        }
        tvCancel.setClickDebounced {
            dismiss()
        }
        etName.filters = arrayOf(MaxLengthInputFilter(10) {
            ToastUtils.showCenterToast("分组名最多10个字")
        })
        tvConfirm.setClickDebounced {
            // Trimming means an entry of only spaces counts as empty and triggers the toast.
            val name = etName.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast("请输入分类名称")
            } else {
                // The safe call gives null when there is no callback. The == true test treats both
                // null and false as failure, so the dialog stays open for another try.
                completeCallBack?.invoke(name).apply {
                    if (this == true) {
                        dismiss()
                    }
                }
            }
        }
    }
}
