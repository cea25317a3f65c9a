package com.hk.zalratec

import android.content.Context
import android.content.Intent
import android.net.Uri
import api.ReaderApi
import app.common.PreferenceHelper
import app.image.LogUtils
import app.network.ApiClient
import com.hk.draberex.bean.PushInfoCommitReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.module.startup.StartActivity
import com.velnodex.push.PushChannel
import observer.BaseObserver
import push.core.PushProvider
import push.core.PushRouteParams

/**
 * The app's side of the push layer: the vendor ids (plain placeholders), the switches the server's
 * config stores (gt_push_switch, jpush_switch), where a tapped push leads and where a device token goes.
 */
class AppPushProvider(private val context: Context) : PushProvider {
    override fun getProviderName(): String = "YOUR_PUSH_PROVIDER_NAME"
    override fun getChannelName(): String = "YOUR_PUSH_CHANNEL_NAME"
    override fun getAppId(): String = "YOUR_PUSH_APP_ID"
    override fun getAppKey(): String = "YOUR_PUSH_APP_KEY"
    override fun getSecret(): String = "YOUR_PUSH_SECRET"

    override fun isPushEnabled(): Boolean =
        PreferenceHelper.getInstance().getBoolean("key_gt_push_switch", false)

    override fun isDebugEnabled(): Boolean =
        PreferenceHelper.getInstance().getBoolean("key_jpush_switch", false)

    /**
     * Opens the app on the push's route as the app's own push links do: the start screen keeps the
     * link's parameters and the home screen acts on them.
     */
    override fun handleRouteParams(pushRouteParams: PushRouteParams) {
        val link = Uri.Builder().scheme("hkreader").authority("push")
        arrayOf(
            "route" to pushRouteParams.route,
            "novel_id" to pushRouteParams.novelId,
            "taskId" to pushRouteParams.taskId,
            "recordId" to pushRouteParams.recordId,
            "novel_type" to pushRouteParams.novelType
        ).forEach { (key, value) -> if (value != null) link.appendQueryParameter(key, value) }
        context.startActivity(
            Intent(Intent.ACTION_VIEW, link.build())
                .setClass(context, StartActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Reports the device's token for the channel to the server. */
    override fun onTokenReceived(channel: PushChannel, token: String) {
        LogUtils.info("PushMsgManager", "token of ${channel.name}: $token")
        ApiClient.getInstance().create(ReaderApi::class.java)
            .commitPushInfo(PushInfoCommitReq(channel.getCode(), token))
            .subscribe(BaseObserver<BaseResp<Any>>())
    }
}
