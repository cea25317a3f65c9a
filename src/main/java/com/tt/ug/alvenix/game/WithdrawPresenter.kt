package com.tt.ug.alvenix.game

import androidx.annotation.LayoutRes

/**
 * show2 puts the given layout into the host. dismiss and onDismissed are the teardown hooks.
 */
interface WithdrawPresenter {
    fun show2(@LayoutRes layoutResId: Int)
    fun onDismissed()
    fun dismiss()
}
