/*
 * Adds shared SDK and app parameters to an analytics event, logs it, then sends it through
 * AppLogProxy.onEventV3. A null params is replaced by a new JSONObject; otherwise the caller's
 * object is changed in place. The version fields, app_id and the block flag always overwrite.
 * source and jf_key_info are only filled when absent, so values from the caller win. A
 * JSONException stops the remaining puts, but the event is still logged and sent.
 */
package app.alvenix

import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK
import com.bytedance.ug.sdk.luckycat.utils.Logger
import abtest.AbTestManager
import app.refresh.RSManager
import app.refresh.RewardState
import org.json.JSONException
import org.json.JSONObject

/**
 * 上报埋点事件，附带 SDK 版本等公共参数
 */
object AlveNixEventReporter {
    fun reportEvent(eventName: String, params: JSONObject?) {
        var params = params
        if (null == params) params = JSONObject()
        try {
            params.put("pangrowth_alvenix_version", "1.0.1.0")
            params.put("pangrowth_alvenix_version_code", LuckyCatSDK.VERSION_CODE.toString())
            params.put("pangrowth_alvenix_version_name", LuckyCatSDK.VERSION_NAME)
            params.put("pangrowth_alvenix_plugin_version_code", LuckyCatSDK.getPluginVersionCode().toString())
            params.put("pangrowth_alvenix_plugin_version_name", LuckyCatSDK.getPluginVersionName())
            params.put("app_id", RewardState.tag)
            if (!params.has("source")) {
                params.put("source", "client")
            }
            params.put("pangrowth_alvenix_is_block", RSManager.blocked)

            if (!params.has("jf_key_info")) {
                // Left out entirely when the AB info is null, so the event carries no jf_key_info
                // key.
                val abInfo = AbTestManager.abInfos
                if (null != abInfo) {
                    params.put("jf_key_info", abInfo)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Logger.d("RedPackageLog", "event name = $eventName  params = $params")
        AppLogProxy.onEventV3(eventName, params)
    }
}
