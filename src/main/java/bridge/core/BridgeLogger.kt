package bridge.core

import android.util.Log
import com.bytedance.sdk.bytebridge.base.ByteBridge

/**
 * 日志工具类，提供统一的日志输出方法
 * 支持根据ByteBridgeConfig的isDebug属性控制日志显示
 */
object BridgeLogger {
 
    /**
     * 输出调试日志
     * @param className 类名，自动模拟TAG功能
     * @param message 日志消息
     */
    fun logDebug(className: String, message: String) {
        // 检查ByteBridgeConfig.isDebug是否为true
        if (ByteBridge.bridgeConfig.isDebug) {
            // All entries share the tag "bridge", and className is put in the message instead.
            Log.d("bridge", "$className - $message")
        }
    }
    
    /**
     * 输出错误日志
     * @param className 类名，自动模拟TAG功能
     * @param message 日志消息
     */
    fun logError(className: String, message: String) {
        // 检查ByteBridgeConfig.isDebug是否为true
        if (ByteBridge.bridgeConfig.isDebug) {
            // Error logs are also gated by isDebug, so nothing is logged when debug is off.
            Log.e("bridge", "$className - $message")
        }
    }
}
