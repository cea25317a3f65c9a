/*
 * Adapts a Dialog to HostView: layout and lookup use the dialog, finish dismisses it, orientation
 * is left alone, and a tap outside no longer cancels it.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

internal class DialogHost(private val dialog: Dialog) : HostView {

    override val context: Context get() = dialog.context

    override fun setContentView(@LayoutRes layoutResId: Int) {
        dialog.setContentView(layoutResId)
    }

    override fun <T : View> findView(@IdRes viewId: Int): T = dialog.findViewById<T>(viewId)

    override fun disableOutsideTouch() {
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun lockPortraitOrientation() {
    }

    /**
     * Null unless the dialog has an owner activity that is neither destroyed nor finishing.
     */
    override val activity: Activity?
        get() = dialog.ownerActivity?.takeIf { !it.isDestroyed && !it.isFinishing }

    override fun finish() {
        dialog.dismiss()
    }
}
