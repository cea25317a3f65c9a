/*
 * Callbacks for an authorization flow: view shown, error, dismiss, cancel, auth failure and
 * completion.
 */
package com.tt.ug.alvenix.game

import android.view.View

interface AuthListener {
    fun onShow(view: View)
    fun onError(code: Int, message: String?)
    fun onDismiss()
    fun onCancel()
    fun onAuthFailed(code: Int, message: String?)
    fun onComplete()
}
