package com.tt.ug.alvenix.game

import android.app.Activity
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskInfoCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import kotlin.random.Random

/**
 * Shows the growth pages' full-screen and banner ads. The rit of each comes from the task rit map
 * (RitMapManager's task_key_screen / task_key_banner); a full-screen ad is shown only while today's
 * quota (ScreenAdQuota) has one left and with its show probability in percent, and a shown one
 * takes one from the quota. path is the page's path, for the log.
 */
object ScreenAdManager {
    private const val TAG = "ScreenAdManager"

    fun show(activity: Activity, host: PageHost?, callback: ScreenAdCallback, path: String?) {
        Logger.d(TAG, "show screen ad on $path")
        if (ScreenAdQuota.currentAmount <= 0) {
            callback.onFail(-1, "screen ad quota used up")
            return
        }
        if (Random.nextInt(100) >= ScreenAdQuota.showProbability) {
            callback.onFail(-2, "screen ad not picked")
            return
        }
        RitMapManager.fetchRitId(RitMapManager.TASK_KEY_SCREEN, object : ITaskInfoCallback {
            override fun onSuccess(ritId: String) {
                CommonAdLoader.startScreenAd(activity, host, ritId, object : ScreenAdCallback {
                    override fun onSuccess() {
                        callback.onSuccess()
                    }

                    override fun onFail(code: Int, msg: String) {
                        callback.onFail(code, msg)
                    }

                    override fun onAdShow() {
                        ScreenAdQuota.decrementCurrentAmount()
                        callback.onAdShow()
                    }

                    override fun onAdClose() {
                        callback.onAdClose()
                    }
                })
            }

            override fun onFailed(code: Int, errReason: String) {
                callback.onFail(code, errReason)
            }
        })
    }

    fun showBanner(activity: Activity, callback: NativeAdHolder, path: String?) {
        Logger.d(TAG, "show banner ad on $path")
        RitMapManager.fetchRitId(RitMapManager.TASK_KEY_BANNER, object : ITaskInfoCallback {
            override fun onSuccess(ritId: String) {
                CommonAdLoader.startBannerAd(activity, ritId, callback)
            }

            override fun onFailed(code: Int, errReason: String) {
                callback.onFail(code, errReason)
            }
        })
    }
}
