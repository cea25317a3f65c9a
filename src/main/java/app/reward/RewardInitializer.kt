/*
 * Posts device identifiers to the growth host's reward init endpoint and waits for the response.
 * It reports through a RewardCallback: onResult gets the is_block flag and the data object when
 * err_no is 0. onError runs on an empty body, an unparsable body or a nonzero err_no.
 */
package app.reward

import app.refresh.DeviceIdProvider
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

object RewardInitializer {

    fun requestReward(callback: RewardCallback) {
        val headers = JSONObject()
        headers.put("rap_id", AppLogProxy.did)

        // A null or blank id is left out of the body rather than sent as an empty string.
        val ranId = DeviceIdProvider.getAndroidId()?.takeIf { it.isNotBlank() }
        if (ranId != null) {
            headers.put("ran_id", ranId)
        }

        val roaId = DeviceIdProvider.getOaid()?.takeIf { it.isNotBlank() }
        if (roaId != null) {
            headers.put("roa_id", roaId)
        }

        // The ids go as the POST body to the growth host, through the growth side's network config.
        val response = AlveNixConfigManager.getInstance().executePost(
            20480,
            AlveNixConfigManager.getInstance().host + "/alvenix/open/v1/init/reward",
            headers,
            null
        )

        val content = response.takeIf { it.content.length > 0 }
        if (content != null) {
            val jsonObject = runCatching { JSONObject(content.content) }.getOrNull() ?: return callback.onError()
            // optInt returns 0 when err_no is absent, so a body without that field counts as
            // success. A JSONException thrown by onResult is not caught here and leaves
            // requestReward.
            if (jsonObject.optInt("err_no") == 0) {
                val data = jsonObject.optJSONObject("data")
                if (data != null) {
                    val isBlock = data.optBoolean("is_block")
                    callback.onResult(isBlock, data)
                }
            } else {
                callback.onError()
            }
        } else {
            callback.onError()
        }
    }
}
