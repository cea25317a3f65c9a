package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestNetworkCallback
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * CommonManager.requestCommon: posts [data] to the growth server's route named by [type] (under the SDK's
 * API base, with the common params); the answer reaches the callback on the main thread.
 */
class CommonRequest(
    private val type: String,
    private val data: JSONObject,
    private val callback: IRequestCommonCallback?
) : Runnable {

    override fun run() {
        RequestNetworkTask.answer(object : IRequestNetworkCallback {
            override fun onSuccess(data: JSONObject) {
                callback?.onSuccess(data)
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                callback?.onFailed(errCode, errMsg)
            }
        }) {
            val config = AlveNixConfigManager.getInstance()
            config.executePostDefault(20480, config.appendCommonParams(config.baseUrl + type, true), data)
        }
    }
}
