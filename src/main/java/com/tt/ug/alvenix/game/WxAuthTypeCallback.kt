/*
 * Receives the result of an auth type request, on success or failure.
 */
package com.tt.ug.alvenix.game

interface WxAuthTypeCallback {
    fun onSuccess(type: Int)
    fun onFailure()
}
