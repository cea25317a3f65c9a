/*
 * Fetches the sign-in task detail from the server and parses it into a SigninDetailModel.
 * fetchDetail hands a FetchDetailTask to TaskExecutor. The task sends a GET to the detail path
 * with task_keys=sign_in, checks the JSON envelope, and parses its data object with parseDetail.
 * Every outcome reaches the ResultCallback through a Handler on the main looper. A parsed model
 * goes to onResult, a non-zero server code goes to onError with the server's code and message, and
 * any malformed or unparsable response goes to onError(-100, "response illegal").
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import org.json.JSONObject

object SigninDetailApi {

    private const val TAG = "SigninDetailApi"
    private const val DETAIL_PATH = "/reward/customer/tasks/detail"

    /**
     * Returns null when there is no sign_in task, when its server_extra lacks sign_in_detail or
     * task_done_popup, or when anything throws. For example, an element of tasks that is not an
     * object fails the cast and is caught below.
     */
    private fun parseDetail(data: JSONObject): SigninDetailModel? {
        try {
            var signInTask: JSONObject? = null
            val taskArray = data.optJSONArray("tasks")
            if (taskArray != null) {
                // the last task keyed "sign_in" wins
                for (i in 0 until taskArray.length()) {
                    val taskObj = taskArray[i] as JSONObject
                    signInTask =
                        taskObj.takeIf { taskObj.optString("task_key") == "sign_in" } ?: signInTask
                }
            }

            if (signInTask == null) return null
            val serverExtra = signInTask.optJSONObject("server_extra")
            return serverExtra
                ?.takeIf { it.has("sign_in_detail") && it.has("task_done_popup") }
                ?.run {
                    // A missing task_strategy gives null and therefore StandardType, but a
                    // task_strategy without type gives optInt's 0 and therefore BonusType.
                    val typeCode = optJSONObject("task_strategy")?.optInt("type")
                    val type = when (typeCode) {
                        0 -> SigninDetailModel.SigninType.BonusType
                        1 -> SigninDetailModel.SigninType.RepeatType
                        2 -> SigninDetailModel.SigninType.StandardType
                        else -> SigninDetailModel.SigninType.StandardType
                    }

                    val rewards = mutableListOf<DayReward>()
                    // The ?: 1 and ?: false fallbacks apply only when sign_in_detail is not a JSON
                    // object; a missing today_day inside a valid object yields 0 from optInt.
                    val day = optJSONObject("sign_in_detail")?.optInt("today_day") ?: 1
                    val taskDone = optJSONObject("sign_in_detail")?.optBoolean("is_today_completed") ?: false
                    val rewardsJson =
                        optJSONObject("sign_in_detail")?.optJSONArray("day_rewards")
                    // Rewards keep the array order; a missing reward_amount becomes 0 and a
                    // missing reward_type an empty string.
                    rewardsJson?.run {
                        for (i in 0 until length()) {
                            val amount = (this[i] as JSONObject).optInt("reward_amount")
                            val rewardType = (this[i] as JSONObject).optString("reward_type")
                            rewards += DayReward(amount, rewardType)
                        }
                    }

                    // Every popup field falls back to an empty string or 0, so a task_done_popup
                    // that is empty or not an object still yields a model.
                    val popup = DonePopup(
                        ResponseUtils.getRit(optJSONObject("task_done_popup"))?.toString() ?: "",
                        optJSONObject("task_done_popup")?.optString("ad_task_key") ?: "",
                        optJSONObject("task_done_popup")?.optString("reward_type") ?: "",
                        optJSONObject("task_done_popup")?.optInt("amount") ?: 0,
                        optJSONObject("task_done_popup")
                            ?.optString("display_btn") ?: "",
                        optJSONObject("task_done_popup")
                            ?.optString("display_title_first") ?: "",
                        optJSONObject("task_done_popup")
                            ?.optString("display_title_second") ?: "",
                        optJSONObject("task_done_popup")
                            ?.optString("display_title_third") ?: ""
                    )

                    SigninDetailModel(taskDone, rewards, day, type, popup)
                }
        } catch (throwable: Throwable) {
            // Because every Throwable is caught, a parse failure reaches callers only as the
            // generic -100 error.
            Logger.d(TAG, "parse error", throwable)
        }
        return null
    }


    /**
     * Requires task_done_popup at the top level but reads the fields from
     * task_show_conf.task_done_popup; if either nested object is missing, the result is null.
     */
    private fun parsePopup(json: JSONObject): SigninPopupData? {
        return json.takeIf { it.has("task_done_popup") }?.run {
            json.optJSONObject("task_show_conf")?.run {
                optJSONObject("task_done_popup")?.run {
                    val adTaskKey = optString("ad_task_key")
                    val rit = ResponseUtils.getRit(this)?.toString() ?: ""
                    val displayBtn = optString("display_btn")
                    val displayTitleFirst = optString("display_title_first")
                    val displayTitleSecond = optString("display_title_second")
                    val displayTitleThird = optString("display_title_third")
                    return SigninPopupData(
                        adTaskKey,
                        rit,
                        displayBtn,
                        displayTitleFirst,
                        displayTitleSecond,
                        displayTitleThird

                    )
                }
            }
        }
    }

    // window config is not parsed, the result is always null
    private fun parseWindowConfig(json: JSONObject): WindowConfig? {
        json.has("window_conf")
        return null
    }

    /**
     * Bound to the main looper, so every callback from FetchDetailTask runs on the main thread.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns at once; the callback fires later through mainHandler.
     */
    fun fetchDetail(callback: ResultCallback) {
        TaskExecutor.execute(FetchDetailTask(callback))
    }

    private class FetchDetailTask(private val callback: ResultCallback) : Runnable {

        override fun run() {
            val lsInstance = AlveNixConfigManager.getInstance()
            // The URL is the configured host plus DETAIL_PATH, with task_keys=sign_in appended by
            // UrlUtils.appendParams.
            val url = lsInstance.getHost() + DETAIL_PATH
            val params = hashMapOf<String, String>()
            params["task_keys"] = "sign_in"
            val response = lsInstance.executeGetDefault(
                20480,
                UrlUtils.appendParams(url, params)
            )
            // Null when there is no response, the content is empty or not valid JSON, or the code
            // or message key is missing. Each of these ends as -100.
            val responseData = response?.takeIf { it.content.isNotEmpty() }?.run {
                runCatching { JSONObject(this.content) }.getOrNull()?.run {
                    if (this.has("code") && this.has("message")) this else null
                }
            }
            if (responseData != null) {
                val errorCode = ResponseUtils.getIntErrorCode(responseData)
                val errorMsg = ResponseUtils.getMessage(responseData)
                // Only code 0 counts as success; any other code is passed to onError unchanged,
                // together with the server message.
                if (errorCode == 0) {
                    // The returns inside this inline run exit run() itself, so the -100 post below
                    // is reached only when data is missing or not an object.
                    responseData.optJSONObject("data")?.run {
                        val detail = parseDetail(this)
                        // A data object that parseDetail rejects also ends as -100.
                        if (detail != null) {
                            mainHandler.post(PostSuccessTask(detail))
                            return
                        } else {
                            mainHandler.post(
                                object : Runnable {
                                    override fun run() {
                                        callback.onError(-100, "response illegal")
                                    }
                                })
                            return
                        }
                    }
                    mainHandler.post(
                        object : Runnable {
                            override fun run() {
                                callback.onError(-100, "response illegal")
                            }
                        })
                } else {
                    mainHandler.post(PostErrorTask(errorCode, errorMsg))
                }
                return
            }
            mainHandler.post(
                object : Runnable {
                    override fun run() {
                        callback.onError(-100, "response illegal")
                    }
                })
            return
        }

        /**
         * Declared inner so it can reach the enclosing task's callback when the main looper runs
         * it.
         */
        private inner class PostSuccessTask(private val detail: SigninDetailModel) : Runnable {
            override fun run() {
                callback.onResult(detail)
            }
        }

        private inner class PostErrorTask(private val code: Int, private val message: String) :
            Runnable {
            override fun run() {
                callback.onError(code, message)
            }
        }
    }
}
