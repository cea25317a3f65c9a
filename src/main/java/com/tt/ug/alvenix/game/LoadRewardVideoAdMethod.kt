/*
 * Handles the alvenixLoadRewardVideoAd bridge call. It checks that the host supplies a Context and
 * an IViewListener with a webview, turns the "data" param into JSON, requires a non-empty
 * "ad_rit", and then asks AlveNixConfigManager to load a reward video. Each early check ends the
 * call through onFailure with bridge code 0, 2 or 3 before any load starts. The load result comes
 * back later through the IRewardVideoAdCallback, which forwards hit_cache on success or the SDK
 * error details on failure.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.text.TextUtils
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.json.JsonConverter
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import org.json.JSONException

/**
 * 加载激励视频
 */
class LoadRewardVideoAdMethod : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixLoadRewardVideoAd"
    }

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        Logger.d(
            "js-bridge",
            "$name called with params $params"
        )
        // The context is checked before the data is parsed, so a host without a Context fails with
        // code 0 even when "data" is also missing.
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            super.onFailure(callback, 0, "context not provided in host")
            return
        }
        val data = params.getParams("data")
        val dataJson = data?.let {
            JsonConverter.objectToJson(it)
        }
        // Only the presence of a webview is checked here: a host with no IViewListener, or one
        // whose webview is null, fails with code 0.
        val mIViewListener: IViewListener? =
            contextProviderFactory?.get(IViewListener::class.java)
        val webView = mIViewListener?.webview
        if (webView == null) {
            super.onFailure(callback, 0, "webview not provided in host")
            return
        }
        // A missing "data" param, or one that JsonConverter cannot turn into JSON, fails with
        // bridge code 2 and error_code 90031.
        if (dataJson == null) {
            val extra: MutableMap<String, Any?> = LinkedHashMap()
            try {
                extra["error_code"] = 90031
                extra["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            super.onFailure(callback, 2, "data empty", extra)
            return
        }
        // This map is built before the rit check and is sent only when ad_rit turns out empty,
        // together with bridge code 3 and error_code 90012.
        val extra: MutableMap<String, Any?> = LinkedHashMap()
        try {
            extra["error_code"] = 90012
            extra["error_msg"] = "input_params_empty"
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // optString returns an empty string for an absent key, so a missing ad_rit and an empty
        // ad_rit take the same failure path.
        val adRit = dataJson.optString("ad_rit")
        if (TextUtils.isEmpty(adRit)) {
            super.onFailure(callback, 3, "failed", extra)
            return
        }
        // handle returns right after this call, and JS hears back only when the loader invokes one
        // of the two callback methods below.
        AlveNixConfigManager.getInstance()
            .loadExcitingVideoAd(context,adRit,dataJson,object : IRewardVideoAdCallback {
                override fun onRewardSuccess(rewardData: RewardData) {
                    try {
                        val extra = mutableMapOf<String, Any?>()
                        extra["hit_cache"] = rewardData.hitCache
                        // The super@ label is needed because a plain super inside the anonymous
                        // object would refer to the object's own supertype, not to
                        // AbstractJsbMethod.
                        super@LoadRewardVideoAdMethod.onSuccess(callback, extra)
                    } catch (e: Exception) {
                        Logger.e(
                            "ShowRewardVideoAdMethodV2",
                            e.message ?: "reward error"
                        )
                    }
                }

                // For example, errorCode 5, a null errorMsg and sdkErrorCode 40001 give extra
                // {sdk_error_code: 40001, error_code: 5, error_msg: ""}, an empty message and
                // bridge code -1.
                override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
                    try {
                        val extra = mutableMapOf<String, Any?>()
                        extra["sdk_error_code"] = sdkErrorCode
                        extra["error_code"] = errorCode
                        extra["error_msg"] = errorMsg ?: ""
                        super@LoadRewardVideoAdMethod.onFailure(
                            callback, -1, errorMsg ?: "", extra
                        )
                    } catch (ex: Exception) {
                        Logger.e(
                            "alvenixLoadRewardVideoAd",
                            ex.message ?: "reward error"
                        )
                    }
                }

            })
    }
}
