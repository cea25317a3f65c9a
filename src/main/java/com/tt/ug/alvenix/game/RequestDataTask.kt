package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.IRequestNetworkCallback
import com.tt.ug.le.game.AlveNixConfigManager

/**
 * AlveNixManager.requestData: a GET of [url] as given (no params added); the answer reaches the callback
 * as RequestNetworkTask.answer gives it.
 */
class RequestDataTask(
    private val url: String,
    private val callback: IRequestNetworkCallback?
) : Runnable {

    override fun run() {
        RequestNetworkTask.answer(callback) {
            AlveNixConfigManager.getInstance().executeGetDefault(20480, url)
        }
    }
}
