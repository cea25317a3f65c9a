/*
 * Runs the launch screen. It first closes itself for relaunches without a scheme and for the
 * back-to-app scheme. For the hkreader scheme it stores push route parameters in AppSession. Next
 * it either shows the privacy dialog or continues at once if consent was saved earlier. After
 * consent it initialises the app, starts the one-key-login number fetch, reads the OAID and asks
 * the view model to query config, with a 1.5-second fallback. SplashIView.showSplashAd and
 * enterHome are the entry points for the ad and for navigation, and ad callbacks or a resume with
 * canJump set lead to enterHome.
 */
package com.hk.zalratec.module.startup

import analytics.ActivityPageMap
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import ad.splash.SplashAdModel
import app.ad2.InsertAdManager
import app.ad2.InsertScene
import app.ad2.SplashAdLoader
import ad.listener.SplashEventListener
import app.callback.AgreeListener
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.getBoolean
import app.image.LogUtils
import callback.MobileAuthRequester
import com.hk.zalratec.GlobalApp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityStartBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.ui.MainActivity
import com.hk.zalratec.widget.PrivacyPolicyDialog
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.melronia.ad.AdPlatform
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.umeng.commonsdk.UMConfigure
import app.common.ThreadUtils
import org.json.JSONObject
import push.core.PushRouteParams

class StartActivity : BaseMvvmActivity<StartViewModel, ActivityStartBinding, SplashIView>(), SplashIView, ScreenAutoTracker {

    private val adLoader: SplashAdLoader by lazy {
        SplashAdLoader(bActivity, object : SplashEventListener {
            override fun onSplashAdShow(splashAdModel: SplashAdModel) {
                splashAdModel?.let {
                    this@StartActivity.binding.adContainer.removeAllViews()
                    it.showSplashAd(binding.adContainer, adLoader.logTag())
                }
            }

            // Closing the ad navigates immediately, without setting canJump.
            override fun onSplashAdClose(platform: AdPlatform, isAdClick: Boolean, isReady: Boolean) {
                enterHome()
            }

            fun onSplashAdTimeOut() {
                canJump = true
                enterHome()
            }

            override fun onSplashError(mes: String) {
                // Setting canJump first means a later onResume also routes to enterHome.
                canJump = true
                enterHome()
            }

            override fun onSplashExposure(platform: AdPlatform) {
                canJump = true
            }

            override fun onAdClick() {

            }
        })
    }

    //用户是否同意隐私协议
    private val policyDialog: PrivacyPolicyDialog by lazy {
        PrivacyPolicyDialog(bActivity, object : AgreeListener {
            override fun onAgreeClick() {
                afterAgreePolicy(true)
            }

            override fun onQuitClick() {
                // Dismisses the dialog, finishes the activity and then ends the process.
                policyDialog.dismiss()
                finish()
                System.exit(0)
            }
        })
    }

    /**
     * agree is true only from the dialog button. It is false when consent was stored earlier, and
     * in that case the init, login fetch and OAID steps are skipped and config is queried
     * directly.
     */
    private fun afterAgreePolicy(agree: Boolean) {
        if (agree) {
            try {
                (application as GlobalApp).initAfterAgree()
                // fetchSuccess is set only when this callback runs, and enterHome reads it to
                // choose the one-key-login page.
                MobileAuthRequester.getInstance().startOneKeyLogin {
                    GlobalApp.log("取号成功")
                    fetchSuccess = true
                    {}
                }
                // This flag is shared by the OAID callback and the delayed task, so config is
                // queried once by whichever runs first. If the OAID arrives at 800 ms, the
                // callback queries config and the task at 1500 ms does nothing. If it arrives at
                // 2000 ms, the task has already queried config, and the callback only stores the
                // OAID.
                var hasQueryConfig = false
                //1、获取OAID
                UMConfigure.getOaid(this) { oaid ->
                    PreferenceHelper.getInstance().putString("oaid_id", oaid)
                    // Reads the old value before setting it, so the check below sees whether the
                    // fallback already ran.
                    val configQueried = hasQueryConfig
                    hasQueryConfig = true //获取Oaid成功
                    GlobalApp.log("获取oaid成功")

                    //2、请求配置
                    if (!configQueried) viewModel?.doQueryConfig(agree)

                    ///3、 再次获取oaid解绑监听
                    UMConfigure.getOaid(bActivity, null)
                }
                //1.5秒获取 oaid 请求配置
                ThreadUtils.postDelayed(1500) {
                    if (!hasQueryConfig) {
                        hasQueryConfig = true
                        viewModel?.doQueryConfig(agree)
                    }
                }

                //隐私政策
                PreferenceHelper.getInstance().putBoolean("key_privacy_policy", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            viewModel?.doQueryConfig(agree)
        }
    }

    var canJump = false
    var fetchSuccess = false

    override fun initForSave(savedInstanceState: Bundle?) {
        // Finishes at once when the activity is not the task root and the intent has no scheme.
        if (!isTaskRoot && intent.scheme == null) {
            finish()
            return
        }

        if (TextUtils.equals(getString(R.string.scheme_back_app), intent.scheme)) {
            finish()
            return
        }

        // The stored route params are kept in AppSession for later screens to read.
        if ("hkreader" == intent.scheme) {
            LogUtils.info("PushMsgManager", "scheme: ${intent.data}")
            LogUtils.info("PushMsgManager", "extras: ${intent.extras}")
            AppSession.getInstance().setCallback(PushRouteParams(intent))
        }

        GlobalApp.log("进入启动页")
        // This is the flag written after a successful first agreement.
        if (PreferenceHelper.getInstance().getBoolean("key_privacy_policy", false)) {
            afterAgreePolicy(false)
        } else  {
            policyDialog.show()
        }
    }

    override fun getLayoutId(): Int {
        try {
            val window: Window = window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Hides the navigation bar with the platform controller on Android R and newer,
                // otherwise with WindowCompat. Failures are caught so the layout id is still
                // returned.
                window.insetsController?.hide(WindowInsets.Type.navigationBars())
            } else {
                @Suppress("DEPRECATION")
                WindowCompat.getInsetsController(window, window.decorView)?.hide(WindowInsetsCompat.Type.navigationBars())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return R.layout.activity_start
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            adLoader.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes Home and Back key events so they do not leave the launch screen.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (canJump) enterHome()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun enterHome() {
        // A non-empty key_gerden value selects MainActivity and the START insert-ad scene.
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("key_gerden"))) {
            val intent = Intent(this, MainActivity::class.java)
            // 非第一次进入
            InsertAdManager.enterScene(InsertScene.START)
            startActivity(intent)
            finish()
        } else {
            AppSession.getInstance().loadedFlag = true

            // One-key login is chosen only when the guide flag is true and the number fetch
            // succeeded. Otherwise GenderActivity opens.
            if ("key_new_user_login_guide".getBoolean() && fetchSuccess) {
                // 一键登录页面
                OneKeyLoginActivity.startMethod(this, true)
                finish()
                return
            }

            // 第一次进入
            GenderActivity.startMethod(this, true)
            finish()
        }
    }

    override fun showSplashAd(isAfterAgreePrivacyPolicy: Boolean) {
        // Starts the ad 300 ms later after a fresh agreement, and immediately otherwise.
        if (isAfterAgreePrivacyPolicy) {
            ThreadUtils.postDelayed({
                adLoader.startAd()
            }, 300)
        } else {
            adLoader.startAd()
        }
    }

    override fun getScreenUrl(): String {
        // Falls back to the class name when ActivityPageMap has no entry for this class.
        return ActivityPageMap.getPageNames()[StartActivity::class.java.name] ?: StartActivity::class.java.name
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
