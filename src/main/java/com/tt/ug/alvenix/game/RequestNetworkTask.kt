package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestNetworkCallback
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * AlveNixManager.requestNetwork: sends [url] to the growth server with the common params, as a GET (or a
 * POST with an empty body when [isGet] is false), and answers the callback on the main thread with the
 * answer's data, or the server's code and message.
 */
class RequestNetworkTask @JvmOverloads constructor(
    private val url: String,
    private val callback: IRequestNetworkCallback?,
    private val isGet: Boolean = true
) : Runnable {

    override fun run() {
        answer(callback) {
            val config = AlveNixConfigManager.getInstance()
            val fullUrl = config.appendCommonParams(url, true)
            if (isGet) config.executeGetDefault(20480, fullUrl) else config.executePostDefault(20480, fullUrl, JSONObject())
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Runs [send] and hands its answer in the server's {code, message, data} shape to [callback] on the
         * main thread: data (an empty object when none) for code 0; else the code and message; 90001 for an
         * empty answer and 90003 for a request or parse that throws.
         */
        fun answer(callback: IRequestNetworkCallback?, send: () -> NetResponse?) {
            var code: Int
            var message: String
            var data: JSONObject? = null
            try {
                val content = send()?.content
                if (content.isNullOrEmpty()) {
                    code = 90001
                    message = "response_empty"
                } else {
                    val json = JSONObject(content)
                    code = ResponseUtils.getIntErrorCode(json)
                    message = ResponseUtils.getMessage(json)
                    if (code == 0) {
                        data = json.optJSONObject("data") ?: JSONObject()
                    }
                }
            } catch (t: Throwable) {
                code = 90003
                message = t.toString()
            }
            val result = data
            mainHandler.post {
                if (result != null) callback?.onSuccess(result) else callback?.onFailed(code, message)
            }
        }
    }
}
