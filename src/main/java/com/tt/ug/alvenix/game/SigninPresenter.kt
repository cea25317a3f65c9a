/*
 * Lets a sign-in dialog hand its view, clicks and dismissal to its presenter.
 */
package com.tt.ug.alvenix.game

interface SigninPresenter {
    fun attachView(view: SigninView)
    fun onConfirmClick()
    fun onCloseClick()
    fun onDismiss()
}
