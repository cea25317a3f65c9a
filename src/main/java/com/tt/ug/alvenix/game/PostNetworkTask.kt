package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.IRequestNetworkCallback
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * AlveNixManager.postNetwork: posts [params] to [url] on the growth server (with the common params unless
 * [isNeedCommonParams] is false); the answer reaches the callback as RequestNetworkTask.answer gives it.
 */
class PostNetworkTask @JvmOverloads constructor(
    private val url: String,
    private val params: JSONObject?,
    private val callback: IRequestNetworkCallback?,
    private val isNeedCommonParams: Boolean = true
) : Runnable {

    override fun run() {
        RequestNetworkTask.answer(callback) {
            val config = AlveNixConfigManager.getInstance()
            val fullUrl = if (isNeedCommonParams) config.appendCommonParams(url, true) else url
            config.executePostDefault(20480, fullUrl, params ?: JSONObject())
        }
    }
}
