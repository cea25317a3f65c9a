/*
 * Tells the page whether WeChat authorization is available. It reads availability and auth type
 * from the WXAuth instance for the host Context and adds a fixed WeChat SDK version string. A
 * missing Context gives a failure.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import com.bytedance.ug.sdk.luckycat.utils.Logger

class WechatPaySupportMethod : AbstractJsbMethod() {
    override fun getName(): String = "isWechatPaySupport"

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("WXAuth", "$name called with params $params")
        val context =
            contextProviderFactory?.get(Context::class.java) ?: kotlin.run {
                onFailure(callback, 0, "context not provided in host")
                return
            }
        val resultMap = mutableMapOf<String, Any?>()
        // getOrCreate is called again for each field, both times with the same Context.
        resultMap["isSupport"] = WXAuth.getOrCreate(context).isWxAuthAvailable()
        resultMap["wechat_type"] = WXAuth.getOrCreate(context).authType
        resultMap["openSdkVersion"] = "com.tencent.mm.opensdk:wechat-sdk-android:6.8.0"
        onSuccess(callback, resultMap, "success")
    }
}
