/*
 * Handles the "authWechatPay" bridge call by starting authentication through the AuthService
 * obtained from ServiceManager. The AuthRequest is built from the host Context, the method's name
 * and true. The result arrives later in WechatAuthCallback, which turns it into a success or
 * failure reply on the bridge callback.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import java.lang.ref.SoftReference

class WechatAuthMethod : AbstractJsbMethod() {

    companion object {
        private const val LOG_TAG = "WXAuth"

    }

    override fun getName(): String = "authWechatPay"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d(LOG_TAG, "$name called with params $params")
        val provider = contextProviderFactory
        val context = provider?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        // Both the bridge callback and this method are held only through SoftReferences. If either
        // has been cleared when the result arrives, the callback returns without sending any
        // reply.
        val callbackRef = SoftReference(callback)
        val methodRef = SoftReference(this)
        val authService = ServiceManager.getInstance().getService(AuthService::class.java)
        val authRequest = AuthRequest(context, name, true)
        authService.authenticate(authRequest, WechatAuthCallback(methodRef, callbackRef))
    }

    private class WechatAuthCallback(
        val methodRef: SoftReference<WechatAuthMethod>,
        val callbackRef: SoftReference<ServiceProvider.JsbCallback>
    ): AuthCallback<WxAuthData> {
        override fun onSuccess(authData: WxAuthData) {
            val callback = callbackRef.get() ?: return
            val method = methodRef.get() ?: return
            // openId is taken from WxAuthData's id field, and accessToken is copied under the same
            // name.
            val data = mapOf(
                "accessToken" to authData.accessToken,
                "openId" to authData.id
            )
            method.onSuccess(callback, data)
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            val callback = callbackRef.get() ?: return
            val method = methodRef.get() ?: return
            // The service's error code and message are passed through unchanged.
            method.onFailure(callback, errorCode, errorMsg)
        }
    }
}
