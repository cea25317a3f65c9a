/*
 * Handles Xiaomi push callbacks. A successful register command yields the regId, which is passed
 * to PushMsgManager.provider. A clicked notification's extras are turned into PushRouteParams for
 * routing. Other callbacks only log after delegating to the base receiver.
 */
package com.velnodex.push.xiaomi

import android.content.Context
import app.image.LogUtils
import com.velnodex.push.PushChannel
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import push.core.PushMsgManager
import push.core.PushRouteParams

class MiPushMessageReceiver : PushMessageReceiver() {

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
        LogUtils.info("PushMsgManager", "onCommandResult : $message")
        // Only the register command is handled. The regId is taken here rather than from
        // onReceiveRegisterResult, which only logs.
        if (message != null && "register" == message.command) {
            // A result code of 0 counts as success. Any other code, or an empty argument list,
            // forwards nothing.
            if (message.resultCode.toInt() == 0) {
                message.commandArguments.firstOrNull()?.let {
                    PushMsgManager.provider.onTokenReceived(PushChannel.XIAOMI, it)
                    LogUtils.info("PushMsgManager", "获取到小米regId : $it")
                }
            }
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
        LogUtils.info("PushMsgManager", "onReceiveRegisterResult : $message")
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        LogUtils.info("PushMsgManager", "onNotificationMessageArrived : $message")
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
        LogUtils.info("PushMsgManager", "onNotificationMessageClicked : $message")
        message?.let {
            // Each value is null when its key is absent or when extra itself is null.
            // handleRouteParams is still called in that case, with all-null params.
            val routePage: String? = it.extra?.get("route")
            val novelId: String? = it.extra?.get("novel_id")
            val recordId: String? = it.extra?.get("recordId")
            val taskId: String? = it.extra?.get("taskId")
            val novelType: String? = it.extra?.get("novel_type")
            // Arguments are positional in the order taskId, recordId, novelId, routePage,
            // novelType, which differs from the read order above. Reordering them would swap
            // fields.
            PushMsgManager.provider.handleRouteParams(
                PushRouteParams(
                    taskId,
                    recordId,
                    novelId,
                    routePage,
                    novelType
                )
            )
            val data = it.extra
            LogUtils.info("PushMsgManager", "onNotificationMessageClicked data: ${data?.toList()}")
        }
    }
}
