/*
 * Base loader for native ads shown between reader pages, sized to the screen width minus 40 with a
 * height of 0. Beyond setting ad size, request count and whether the listen reader may receive
 * views, it answers three page questions from the session, preferences and server time. These are
 * how many pages to leave between ads, whether new reviewed users are kept from seeing these ads,
 * and whether a chapter clear period is still running.
 */
package app.ad2

import ag.NativeAdLoader
import android.app.Activity
import com.hk.zalratec.ChannelType
import com.hk.zalratec.module.read.ListenReaderActivity
import com.hk.zalratec.widget.page.FeedsAdController
import com.melronia.ad.AdUnit
import ad.item.AdContainer
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.PrefsHelper
import com.dalreto.base.BaseAppManager
import app.feedback.ServerTime
import ad.init.DisplayUtils

abstract class ReaderPageAdLoader(activity: Activity, val ignoreListen: Boolean) : NativeAdLoader(activity) {
    override val adZone get() = AdUnit.AD_READ_NATIVE.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOfV2(AdUnit.AD_READ_NATIVE.name)
    override fun logTag(): String = "ReaderPageAdLoader"
    override fun adWidth() = DisplayUtils.getScreenWidthDp(BaseAppManager.getInstance().application).toInt() - 40
    override fun adHeight() = 0

    fun checkObtainAdView(adClickCallBack: (() -> Unit)? = null, callBack: ((AdContainer) -> Unit)? = null) {
        if (ignoreListen) {
            obtainAdView(adClickCallBack, callBack)
        } else if (activity !is ListenReaderActivity) {
            obtainAdView(adClickCallBack, callBack)
        }
    }

    /**
     * Returns 2 only when ChannelType.isDouyin() is true and today's whole reading minutes exceed
     * the configured threshold (default 30); for example, 31 minutes gives 2 and 30 gives 1.
     */
    override fun reqCount(): Int {
        if (ChannelType.isDouyin() &&  //抖音版，阅读超过配置时长时请求两条广告
            FeedsAdController.getTodayReadTime() / 60 > PrefsHelper.getInt("key_start_dynamic_feeds_page_ad_time", 30)) {
            return 2
        }
        return 1
    }

    /**
     * 信息流广告刷新
     */
    fun getAdFrequencyPage(): Int {
        // Outside the shouldShowInterstitial state, the value is fixed at 5 past the reading
        // threshold and 4 below it; inside that state it comes from adFrequencyPage.
        return if (!AppSession.getInstance().shouldShowInterstitial()) {
            if (FeedsAdController.getTodayReadTime() / 60 > PrefsHelper.getInt("key_start_dynamic_feeds_page_ad_time", 30)) {
                5
            } else 4
        } else adFrequencyPage()
    }

    /**
     * 过审新用户 信息流广告展示开关状态，如果为true则不展示信息流广告
     * 非过审新用户展示广告
     */
    val isNativeNewUserShowAd: Boolean
        get() = if (AppSession.getInstance().shouldShowInterstitial()) {
            // Without a rule entity, this is true in the shouldShowInterstitial state, and it is
            // false in every case outside that state.
            !(adRuleEntity?.new_user_show_advertise ?: false)
        } else {
            false
        }

    /**
     * 信息流内流广告分期刷新
     */
    val isClearTime: Boolean
        get() {
            // The stored clear time defaults to -1 and the duration to 0.
            val longClearTime = PreferenceHelper.getInstance().getLong("key_chapter_clear_native", -1)
            val clearDuration = PreferenceHelper.getInstance().getLong("key_chapter_clear_time", 0)
            val dura = ServerTime.getInstance().serverTimeMillis - longClearTime
            return when {
                // The period is running while elapsed whole minutes do not exceed the stored
                // duration. With a duration of 10, 9.5 minutes gives 9 ≤ 10, so true, and 11
                // minutes gives false. A duration of 0 is true only within the first minute, and
                // an unset or future stamp is false.
                longClearTime == -1L || dura <= 0 -> false
                clearDuration >= (dura / 60000L) -> true
                else -> false
            }
        }
}
