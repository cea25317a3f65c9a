/*
 * Sends two requests to the host from AlveNixConfigManager: a POST that marks a message key as
 * read and a GET that lists popups for a scene. Each public call hands a Runnable to TaskExecutor.
 * Every callback that fires is posted through mainHandler, so results arrive on the main thread.
 * Failures map to 90001 when the popup response has no data object and to 90003 for parse and
 * other errors, always with an empty message.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

object MessageApi {

    private const val LIST_PATH = "/alvenix/open/v1/message/list"
    private const val READ_PATH = "/alvenix/open/v1/message/read"
    private val mainHandler = Handler(Looper.getMainLooper())

    fun markRead(key: String, callback: Callback<Any>) {
        TaskExecutor.execute(MarkReadTask(key, callback))
    }

    fun fetchPopups(scene: String, callback: Callback<PopupInfo>) {
        TaskExecutor.execute(FetchPopupTask(scene, callback))
    }

    interface Callback<T> {
        fun onSuccess(data: T?)
        fun onError(code: Int, message: String)
    }

    private class MarkReadTask(
        private val key: String,
        private val callback: Callback<Any>
    ) : Runnable {
        /**
         * A null result, an empty body, or a body without "data" calls no callback at all. A body
         * that is not JSON gives 90003. A "data.success" of true gives onSuccess(null), and
         * anything else gives 90003.
         */
        override fun run() {
            val postData = JSONObject()
            postData.put("key", key)

            val configManager = AlveNixConfigManager.getInstance()
            val url = configManager.host + READ_PATH
            val result = configManager.executePostDefault(20480, url, postData)
            val res = result
                ?.takeIf { it.content.isNotEmpty() }
                ?.let { result }
                ?.let {
                    try {
                        JSONObject(it.content)
                    } catch (e: Exception) {
                        mainHandler.post(Runnable { callback.onError(90003, "") })
                        null
                    }
                }
                ?.takeIf { it.has("data") }
            if (res != null) {
                val data = res.optJSONObject("data")
                if (data != null
                    && data.optBoolean("success") == true) {
                    // success call
                    mainHandler.post(Runnable { callback.onSuccess(null) })
                } else {
                    mainHandler.post(Runnable { callback.onError(90003, "") })
                }
            }
        }
    }

    /**
     * Any exception inside run, including a bad JSON body, a list item that is not an object or a
     * missing "info" object, becomes 90003.
     */
    private class FetchPopupTask(private val scene: String, private val callback: Callback<PopupInfo>) : Runnable {
        override fun run() {
            try {
                val configManager = AlveNixConfigManager.getInstance()
                val url = configManager.host + LIST_PATH
                // The scene goes in as an encoded query parameter; for example, scene "home" gives
                // LIST_PATH?scene=home.
                val builder = Uri.parse(url).buildUpon().appendQueryParameter("scene", scene)
                val itemUrl = builder.toString()
                val result = configManager.executeGetWithParams(itemUrl, null)
                // Needs isSuccessful and a non-blank body. If either fails, or there is no "data"
                // object, the caller gets 90001.
                val `object` = result
                    ?.takeIf { it.isSuccessful && it.content.isBlank().not() }
                    ?.let { result }
                    ?.let { JSONObject(it.content) }
                    ?.optJSONObject("data")
                if (`object` != null) {
                    // A missing or empty popup_list is reported as onSuccess(null) through
                    // PopupEmptyTask.
                    val listArray = `object`.optJSONArray("popup_list")
                    // 只处理列表中的第一个弹窗
                    listArray?.takeIf { it.length() > 0 }?.let {
                        val first = it[0] as JSONObject
                        val key = first.optString("key")
                        // Missing fields fall back to optInt's 0 and optString's empty string, so
                        // a delay or showTime of 0 means the field was absent or zero.
                        val delay = first.optJSONObject("info").optInt("delay")
                        val showTime = first.optJSONObject("info").optInt("show_time")
                        val title = first.optJSONObject("info").optString("title")
                        val content = first.optJSONObject("info").optString("content")
                        val btn = first.optJSONObject("info").optString("btn")
                        val schema = first.optJSONObject("info").optString("schema")
                        val icon = first.optJSONObject("info").optString("icon_url")
                        val popupInfo = PopupInfo(key, delay, showTime, title, content, btn, schema, icon)
                        // Here this is the FetchPopupTask, since let passes the array as it; the
                        // posted task calls that task's callback.
                        mainHandler.post(PopupSuccessTask(popupInfo, `object`, this))
                    } ?: mainHandler.post(PopupEmptyTask(`object`, this))
                } else {
                    mainHandler.post(Runnable { callback.onError(90001, "") })
                }
            } catch (e: Throwable) {
                mainHandler.post(Runnable { callback.onError(90003, "") })
            }
        }

        /**
         * Runs on the main looper and passes the popup to the fetching task's callback.
         */
        private class PopupSuccessTask(val popup: PopupInfo, val data: JSONObject, val task: FetchPopupTask) : Runnable {
            override fun run() {
                task.callback.onSuccess(popup)
            }
        }

        private class PopupEmptyTask(val data: JSONObject, val task: FetchPopupTask) : Runnable {
            override fun run() {
                task.callback.onSuccess(null)
            }
        }
    }
}
