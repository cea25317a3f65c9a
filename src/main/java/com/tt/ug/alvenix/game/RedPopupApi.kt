/*
 * Fetches the popup list and reports a popup as read, both run as Runnables on TaskExecutor. The
 * list task picks a newUserRedpack entry, reads its info into a RedPacketModel and posts the
 * result through the shared main-looper handler, so the callback runs on the main thread. It also
 * reports every outcome except a found popup to RedPacketMonitor. The read report sends only the
 * key and logs the reply, with no callback.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import org.json.JSONObject

internal object RedPopupApi {
    private const val TAG = "RedPopupApi"
    private const val POPUP_LIST_PATH = "/reward/customer/popup/list"
    private const val MESSAGE_READ_PATH = "/alvenix/open/v1/message/read"
    /**
     * Shared by all list tasks; every result callback is posted here.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns at once; the callback later receives a RedPacketModel on the main thread.
     */
    fun requestPopupList(urlParams: MutableMap<String, String>, callback: RedResultCallback) {
        TaskExecutor.execute(PopupListTask(urlParams, callback))
    }

    /**
     * Fire-and-forget: the outcome is only logged.
     */
    fun reportPopupRead(urlParams: MutableMap<String, String>, key: String) {
        TaskExecutor.execute(PopupReadReport(key, urlParams))
    }

    private class PopupReadReport(
        private val key: String,
        private val urlParams: MutableMap<String, String>
    ) : Runnable {
        override fun run() {
            val params = JSONObject().apply {
                put("key", key)
            }

            // A null reply or one with empty content is dropped, so nothing is logged.
            val response: NetResponse? = AlveNixConfigManager.getInstance().executePostDefault(
                20480,
                UrlUtils.appendParams(AlveNixConfigManager.getInstance().host + MESSAGE_READ_PATH, urlParams),
                params
            )?.takeIf { it.content.isNotEmpty() }

            response?.let {
                // Unparsable content, or content with no data field, ends the report silently; a
                // data value that is not an object logs false.
                val jsonObj = runCatching { JSONObject(it.content) }.getOrNull() ?: return@let
                if (!jsonObj.has("data")) {
                    return@let
                }
                val data = jsonObj.optJSONObject("data")
                Logger.d(TAG, "popup report success? ${data?.optBoolean("success") ?: false}")
            }
        }
    }

    private class PopupListTask(
        private val urlParams: MutableMap<String, String>,
        val callback: RedResultCallback
    ) : Runnable {
        override fun run() {
            // Written into the caller's map, so the map passed to requestPopupList keeps the scene
            // entry afterwards.
            urlParams["scene"] = "taskSDK"

            val response: NetResponse? = AlveNixConfigManager.getInstance().executeGetDefault(
                20480,
                UrlUtils.appendParams(AlveNixConfigManager.getInstance().host + POPUP_LIST_PATH, urlParams)
            )?.takeIf { it.content.isNotEmpty() }

            // obj is null when the reply is missing, empty, not JSON, or lacks code or message;
            // that case falls to the run block below.
            val obj = response?.let {
                runCatching { JSONObject(it.content) }.getOrNull()?.takeIf { json ->
                    json.has("code") && json.has("message")
                }
            }
            obj?.also { json ->
                val code = ResponseUtils.getIntErrorCode(json)
                ResponseUtils.getMessage(json)
                val data = json.optJSONObject("data")

                var firstPopupObj: JSONObject? = null
                if (code == 0 && data != null) {
                    val popupList = data.optJSONArray("popup_list")
                    if (popupList != null) {
                        // Each match overwrites firstPopupObj, so with two newUserRedpack entries
                        // the later one is used.
                        for (i in 0 until popupList.length()) {
                            val popupObj = popupList[i] as JSONObject
                            if (popupObj.optString("type") == "newUserRedpack") {
                                firstPopupObj = popupObj
                            }
                        }
                    }
                }

                // Three outcomes: a nonzero code gives an error model and a -1 report; code 0 with
                // a match gives a full model; code 0 without one, including missing data or
                // popup_list, gives an empty model with isPop false and a 0 report.
                if (code != 0) {
                    mainHandler.post(ErrorPopupCallback(code, this))
                    RedPacketMonitor.reportPopupApi(-1, "unknown")
                } else if (firstPopupObj != null) {
                    // The info field is a JSON string, so it is parsed a second time here. A
                    // missing or malformed info reads as an empty one, so every field takes its
                    // default.
                    val info = runCatching { JSONObject(firstPopupObj.optString("info")) }.getOrNull() ?: JSONObject()
                    val isPop = info.optBoolean("is_pop")
                    // Inverted: a missing is_post_login reads as false, so notPostLogin is true.
                    val notPostLogin = !info.optBoolean("is_post_login")
                    val retain = info.optBoolean("is_retain")
                    val retainTag = info.optString("retain_tag") ?: ""
                    val key = info.optString("key") ?: ""
                    val popObj = info.optJSONObject("pop")
                    // amount is 8 when pop or its amount is absent; info
                    // {"is_pop":true,"pop":{"amount":30}} gives amount 30, isPop true,
                    // notPostLogin true, openType 1 and empty strings.
                    val amount = popObj?.optInt("amount", 8) ?: 8
                    val title = popObj?.optString("display_title") ?: ""
                    val unit = popObj?.optString("display_unit") ?: ""
                    val tag = popObj?.optString("display_tag") ?: ""
                    val openIconUrl = popObj?.optString("display_open_icon_url") ?: ""
                    val openType = info.optInt("open_type", 1)
                    val actionUrl = info.optString("action_url") ?: ""
                    val toastText = info.optString("toast_text") ?: ""
                    mainHandler.post(PopupFoundCallback(
                            amount, notPostLogin, title, unit, tag, openIconUrl, key, retain, retainTag,
                            openType, actionUrl, toastText, isPop, code, this))
                } else {
                    mainHandler.post(EmptyPopupCallback(code, isPop = false, task = this))
                    RedPacketMonitor.reportPopupApi(0, "")
                }
            } ?: kotlin.run {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        callback.onResult(RedPacketModel(90002))
                    }
                })
                RedPacketMonitor.reportPopupApi(-1, "unknown")
            }
        }

        /**
         * Carries the parsed fields to the main thread and builds the model there, reaching the
         * callback through the owning task.
         */
        private class PopupFoundCallback(
            private val amount: Int,
            private val notPostLogin: Boolean,
            private val title: String,
            private val unit: String,
            private val tag: String,
            private val openIconUrl: String,
            private val key: String,
            private val retain: Boolean,
            private val retainTag: String,
            private val openType: Int,
            private val actionUrl: String,
            private val toastText: String,
            private val isPop: Boolean,
            private val code: Int,
            private val task: PopupListTask
        ) : Runnable {
            override fun run() {
                task.callback.onResult(
                    RedPacketModel(code, isPop, amount, notPostLogin, title, unit, tag, openIconUrl,
                        key, retain, retainTag, openType, actionUrl, toastText)
                )
            }
        }

        /**
         * Used for code 0 with no newUserRedpack entry.
         */
        private class EmptyPopupCallback(
            private val code: Int,
            private val isPop: Boolean,
            private val task: PopupListTask
        ) : Runnable {
            override fun run() {
                task.callback.onResult(RedPacketModel(code, isPop))
            }
        }

        /**
         * Used for any nonzero code; the model holds only that code.
         */
        private class ErrorPopupCallback(
            private val code: Int,
            private val task: PopupListTask
        ) : Runnable {
            override fun run() {
                task.callback.onResult(RedPacketModel(code))
            }
        }
    }
}
