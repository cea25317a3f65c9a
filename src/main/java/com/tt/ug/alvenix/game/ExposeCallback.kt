/*
 * Callback for an expose view: delivery, completion, or error code and message.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.view.IExposeView

interface ExposeCallback {
    fun onExpose(view: IExposeView)
    fun onComplete()
    fun onError(errorCode: Int, errorMsg: String)
}
