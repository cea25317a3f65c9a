/*
 * Configures the chapter-unlock reward ad for AD_REAL_UNLOCK, with a 15-second timeout and
 * automatic retry. It reads its thresholds from the loaded rule entity, falling back to 30 each
 * for the starting chapter and show duration.
 */
package app.ad2

import android.app.Activity
import ad.unlock2.UnlockAdLoader
import com.melronia.ad.AdUnit
import app.common.AppSession
import app.common.PreferenceHelper
import ad.listener.AdEventHandler

class UnlockChapterRewardAdLoader(
    activity: Activity,
    eventHandler: AdEventHandler?
) : UnlockAdLoader(activity, eventHandler) {
    override val adZone get() = AdUnit.AD_REAL_UNLOCK.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOfV2(AdUnit.AD_REAL_UNLOCK.name)
    override fun logTag(): String = "UnlockChapterRewardAdLoader"
    override fun getTimeoutSeconds() = 15
    override fun isAutoRetry() = true
    override fun isCacheEnabled(): Boolean {
        // The cache is used only when the rule allows at least one cached ad; a missing rule means
        // no cache.
        val cacheCount = adRuleEntity?.max_cache_count ?: 0
        return cacheCount > 0
    }

    fun getStartChapter():Int{
        return adRuleEntity?.start_chapter ?: 30
    }

    fun getShowDuration():Int{
        // Any nonzero stored test value overrides the rule's show_duration.
        val oldUserAbValue = PreferenceHelper.getInstance().getInt("key_old_user_reward_ad_ab")
        if (oldUserAbValue == 0){
            return adRuleEntity?.show_duration ?: 30
        }
        return oldUserAbValue
    }

    //听书
    fun isListenAdEnabled():Boolean{
        // The result is false when the ad is disabled. Otherwise, in the shouldShowInterstitial
        // state it follows show_listen_ad, with false when absent, and outside that state it is
        // always true.
        return if (isAdEnable()) {//是否开启
            //过审用户时，需要根据后台配置是否展示激励广告（show_listen_ad）
            val configueShowRealLockAd = adRuleEntity?.show_listen_ad ?: false
            if (AppSession.getInstance().shouldShowInterstitial()) { //过审用户
                configueShowRealLockAd!!
            } else {
                true
            }
        } else {
            false
        }
    }

    //清屏
    fun isClearNativeAdEnabled():Boolean{
        // This follows the same rule as isListenAdEnabled, but uses show_clear_native_ad.
        return if (isAdEnable()) {//是否开启
            //过审用户时，需要根据后台配置是否展示激励广告（show_clear_native_ad）
            val configueShowRealLockAd =  adRuleEntity?.show_clear_native_ad ?: false
            if (AppSession.getInstance().shouldShowInterstitial()) { //过审用户
                configueShowRealLockAd!!
            } else {
                true
            }
        } else {
            false
        }
    }
}
