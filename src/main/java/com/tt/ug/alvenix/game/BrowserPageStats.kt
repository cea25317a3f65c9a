/*
 * Keeps page timing fields that the caller fills in and reports three app-log events through
 * AlveNixConfigManager: open start, open finish with its duration, and stay duration. The finish
 * report stays silent until openTime, resumeTime and stayStartTime are all positive, then fires
 * once per instance. The stay report fires once per startStay call.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject
import kotlin.math.max

/**
 * @Description 页面生命周期相关时机，上报页面打开开始、打开完成及停留时长事件
 */
class BrowserPageStats {

    var visible: Boolean = false
    var resumeTime: Long = 0L
    var openTime: Long = 0L
    var stayStartTime: Long = 0L

    var finishReported = false
    var stayReported = false

    fun startStay(){
        stayStartTime = System.currentTimeMillis()
        stayReported = false
    }

    fun reportOpenPageStart(commonParams: JSONObject){
        val config = AlveNixConfigManager.getInstance()
        val param = JSONObject().apply {
            put("page_status", if (visible) 1 else 0)
            //将公参添加到json中
            commonParams.keys().forEach {
                // Common parameters are copied after the event's own fields, so a common key such
                // as page_status replaces the value set above.
                put(it, commonParams[it])
            }
        }
        config.reportAppLogEvent(OPEN_PAGE_START_EVENT, param)
    }

    fun reportOpenPageFinish(commonParams: JSONObject){
        if (openTime <= 0 || stayStartTime <= 0 || resumeTime <= 0 || finishReported) return
        // page_status is 0 when not visible, 2 when resumed at or before open, and 1 otherwise.
        // For example, openTime 1000 and resumeTime 900 with visible true give 2.
        val width = if (!visible) 0 else {
            if (resumeTime <= openTime) 2 else 1
        }
        // Takes the later of stay start and resume, measured from open: open 1000, stay start 1300
        // and resume 1200 give 300.
        val openDuration = max(stayStartTime - openTime, resumeTime - openTime)
        val config = AlveNixConfigManager.getInstance()
        val param = JSONObject().apply {
            put("page_status", width)
            put("duration", openDuration)
            //将公参添加到json中
            commonParams.keys().forEach {
                put(it, commonParams[it])
            }
        }
        config.reportAppLogEvent(OPEN_PAGE_FINISH_EVENT, param)
        finishReported = true
    }

    fun reportStayDuration(commonParams: JSONObject){
        // Only startStay clears this flag.
        if (stayReported) return
        stayReported = true

        val stayDuration = System.currentTimeMillis() - stayStartTime

        val config = AlveNixConfigManager.getInstance()
        val param = JSONObject().apply {
            put("duration", stayDuration)
            put("timestamp", System.currentTimeMillis())
            //将公参添加到json中
            commonParams.keys().forEach {
                put(it, commonParams[it])
            }
        }
        config.reportAppLogEvent(STAY_DURATION_EVENT, param)
    }

    companion object {
        const val TAG = "BrowserPageEvent"
        private const val STAY_DURATION_EVENT = "pangrowth_alvenix_stay_duration"
        private const val OPEN_PAGE_START_EVENT = "alvenix_open_page_start"
        private const val OPEN_PAGE_FINISH_EVENT = "alvenix_open_page_finish"
    }
}
