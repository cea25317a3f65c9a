package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * A page's own request (alvenixRequestNetwork), sent through the host's network (AlveNixConfigManager):
 * [method] GET puts [params] (a JSON object as text) into the URL, any other method posts them; [header]
 * (a JSON object as text) gives the headers. The answer's body reaches the callback on the main thread,
 * or an error code and message (90001 for an empty answer, 90003 for a request that throws). The host's
 * network gives no response headers, so respHeader is empty.
 */
class HttpRequest(
    private val url: String,
    private val method: String,
    private val params: String,
    private val contentType: String,
    private val header: String,
    private val callback: Callback
) : Runnable {

    interface Callback {
        fun onResponse(response: String, respHeader: String)
        fun onError(code: Int, msg: String)
    }

    override fun run() {
        var body: String? = null
        var code = 90001
        var message = "response_empty"
        try {
            val headers = toMap(header)
            val config = AlveNixConfigManager.getInstance()
            val response = if (method.equals("GET", ignoreCase = true)) {
                config.executeGet(20480, UrlUtils.appendParams(url, toMap(params)), headers)
            } else {
                config.executePost(20480, url, if (params.isEmpty()) JSONObject() else JSONObject(params), headers)
            }
            if (!response?.content.isNullOrEmpty()) {
                body = response!!.content
            }
        } catch (t: Throwable) {
            code = 90003
            message = t.toString()
        }
        val result = body
        Handler(Looper.getMainLooper()).post {
            if (result != null) callback.onResponse(result, "") else callback.onError(code, message)
        }
    }

    private fun toMap(json: String): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (json.isNotEmpty()) {
            val obj = JSONObject(json)
            for (key in obj.keys()) {
                map[key] = obj.optString(key)
            }
        }
        return map
    }
}
