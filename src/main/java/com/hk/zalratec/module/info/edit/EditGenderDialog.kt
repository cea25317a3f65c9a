/*
 * Shows a bottom sheet with boy and girl labels, highlights the one matching the gender passed in,
 * and reports the tapped label's Gender code to completeCallBack before closing; cancel closes
 * without reporting.
 */
package com.hk.zalratec.module.info.edit

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import ad.util.getColorLegacy
import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogEditGenderBinding
import com.dalreto.base.ui.base.dialog.BindingDialog
import app.codes.Gender

/**
 * 修改性别
 */

class EditGenderDialog constructor(
    context: Context,
    val gender:Int,
    private val completeCallBack: ((Int) -> Unit)? = null
) : BindingDialog<DialogEditGenderBinding>(context) {

    override val layoutId = R.layout.dialog_edit_gender

    override val widthRate get() = 1F

    override val gravity get() = Gravity.BOTTOM

    override val animationId: Int
        get() = R.style.AnimBottom

    override fun init(savedInstanceState: Bundle?) {

        binding.tvCancel.setClickDebounced {
            dismiss()
        }
        val mColor = mContext.getColorLegacy(R.color.color_mm)
        val normalColor = mContext.getColorLegacy(R.color.color_333333)

        // The current gender's label gets color_mm and the other gets color_333333; a gender value
        // equal to neither code leaves both in the normal color.
        binding.tvGirl.setTextColor(if (Gender.GIRL.code == gender) mColor else normalColor)
        binding.tvBoy.setTextColor(if (Gender.BOY.code == gender) mColor else normalColor)
        // Tapping either label reports its code even when it equals the current gender.
        binding.tvBoy.setClickDebounced {
            completeCallBack?.invoke(Gender.BOY.code)
            dismiss()
        }
        binding.tvGirl.setClickDebounced {
            completeCallBack?.invoke(Gender.GIRL.code)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the system bars each time the sheet starts, if it has a window.
        if (window != null) {
            window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }

    }

}
