/*
 * Dialog that shows a piece of reader text inside a formatted message. Its layout depends on the
 * current page style. The layout id is fixed when the dialog is constructed. init cleans the text
 * before inserting it into the error_word_content string and sets the close button to dismiss the
 * dialog.
 */
package com.hk.zalratec.module.read

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.module.read.setting.PageStyle
import com.dalreto.base.mvvm.dialog.BaseDialog

class ErrorWordDialog(
    mContext: Context,
    private var errorTxt: String,
) :
   BaseDialog(mContext) {
    private lateinit var tvContent: TextView
    private lateinit var etName: EditText
    /**
     * The blue and night styles each have their own layout, and every other style uses the default
     * one.
     */
    private val layoutId: Int = when (SettingManager.getInstance().realPageStyle) {
        PageStyle.THEME_BLUE -> {
            R.layout.dialog_error_word_blue
        }

        PageStyle.THEME_NIGHT -> {
            R.layout.dialog_error_word_night
        }

        else -> {
            R.layout.dialog_error_word
        }
    }

    override fun getLayoutId(): Int = layoutId


    override fun init(bundle: Bundle?) {
        errorTxt = errorTxt.replace("\n", "").replace("\u3000", "")
        tvContent = findViewById(R.id.tv_content)
        etName = findViewById(R.id.et_name)
        tvContent.text = mContext.resources.getString(R.string.error_word_content, errorTxt)
        findViewById<View>(R.id.im_close).setClickDebounced {
            dismiss()
        }
        findViewById<View>(R.id.tv_commit).setClickDebounced {
        }

    }

    override fun getWidthRate(): Float = 0.8f
}
