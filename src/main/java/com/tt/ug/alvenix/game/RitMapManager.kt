/*
 * Caches the map from task key to rit in one JSONObject, read once from shared preferences and
 * written back after each change. updateRitMap merges entries from server data and clearRitMap
 * empties the map. fetchRitId answers from the cache or falls back to a PostTaskInfoRequest run on
 * TaskExecutor, with its errors wrapped. getRitId reads only the cache and returns an empty string
 * for an unknown key.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskInfoCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper
import org.json.JSONObject

object RitMapManager {
    const val TASK_KEY_BANNER = "task_key_banner"
    const val TASK_KEY_SCREEN = "task_key_screen"

    private const val RIT_MAP_PREF_KEY = "sp_rit_map"

    /**
     * This instance is loaded on first use and then changed in place, so every write saves this
     * same object.
     */
    private val ritMap =
            SharePrefHelper.getInstance().getPref(RIT_MAP_PREF_KEY, JSONObject())

    fun updateRitMap(data: JSONObject) {

        val rit_map = data.optJSONObject("rit_map")

        if (rit_map != null) {

            val it = rit_map.keys()
            while (it.hasNext()) {
                val key = it.next()
                // Empty values are skipped, so they never erase a cached rit, and keys missing
                // from data are kept. For example, {"a":"1"} merged with {"a":"","b":"2"} gives
                // {"a":"1","b":"2"}.
                val rit = rit_map.optString(key, "")
                if (!TextUtils.isEmpty(rit)) {
                    ritMap.put(key, rit)
                }
            }

            // The merged map is saved once, and only when rit_map was present.
            SharePrefHelper.getInstance().setPref(RIT_MAP_PREF_KEY, ritMap)
        }
    }

    fun clearRitMap() {
        // Removal goes through the iterator, so the map is emptied in place rather than replaced.
        val it = ritMap.keys()
        while (it.hasNext()) {
            it.next()
            it.remove()
        }
        SharePrefHelper.getInstance().setPref(RIT_MAP_PREF_KEY, ritMap)
    }

    fun fetchRitId(taskKey: String, callback: ITaskInfoCallback) {
        // A missing key gives an empty string, which leads to the network request.
        val ritId = ritMap.optString(taskKey)
        if (!TextUtils.isEmpty(ritId)) {
            callback.onSuccess(ritId)
        } else {
            // Not cached yet: ask for it with a task info request
            val wrapperCallback = TaskInfoCallbackWrapper(callback)
            TaskExecutor.execute(PostTaskInfoRequest(taskKey, wrapperCallback))
        }
    }

    fun getRitId(taskKey: String): String {
        return ritMap.optString(taskKey)
    }

    class TaskInfoCallbackWrapper(private val callback: ITaskInfoCallback) : ITaskInfoCallback {

        override fun onFailed(code: Int, errReason: String) {
            // Failures are logged and the reason is prefixed before being passed on, while success
            // is passed on unchanged.
            Logger.e("PostTaskInfoRequest onFailed $code $errReason")
            callback.onFailed(code, "post task info error:$errReason")
        }

        override fun onSuccess(ritId: String) {
            callback.onSuccess(ritId)
        }
    }
}
