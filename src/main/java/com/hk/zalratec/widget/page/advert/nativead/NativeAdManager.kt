/*
 * Keeps a cache of native express ads for one ad strategy and serves them one at a time to a
 * caller. checkRequestAd starts a loading round, loadAd asks one unit at a time from the Toutiao,
 * GDT, Baidu or Huawei loaders on a ThreadUtils task, and the shared adLoadCallBack either queues
 * the results and asks the next unit, or moves on after an error. obtainAdView takes the oldest
 * cached ad, renders it and hands it to the caller, then calls checkRequestAd to refill the cache.
 * The isLoading flag, the level index and the pending callBack are shared between these methods
 * and the SDK callback threads.
 */
package com.hk.zalratec.widget.page.advert.nativead

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.hk.draberex.bean.AdStrategy
import com.hk.draberex.bean.AdUnit
import com.hk.zalratec.ad.AdConfigManager
import com.hk.zalratec.ad.AdPlanManager
import com.hk.zalratec.ad.AdPlatform
import com.hk.zalratec.ad.AdType
import com.hk.zalratec.ad.entity.NativeAdModel
import com.hk.zalratec.ad.gdt.GdtNativeExpressLoader
import com.hk.zalratec.ad.source.ToutiaoNativeExpressLoader
import com.hk.zalratec.adcallback.AdCallback
import com.hk.zalratec.analytics.EventLogger
import com.hk.zalratec.baidu.BaiduNativeAdLoader
import com.hk.zalratec.advert.huawei.HuaweiNativeAdLoader
import com.hk.zalratec.support.ServerTimeManager
import app.util.AppSession
import app.util.Logger
import app.util.NetworkUtils
import app.common.PreferenceHelper
import app.util.ThreadUtils
import com.qq.e.ads.nativ.NativeExpressADView
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Subclasses supply the log tag, the strategy code and the ad size that every loader is built
 * with.
 */
abstract class NativeAdManager(var activity: Activity?) {
    /**
     * Set by checkRequestAd when a round starts, and cleared where a round ends, so a second round
     * does not start while one is running.
     */
    private var isLoading = false
    /**
     * A FIFO cache that the loader callbacks add to and obtainAdView polls from, so it is safe for
     * concurrent use.
     */
    val nativeAds = ConcurrentLinkedQueue<NativeAdModel>()
    /**
     * The index in adRuleUnitEntities of the next unit to try; after a request starts it points
     * one past the unit just used.
     */
    private var level = 0
    /**
     * Refreshed by buildUnits at the start of each round; null turns ads off through isAdEnabled.
     */
    private var adRuleEntity: AdStrategy? = AdConfigManager.getInstance().getAdStrategy(ruleCode)
    /**
     * The units of all strategy levels flattened in order, filled by buildUnits.
     */
    private val adRuleUnitEntities = ArrayList<AdUnit>()
    /**
     * A consumer parked by obtainAdView when the cache was empty; onData serves it as soon as ads
     * arrive.
     */
    var callBack: ((NativeAdModel) -> Unit)? = null

    /**
     * The code of the last unit requested, used only in log lines.
     */
    private var adCode: String? = null

    /**
     * One callback shared by all four loaders, so results from every platform end up in the same
     * cache and the same round.
     */
    private val adLoadCallBack = object :AdCallback<List<NativeAdModel>>{
        override fun onData(from: String?, data: List<NativeAdModel>) {
            EventLogger.logEvent("ad_native_success", "全屏 信息流广告加载成功", from, "第${level}层")
            Logger.debug(logTag(),"$from信息流广告加载成功" + ",加载到" + data.size + "个:" + adCode.toString() + "：" + level)
            for (nativeAdModel in data) {
                Logger.i(logTag(), "添加广告到缓存: " + from + "--" + nativeAdModel)
                nativeAds.offer(nativeAdModel)
            }
            Logger.debug(logTag(),"总共已缓存的广告数量: " + nativeAds.size + ", 层级" + level)
            // A caller that found the cache empty gets the first ad now rather than waiting for
            // its next call.
            if (callBack != null) {
                obtainAdView(callBack)
            }
            // Keeps filling the cache with the next unit without rebuilding the list. loadAd
            // ends the round once the cache reaches maxCacheCount.
            loadAd(false)
        }

        override fun onError2(from: String?, errorCode: Int, errorMsg: String?) {
            Logger.debug(logTag(),"$from" + "信息流广告加载失败:" + errorCode + "," + errorMsg + "," + adCode.toString() + "：" + level)
            EventLogger.logEvent(
                "ad_native_error",
                "全屏 信息流广告加载失败",
                errorCode.toString(),
                errorMsg,
                "第${level}层"
            )
            // A failure on the last unit of the list ends the round instead of wrapping around.
            // For example, with 3 units that all fail, level becomes 1, 2 and 3, and the third
            // error sees 3 >= 3 and stops.
            if (level >= adRuleUnitEntities.size) {
                isLoading = false
                return
            }
            loadAd(false)
        }
    }

    /**
     * Lazy, so each loader is only built when a unit of its platform is first requested, with the
     * subclass size at that moment.
     */
    private val fullTTNativeAdvert: ToutiaoNativeExpressLoader by lazy {
        ToutiaoNativeExpressLoader(adWidth(), adHeight()).apply {
            attach(adLoadCallBack)
        }
    }
    private val fullGdtNativeAdvert: GdtNativeExpressLoader by lazy {
        GdtNativeExpressLoader(logTag(), adWidth(), adHeight()).apply {
            attach(adLoadCallBack)
        }
    }

    private val baiduNativeAdvert: BaiduNativeAdLoader by lazy {
        BaiduNativeAdLoader(logTag(), adWidth(), adHeight()).apply {
            attach(adLoadCallBack)
        }
    }

    private val hwNativeAdvert: HuaweiNativeAdLoader by lazy {
        HuaweiNativeAdLoader(logTag(), adWidth(), adHeight()).apply {
            attach(adLoadCallBack)
        }
    }

    abstract fun logTag(): String
    abstract val ruleCode: String
    abstract fun adWidth(): Int
    abstract fun adHeight(): Int


    /**
     * Re-reads the strategy for ruleCode and passes each unit of every level, in order, to
     * AdPlatform.addVisibleUnit, which fills adRuleUnitEntities.
     */
    private fun buildUnits() {
        adRuleEntity = AdConfigManager.getInstance().getAdStrategy(ruleCode)
        adRuleUnitEntities.clear()

        // Returning here leaves the unit list empty, so loadAd ends the round.
        if (adRuleEntity == null || adRuleEntity!!.levels == null || adRuleEntity!!.levels.isEmpty()) {
            return
        }
        val adStrategy = adRuleEntity
        for (level in adStrategy!!.levels) {
            val units = level.units
            if (units != null && !units.isEmpty()) {
                for (unit in units) {
                    AdPlatform.addVisibleUnit(unit, adRuleUnitEntities)
                }
            }
        }
    }

    /**
     * Requests one unit per call; onData and onError2 call it again, which chains the units one
     * after another until the cache is full or the list runs out.
     */
    private fun loadAd(needBuildUnit: Boolean) {
        // Stops when the host activity is finishing.
        if (activity?.isFinishing == true) {
            return
        }
        if (!isAdEnabled()) {
            isLoading = false
            return
        }
        if (needBuildUnit) {
            buildUnits()
        }
        // The cache limit is checked here, so the chain of calls from onData ends once
        // maxCacheCount ads are held.
        if (adRuleUnitEntities.isEmpty() || nativeAds.size >= maxCacheCount) {
            isLoading = false
            return
        }
        // Each call takes the next unit in turn, wrapping around at the end
        ThreadUtils.execute {
            // Checked again on the worker thread, because a later buildUnits may have cleared the
            // list after this task was scheduled.
            if (adRuleUnitEntities.isEmpty()) {
                return@execute
            }
            if (level >= adRuleUnitEntities.size) {
                level = 0
            }
            val oneAdUnit: AdUnit? = adRuleUnitEntities[level]
            // Incremented before the request starts, so onError2 compares against the position
            // after the unit that failed.
            level++
            if (oneAdUnit != null) {
                // A unit whose source matches none of the four platforms starts no request.
                if (oneAdUnit.source == AdPlatform.GDT.code) {
                    loadGdtAd(oneAdUnit)
                } else if (oneAdUnit.source == AdPlatform.TOUTIAO.code) {
                    loadToutiaoAd(oneAdUnit)
                } else if (oneAdUnit.source == AdPlatform.BD.code) {
                    loadBaiduAd(oneAdUnit)
                } else if (oneAdUnit.source == AdPlatform.HUA_WEI.code) {
                    loadHuaWeiAd(oneAdUnit)
                }
            } else {
                Logger.i(logTag(),"策略完成，未加载成功激励视频 第${level}层")
                isLoading = false
            }
        }
    }

    private fun loadBaiduAd(adUnitEntity: AdUnit) {
        // Each platform method records the unit code for logging and then hands the unit and the
        // activity to its lazy loader.
        adCode = adUnitEntity.ad_code
        Logger.i(logTag(),"loadBaiDuAd")
        baiduNativeAdvert.loadAd(activity, adUnitEntity)
    }

    private fun loadGdtAd(adUnitEntity: AdUnit) {
        adCode = adUnitEntity.ad_code
        Logger.i(logTag(),"loadGdtAd")
        fullGdtNativeAdvert.loadAd(activity, adUnitEntity)
    }

    private fun loadHuaWeiAd(adUnitEntity: AdUnit) {
        adCode = adUnitEntity.ad_code
        Logger.i(logTag(),"loadHwuWeiAd")
        hwNativeAdvert.loadNativeAd(activity,adUnitEntity)
    }

    private fun loadToutiaoAd(adUnitEntity: AdUnit) {
        adCode = adUnitEntity.ad_code
        Logger.i(logTag(),"loadToutiaoAd")
        fullTTNativeAdvert.loadNativeExpress(activity, adUnitEntity)
    }

    /**
     * Returns -1 when there is no strategy, otherwise the strategy's frequency_page value.
     */
    fun adFrequencyPage(): Int {
        return if (adRuleEntity == null) {
            -1
        } else adRuleEntity!!.frequency_page
    }

    /**
     * Starts a new round only when ads are enabled, the clear period has passed and the cache has
     * room after expired entries are dropped.
     */
    fun checkRequestAd() {
        if (!isAdEnabled()) {
            isLoading = false
            return
        }
        if (isClearTime()) {
            return
        }
        val iterator: MutableIterator<NativeAdModel> = nativeAds.iterator()
        while (iterator.hasNext()) {
            val adModel: NativeAdModel = iterator.next()
            // An ad has expired when its age since load, measured with elapsedRealtime so that
            // wall-clock changes do not matter, exceeds the ad's own expiry time.
            if (SystemClock.elapsedRealtime() - adModel.getLoadTime() > adModel.getExpiredTime()) {
                Logger.i(logTag(),"广告过期删除:" + adModel.hashCode())
                // The SDK ad is destroyed before its entry leaves the queue.
                adModel.destroyExpressAd()
                iterator.remove()
            }
        }
        Logger.i(logTag(),"检查缓存情况，已经缓存数量:" + nativeAds.size + "， 缓存最大数量：" + maxCacheCount + ";  isLoading：" + isLoading)
        if (nativeAds.size >= maxCacheCount) {
            return
        }
        if (isLoading) {
            return
        }
        isLoading = true
        // Each round starts from the first unit with the unit list rebuilt from the current
        // strategy.
        level = 0
        loadAd(true)
    }

    /**
     * Defaults to 5 when no strategy is loaded.
     */
    val maxCacheCount: Int
        get() = if (adRuleEntity == null) {
            5
        } else adRuleEntity!!.max_cache_count

    /**
     * Checks in turn teenager mode, the FLOW_INFORMATION ad plan, network availability, the
     * strategy and its show flag, then the new-user and VIP rules; the first check that fails
     * turns ads off.
     */
    fun isAdEnabled(): Boolean {
        if (AppSession.getInstance().isTeenagersMode) {
            return false
        }
        if(!AdPlanManager.isAdAllowed(AdType.FLOW_INFORMATION)){
            return false
        }
        if(!NetworkUtils.isNetworkAvailable()){
            return false
        }
        if (adRuleEntity == null) {
            return false
        }
        if (!adRuleEntity!!.isShow_advertise) {
            return false
        }
        val isAdvertise = AppSession.getInstance().isInterstitialToday
        val newUserShowAdvertise = adRuleEntity!!.isNew_user_show_advertise
        // While AppSession.isInterstitialToday is true, ads are shown only if the strategy allows
        // them for new users.
        if (isAdvertise && !newUserShowAdvertise) {
            return false
        }
        val isVip = AppSession.getInstance().checkVip()
        val vipShowAdvertise = adRuleEntity!!.isVip_show_advertise
        // A VIP sees ads only when the strategy's VIP flag allows it.
        return !isVip || vipShowAdvertise
    }

    // True while the minutes since the last clear are still within the stored clear period
    fun isClearTime(): Boolean {
        val lastClearTime = PreferenceHelper.getInstance().getLong("key_chapter_clear_native", -1L)
        val clearMinute = PreferenceHelper.getInstance().getLong("key_chapter_clear_time", 0)
        val currentTime = ServerTimeManager.getInstance().serverTime
        // -1 means no clear was ever stored, so loading is allowed.
        if (lastClearTime == -1L) {
            return false
        }
        val intervalTime = currentTime - lastClearTime
        return if (intervalTime <= 0) {
            // Integer division by 60000 gives whole minutes. For example, 630000 ms since the last
            // clear is 10 minutes, so a stored period of 15 returns true and blocks loading, while
            // a period of 9 returns false; a zero or negative interval returns false.
            false
        } else clearMinute >= intervalTime / (1000 * 60)
    }

    /**
     * True only when the session flag is set and the strategy is missing or does not allow ads for
     * new users.
     */
    fun isNativeNewUserShowAd(): Boolean {
        return if (AppSession.getInstance().isInterstitialToday) {
            !(adRuleEntity != null && adRuleEntity!!.isNew_user_show_advertise)
        } else false
    }

    /**
     * Returns -1 when there is no strategy, otherwise the strategy's start_chapter value.
     */
    fun nativeStartPage(): Int {
        return if (adRuleEntity == null) {
            -1
        } else adRuleEntity!!.start_chapter
    }

    /**
     * With an empty cache the callback is parked and a round starts; otherwise the oldest ad is
     * taken, rendered for its platform and passed to the callback, and checkRequestAd tops the
     * cache up again. Any exception is printed and swallowed.
     */
    fun obtainAdView(callBack: ((NativeAdModel) -> Unit)? = null) {
        try {
            if (nativeAds.isEmpty()) {
                checkRequestAd()
                this.callBack = callBack
                return
            }
            // The parked callback is dropped because this call serves the caller directly.
            this.callBack = null
            val nativeAdModel = nativeAds.poll()
            // The Baidu and Huawei branches also match when their ad object is present, whatever
            // the platform code says; Huawei ads are passed on without a render call.
            if (nativeAdModel.platform == AdPlatform.TOUTIAO.code) {
                nativeAdModel.expressAd.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                    override fun onAdDismiss() {
                        Logger.i(logTag(),"onAdDismiss: platform: " + AdPlatform.TOUTIAO.label)
                    }

                    override fun onAdClicked(view: View, type: Int) {
                        Logger.i(logTag(),"onAdClicked: platform: " + AdPlatform.TOUTIAO.label)
                    }

                    override fun onAdShow(view: View, type: Int) {
                        Logger.i(logTag(),"TOUTIAO 信息流策略已曝光: ")
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        Logger.i(logTag(),"成功渲染: platform: " + AdPlatform.TOUTIAO.label)
                    }

                    override fun onRenderFail(view: View, msg: String, code: Int) {
                        Logger.i(logTag(),"onRenderFail: platform: " + AdPlatform.TOUTIAO.label)
                    }
                })
                Logger.i(logTag(),"addView: platform: " + AdPlatform.TOUTIAO.label + "--" + nativeAdModel)
                nativeAdModel.expressAd.render()
                if (callBack != null) {
                    callBack(nativeAdModel)
                }
            } else if (nativeAdModel.platform == AdPlatform.GDT.code) {
                val adView: NativeExpressADView = nativeAdModel.nativeDdtExpressADView
                adView.render()
                Logger.i(logTag(),"addView: platform: " + AdPlatform.GDT.label + "--" + nativeAdModel.hashCode() + "  " + adView.boundData.adPatternType + " " + adView.boundData.desc)
                if (callBack != null) {
                    callBack(nativeAdModel)
                }
            } else if (nativeAdModel.platform == AdPlatform.BD.code || nativeAdModel.baiduNativeAd != null) {
                nativeAdModel.baiduNativeAd.setInteractionListener(object :
                    ExpressResponse.ExpressInteractionListener {
                    override fun onAdExposed() {
                        Logger.i(logTag(),"baidu onAdExposed")
                    }

                    override fun onAdClick() {
                        Logger.i(logTag(),"baidu onAdClick")
                    }

                    override fun onAdUnionClick() {
                        Logger.i(logTag(),"baidu onAdUnionClick")
                    }

                    override fun onAdRenderSuccess(adView: View, width: Float, height: Float) {
                        Logger.i(logTag(),"baidu onAdRenderSuccess")
                    }

                    override fun onAdRenderFail(adView: View, reason: String, info: Int) {
                        Logger.i(logTag(),"baidu onAdRenderFail")
                    }
                })
                nativeAdModel.baiduNativeAd.render()
                Logger.i(logTag(),"addView: platform: " + AdPlatform.BD.label + "--" + nativeAdModel.hashCode())
                if (callBack != null) {
                    callBack(nativeAdModel)
                }
            }else if(nativeAdModel.platform == AdPlatform.HUA_WEI.code || nativeAdModel.hwNativeAd != null){
                Logger.i(logTag(),"addView: platform: " + AdPlatform.HUA_WEI.label + "--" + nativeAdModel.hashCode())
                if (callBack != null) {
                    callBack(nativeAdModel)
                }
            }
            // Replaces the ad just taken from the cache.
            checkRequestAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Destroys every cached ad, detaches all four loaders and empties the cache. Reading each lazy
     * loader here builds any loader that was never used before it is detached.
     */
    fun release() {
        activity = null
        val iterator = nativeAds.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.destroyExpressAd()
        }
        baiduNativeAdvert.detach()
        hwNativeAdvert.detach()
        fullTTNativeAdvert.detach()
        fullGdtNativeAdvert.detach()
        nativeAds.clear()
    }
}
