/*
 * Holds one listener for common calls and passes common requests to TaskExecutor. onCommonCall
 * forwards type and data to the listener registered last, and does nothing before registration or
 * after unregisterCommonListener. Registering again replaces the earlier listener. requestCommon
 * does not use the listener: it wraps type, data and callback in a CommonRequest and passes that
 * to TaskExecutor.execute.
 */
package com.bytedance.ug.sdk.luckycat.api.manager

import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.CommonRequest
import com.tt.ug.alvenix.game.TaskExecutor
import org.json.JSONObject

/**
 * 公共管理器
 */
object CommonManager {

    private const val TAG = "CommonManager"

    private var commonListenerCallback: ICommonListenerCallback? = null


    /**
     * 处理公共调用
     */
    fun onCommonCall(type: String, data: JSONObject) {
        Logger.d(TAG, "onCommonCall type $type data $data")
        commonListenerCallback?.onCommonCall(type, data)
    }

    /**
     * 注册公共监听
     */
    fun registerCommonListener(callback: ICommonListenerCallback) {
        Logger.d(TAG, "registerCommonListener")
        commonListenerCallback = callback
    }

    /**
     * 请求公共数据
     */
    fun requestCommon(type: String, data: JSONObject, callback: IRequestCommonCallback) {
        Logger.d(TAG, "requestCommon type $type data $data")
        TaskExecutor.execute(CommonRequest(type, data,callback))
    }

    /**
     * 注销公共监听
     */
    fun unregisterCommonListener() {
        Logger.d(TAG, "unregisterCommonListener")
        commonListenerCallback = null
    }
}
