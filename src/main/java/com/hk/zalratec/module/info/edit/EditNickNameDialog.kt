/*
 * Lets the user edit nickName in a text field and reports the trimmed text to completeCallBack on
 * confirm; the keyboard is shown on init and hidden on every dismiss.
 */
package com.hk.zalratec.module.info.edit

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import ad.util.setClickDebounced
import app.common.MaxLengthInputFilter
import app.common.ToastUtils
import app.common.ViewUtils
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogEditNickNameBinding
import com.dalreto.base.ui.base.dialog.BindingDialog

/**
 * 修改昵称
 */

class EditNickNameDialog constructor(
    context: Context,
    val nickName:String,
    private val completeCallBack: ((String) -> Unit)? = null
) : BindingDialog<DialogEditNickNameBinding>(context) {

    override val layoutId = R.layout.dialog_edit_nick_name

    override val widthRate get() = 0.8F

    /**
     * Every close path, cancel or confirm, goes through here, so the keyboard is hidden before the
     * dialog goes away.
     */
    override fun dismiss() {
        ViewUtils.hideKeyboard(binding.nameEditText)
        super.dismiss()
    }

    override fun init(savedInstanceState: Bundle?) {
        ViewUtils.showKeyboard(binding.nameEditText)
        binding.nameEditText.setText(nickName)
        binding.tvCancel.setClickDebounced { dismiss() }
        // Any exception while prefilling or installing the length filter is printed and setup
        // continues; assigning filters replaces any filters the field already had.
        try {
            binding.nameEditText.apply {
                setText(nickName)
                setSelection(nickName.length)
                filters = arrayOf(MaxLengthInputFilter(10) { ToastUtils.showCenterToast("昵称最多10个字") })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.imDelete.setClickDebounced {
            binding.nameEditText.setText("")
        }
        binding.tvConfirm.setClickDebounced {
            val name = binding.nameEditText.text.toString().trim()
            // Whitespace-only input trims to empty, so a toast asks for a name and the dialog
            // stays open without calling back.
            if (!TextUtils.isEmpty(name)) {
                completeCallBack?.invoke(name)
                dismiss()
            } else {
                ToastUtils.showShortToast("请输入您的昵称")
            }
        }
    }

}
