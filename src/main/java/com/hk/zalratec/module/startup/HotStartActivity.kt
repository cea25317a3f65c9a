/*
 * Shows a splash ad in the activity_start layout and closes the activity once the ad flow ends.
 * initForSave starts a lazily built SplashAdLoader, whose listener either finishes the activity or
 * sets canJump. Close, error and timeout callbacks finish it right away. Exposure only sets
 * canJump, and the finish then happens in onResume when the activity comes back to the foreground.
 * On destroy it enters the HOT_START insert-ad scene and releases the loader.
 */
package com.hk.zalratec.module.startup

import analytics.ActivityPageMap
import android.os.Bundle
import app.ad2.InsertAdManager
import app.ad2.InsertScene
import app.ad2.SplashAdLoader
import ad.listener.SplashEventListener
import ad.splash.SplashAdModel
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ActivityStartBinding
import com.dalreto.base.ui.base.activity.BaseMvvmNoVmActivity
import com.melronia.ad.AdPlatform
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class HotStartActivity : BaseMvvmNoVmActivity<ActivityStartBinding>(), ScreenAutoTracker {

    /**
     * Set to true only by the exposure callback and read in onResume, so the activity finishes on
     * its next resume after the ad has been seen.
     */
    var canJump: Boolean = false

    private val adLoader: SplashAdLoader by lazy {
        SplashAdLoader(bActivity, object : SplashEventListener {
            override fun onSplashAdShow(splashAdModel: SplashAdModel) {
                splashAdModel?.let {
                    // Clears the container first, so a repeated show call leaves a single ad view
                    // inside it.
                    this@HotStartActivity.binding.adContainer.removeAllViews()
                    it.showSplashAd(binding.adContainer, adLoader.logTag())
                }
            }

            override fun onSplashAdClose(platform: AdPlatform, isAdClick: Boolean, isReady: Boolean) {
                finish()
            }

            fun onSplashAdTimeOut() {
                finish()
            }

            override fun onSplashError(mes: String) {
                finish()
            }

            override fun onSplashExposure(platform: AdPlatform) {
                // Does not finish here; leaving is deferred to onResume.
                canJump = true
            }

            override fun onAdClick() {

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    // Back is ignored while the splash ad is showing
    override fun onBackPressed() {
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        adLoader.startAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        InsertAdManager.enterScene(InsertScene.HOT_START)
        adLoader.release()
    }

    override fun onResume() {
        super.onResume()
        if (canJump) {
            finish()
        }
    }

    override fun getScreenUrl(): String {
        // Uses the mapped page name if one exists, otherwise the fully qualified class name.
        return ActivityPageMap.getPageNames()[HotStartActivity::class.java.name] ?: HotStartActivity::class.java.name
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
