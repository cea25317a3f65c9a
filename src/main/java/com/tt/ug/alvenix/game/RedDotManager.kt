package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.model.ConfigConstants
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * The growth side's red dot: the task detail the growth server gives (its tasks with their completed
 * flags), kept as the red-dot data and handed to the host's red-dot config with the scene that asked for
 * it. Nothing is fetched while the host's app config leaves enable_red_dot off.
 */
class RedDotManager private constructor() {

    @Volatile
    private var redDotData: JSONObject? = null

    fun getRedDotData(): JSONObject? = redDotData

    fun startRedDot() {
        refresh(ConfigConstants.RED_DOT_SCENE_INIT)
    }

    fun refresh(scene: String) {
        if (!AlveNixConfigManager.getInstance().isRedDotEnabled) {
            return
        }
        TaskDetailLoader.fetchTaskDetail("", object : TaskDetailCallback {
            override fun onSuccess(data: JSONObject) {
                redDotData = data
                AlveNixConfigManager.getInstance().updateRedDot(scene, data)
            }

            override fun onError(code: Int, msg: String) {
                Logger.d("RedDotManager", "red dot failed, scene = $scene, code = $code, msg = $msg")
            }
        })
    }

    companion object {
        private val INSTANCE = RedDotManager()

        @JvmStatic
        fun getInstance(): RedDotManager = INSTANCE
    }
}
