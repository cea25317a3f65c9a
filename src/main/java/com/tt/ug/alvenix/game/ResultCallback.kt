/*
 * Callback that delivers a SigninDetailModel result, or an error code and message.
 */
package com.tt.ug.alvenix.game

interface ResultCallback {
    fun onResult(result: SigninDetailModel)
    fun onError(errorCode: Int, errorMsg: String)
}
