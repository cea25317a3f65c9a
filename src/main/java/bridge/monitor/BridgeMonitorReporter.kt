/*
 * Forwards a bridge monitor record to the interceptor configured in ByteBridge, which is read
 * afresh on each call. Without an interceptor the record is dropped. On the main thread the
 * main-thread method is used, and on any other thread the JS-thread method.
 */
package bridge.monitor

import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.monitor.BridgeMonitorInfo
import bridge.core.BridgeUtils

/**
 * 监控信息上报帮助类
 */
object BridgeMonitorReporter {

    /**
     * 上报监控信息
     *
     * @param monitorInfo 要上报的监控信息
     */
    fun reportMonitorInfo(monitorInfo: BridgeMonitorInfo) {
        val monitorInterceptor = ByteBridge.getBridgeConfig().iBridgeMonitorInterceptor
        if (monitorInterceptor != null) {
            if (BridgeUtils.isOnMainThread()) {
                monitorInterceptor.bridgeMonitorInfoMainThread(monitorInfo)
            } else {
                monitorInterceptor.bridgeMonitorInfoJsThread(monitorInfo)
            }
        }
    }
}
