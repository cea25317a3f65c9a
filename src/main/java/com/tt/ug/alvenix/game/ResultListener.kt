/*
 * Listener that receives a SigninDetailModel result, or an error code and message.
 */
package com.tt.ug.alvenix.game

interface ResultListener {
    fun onResult(result: SigninDetailModel)
    fun onError(errorCode: Int, errorMsg: String)
}
