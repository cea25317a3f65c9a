/*
 * Handles callbacks from the Getui push SDK. The client id is forwarded to PushMsgManager as the
 * GE_TUI token. Transmitted payloads are tracked and logged, and command results and arriving
 * notifications are only logged. A clicked notification is tracked and logged, and then, if it
 * carries an intentUri, that URI is parsed into an Intent and launched.
 */
package com.velnodex.push.gt

import android.content.Context
import android.content.Intent
import android.util.Log
import app.image.LogUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.FeedbackCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.SetTagCmdMessage
import com.igexin.sdk.message.UnBindAliasCmdMessage
import com.velnodex.push.PushChannel
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import push.core.PushMsgManager
import java.net.URISyntaxException

class GTPushIntentService : GTIntentService() {

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        PushAutoTrackHelper.onGeTuiReceiveMessageData(msg)
        // The non-null assertion throws if the SDK passes a null message, and the payload bytes
        // are decoded with the platform default charset.
        Log.d("intentSer", "receiver payload = " + String(msg!!.payload))
        msg.taskId
        msg.messageId
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        LogUtils.forceInfo("PushMsgManager", "个推获取到cid： $clientId")
        // A null client id is ignored, so no token is forwarded.
        clientId?.let {
            PushMsgManager.provider.onTokenReceived(PushChannel.GE_TUI, it)
        }
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        cmdMessage?.let {
            // Each action code is paired with the message subclass it is cast to for logging, and
            // any other code is ignored.
            when (it.action) {
                10006 -> {
                    val msg = cmdMessage as FeedbackCmdMessage
                    LogUtils.warn("PushMsgManager", "FeedbackCmdMessage result  = ${msg.result}")
                }

                10009 -> {
                    // SetTagCmdMessage消息
                    val msg = cmdMessage as SetTagCmdMessage
                    LogUtils.warn("PushMsgManager","SetTagCmdMessage result sn = ${msg.sn}, code = ${msg.code}")
                }


                10010 -> {
                    // BindAliasCmdMessage消息
                    val msg = cmdMessage as BindAliasCmdMessage
                    LogUtils.warn("PushMsgManager","BindAliasCmdMessage result sn = ${msg.sn}, code = ${msg.code}")
                }

                10011 -> {
                    // UnBindAliasCmdMessage消息
                    val msg = cmdMessage as UnBindAliasCmdMessage
                    LogUtils.warn("PushMsgManager","UnBindAliasCmdMessage result sn = ${msg.sn}, code = ${msg.code}")
                }
            }
        }
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        msg: GTNotificationMessage?
    ) {
        msg?.let {
            LogUtils.debug("PushMsgManager", "个推 onNotificationMessageArrived -> " +
                    "\ncontent = ${it.content}" +
                    "\ntitle = ${it.title}" +
                    "\nurl = ${it.url}" +
                    "\nintentUri = ${it.intentUri}" +
                    "\npayload = ${it.payload}"
            )
        }
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        PushAutoTrackHelper.onGeTuiNotificationClicked(msg)
        msg?.let {
            LogUtils.debug("PushMsgManager", "个推 onNotificationMessageArrived -> " +
                    "\ncontent = ${it.content}" +
                    "\ntitle = ${it.title}" +
                    "\nurl = ${it.url}" +
                    "\nintentUri = ${it.intentUri}" +
                    "\npayload = ${it.payload}"
            )
        }
        // A launch needs a context, a message and an intentUri, and if any one is missing the
        // click is only logged.
        if (context != null && msg != null && msg.intentUri != null) {
            val intent = try {
                Intent.parseUri(msg.intentUri, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                LogUtils.warn("PushMsgManager", "intentUri parse failed: ${e.message}")
                // A malformed URI ends handling here, so nothing is launched.
                return
            }
            // Clearing the selector makes the launch resolve against this intent's own action,
            // data and component.
            intent.selector = null
            // Masking out the four URI-permission grant flags means the started activity receives
            // no URI access grants through this call.
            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
            // NEW_TASK is required because the context here is a service rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


}
