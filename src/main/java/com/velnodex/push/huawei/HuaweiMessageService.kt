/*
 * Receives Huawei push service callbacks, logs each one, and passes any new token to
 * PushMsgManager.provider tagged as PushChannel.HUAWEI.
 */
package com.velnodex.push.huawei

import android.content.Intent
import app.image.LogUtils
import com.huawei.hms.push.HmsMessageService
import com.velnodex.push.PushChannel
import push.core.PushMsgManager

class HuaweiMessageService : HmsMessageService() {
    /**
     * 当华为通道消息收到后，该方法被调用。
     *
     * @param intent 表示消息的内容。
     */
    override fun handleIntentMessage(intent: Intent?) {
        LogUtils.info("PushMsgManager","huawei handleIntentMessage: $intent")
        // Logging happens first, then the base class handles the intent, so the SDK's own message
        // processing still runs.
        super.handleIntentMessage(intent)
    }

    /**
     * 当上报消息成功时，该方法会被调用。
     *
     * @param msgId 消息的ID标识。
     * @param e 上报消息的信息，成功时为null，失败时为相应的异常信息。
     */
    override fun onMessageDelivered(msgId: String?, e: Exception?) {
        // The exception is not logged, so a failed report looks the same as a successful one here.
        LogUtils.info("PushMsgManager","huawei onMessageDelivered: $msgId")
    }

    override fun onNewToken(token: String?) {
        LogUtils.info("PushMsgManager","huawei get token in HuaweiMessageService: $token")
        // A null token is logged but not forwarded.
        token?.let {
            PushMsgManager.provider.onTokenReceived(PushChannel.HUAWEI, it)
        }
    }
}
