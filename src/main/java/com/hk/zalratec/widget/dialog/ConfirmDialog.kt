/*
 * Shows a confirmation dialog anchored to the bottom of the window, with a title and two text
 * buttons. init fills the three text views from the constructor values. It wires each button to
 * run its optional callback and then dismiss. The remaining overrides give the base dialog its
 * layout, slide animation, gravity and width fraction.
 */
package com.hk.zalratec.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.hk.zalratec.R
import com.dalreto.base.mvvm.dialog.BaseDialog
import com.dalreto.base.ext.setDebouncedClick
class ConfirmDialog(
    mContext: Context,
    private val title: String,
    private val positiveText: String = "确认",
    private val navigateText: String = "取消",
    private val positiveAction: (() -> Unit)? = null,
    private val navigateAction: (() -> Unit)? = null
): BaseDialog(mContext) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun init(bundle: Bundle?) {

        val titleTv = findViewById<TextView>(R.id.tv_title)

        val navigateTv = findViewById<TextView>(R.id.tv_navigate)

        val positiveTv = findViewById<TextView>(R.id.tv_positive)

        titleTv.text = title

        positiveTv.text = positiveText

        navigateTv.text = navigateText

        positiveTv.setDebouncedClick {

            // The callback runs before dismiss, so it still runs while the dialog is showing; a
            // null action makes the button only close the dialog.
            this.positiveAction?.invoke()

            dismiss()

        }

        navigateTv.setDebouncedClick {

            // Same order as the positive button: the optional action first, then dismiss.
            this.navigateAction?.invoke()

            dismiss()

        }

    }


    override fun getAnimationId(): Int {
        return R.anim.public_dialog_bottom
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * A fraction rather than a pixel size, so the dialog keeps the same proportion on any window
     * width.
     */
    override fun getWidthRate(): Float {
        return 0.92f
    }

}
