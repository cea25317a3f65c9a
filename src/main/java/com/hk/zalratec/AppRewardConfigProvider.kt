package com.hk.zalratec

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.LogUtils
import app.reward2.ConfigProvider
import app.reward2.IntegralManager
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.mine.WebViewActivity

/**
 * The app's side of the reward (welfare) SDK that IntegralManager starts: the SDK ids (plain
 * placeholders; the SDK is a stand-in here), the stored WeChat tokens, the signed-in user, the login
 * screen and links opened in the app.
 */
class AppRewardConfigProvider(private val context: Context) : ConfigProvider {
    override fun siteId(): String = "YOUR_REWARD_SITE_ID"

    override fun appId(): String = AppConstants.appId

    override fun wxAppId(): String = AppSession.getInstance().wxAppId ?: ""

    override fun accessToken(): String? = PreferenceHelper.getInstance().getString(KEY_WX_ACCESS_TOKEN)

    override fun openId(): String? = PreferenceHelper.getInstance().getString(KEY_WX_OPEN_ID)

    override fun refreshToken(): String? = PreferenceHelper.getInstance().getString(KEY_WX_REFRESH_TOKEN)

    override fun saveWxToken(refreshToken: String?, openId: String?, accessToken: String?) {
        PreferenceHelper.getInstance().putString(KEY_WX_REFRESH_TOKEN, refreshToken)
        PreferenceHelper.getInstance().putString(KEY_WX_OPEN_ID, openId)
        PreferenceHelper.getInstance().putString(KEY_WX_ACCESS_TOKEN, accessToken)
    }

    override fun getAccount(): String? {
        val session = AppSession.getInstance()
        return if (session.isBindMobile) session.user.userId.toString() else null
    }

    override fun startLogin(context: Context) {
        context.startActivity(OneKeyLoginActivity.obtainIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun startLogin(context: Context, requestCode: Int) {
        val activity = context as? android.app.Activity ?: return startLogin(context)
        activity.startActivityForResult(OneKeyLoginActivity.obtainIntent(activity), requestCode)
    }

    /** A web link opens in the app's web page; another link opens the screen that takes it. */
    override fun openSchema(context: Context, uri: String): Boolean {
        val intent = if (uri.startsWith("http")) {
            Intent(context, WebViewActivity::class.java).putExtra("web_url", uri)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
        }
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    /** Runs once the SDK has started: hands it the stored WeChat tokens. */
    override fun init() {
        LogUtils.logInfo("AppRewardConfigProvider", "reward SDK started")
        IntegralManager.syncWxToken()
    }

    private companion object {
        const val KEY_WX_ACCESS_TOKEN = "key_wx_access_token"
        const val KEY_WX_OPEN_ID = "key_wx_open_id"
        const val KEY_WX_REFRESH_TOKEN = "key_wx_refresh_token"
    }
}
