/*
 * Handles the alvenixSendSdkDebugInfo bridge call by writing the "msg" value from "data" to
 * Logger, under the given "tag", at the given "level". No path in this handler calls the JS
 * callback.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.json.JsonConverter
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

/**
 * json bridge 输出日志
 */
class SendSdkDebugInfoMethod: AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixSendSdkDebugInfo"
    }

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        val data = params.getParams("data")
        val dataJson = data?.let { JsonConverter.objectToJson(it) }
        val tag = dataJson?.optString("tag")
        val level = dataJson?.optString("level")
        val msg = dataJson?.optString("msg")
        // Only "debug", "info", "warning" and "error" produce a log line. Any other level, or
        // missing data, logs nothing, and a missing msg is logged as the text "null".
        level?.let {
            when(level){
                "debug"->{
                    Logger.d(tag, msg.toString())
                }
                "info" ->{
                    Logger.i(tag, msg.toString())
                }
                "warning"->{
                    Logger.w(tag, msg.toString())
                }
                "error" ->{
                    Logger.e(tag, msg.toString())
                }
            }
        }
    }

}
