/*
 * Notified by SigninPendant when its sign-in reward flow ends.
 */
package com.tt.ug.alvenix.game

interface SigninPendantEventCallback {
    fun onDismiss()
}
