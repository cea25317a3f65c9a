/*
 * Builds the JSON payload for the authorization start and finish events and hands it to
 * AlveNixConfigManager's reportAppLogEvent. Both methods write the enter_from and type fields, and
 * the finish event also adds code.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

object AuthTracker {

    /**
     * These event names are sent as the first argument of reportAppLogEvent.
     */
    const val authStartEvent = "auth_start"
    const val authFinishEvent = "auth_finish"

    const val wxAuthType = "wx"
    const val aliAuthType = "ali"

    /**
     * 上报授权开始事件
     * @param enterFrom 授权入口
     * @param authType 授权类型 @[wxAuthType], @[aliAuthType]
     */
    fun trackAuthStart(enterFrom: String, authType: String) {
        val logInfoJson = JSONObject()
        // If a put throws, the exception is printed and the event is still reported, with
        // whichever fields were set before the failure.
        try {
            logInfoJson.put("enter_from", enterFrom)
            logInfoJson.put("type", authType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent(authStartEvent, logInfoJson)
    }

    /**
     * 上报授权完成事件
     * @param enterFrom 授权入口
     * @param authType 授权类型 @[wxAuthType], @[aliAuthType]
     * @param code 错误码
     */
    fun trackAuthFinish(enterFrom: String, authType: String, code: Int) {
        val logInfoJson = JSONObject()
        try {
            logInfoJson.put("enter_from", enterFrom)
            logInfoJson.put("type", authType)
            logInfoJson.put("code", code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent(authFinishEvent, logInfoJson)
    }

}
