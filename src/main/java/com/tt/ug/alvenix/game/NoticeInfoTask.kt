/*
 * Sends one POST with an empty JSON body to the message-list route and passes
 * RequestNetworkTask.answer's success or failure to the optional callback unchanged.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestNetworkCallback
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * AlveNixManager.queryNoticeInfo: the user's notices, the growth server's message list (the route
 * MessageApi reads), answered on the main thread.
 */
class NoticeInfoTask(private val callback: IGetNoticeInfoCallback?) : Runnable {

    override fun run() {
        // The callback may be null: the request is still sent, and the safe calls then drop the
        // answer.
        RequestNetworkTask.answer(object : IRequestNetworkCallback {
            override fun onSuccess(data: JSONObject) {
                callback?.onSuccess(data)
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                callback?.onFailed(errCode, errMsg)
            }
        }) {
            val config = AlveNixConfigManager.getInstance()
            // No common params are added to this URL, unlike PostNetworkTask.
            config.executePostDefault(20480, config.host + "/alvenix/open/v1/message/list", JSONObject())
        }
    }
}
