/*
 * Supplies the credentials and switches PushMsgManager reads, and receives the tokens it collects;
 * isInitialized defaults to false and onTokenReceived does nothing by default.
 */
package push.core

import com.velnodex.push.PushChannel

interface PushProvider {
    fun getProviderName(): String
    fun getChannelName(): String
    fun getAppId(): String
    fun getAppKey(): String
    fun getSecret(): String
    //开启后初始化个推
    fun isPushEnabled() : Boolean
    //开启后初始化极光
    fun isDebugEnabled() : Boolean
    //返回true时跳过小米、vivo、OPPO推送的初始化
    fun isInitialized() : Boolean {
        return false
    }

    /**
     * 必须重写，用于处理页面跳转逻辑
     */
    fun handleRouteParams(pushRouteParams: PushRouteParams)

    fun onTokenReceived(
        channel: PushChannel,
        token: String
    ) {
    }
}
