/*
 * Runs a direct share for the "alvenixDirectShare" bridge call using the host Activity from
 * contextProviderFactory. The "data" map is converted to JSON, turned into ShareInfo and handed
 * with the Activity to AlveNixConfigManager.share, whose boolean decides between success and
 * failure.
 */
package unnamed

import android.app.Activity
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.api.model.ShareInfo
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.le.game.AlveNixConfigManager
import bridge.AbstractJsbMethod
import bridge.json.JsonConverter

class DirectShareHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixDirectShare"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")

        val activity =
            contextProviderFactory?.get(Activity::class.java)
        // Without an Activity nothing is shared, and the call fails with code 0.
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        val data = params.getMap("data")
        if (data != null) {
            val jsonData = JsonConverter.objectToJson(data)
            if (jsonData != null) {
                // extract can return null, and that value is passed on to share unchanged.
                val shareInfo: ShareInfo? = ShareInfo.extract(jsonData)
                val result =
                    AlveNixConfigManager.getInstance().share(activity, shareInfo)
                // A missing data map, a failed conversion and a false share result all give the
                // same "failed" message.
                if (result) {
                    onSuccess(callback, mutableMapOf<String, Any>(), "success")
                } else {
                    onFailure(callback, 0, "failed")
                }
            } else {
                onFailure(callback, 0, "failed")
            }
        } else {
            onFailure(callback, 0, "failed")
        }
    }
}
