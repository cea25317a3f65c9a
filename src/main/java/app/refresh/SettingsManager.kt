/*
 * Keeps server-sent settings and a list of encrypt paths in memory and mirrors them to shared
 * preferences, so the last run's values come back when the object is first used. applySettings
 * updates each group only when its key is present in the data. Both boolean flags default to true.
 */
package app.refresh

import android.content.Context
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper
import org.json.JSONArray
import org.json.JSONObject

object SettingsManager {
    private var goldPendantEnabled = SharePrefHelper.getInstance().getPref("is_gold_pendant", true)
    private var devicePollingEnabled = SharePrefHelper.getInstance().getPref("is_get_device_info_polling", true)

    private val encryptPaths: MutableList<String> = ArrayList()

    init {
        val encryptJsonContent = SharePrefHelper.getInstance().getPref("encrypt_paths", "")
        // A blank stored string leaves the list empty. A stored value that is not a JSON array
        // makes JSONArray throw during object initialisation.
        if (!encryptJsonContent.isNullOrBlank()) {
            val jsonArr = JSONArray(encryptJsonContent)
            encryptPaths.clear()
            for (idx in 0 until jsonArr.length()) {
                // An entry that is not a string becomes an empty string, so the list keeps the
                // same length and order as the array.
                val content = (jsonArr.get(idx) as? String) ?: ""
                encryptPaths.add(content)
            }
        }
    }

    @JvmStatic
    fun initContext(ctx: Context) {
        ctx.applicationContext
    }

    fun applySettings(data: JSONObject) {
        Logger.i("AlveNixSettingsManager", "settings = $data")
        val setting = data.optJSONObject("settings")
        if (setting != null) {
            goldPendantEnabled = setting.optBoolean("is_gold_pendant", true)
            SharePrefHelper.getInstance().setPref("is_gold_pendant", goldPendantEnabled)

            devicePollingEnabled = setting.optBoolean("is_get_device_info_polling", true)
            SharePrefHelper.getInstance().setPref("is_get_device_info_polling", devicePollingEnabled)
        }

        val encryptJsonArr = data.optJSONArray("encrypt_paths")
        if (encryptJsonArr != null) {
            // The raw array is saved before parsing, so init rebuilds the same list on the next
            // launch.
            SharePrefHelper.getInstance().setPref("encrypt_paths", encryptJsonArr.toString())
            encryptPaths.clear()
            for (i in 0 until encryptJsonArr.length()) {
                val content = (encryptJsonArr.get(i) as? String) ?: ""
                encryptPaths.add(content)
            }
        }
    }

    fun isDevicePollingEnabled(): Boolean {
        return devicePollingEnabled
    }

    fun getEncryptPaths(): List<String> {
        // Returns a copy, so callers cannot change the internal list, and later updates do not
        // show up in a list returned earlier.
        return encryptPaths.toList()
    }
}
