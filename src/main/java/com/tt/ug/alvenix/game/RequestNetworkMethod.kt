/*
 * Handles the alvenixRequestNetwork bridge call. It takes the method, url, params,
 * body_content_type and header strings from "data", with absent keys becoming empty strings. It
 * builds an HttpRequest from them and hands it to TaskExecutor. onResponse parses the body, and
 * the header when it is non-empty, as JSON objects and replies with error_code 200. onError
 * replies with bridge code 0 and the returned code and message.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject
import bridge.json.JsonConverter
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

/**
 * json bridge 网络请求
 */
class RequestNetworkMethod : AbstractJsbMethod() {
    /**
     * This method overrides getAccess to return ServiceProvider.Access.PUBLIC.
     */
    override fun getAccess(): ServiceProvider.Access? {
        return ServiceProvider.Access.PUBLIC
    }

    override fun getName(): String {
        return "alvenixRequestNetwork"
    }

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        val data = params.getParams("data")
        val dataJson = data?.let { JsonConverter.objectToJson(it) }
        if (dataJson == null) {
            super.onFailure(callback, 0, "data empty")
            return
        }
        val method = dataJson.optString("method")
        val url = dataJson.optString("url")
        // From here on, this local params string shadows the BridgeParams parameter of handle.
        val params = dataJson.optString("params")
        val contentType = dataJson.optString("body_content_type")
        val header = dataJson.optString("header")
        Logger.d(
            "js-bridge",
            "$name called with params url=" + url + ", method=" + method + ", params=" + params + ", content_type=" + contentType + ", header=" + header
        )
        val request = HttpRequest(url, method, params, contentType, header, object :
            HttpRequest.Callback {
            override fun onResponse(response: String, respHeader: String) {
                try {
                    val result = LinkedHashMap<String, Any?>().apply {
                        put("error_code", 200)
                        put("error_message", "success")
                        // JSONObject throws when the body is not a JSON object, such as an array
                        // or plain text. The catch below then turns a delivered response into a
                        // failure that carries the exception text.
                        put("res_data", JSONObject(response))
                        if (respHeader.isNotEmpty()) put("res_header", JSONObject(respHeader))
                    }
                    super@RequestNetworkMethod.onSuccess(callback, result)
                    Logger.d("js-bridge", "$name onsuccess $response $respHeader")
                } catch (throwable: Throwable) {
                    super@RequestNetworkMethod.onFailure(callback, 0, throwable.toString())
                }

            }

            override fun onError(code: Int, msg: String) {
                Logger.d("js-bridge", "$name onFail $code $msg")
                val extra: MutableMap<String, Any?> = LinkedHashMap()
                extra["error_code"] = code
                extra["error_message"] = msg
                super@RequestNetworkMethod.onFailure(callback, 0, "request failed", extra)
            }
        })
        // handle returns once the request is handed to TaskExecutor, and the JS callback is
        // answered only from the HttpRequest callback.
        TaskExecutor.execute(request)
    }


}
