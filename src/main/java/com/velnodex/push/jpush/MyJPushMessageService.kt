/*
 * Receives JPush notification callbacks and the registration id. The four notification callbacks
 * call the base class first and then debug-log the message when it is non-null. onRegister logs
 * the id and forwards it to PushMsgManager.provider tagged PushChannel.J_PUSH.
 */
package com.velnodex.push.jpush

import android.content.Context
import app.image.LogUtils
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.velnodex.push.PushChannel
import push.core.PushMsgManager

class MyJPushMessageService: JPushMessageService() {
    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        // The base call runs before the null check, so it receives the message even when it is
        // null.
        super.onInAppMessageClick(context, message)
        message?.let {
            LogUtils.debug("PushMsgManager", "极光消息点击： ${it}")
        }
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        message?.let {
            LogUtils.debug("PushMsgManager", "极光消息到达： ${it}")
        }
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        message?.let {
            LogUtils.debug("PushMsgManager", "极光消息消失： ${it}")
        }
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        message?.let {
            LogUtils.debug("PushMsgManager", "极光消息open： ${it}")
        }
    }

    /**
     * Unlike the other overrides, this one does not call the base implementation.
     */
    override fun onRegister(context: Context?, registerId: String?) {
        LogUtils.forceDebug("PushMsgManager", "极光registerId： $registerId")

        // A null registerId is logged but not forwarded.
        registerId?.let {
            PushMsgManager.provider.onTokenReceived(PushChannel.J_PUSH, it)
        }
    }
}
