/*
 * Starts screen, banner and rewarded video ads. Screen and banner requests get a fresh request id
 * and the device id in their extras. Each rewarded video show gets its own volatile rewarded flag.
 * Result code 2 sets the flag, result code 7 passes it to the caller on close, and once it is set
 * later failures are dropped. The task variant also claims the reward over the network, reports
 * the task start and outcome as events, and posts the response code and biz_extra to the main
 * thread; helpers turn reward JSON into a money type and amount.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

object CommonAdLoader {
    private const val TAG = "CommonAdLoader"
    /**
     * Bound to the main looper, so runnables posted by parseAndPostResult run on the UI thread
     * whatever thread calls it.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun startScreenAd(
        activity: Activity,
        pageHost: PageHost?,
        adRit: String,
        callback: ScreenAdCallback
    ) {
        Logger.d(TAG, "startScreenAd")
        // An empty rit returns here without invoking the callback, so the caller gets no signal.
        if (TextUtils.isEmpty(adRit)) {
            Logger.e(TAG, "context == null or rit id empty")
            return
        }
        // A null loader for this rit turns the final loadAd call into a silent no-op.
        val holder: AdLoader? = AdLoaderFactory.getLoader(adRit)
        val reqId = UUID.randomUUID().toString()
        val extras: MutableMap<String, String> = HashMap<String, String>()
        val userData: Map<String, String>? =
            AlveNixConfigManager.getInstance().getExtraUserData()
        if (userData != null) {
            extras.putAll(userData)
        }
        // Written after the user data, so this key and media_did override any entries of the same
        // name in it; a new UUID is made on every call.
        extras.put("jf_req_id", reqId)
        val mediaDid: String =
            AlveNixConfigManager.getInstance().deviceId
        extras.put("media_did", mediaDid)
        holder?.loadAd(activity, pageHost, adRit, extras, callback)
    }

    /**
     * Builds the same extras as startScreenAd and passes them to the loader's banner overload,
     * which takes no page host.
     */
    fun startBannerAd(
        activity: Activity,
        adRit: String,
        callback: NativeAdHolder
    ) {
        Logger.d(TAG, "startBannerAd")
        if (TextUtils.isEmpty(adRit)) {
            Logger.e(TAG, "context == null or rit id empty")
            return
        }
        val holder: AdLoader? = AdLoaderFactory.getLoader(adRit)
        val reqId = UUID.randomUUID().toString()
        val extras: MutableMap<String, String> = HashMap<String, String>()
        val userData: Map<String, String>? =
            AlveNixConfigManager.getInstance().getExtraUserData()
        if (userData != null) {
            extras.putAll(userData)
        }
        extras.put("jf_req_id", reqId)
        val mediaDid: String =
            AlveNixConfigManager.getInstance().deviceId
        extras.put("media_did", mediaDid)
        holder?.loadAd(activity, adRit, extras, callback)
    }

    fun startExcitingVideoAd(
        context: Context?,
        adRequest: ExcitingVideoAdRequest,
        callback: AdCallback
    ) {
        Logger.d(TAG, "startExcitingVideoAd $adRequest")
        // Unlike the loaders, a missing activity is reported through onRewardFail with code 80000
        // and SDK code 0.
        if (context == null || ContextUtils.getActivity(context) == null) {
            callback.onRewardFail(80000, "activity null before show", 0)
            return
        }

        val cm: AlveNixConfigManager = AlveNixConfigManager.getInstance()
        val activity = ContextUtils.getActivity(context)
        cm.startExcitingVideoAd(activity, adRequest.rit, adRequest.extra,
            adRequest.enterFrom, object : IRewardVideoAdCallback {
                // One flag per show: set on result code 2, forwarded on close, and checked to drop
                // later failures; volatile so a write on one thread is seen by callbacks on
                // another.
                @Volatile
                var rewarded = false

                override fun onRewardSuccess(rewardData: RewardData) {
                    Logger.d(TAG, "onRewardSuccess $rewardData")
                    // Only result codes 2 and 7 are acted on; any other code is logged and
                    // ignored.
                    if (rewardData.getResultCode() == 2) {
                        rewarded = true
                        callback.onRewardSuccess(rewardData.isAwardAgain)
                    } else if (rewardData.getResultCode() == 7) {
                        callback.onRewardClosed(rewarded)
                    }
                }

                override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
                    Logger.d(TAG, "onRewardFail $errorCode $errorMsg $sdkErrorCode ")
                    // A failure that arrives after a reward was granted is not reported to the
                    // caller.
                    if (!rewarded) {
                        callback.onRewardFail(errorCode, errorMsg, sdkErrorCode)
                    }
                }
            })
    }

    /**
     * Same flow as startExcitingVideoAd, but it logs a task-done request before showing and, after
     * the reward, claims it with a GetRewardRequest, reporting the outcome through onTaskSuccess
     * or onTaskFail.
     */
    fun startExcitingVideoAdWithTask(
        context: Context?, adRequest: ExcitingVideoAdRequest,
        adTaskKey: String,
        adLoadParams: MutableMap<String, String>?,
        back: Boolean,
        callback: AdCallback
    ) {
        Logger.d(TAG,
            "startExcitingVideoAd " + adRequest + " " + adTaskKey + ", " + adLoadParams + ", " + back
        )
        if (context == null || ContextUtils.getActivity(context) == null) {
            callback.onRewardFail(80000, "activity null before show", 0)
            return
        }
        // Tracked before the show starts, so the event is recorded even if the ad later fails.
        reportTaskDone(adTaskKey)
        val cm: AlveNixConfigManager =
            AlveNixConfigManager.getInstance()
        val activity = ContextUtils.getActivity(context)
        cm.startExcitingVideoAd(activity, adRequest.rit, adRequest.extra,
            adRequest.enterFrom, object : IRewardVideoAdCallback {
                @Volatile
                var rewarded = false

                override fun onRewardSuccess(rewardData: RewardData) {
                    Logger.d(TAG, "onRewardSuccess $rewardData")
                    if (rewardData.getResultCode() == 2) {
                        rewarded = true
                        callback.onRewardSuccess(rewardData.isAwardAgain)
                        // When the reward is a repeat and back is true, no reward request is sent
                        // and no task callback follows.
                        if (rewardData.isAwardAgain && back) {
                            return
                        }
                        RequestManager.request(
                            GetRewardRequest(
                                adTaskKey,
                                adRequest.extra,
                                rewardData.isAwardAgain,
                                adLoadParams
                            ),
                            object : JsonParser2<ToastContent?> {
                                override fun parse(data: JSONObject): ToastContent? {
                                    // Posts the code and biz_extra notice to the main thread, then
                                    // the toast content is parsed from the same response.
                                    parseAndPostResult(data)
                                    return CpmCodeParser.parseToastContent(data)
                                }
                            },
                            object : ResponseCallback<ToastContent?> {
                                override fun onSuccess(content: ToastContent?) {
                                    Logger.d(TAG, "getReward success $content")
                                    // A null toast skips only the toast; the task result, success
                                    // callback and wallet refresh still run.
                                    if (content != null) {
                                        AlveNixConfigManager.getInstance()
                                            .showAlveNixToast(
                                                AlveNixConfigManager.getInstance()
                                                    .application, content
                                            )
                                    }

                                    // reportTaskEnd
                                    reportTaskResult(adTaskKey, 0)

                                    // Post success
                                    callback.onTaskSuccess(rewardData.isAwardAgain)
                                    // Notify wallet changed
                                    ServiceManager.getInstance()
                                        .getService(IWalletService::class.java)
                                        .notifyUpdateWallet()
                                }

                                // Shows the server message as a toast, reports the failure code as
                                // the task result and calls onTaskFail with the same repeat flag.
                                override fun onFail(code: Int, msg: String) {
                                    Logger.d(TAG, "getReward fail $code $msg")
                                    AlveNixConfigManager.getInstance()
                                        .showToast(
                                            AlveNixConfigManager.getInstance()
                                                .application, msg
                                        )

                                    // reportTaskEnd
                                    reportTaskResult(adTaskKey, code)

                                    // Post failure
                                    callback.onTaskFail(rewardData.isAwardAgain)
                                }
                            })
                    } else if (rewardData.getResultCode() == 7) {
                        callback.onRewardClosed(rewarded)
                    }
                }

                override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
                    Logger.d(TAG, "onRewardFail " + errorCode + " " + errorMsg + ", " + sdkErrorCode)
                    if (!rewarded) {
                        callback.onRewardFail(errorCode, errorMsg, sdkErrorCode)
                    }
                }
            })
    }

    /**
     * Sent once per task-bound show that has an activity, before the ad is requested.
     */
    private fun reportTaskDone(taskKey: String?) {
        EventTracker.trackEvent("inspire_ad_task_done_request",
            "task_name" to taskKey
        )
    }

    /**
     * Code 0 is reported on success; on failure the code from the reward request's onFail is
     * passed through.
     */
    private fun reportTaskResult(taskKey: String?, code: Int) {
        EventTracker.trackEvent("inspire_ad_task_done_result",
            "task_name" to taskKey, "code" to code
        )
    }

    /**
     * Empty or null falls back to GOLD, and matching is case-sensitive with unknown strings giving
     * null; for example "cash" gives RMB, "score" gives GOLD and "CASH" gives null.
     */
    fun parseMoneyType(typeString: String?): MoneyType? {
        if (TextUtils.isEmpty(typeString)) {
            return MoneyType.GOLD
        }
        when (typeString) {
            "rmb", "cash" -> return MoneyType.RMB
            "gold", "score" -> return MoneyType.GOLD
            else -> return null
        }
    }

    /**
     * A missing reward object yields amount 0 and an empty type, hence GOLD;
     * {"reward":{"reward_amount":50,"reward_type":"rmb"}} gives RMB 50, and the whole response is
     * stored as raw data.
     */
    fun parseRewardMoney(data: JSONObject): RewardMoney {
        val amount =
            data.optJSONObject("reward")?.optInt("reward_amount", 0) ?: 0
        val typeStr = data.optJSONObject("reward")?.optString("reward_type") ?: ""
        val moneyType = parseMoneyType(typeStr)
        val rewardMoney = RewardMoney()
        rewardMoney.setMoneyType(moneyType)
        rewardMoney.setAmount(amount)
        rewardMoney.setRawData(data.toString())
        return rewardMoney
    }

    private fun parseAndPostResult(response: JSONObject) {
        // Code and extra are computed on the calling thread and captured by the runnable, so the
        // main thread only dispatches them.
        val code = CpmCodeParser.parseCode(response)
        val extraStr = response.optString("biz_extra")
        var extra: JSONObject? = null
        try {
            if (!TextUtils.isEmpty(extraStr)) extra = JSONObject(extraStr)
        } catch (e: JSONException) {
            // malformed biz_extra leaves extra as null
        }
        mainHandler.post(object : Runnable {
            override fun run() {
                if (code != 0) {
                    AlveNixManager.getInstance().notifyCpmGet(code, extra)
                } else {
                    AlveNixManager.getInstance().notifyCpmError(90002, "data empty")
                }
            }
        })
    }


    /**
     * Carries the rit, extra and enterFrom passed to the config manager; extra is also sent in the
     * reward claim request.
     */
    data class ExcitingVideoAdRequest(
        val rit: String,
        val extra: JSONObject,
        val enterFrom: String
    )
}
