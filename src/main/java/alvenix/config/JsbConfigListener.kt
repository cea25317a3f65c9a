/*
 * Reacts to the "is_block" JS bridge broadcast by passing its Boolean "value" param to
 * RSManager.setRefreshBlock; other events and non-Boolean values are ignored.
 */
package alvenix.config

import app.refresh.RSManager
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatJsBridgeConfig
import org.json.JSONObject

class JsbConfigListener : ILuckyCatJsBridgeConfig {

    override fun onJsbBroadcast(eventName: String?, params: JSONObject?) {
        when (eventName) {
            "is_block" -> {
                params?.takeIf { it.has("value") }?.get("value")?.let { it as? Boolean }?.let {
                    RSManager.setRefreshBlock(it)
                }
            }
        }
    }
}
