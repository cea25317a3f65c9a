/*
 * Forwards reward video outcomes to the page as "rewardAdVideoStatusChange" events through
 * JsBridge on the stored web view. Failure events carry the SDK error code, the app error code and
 * the message. Success events carry result_code, is_award_again, hit_cache and is_new_version. Any
 * exception while building or sending an event is logged and swallowed.
 */
package com.tt.ug.alvenix.game

import android.webkit.WebView
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject

class RewardVideoCallback(val data: JSONObject, val webView: WebView) : IRewardVideoAdCallback {
    override fun onRewardFail(errorCode: Int, msg: String?, sdkErrorCode: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("sdk_error_code", sdkErrorCode)
            jsonObject.put("error_code", errorCode)
            // A null message is sent as an empty string, so error_msg is always present in the
            // event.
            jsonObject.put("error_msg", msg ?: "")
            JsBridge.sendEvent("rewardAdVideoStatusChange", jsonObject, webView)
        } catch (e: Exception) {
            Logger.e("ShowRewardVideoAdMethodV2", e.message ?: "reward error")
        }
    }

    override fun onRewardSuccess(rewardData: RewardData) {
        try {
            val jsonObject = JSONObject()
            // Only result code 2 attaches the request data under "extra". is_sub_rit is written
            // into the shared request object itself, so repeated calls overwrite that key in the
            // same object.
            if (rewardData.resultCode == 2) {
                data.put("is_sub_rit", rewardData.isAwardAgain)
                jsonObject.put("extra", data)
            }
            jsonObject.put("is_new_version", true)
            jsonObject.put("is_award_again", rewardData.isAwardAgain)
            jsonObject.put("result_code", rewardData.resultCode)
            jsonObject.put("hit_cache", rewardData.hitCache)
            JsBridge.sendEvent("rewardAdVideoStatusChange", jsonObject, webView)
        } catch (e: Exception) {
            Logger.e("ShowRewardVideoAdMethodV2", e.message ?: "reward error")
        }
    }
}
