/*
 * Bridge method alvenixPreloadAd validates an express-ad request and asks the loader registered
 * for its ad_rit to fetch the ad ahead of display. The checks run in order: host context, data
 * object, the ad fields, the ConfigStore preload switch and finally the loader lookup. The first
 * check that fails ends the call with its own code. A request that passes gets its answer only
 * later, from the AdPreloadCallback.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.json.JsonConverter

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.NetworkUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class PreloadAdMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixPreloadAd"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        val paramData: BridgeParams? = params.getObject("data")
        val paramJsonData: JSONObject? = if (paramData != null) JsonConverter.objectToJson(paramData) else null
        // A missing data object reports code 2, while the field checks below use PARAMS_ERROR (3);
        // both attach error_code 90031.
        if (paramJsonData == null) {
            val errorUserInfo = mutableMapOf<String, Any>()
            try {
                errorUserInfo["error_code"] = 90031
                errorUserInfo["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            onFailure(callback, 2, "data empty", errorUserInfo)
            return
        }

        val adRit = paramJsonData.optString("ad_rit")
        val widthPixel = paramJsonData.optInt("express_ad_width")
        val adStyleType = paramJsonData.optString("ad_type")
        // A request passes only with a non-empty ad_rit, a positive width and an ad_type of
        // exactly express_ad. optInt yields 0 for a missing or non-numeric width, so such a width
        // fails here.
        if (TextUtils.isEmpty(adRit) || widthPixel <= 0 || !"express_ad".contentEquals(adStyleType)) {
            val errorUserInfo = mutableMapOf<String, Any>()
            errorUserInfo["error_code"] = 90031
            errorUserInfo["error_msg"] = "input_params_empty"
            onFailure(callback, PARAMS_ERROR, "params error", errorUserInfo)
            return
        }
        val isWifi = NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.WIFI
        // The settings check is told whether the current network is Wi-Fi, and a refusal ends the
        // call with SETTINGS_DISABLED (1).
        if (!ConfigStore.isExpressAdPreloadEnabled(isWifi)) {
            Logger.e(name, "settings disable preload ad")
            onFailure(callback, SETTINGS_DISABLED, "settings disable preload ad", mutableMapOf())
            return
        }
        val loader = AdLoaderFactory.getLoader(adRit)
        if (loader != null) {
            val extra = mutableMapOf<String, String>()
            val request_id = UUID.randomUUID().toString()
            AlveNixConfigManager.getInstance().getExtraUserData()?.let { extra.putAll(it) }
            // These keys are put after the host's extra user data, so they replace any entries of
            // the same name from it; each request gets a fresh UUID.
            extra.put("jf_req_id", request_id)
            extra.put("media_did", AlveNixConfigManager.getInstance().deviceId)
            // The height is passed as 0 and the width in pixels as a float. The caller is answered
            // from the listener, not by this call.
            loader.loadAd(adKey = AdKey(
                    codeId = adRit,
                    width = widthPixel.toFloat(),
                    height = 0f
            ), userData = extra, async = true, listener = object : AdPreloadCallback {
                override fun onAdPreLoaded(hitCache: Boolean) {
                    onSuccess(callback, mutableMapOf("hit_cache" to hitCache))
                }

                // A failure reports AD_LOAD_FAIL (-1) along with the loader's own code, and a null
                // message becomes an empty string.
                override fun onAdPreLoadFail(errorCode: Int, message: String?) {
                    onFailure(callback, AD_LOAD_FAIL, message ?: "",
                            mutableMapOf("error_code" to errorCode, "error_msg" to (message
                                    ?: "")))
                }

            })
        } else {
            // When no loader exists for this ad_rit, the call is reported as a parameter error
            // (3).
            Logger.e(name, "ad_rit = null")
            onFailure(callback, PARAMS_ERROR, "params error ad rit is null", mutableMapOf())
        }
    }

    // 参数缺失
    private val PARAMS_ERROR  = 3
    // 广告策略配置中不允许加载广告
    private val SETTINGS_DISABLED  = 1
    // 广告加载失败
    private val AD_LOAD_FAIL  = -1
}
