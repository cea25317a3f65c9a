/*
 * Shows a confirmation dialog that slides in from the bottom, with a title and two buttons whose
 * labels default to 确认 and 取消. Each button runs its optional callback and then closes the dialog.
 * The base dialog gets the layout, animation, gravity and width rate from the overrides.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.dalreto.base.mvvm.dialog.BaseDialog

class ConfirmDialog(
    mContext: Context,
    private val title: String,
    private val positiveText: String = "确认",
    private val navigateText: String = "取消",
    private val confirmCallback: (() -> Unit)? = null,
    private val cancelCallback: (() -> Unit)? = null,

    ) : BaseDialog(mContext) {

    private val layoutId: Int = R.layout.dialog_confirm


    override fun init(bundle: Bundle?) {
        val tvTitle = findViewById<TextView>(com.hk.ixvetec.R.id.tv_title)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvTitle.text = title
        tvConfirm.text = positiveText
        tvCancel.text = navigateText
        // The callback runs before dismiss, so it sees the dialog still showing. When the callback
        // is null, the tap only closes the dialog.
        tvConfirm.setClickDebounced {
            confirmCallback?.invoke()
            dismiss()
        }
        tvCancel.setClickDebounced {
            cancelCallback?.invoke()
            dismiss()
        }
    }

    override fun getLayoutId(): Int =  layoutId

    override fun getAnimationId(): Int = R.anim.dialog_bottom_in
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidthRate(): Float = 0.92f

}
