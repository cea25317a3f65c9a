/*
 * Fetches the timer red-packet task's details and claims its reward over HTTP POST against the
 * configured host. It also launches a rewarded video ad and reports the ad's outcome as
 * PendantResultEvent codes. Both network methods follow one pattern: build the JSON body on a
 * ThreadPlus worker, post it, and split the reply into a code and message with
 * parseCodeAndMessage. A model is filled only when the code is RC0000, and onSuccess or onError is
 * handed to the callback through postToMain. Error codes are -2 for a null or empty reply, -1 when
 * the code differs or expected data is absent, and -3 for any thrown exception.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.text.TextUtils
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

//拉取短剧红包需要的所有信息以及发放短剧的计时任务的中间层
class ShortPlayRedPacketPresenter {
    companion object {
        private const val TAG = "ShortPlayRedPacketPresenter"
        /**
         * Both paths are appended directly to AlveNixConfigManager's host string, so a host ending
         * in a slash yields a doubled slash in the URL.
         */
        private const val TASKS_DETAIL_PATH = "/reward/customer/tasks/detail"
        private const val GET_REWARD_PATH = "/reward/customer/task/get_reward"

        /**
         * Requests details of the timer_redpack task and turns the first returned task into a
         * ShortPlayTimerTaskModel for the callback.
         */
        @JvmStatic
        fun getShortPlayTimerTaskInfo(
            responseCallback: ResponseCallback<ShortPlayTimerTaskModel>?
        ) {
            // The request, parsing and callback dispatch all run as one task on a ThreadPlus
            // worker, so the caller returns at once; each callback call is wrapped in postToMain
            // rather than made directly from this worker.
            ThreadPlus.submitRunnable {
                val requestJson = JSONObject().apply {
                    // The request names a single task key, and the parser below reads only index 0
                    // of the returned tasks array.
                    val requestTaskKeysArr =
                        JSONArray().put("timer_redpack")
                    put("task_keys", requestTaskKeysArr)
                }
                // runCatching turns any exception from the network call or JSON parsing into the
                // -3 error in onFailure, so the callback still hears back when the reply is
                // malformed.
                runCatching {
                    val url =
                        AlveNixConfigManager.getInstance().host + TASKS_DETAIL_PATH
                    val response = AlveNixConfigManager.getInstance()
                        .executePostDefault(20480, url, requestJson)
                    // A null response or an empty body is reported as -2 without any attempt to
                    // parse.
                    if (response == null || TextUtils.isEmpty(response.content)) {
                        postToMain {
                            responseCallback?.onError(
                                -2,
                                "getShortPlayTimerTaskInfo, request failed."
                            )
                        }
                        Logger.d(
                            TAG,
                            "getShortPlayTimerTaskInfo the content of resp is null."
                        )
                    } else {
                        val content = response.content
                        Logger.d(
                            TAG,
                            "${TAG} getShortPlayTimerTaskInfo, content is {$content}"
                        )
                        // JSONObject throws on a body that isn't valid JSON; that case lands in
                        // onFailure as -3, not -1.
                        val jsonObject = JSONObject(content)
                        // The result is read by position: element 0 is the response code and
                        // element 1 the message.
                        val strings = parseCodeAndMessage(jsonObject)
                        val respCode = strings[0]
                        val msg = strings[1]
                        Logger.v(
                            TAG,
                            "getShortPlayTimerTaskInfo, respCode = $respCode, msg = $msg"
                        )
                        // Stays null on every parse-level failure below (other code, missing data,
                        // missing tasks), and that null alone decides between onSuccess and the -1
                        // error.
                        var shortPlayTimerTaskModel: ShortPlayTimerTaskModel? = null
                        // Only the exact code RC0000 counts as success; any other code skips
                        // parsing and ends as -1.
                        if (TextUtils.equals(
                                respCode,
                                "RC0000"
                            )
                        ) {
                            val data =
                                jsonObject.optJSONObject("data")
                            if (data != null) {
                                val taskArr = data.optJSONArray(
                                    "tasks"
                                )
                                if (taskArr != null) {
                                    // getJSONObject throws when the array is empty or its first
                                    // entry isn't an object, so an empty tasks list reaches
                                    // onFailure as -3 rather than the -1 parse error.
                                    val taskJson = taskArr.getJSONObject(0)
                                    val model = ShortPlayTimerTaskModel()
                                    val taskPlayConf = taskJson?.optJSONObject(
                                        "task_play_conf"
                                    )
                                    if (taskPlayConf != null) {
                                        val adRit =
                                            ResponseUtils.getRit(taskPlayConf)
                                        // When task_play_conf is absent, adRit keeps the model's
                                        // default; when getRit yields null it becomes an empty
                                        // string, which startExcitingVideoAd rejects with
                                        // AD_RIT_INVALID.
                                        model.adRit = adRit?.toString() ?: ""
                                    }
                                    val serverExtra = taskJson?.optJSONObject(
                                        "server_extra"
                                    )
                                    // A missing server_extra and a missing interval key both give
                                    // 0, since optInt falls back to 0.
                                    model.videoViewingDuration =
                                        serverExtra?.optInt(
                                            "interval"
                                        ) ?: 0
                                    val actionTimes =
                                        serverExtra?.optInt(
                                            "action_times"
                                        ) ?: 0
                                    val times =
                                        serverExtra?.optInt(
                                            "times"
                                        ) ?: 0
                                    // Remaining count is action_times minus times, floored at 0:
                                    // action_times 5 and times 2 give 3, while times 6 would give
                                    // -1 and is clamped to 0.
                                    model.residualTaskCount = (actionTimes - times).coerceAtLeast(
                                        0
                                    )
                                    // Falls back to an empty string when either task_show_conf or
                                    // bubble_desc is missing.
                                    model.availableGettingCashAmountText =
                                        taskJson?.optJSONObject(
                                            "task_show_conf"
                                        )?.optString(
                                            "bubble_desc"
                                        ) ?: ""
                                    // Read from the task's reward object, defaulting to 0 when the
                                    // object or key is missing.
                                    model.availableGettingCashMaxAmount =
                                        taskJson?.optJSONObject(
                                            "reward"
                                        )?.optInt(
                                            "amount"
                                        ) ?: 0
                                    shortPlayTimerTaskModel = model
                                } else {
                                    Logger.d(
                                        TAG,
                                        "getShortPlayTimerTaskInfo, taskArray is null."
                                    )
                                }
                            }
                            // Covers both the missing-data and the missing-tasks cases, which then
                            // fall through to the -1 error below.
                            if (shortPlayTimerTaskModel == null) {
                                Logger.d(
                                    TAG,
                                    "getShortPlayTimerTaskInfo, data is null."
                                )
                            }
                        } else {
                            Logger.d(
                                TAG,
                                "getShortPlayTimerTaskInfo, request failed."
                            )
                        }
                        Logger.d(
                            TAG,
                            "getShortPlayTimerTaskInfo, model = {$shortPlayTimerTaskModel}"
                        )
                        // On this path the callback receives either onSuccess with the model or
                        // onError -1, which stands for every parse-level failure.
                        if (shortPlayTimerTaskModel != null) {
                            postToMain {
                                responseCallback?.onSuccess(
                                    shortPlayTimerTaskModel
                                )
                            }
                            Logger.d(
                                TAG,
                                "getShortPlayTimerTaskInfo success. model = $shortPlayTimerTaskModel"
                            )
                        } else {
                            postToMain {
                                responseCallback?.onError(
                                    -1,
                                    "getShortPlayTimerTaskInfo, parse failed."
                                )
                            }
                            Logger.d(
                                TAG,
                                "getShortPlayTimerTaskInfo, model is null."
                            )
                        }
                    }
                }.onFailure {
                    // Any exception thrown above ends here as -3 carrying the throwable's message,
                    // still delivered through postToMain.
                    postToMain {
                        responseCallback?.onError(
                            -3,
                            "getShortPlayTimerTaskInfo, error occurred. msg = ${it.message}"
                        )
                    }
                    Logger.d(
                        TAG,
                        "getShortPlayTimerTaskInfo, errCode = -3, msg = ${it.message}"
                    )
                }
            }
        }

        /**
         * Claims the timer red-packet reward by posting the caller's adExtra, then parses amounts,
         * the remaining count and the reward list into a ShortPlayTimerTaskRewardModel.
         */
        @JvmStatic
        fun getReward(
            adExtra: JSONObject,
            responseCallback: ResponseCallback<ShortPlayTimerTaskRewardModel>?
        ) {
            ThreadPlus.submitRunnable {
                // task_key is written into the caller's own adExtra object before sending, so the
                // caller sees it afterwards, and any task_key it already held is replaced.
                adExtra.put("task_key", "timer_redpack")
                runCatching {
                    val url =
                        AlveNixConfigManager.getInstance().host + GET_REWARD_PATH
                    // The adExtra object itself, now including task_key, is sent as the request
                    // body.
                    val response = AlveNixConfigManager.getInstance()
                        .executePostDefault(20480, url, adExtra)
                    if (response == null || TextUtils.isEmpty(response.content)) {
                        postToMain {
                            responseCallback?.onError(
                                -2,
                                "${TAG} getReward, request failed."
                            )
                        }
                        Logger.d(
                            TAG,
                            "$TAG getReward the content of resp is null."
                        )
                    } else {
                        val content = response.content
                        Logger.d(
                            TAG,
                            "${TAG} getReward, content is {$content}"
                        )
                        val jsonObject = JSONObject(content)
                        val strings = parseCodeAndMessage(jsonObject)
                        val respCode = strings[0]
                        val msg = strings[1]
                        Logger.v(
                            TAG,
                            "$TAG getReward, respCode = $respCode, msg = $msg"
                        )
                        // As in getShortPlayTimerTaskInfo, a null model after parsing means
                        // onError -1 and a non-null one means onSuccess.
                        var model: ShortPlayTimerTaskRewardModel? = null
                        if (TextUtils.equals(
                                respCode,
                                "RC0000"
                            )
                        ) {
                            val data =
                                jsonObject.optJSONObject("data")
                            if (data != null) {
                                // The model is created as soon as data exists, so the call counts
                                // as a success even if reward, timer_redpack and reward_data_list
                                // are all absent; fields then keep their defaults or 0.
                                model = ShortPlayTimerTaskRewardModel()
                                model.realRewardAmount =
                                    data.optJSONObject("reward")
                                        ?.optInt(
                                            "amount"
                                        ) ?: 0
                                // In this reply the task counters come under data.timer_redpack,
                                // not under server_extra as in the task-detail reply; without that
                                // object, residualTaskCount and videoViewingDuration are left
                                // unset.
                                val taskObj =
                                    data.optJSONObject("timer_redpack")
                                if (taskObj != null) {
                                    // Same floor-at-zero rule: action_times 3 and times 3 give 0
                                    // tasks left.
                                    model.residualTaskCount =
                                        (taskObj
                                            .optInt("action_times") - taskObj.optInt(
                                            "times"
                                        )).coerceAtLeast(0)
                                    model.videoViewingDuration =
                                        taskObj.optInt("interval")
                                }
                                // Entries are matched on reward_type; unknown types and non-object
                                // entries are skipped, and when a type repeats, the later entry's
                                // reward_amount overwrites the earlier one.
                                val rewardArr = data.optJSONArray("reward_data_list")
                                if (rewardArr != null) {
                                    for (i in 0 until rewardArr.length()) {
                                        val rewardItem = rewardArr.optJSONObject(i)
                                        if (rewardItem != null) {
                                            when (rewardItem.optString("reward_type")) {
                                                "rmb" -> {
                                                    model.amount = rewardItem.optInt("reward_amount")
                                                }

                                                "gold" -> {
                                                    model.gold = rewardItem.optInt("reward_amount")
                                                }

                                                "display_gold" -> {
                                                    model.rewardTotalGoldAmount =
                                                        rewardItem.optInt("reward_amount")
                                                }

                                                "display_rmb" -> {
                                                    model.rewardTotalAmount =
                                                        rewardItem.optInt("reward_amount")
                                                }
                                            }
                                        }
                                    }
                                }
                                Logger.d(
                                    TAG,
                                    "$TAG getReward, model is $model"
                                )
                            } else {
                                Logger.d(
                                    TAG,
                                    "$TAG getReward, data is null"
                                )
                            }
                        } else {
                            Logger.d(
                                TAG,
                                "$TAG getReward, request failed."
                            )
                        }
                        if (model != null) {
                            postToMain {
                                responseCallback?.onSuccess(
                                    model
                                )
                            }
                            Logger.d(
                                TAG,
                                "$TAG getReward success, model is :$model"
                            )
                        } else {
                            postToMain {
                                responseCallback?.onError(
                                    -1,
                                    "$TAG getReward, parse failed."
                                )
                            }
                            Logger.d(
                                TAG,
                                "$TAG getReward, mode is null."
                            )
                        }
                    }
                }.onFailure {
                    postToMain {
                        responseCallback?.onError(
                            -3,
                            "$TAG getReward, error occurred. msg = ${it.message}"
                        )
                    }
                    Logger.d(
                        TAG,
                        "$TAG getReward, errCode = -3, msg = ${it.message}"
                    )
                }
            }
        }


        /**
         * Launches a rewarded video ad and reports its outcome only through PendantResultEvent;
         * the caller gets no return value or callback.
         */
        @JvmStatic
        fun startExcitingVideoAd(
            context: Activity,
            adRit: String?,
            adExtra: JSONObject,
            enterFrom: String
        ) {
            Logger.d(
                TAG,
                "$TAG, startExcitingVideoAd adRit = $adRit"
            )
            // A null or empty rit is rejected before the ad manager is touched, sending
            // AD_RIT_INVALID.
            if (adRit.isNullOrEmpty()) {
                PendantResultEvent().setCode(PendantResultEvent.ResultCode.AD_RIT_INVALID).send()
                Logger.d(
                    TAG,
                    "$TAG, startExcitingVideoAd failed, adRit = $adRit"
                )
                return
            }
            // Captured by the anonymous callback and shared across its onRewardSuccess calls, so a
            // verification seen with resultCode 2 is remembered until the close arrives with
            // resultCode 7.
            var hadVerifySuccess = false
            AlveNixConfigManager.getInstance().startExcitingVideoAd(
                context, adRit, adExtra, enterFrom,
                object : IRewardVideoAdCallback {
                    override fun onRewardSuccess(rewardData: RewardData) {
                        Logger.d(
                            TAG,
                            "$TAG, startExcitingVideoAd onRewardSuccess. resultCode = ${rewardData.resultCode}"
                        )
                        // 2: reward verified
                        if (rewardData.resultCode == 2) {
                            hadVerifySuccess = true
                            // The toast is shown as soon as verification arrives, before the ad is
                            // closed.
                            val text = context.resources.getString(R.string.timer_video_ad_toast)
                            val toastContent =
                                ToastContent(
                                    null, 0, text, null, 1
                                )
                            AlveNixConfigManager.getInstance()
                                .showAlveNixToast(context, toastContent)
                            Logger.d(
                                TAG,
                                "$TAG, ad hadVerifySuccess"
                            )
                        }
                        // 7: ad closed
                        if (rewardData.resultCode == 7) {
                            Logger.d(
                                TAG,
                                "$TAG, ad close, hadVerifySuccess = $hadVerifySuccess"
                            )
                            // The close decides the final event: SUCCESS only if resultCode 2 came
                            // earlier for this ad, otherwise VERIFY_FAILED.
                            if (hadVerifySuccess) {
                                PendantResultEvent().setCode(PendantResultEvent.ResultCode.SUCCESS)
                                    .send()
                            } else {
                                PendantResultEvent().setCode(PendantResultEvent.ResultCode.VERIFY_FAILED)
                                    .send()
                            }
                        }
                    }

                    // Any failure sends LOAD_FAILED first; the JSON built afterwards is used only
                    // for the error log.
                    override fun onRewardFail(errorCode: Int, msg: String?, detailErrorCode: Int) {
                        PendantResultEvent().setCode(PendantResultEvent.ResultCode.LOAD_FAILED)
                            .send()
                        val errObj = JSONObject()
                        try {
                            errObj.put("error_code", errorCode)
                            errObj.put("error_msg", "start exciting video ad error")
                            errObj.put("detail_error_sdk", detailErrorCode)
                            // A null msg makes put remove detail_error_msg instead of storing a
                            // null, so the logged object may lack that key.
                            errObj.put("detail_error_msg", msg)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        Logger.e(
                            TAG,
                            "$TAG, start exciting video ad error, error info = $errObj"
                        )
                    }
                })
        }
    }
}
