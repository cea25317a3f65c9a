/*
 * Starts a reward video ad through the config manager for the ad unit named by "ad_rit" inside the
 * "data" object. The host must supply an activity and a web view first. Missing data fails with
 * code 2 and error_code 90031, and a missing or empty ad_rit fails with code 3 and error_code
 * 90012. Once the ad is requested, the bridge answers success at once with is_new_version true.
 * The ad's actual outcome reaches the page later as events from RewardVideoCallback.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.text.TextUtils
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import org.json.JSONException

class AlvenixShowRewardVideoAdMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixShowRewardVideoAd"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType,
    ) {
        Logger.d("js-bridge", "$name called with params $bridgeParams")
        val activity = contextProviderFactory?.get(Activity::class.java)
            ?: return run {
                onFailure(jsbCallback, 0, "activity not provided in host")
            }
        val jsonObject = bridgeParams.getObject("data")?.let {
            JsonConverter.objectToJson(it)
        }
        val webView = contextProviderFactory?.get(IViewListener::class.java)?.webview
            ?: return run {
                onFailure(jsbCallback, 0, "webview not provided in host")
            }

        if (jsonObject == null) {
            val data = mutableMapOf<String, Any>()
            try {
                data.put("error_code", 90031)
                data.put("error_msg", "input_params_empty")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            onFailure(jsbCallback, 2, "data empty", data)
            return
        }
        // optString returns an empty string for an absent key, so the isEmpty check covers both a
        // missing ad_rit and an empty one.
        val codeId = jsonObject.optString("ad_rit")
        if (TextUtils.isEmpty(codeId)) {
            // 返回错误信息
            val data = mutableMapOf<String, Any>()
            try {
                data.put("error_code", 90012)
                data.put("error_msg", "input_params_empty")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            onFailure(jsbCallback, 3, "failed", data)
            return
        }
        // The same jsonObject goes to both the manager and the callback, and the callback may
        // later add is_sub_rit to this very object.
        AlveNixConfigManager.getInstance().startExcitingVideoAd(
            activity,
            codeId,
            jsonObject,
            "task",
            RewardVideoCallback(jsonObject, webView)
        )
        val data = mutableMapOf<String, Any>()
        data.put("is_new_version", true)
        // Success here only means the ad was requested; the call does not wait for the ad to play
        // or to grant a reward.
        onSuccess(jsbCallback, data, "success")
    }
}
