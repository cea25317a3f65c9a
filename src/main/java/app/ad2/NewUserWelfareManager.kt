/*
 * Runs the one-time new-user welfare reward ad. showWelfare builds a NewUserWelfareAdLoader,
 * requests a cached ad and immediately stores the flag that makes canShowWelfare false afterwards.
 * Once the ad loads, it is shown straight away when a loading dialog is up; otherwise a
 * NewUserWelfareDialog asks first. A rewarded close stores a separate reward flag, posts
 * NewUserWelfareObtain on RxBus and shows a toast. Every close, error or decline ends in
 * releaseWelfare, which drops the single held loader.
 */
package app.ad2

import android.annotation.SuppressLint
import android.app.Activity
import com.hk.draberex.bean.rxbus.NewUserWelfareObtain
import com.melronia.ad.AdUnit
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.RxBus
import app.common.ToastUtils
import app.update2.LoadingDialog
import ad.reward.RewardVideoHolder
import app.dialog.NewUserWelfareDialog
import ad.listener.AdEventHandler

object NewUserWelfareManager {

    @SuppressLint("StaticFieldLeak")
    private var welfareLoader: NewUserWelfareAdLoader? = null

    fun showWelfare(activity: Activity, showLoading: Boolean = false, force: Boolean = false) {
        // force skips both the one-time flag and the enabled check.
        if (!canShowWelfare() && !force) return
        var loadingDialog: LoadingDialog? = null
        if (showLoading) {
            loadingDialog = LoadingDialog(activity).apply { show() }
        }
        welfareLoader = NewUserWelfareAdLoader(activity, object : AdEventHandler {

            override fun onAdClose(isShowAd: Boolean, isReward: Boolean) {
                releaseWelfare()
                loadingDialog?.dismiss()
                if (isReward) {
                    PreferenceHelper.getInstance().putBoolean("key_new_user_welfare_reward", true)
                    RxBus.getInstance().post(NewUserWelfareObtain())
                    ToastUtils.showCenterToast("永久免费特权领取成功")
                }
            }

            override fun onRequestAd() {

            }

            // With a loading dialog already visible the ad plays at once; otherwise the dialog's
            // callback decides, and a false answer releases the ad and the loader.
            override fun onAdLoaded(ad: RewardVideoHolder) {
                if (showLoading) {
                    ad.show(activity, "", null)
                } else {
                    NewUserWelfareDialog(activity) { loadedAd ->
                        if (loadedAd) {
                            ad.show(activity, "", null)
                        } else {
                            ad.release()
                            releaseWelfare()
                        }
                    }.show()
                }
            }

            override fun onError(msg: String, showToast: Boolean) {
                releaseWelfare()
                loadingDialog?.dismiss()
            }

            override fun onRewardVerify(isVerify: Boolean) {

            }
        })
        welfareLoader?.requestCachedAd()
        // The flag is written as soon as the request starts, whatever its outcome, so a failed
        // load still uses up the one automatic chance.
        PreferenceHelper.getInstance().putBoolean("key_new_user_welfare", true)
    }

    fun canShowWelfare(): Boolean {
        return !PreferenceHelper.getInstance().getBoolean("key_new_user_welfare", false)
                && NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOfV2(AdUnit.AD_NEW_USR_WELFARE.name))
    }

    /**
     * This check depends on the separate reward flag, set only on a rewarded close, plus the
     * session's shouldShowInterstitial and the unit being enabled.
     */
    fun canShowRewardWelfare(): Boolean {
        return AppSession.getInstance().shouldShowInterstitial()
                && !PreferenceHelper.getInstance().getBoolean("key_new_user_welfare_reward", false)
                && NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOfV2(AdUnit.AD_NEW_USR_WELFARE.name))
    }

    fun releaseWelfare() {
        welfareLoader?.release()
        welfareLoader = null
    }
}
