/*
 * Fetches the newbie_redpack task detail on a background thread and hands a RedPacketModel or an
 * error code to a RedDetailCallback on the main thread. fetchRedDetail only submits a
 * DetailFetchTask to ThreadPlus; the task builds the URL from the configured host, runs the GET,
 * checks the JSON and picks the matching entry from data.tasks. The entry's server_extra and pop
 * fields are read with defaults and packed into a DetailSuccessRunnable. Every failure path is
 * also posted through mainHandler, so the callback methods are not invoked on the worker thread.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus
import org.json.JSONObject

object RedDetailApi {
    /**
     * Bound to the main looper; posting through it is what moves callback invocations off the
     * ThreadPlus worker.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    private const val TAG = "RedDetailApi"
    private const val DETAIL_PATH = "/reward/customer/tasks/detail"
    
    /**
     * Returns at once without a result; the outcome arrives later through callback, and nothing
     * here cancels or deduplicates concurrent fetches.
     */
    fun fetchRedDetail(callback: RedDetailCallback) {
        val task = DetailFetchTask(callback)
        ThreadPlus.submitRunnable(task)
    }
    
    private class DetailFetchTask(private val callback: RedDetailCallback) : Runnable {
        override fun run() {
            val configManager = AlveNixConfigManager.getInstance()
            val baseUrl = AlveNixConfigManager.getInstance().getHost() + DETAIL_PATH
            val params = HashMap<String, String>()
            params["task_keys"] = "newbie_redpack"
            val url = UrlUtils.appendParams(baseUrl, params)
            // The call hands back the response directly, so the request blocks this worker thread
            // rather than the caller of fetchRedDetail.
            val response = configManager.executeGetDefault(20480, url)
            
            // Only a non-empty body carrying both "code" and "message" is handled further
            val json = if (response != null && response.content.isNotEmpty()) {
                runCatching { JSONObject(response.content) }.getOrNull()?.takeIf { 
                    it.has("code") && it.has("message") 
                }
            } else {
                null
            }
            
            if (json != null) {
                val isSuccess = ResponseUtils.getIntErrorCode(json)
                val message = ResponseUtils.getMessage(json)
                val data = json.optJSONObject("data")
                
                // Any nonzero code is reported as 90002 with an empty message, so the server
                // message read above is dropped on this path.
                if (isSuccess == 0) {
                    var targetTask: JSONObject? = null
                    val tasks = data?.optJSONArray("tasks")
                    
                    if (tasks != null) {
                        // The last matching entry wins
                        for (i in 0 until tasks.length()) {
                            val task = tasks[i] as JSONObject
                            if (task.optString("task_key") == "newbie_redpack") {
                                targetTask = task
                            }
                        }
                    }
                    
                    if (targetTask == null) {
                        // A successful response without a newbie_redpack entry still fails, but
                        // with the server's code (0 here) and message instead of 90002.
                        mainHandler.post(DetailFailRunnable(isSuccess, message, this))
                    } else {
                        val extra = targetTask.optJSONObject("server_extra")
                        // Defaults differ when server_extra is absent: isPop false, isNotPostLogin
                        // false, isRetain true and the strings empty; for example, extra
                        // {"is_retain": false} without is_post_login gives isNotPostLogin true.
                        val isPop = extra?.optBoolean("is_pop") ?: false
                        val isNotPostLogin = extra != null && !extra.optBoolean("is_post_login")
                        val isRetain = extra?.optBoolean("is_retain") ?: true
                        val retainTag = extra?.optString("retain_tag") ?: ""
                        val key = extra?.optString("key") ?: ""
                        
                        val popConfig = extra?.optJSONObject("pop")
                        // Amount falls back to 8 both when pop is missing and when pop lacks an
                        // amount.
                        val amount = popConfig?.optInt("amount", 8) ?: 8
                        val displayTitle = popConfig?.optString("display_title") ?: ""
                        val displayUnit = popConfig?.optString("display_unit") ?: ""
                        val displayTag = popConfig?.optString("display_tag") ?: ""
                        val displayOpenIconUrl = popConfig?.optString("display_open_icon_url") ?: ""
                        
                        // isSuccess is passed as the model's code, so a model delivered from here
                        // carries 0.
                        mainHandler.post(DetailSuccessRunnable(
                            isPop, amount, isNotPostLogin, displayTitle, displayUnit, 
                            displayTag, displayOpenIconUrl, key, isRetain, retainTag, isSuccess, this
                        ))
                    }
                } else {
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            callback.onFail(90002, "")
                        }
                    })
                }
            } else {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        callback.onFail(90002, "")
                    }
                })
            }
        }
        
        /**
         * Carries the already parsed values to the main thread and builds RedPacketModel there,
         * reaching the callback through the owning DetailFetchTask.
         */
        private class DetailSuccessRunnable(
            private val isPop: Boolean,
            private val amount: Int,
            private val isNotPostLogin: Boolean,
            private val displayTitle: String,
            private val displayUnit: String,
            private val displayTag: String,
            private val displayOpenIconUrl: String,
            private val key: String,
            private val isRetain: Boolean,
            private val retainTag: String,
            private val code: Int,
            private val task: DetailFetchTask
        ) : Runnable {
            override fun run() {
                task.callback.onSuccess(
                    RedPacketModel(
                        code, isPop, amount, isNotPostLogin, displayTitle, displayUnit, 
                        displayTag, displayOpenIconUrl, key, isRetain, retainTag
                    )
                )
            }
        }
        
        /**
         * Delivers the code and message unchanged; it is used only for the missing-task case.
         */
        private class DetailFailRunnable(
            private val code: Int,
            private val msg: String,
            private val task: DetailFetchTask
        ) : Runnable {
            override fun run() {
                task.callback.onFail(code, msg)
            }
        }
    }
}
