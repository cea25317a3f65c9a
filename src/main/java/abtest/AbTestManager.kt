/*
 * Keeps one string of experiment info from a response header in memory and in shared preferences.
 * init loads the saved value once and keeps the application context, which persistInfos needs to
 * write; before init, updates stay in memory only. Reads of abInfos and updateFromResponse both
 * lock on this object.
 */
package abtest

import android.content.Context
import android.util.Log
import network.NetworkResponse
import java.util.Locale

object AbTestManager {

    private var appContext: Context? = null
    var abInfos: String? = null
        get() = synchronized(this) { field }
        private set
    private var initialized = false

    fun init(context: Context) {
        // Only the first call takes effect; later calls are ignored even with a different context.
        if (initialized) return
        appContext = context.applicationContext
        initialized = true
        val sp =
            context.getSharedPreferences("pangrowth_reward_ab_infos", Context.MODE_PRIVATE) ?: return
        if (sp.contains("key_infos")) {
            abInfos = sp.getString("key_infos", "")
        }
    }

    fun updateFromResponse(response: NetworkResponse<*>) {
        synchronized(this) {
            val success = response
                .takeIf { it.isSuccess }
                ?: return
            // header names are matched case-insensitively
            val headers = success.headers
                ?.mapKeys { it.key.lowercase(Locale.ROOT) }
                ?: return
            // Responses that fail or lack this header leave the stored value unchanged.
            val value = headers["x-tt-alvenix-key-info"] ?: return
            Log.d(
                "AbManager",
                "header key info changed? ${value == abInfos} $value, "
            )
            abInfos = value
            persistInfos()
        }
    }

    private fun persistInfos() {
        appContext?.getSharedPreferences("pangrowth_reward_ab_infos", Context.MODE_PRIVATE)?.edit()
            ?.apply {
                putString("key_infos", abInfos)
                apply()
            }
    }

}
