/*
 * Reports red packet outcomes as monitor events through AlveNixConfigManager. Each method builds a
 * fresh category map, sets a fixed service name and status 0, and sends one event. The show report
 * carries an auto flag and the not-show report carries a reason. The popup API, red done and get
 * reward reports each carry a code and a message.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import com.bytedance.ug.sdk.luckycat.api.model.MonitorEvent
import com.bytedance.ug.sdk.luckycat.api.redpacket.Reason
import java.util.HashMap

object RedPacketMonitor {

    const val UNKNOWN = "unknown"
    const val DEFAULT_CODE = -1
    private const val SHOW_EVENT = "native_red_packet_show"
    private const val NOT_SHOW_EVENT = "native_red_packet_not_show"
    private const val POPUP_API_RESULT_EVENT = "popup_api_result"
    private const val RED_DONE_RESULT_EVENT = "red_done_result"
    private const val GET_REWARD_RESULT_EVENT = "get_reward_result"

    /**
     * auto true becomes "1" and false becomes "0" in the category.
     */
    fun reportShow(auto: Boolean) {
        val category = HashMap<String, String>()
        category["auto"] = if (auto) "1" else "0"
        val event = MonitorEvent()
        event.setServiceName(SHOW_EVENT)
        // Status is 0 on every event here, so the outcome is told apart only by service name and
        // category.
        event.setStatus(0)
        event.setCategory(category)
        AlveNixConfigManager.getInstance().reportMonitorEvent(event)
    }

    /**
     * The code is stored as its decimal string, so -1 becomes "-1". The message is passed through
     * as given.
     */
    fun reportRedDone(code: Int, msg: String) {
        val category = HashMap<String, String>()
        category["code"] = code.toString()
        category["msg"] = msg
        val event = MonitorEvent()
        event.setServiceName(RED_DONE_RESULT_EVENT)
        event.setStatus(0)
        event.setCategory(category)
        AlveNixConfigManager.getInstance().reportMonitorEvent(event)
    }

    fun reportGetReward(code: Int, msg: String) {
        val category = HashMap<String, String>()
        category["code"] = code.toString()
        category["msg"] = msg
        val event = MonitorEvent()
        event.setServiceName(GET_REWARD_RESULT_EVENT)
        event.setStatus(0)
        event.setCategory(category)
        AlveNixConfigManager.getInstance().reportMonitorEvent(event)
    }

    /**
     * Any reason other than DONE_BEFORE or NO_ACTIVITY maps to the uppercase string UNKNOWN.
     */
    fun reportNotShow(reason: Reason) {
        val category = HashMap<String, String>()
        category["reason"] = when(reason) {
            Reason.DONE_BEFORE -> "done_before"
            Reason.NO_ACTIVITY -> "no_activity"
            else -> "UNKNOWN"
        }
        val event = MonitorEvent()
        event.setServiceName(NOT_SHOW_EVENT)
        event.setStatus(0)
        event.setCategory(category)
        AlveNixConfigManager.getInstance().reportMonitorEvent(event)
    }

    fun reportPopupApi(code: Int, msg: String) {
        val category = HashMap<String, String>()
        category["code"] = code.toString()
        category["msg"] = msg
        val event = MonitorEvent()
        event.setServiceName(POPUP_API_RESULT_EVENT)
        event.setStatus(0)
        event.setCategory(category)
        AlveNixConfigManager.getInstance().reportMonitorEvent(event)
    }
}
