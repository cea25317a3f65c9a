package bridge.core

import com.bytedance.sdk.bytebridge.base.ByteBridge

/**
 * 管理Bridge的URL，统一定义基础URL以及dispatch和setResult的URL
 */
object BridgeUrls {

    // 基础URL
    val baseUrl: String = ByteBridge.bridgeConfig.schema + "://"

    // dispatch方法的URL
    val dispatchUrl: String = baseUrl + "dispatch_message/"

    // setResult方法的URL
    val setResultUrl: String = baseUrl + "private/setresult/"
}
