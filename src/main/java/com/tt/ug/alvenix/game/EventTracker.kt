package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * Reports the growth SDK's events through the host's event config (AlveNixConfigManager.reportAppLogEvent).
 */
object EventTracker {
    @JvmStatic
    fun trackEvent(eventName: String, vararg params: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in params) {
            json.put(key, value)
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent(eventName, json)
    }
}
