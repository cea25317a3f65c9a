package com.tt.ug.alvenix.game

import androidx.annotation.LayoutRes

/**
 * show puts the given layout into the host. dismiss and onDismissed are the teardown hooks.
 */
interface WithdrawPresenter {
    fun show(@LayoutRes layoutResId: Int)
    fun onDismissed()
    fun dismiss()
}
