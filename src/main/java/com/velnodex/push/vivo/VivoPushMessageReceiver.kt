/*
 * Forwards the vivo registration id to PushMsgManager.provider as PushChannel.VIVO once the SDK
 * delivers it.
 */
package com.velnodex.push.vivo

import android.content.Context
import app.image.LogUtils
import com.velnodex.push.PushChannel
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import push.core.PushMsgManager

class VivoPushMessageReceiver : OpenClientPushMessageReceiver() {

    override fun onReceiveRegId(context: Context?, regId: String?) {
        LogUtils.error("PushMsgManager","vivo log  获取regid成功： $regId")
        // A null id is logged but not forwarded.
        regId?.let {
            PushMsgManager.provider.onTokenReceived(PushChannel.VIVO, it)
        }
    }

}
