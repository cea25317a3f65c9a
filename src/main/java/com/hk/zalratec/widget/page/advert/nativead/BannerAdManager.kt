/*
 * Keeps a queue of preloaded banner ads for one ad strategy, hands them out one at a time and
 * refills the queue in the background. refillCache checks eligibility, drops expired ads and, if
 * the queue is below its limit and no load is running, starts a chain by calling
 * scheduleLoad(true). That call rebuilds the unit list and, on a worker thread, loads the unit at
 * unitIndex through the matching platform loader. Every loader reports to loadListener, which
 * either moves on to the next unit or enqueues the results and serves a waiting callback. The
 * loading flag, unitIndex and pendingCallback are shared between the caller, the worker threads
 * and the loader callbacks.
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
import com.hk.zalratec.ad.entity.BannerAdModel
import com.hk.zalratec.ad.source.GdtBannerLoader
import com.hk.zalratec.ad.source.ToutiaoBannerLoader
import com.hk.zalratec.adcallback.AdCallback
import com.hk.zalratec.baidu.BaiduBannerAdLoader
import com.hk.zalratec.adcore.huawei.HuaweiBannerAdManager
import com.hk.zalratec.analytics.EventLogger
import com.hk.zalratec.support.ServerTimeManager
import com.dalreto.base.util.thread.TaskExecutor
import app.util.AppSession
import app.util.Logger
import app.util.NetworkUtils
import app.common.PreferenceHelper
import app.util.ThreadUtils
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Subclasses supply the strategy key, log tag, widget type and position. Everything else about
 * fetching, caching and handing out banners is done here.
 */
abstract class BannerAdManager(activity: Activity?) {

    var activity: Activity? = activity
        private set

    /**
     * Index of the next unit to load. It is advanced before the load finishes, so inside the
     * callbacks it is one past the unit that just reported. After the first load from index 0, for
     * example, it is 1.
     */
    private var unitIndex = 0
    /**
     * A concurrent queue, because loader callbacks offer into it while showCachedAd polls from it.
     */
    val cachedAds = ConcurrentLinkedQueue<BannerAdModel>()
    /**
     * Ad code of the unit most recently sent to a loader. It is only read by log messages.
     */
    private var adCode: String? = null
    abstract val strategyKey: String
    /**
     * isAdAllowed reloads this when it is null, and collectAdUnits replaces it at the start of
     * every load chain.
     */
    private var adStrategy: AdStrategy? = AdConfigManager.getInstance().getAdStrategy(strategyKey)
    /**
     * Flat list of units from all strategy levels, rebuilt by collectAdUnits.
     */
    private val adUnits = ArrayList<AdUnit>()
    /**
     * True while a load chain is running, which stops refillCache from starting a second chain. It
     * goes back to false when the chain ends: an error after the last unit, a Huawei success, ads
     * not allowed, no units, or a full cache.
     */
    private var loading = false
    abstract val logTag: String
    abstract val widgetType: Int
    abstract val position: Int

    /**
     * Each loader is created lazily on first use and attaches the shared loadListener, so every
     * platform reports through the same callback.
     */
    private val toutiaoLoader by lazy {
        ToutiaoBannerLoader(this.widgetType, this.position).apply { attach(loadListener) }
    }

    private val gdtLoader by lazy { GdtBannerLoader(this.logTag).apply { attach(loadListener) } }

    private val baiduLoader by lazy {
        BaiduBannerAdLoader(this.logTag).apply {
            attach(
                loadListener
            )
        }
    }

    private val huaweiLoader by lazy {
        HuaweiBannerAdManager(this.logTag).apply { attach(loadListener) }
    }

    private val loadListener: AdCallback<List<BannerAdModel>> = object : AdCallback<List<BannerAdModel>> {
            override fun onError(source: String?, code: Int, message: String?) {
                // 继续处理队列中的下一个广告
                Logger.debug(logTag, source + "banner 加载失败:" + code + "," + message+","+adCode+"："+unitIndex)
                EventLogger.logEvent(
                    "ad_native_error", "banner 广告加载失败", code.toString(),
                    message, "第" + unitIndex + "层"
                )
                // unitIndex already counts the unit that failed. With 3 units, a failure at index
                // 2 leaves unitIndex at 3 and ends the chain, while a failure at index 0 loads
                // index 1.
                if (unitIndex >= adUnits.size) {
                    loading=false
                } else scheduleLoad(false)
            }

            override fun onData(source: String?, ads: List<BannerAdModel>) {
                EventLogger.logEvent(
                    "ad_native_success",
                    "banner广告加载成功",
                    source,
                    "第" + unitIndex + "层"
                )
                Logger.debug(logTag, source + "banner广告加载成功,加载到" + ads.size + "个:"+adCode+"："+unitIndex)
                for (model in ads) {
                    Logger.info(logTag, "添加广告到缓存: $source--$model")
                    cachedAds.offer(model)
                }
                Logger.debug(logTag, "总共已缓存的广告数量: " + cachedAds.size + ", 层级" + unitIndex)
                // A callback is stored here when showCachedAd found the queue empty. Serving it
                // now hands it the freshly loaded ad.
                if (pendingCallback != null) {
                    showCachedAd(pendingCallback)
                }
                //华为广告不用无限循环
                val huaweiModel = ads.firstOrNull { it.platform == AdPlatform.HUA_WEI.code }
                // A Huawei result ends the chain. Any other result keeps loading until the cache
                // limit is reached.
                if (huaweiModel == null) {
                    scheduleLoad(false)
                } else loading = false
            }
        }

    /**
     * Each platform load records adCode and passes the unit to its loader. The result arrives
     * later through loadListener.
     */
    private fun loadBaiduAd(adUnit: AdUnit) {
        this.adCode = adUnit.ad_code
        Logger.info(logTag, "loadBaiduAd")
        baiduLoader.loadAd(activity, adUnit)
    }

    private fun loadGdtAd(unit: AdUnit) {
        this.adCode = unit.ad_code
        Logger.info(logTag, "loadGdtAd")
        gdtLoader.loadBanner(activity, unit)
    }

    private fun loadHuaweiAd(unit: AdUnit) {
        // The Huawei load runs on TaskExecutor, so adCode is set on that thread rather than on the
        // caller's.
        TaskExecutor.execute {
            this.adCode = unit.ad_code
            Logger.info(logTag, "loadHuaWeiAd")
            huaweiLoader.loadBannerAd(activity, unit)
        }
    }

    private fun loadToutiaoAd(unit: AdUnit) {
        this.adCode = unit.ad_code
        Logger.info(logTag, "loadToutiaoAd")
        toutiaoLoader.loadBanner(activity, unit)
    }

    /**
     * Passes each level's units, level by level in order, to AdPlatform.addVisibleUnit together
     * with adUnits. Missing or empty levels leave adUnits empty, and scheduleLoad then ends the
     * chain.
     */
    private fun collectAdUnits() {
        adStrategy = AdConfigManager.getInstance().getAdStrategy(strategyKey)
        adUnits.clear()
        val levels = adStrategy?.levels
        if (!levels.isNullOrEmpty()) {
            for (unit in levels) {
                if (!unit.units.isNullOrEmpty()) {
                    for (adUnit in unit.units!!) {
                        AdPlatform.addVisibleUnit(adUnit, adUnits)
                    }
                }
            }
        }
    }

    /**
     * needCollect is true only when refillCache starts a chain. Callback-driven steps reuse the
     * current list and unitIndex.
     */
    private fun scheduleLoad(needCollect: Boolean) {
        if (activity?.isFinishing == true) return
        if (!isAdAllowed()) {
            loading = false
            return
        }
        if (needCollect) collectAdUnits()
        // Stops the chain when there is nothing to load or the cache is already full.
        if (adUnits.isEmpty() || cachedAds.size >= getMaxCacheCount()) {
            loading = false
            return
        }
        ThreadUtils.execute {
            // The list is checked again on the worker thread because it can be cleared by a
            // collect that runs after the outer check.
            if (adUnits.isEmpty()) return@execute
            // Wraps back to the first unit. With 2 units, a run of successes loads indices 0, 1, 0
            // and so on until the cache is full.
            if (unitIndex >= adUnits.size) unitIndex = 0
            val unit = adUnits[unitIndex]
            unitIndex++
            if (unit != null) {
                if (unit.source == AdPlatform.GDT.code) {
                    loadGdtAd(unit)
                } else if (unit.source == AdPlatform.TOUTIAO.code) {
                    loadToutiaoAd(unit)
                } else if (unit.source == AdPlatform.BD.code) {
                    loadBaiduAd(unit)
                } else if (unit.source == AdPlatform.HUA_WEI.code) {
                    loadHuaweiAd(unit)
                }
            } else {
                Logger.info(logTag, "策略完成，未加载成功激励视频 " + "第" + unitIndex + "层")
                loading=false
            }
        }
    }

    /**
     * Returns -1 when no strategy is available.
     */
    fun getStartChapter(): Int {
        return adStrategy?.start_chapter ?: -1
    }

    /**
     * Callback waiting for an ad because the queue was empty when it asked.
     */
    var pendingCallback: ((BannerAdModel) -> Unit)? = null
        private set

    fun showCachedAd(addCallback: ((BannerAdModel) -> Unit)?) {
        try {
            // An empty queue triggers a refill and stores the callback, which loadListener invokes
            // once an ad arrives.
            if (cachedAds.isEmpty()) {
                // 没有缓存广告，创建加载任务
                refillCache()
                //保存当前的回调
                pendingCallback = addCallback
                return
            }
            val model = cachedAds.poll()
            // A Huawei model keeps the stored callback, so the next successful load invokes it
            // again.
            if (model.platform != AdPlatform.HUA_WEI.code) {
                //清除回调
                pendingCallback = null
            }
            // The Toutiao listener only logs events. The view is rendered before it is handed to
            // the caller.
            if (model.platform == AdPlatform.TOUTIAO.code) {
                model.ttBannerView.setExpressInteractionListener(object: TTNativeExpressAd.AdInteractionListener {
                    override fun onAdClicked(adView: View, adType: Int) {
                        Logger.info(
                            logTag,
                            "onAdClicked: platform: ${AdPlatform.TOUTIAO.label}"
                        )
                    }

                    override fun onAdShow(adView: View, adType: Int) {
                        Logger.info(logTag, "TOUTIAO banner 策略已曝光: ")
                    }

                    override fun onRenderFail(adView: View, msg: String, code: Int) {
                        Logger.info(
                            logTag,
                            "onRenderFail: platform: ${AdPlatform.TOUTIAO.label}"
                        )
                    }

                    override fun onRenderSuccess(adView: View, width: Float, height: Float) {
                        Logger.info(
                            logTag,
                            "成功渲染: platform: ${AdPlatform.TOUTIAO.label}"
                        )
                    }

                    override fun onAdDismiss() {
                        Logger.info(
                            logTag,
                            "onAdDismiss: platform: ${AdPlatform.TOUTIAO.label}"
                        )
                    }
                })
                Logger.info(
                    logTag,
                    "addView: platform: ${AdPlatform.TOUTIAO.label}--$model"
                )
                model.ttBannerView.render()
                addCallback?.invoke(model)
            } else if (model.platform == AdPlatform.GDT.code) {
                // An invalid GDT view is dropped and the next model is polled. If the queue runs
                // out, the recursion reaches the empty branch and stores the callback.
                if (model.gdtBannerView.isValid) {
                    Logger.info(
                        logTag,
                        "addView: platform: ${AdPlatform.GDT.label}--" + model.hashCode()
                    )
                    addCallback?.invoke(model)
                } else {
                    //继续获取下一个
                    showCachedAd(addCallback)
                }
            } else if (model.platform == AdPlatform.BD.code) {
                // A Baidu model without a view is skipped the same way. Otherwise it gets a
                // logging-only listener and is rendered before hand-off.
                if (model.baiduAdView != null) {
                    model.baiduAdView.setInteractionListener(object :
                        ExpressResponse.ExpressInteractionListener {
                        override fun onAdClick() {
                            Logger.info(
                                logTag,
                                "baidu onAdClick"
                            )
                        }

                        override fun onAdExposed() {
                            Logger.info(logTag, "baidu onAdExposed")
                        }

                        override fun onAdRenderFail(adView: View, reason: String, code: Int) {
                            Logger.info(
                                logTag,
                                "baidu onAdRenderFail"
                            )
                        }

                        override fun onAdRenderSuccess(adView: View, width: Float, height: Float) {
                            Logger.info(
                                logTag,
                                "baidu onAdRenderSuccess"
                            )
                        }

                        override fun onAdUnionClick() {
                            Logger.info(
                                logTag,
                                "baidu onAdUnionClick"
                            )
                        }
                    })
                    model.baiduAdView.render()
                    Logger.info(
                        logTag,
                        "addView: platform: ${AdPlatform.BD.label}--" + model.hashCode()
                    )
                    addCallback?.invoke(model)
                } else {
                    //继续获取下一个
                    showCachedAd(addCallback)
                }
            } else if (model.platform == AdPlatform.HUA_WEI.code) {
                Logger.info(
                    logTag,
                    "addView: platform: ${AdPlatform.HUA_WEI.label}--" + model.hashCode()
                )
                addCallback?.invoke(model)
            }

            // Serving a non-Huawei ad tops the queue up again. The loading flag keeps repeated
            // calls from starting parallel chains.
            if (model.platform != AdPlatform.HUA_WEI.code) {
                refillCache()
            }
        } catch (e: Exception) {
            // An exception is only printed, so the callback may never be invoked for this request.
            e.printStackTrace()
        }
    }

    fun destroy() {
        // The activity reference is cleared and each cached ad's express view is destroyed before
        // the queue is emptied.
        this.activity = null
        val iterator = cachedAds.iterator()
        while (iterator.hasNext()) {
            iterator.next().destroyExpressAd()
        }
        // Because the loaders are lazy, detaching one that was never used creates it first.
        baiduLoader.detach()
        huaweiLoader.detach()
        toutiaoLoader.detach()
        gdtLoader.detach()
        cachedAds.clear()
    }

    fun refillCache() {
        if (!isAdAllowed()) {
            loading = false
            return
        }
        if (isChapterCleared()) return

        // Drops stale ads before counting. For example, loadTime 10000, expiredTime 1800000 and
        // elapsed time 1900000 give 1890000 > 1800000, so the ad is removed. loadTime must come
        // from the same elapsedRealtime clock for this to hold.
        val iterator = cachedAds.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            //广告过期删除
            if (SystemClock.elapsedRealtime() - model.loadTime > model.expiredTime) {
                Logger.info(logTag, "广告过期删除:" + model.hashCode())
                model.destroyExpressAd()
                iterator.remove()
            }
        }
        Logger.info(logTag, "检查缓存情况，已经缓存数量:" + cachedAds.size + "， 缓存最大数量：" + getMaxCacheCount() + ";  isLoading：" + loading)

        if (cachedAds.size >= getMaxCacheCount()) {
            return
        }
        // Any chain already running will keep filling the cache, so no new chain is started.
        if (loading) return

        loading = true
        // Each new chain starts again from the first unit of the freshly collected list.
        unitIndex = 0
        scheduleLoad(true)
    }

    fun getInterval(): Int {
        // Falls back to 30 when no strategy is loaded.
        return adStrategy?.interval ?: 30
    }

    fun getMaxCacheCount(): Int {
        // Falls back to 5 when no strategy is loaded, and that limit then caps the queue.
        return adStrategy?.max_cache_count ?: 5
    }

    fun isAdAllowed(): Boolean {
        if (AppSession.getInstance().isTeenagersMode) {
            return false
        }
        if (!AdPlanManager.isAdAllowed(AdType.BANNER)) {
            return false
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            return false
        }
        // The strategy is loaded on demand and kept, so later checks reuse it.
        val strategy = adStrategy ?: AdConfigManager.getInstance().getAdStrategy(strategyKey)?.also { adStrategy = it }
        if (strategy == null) {
            return false
        }
        val showAdvertise = strategy.isShow_advertise
        if (!showAdvertise) {
            return false
        }

        val interstitialToday = AppSession.getInstance().isInterstitialToday
        val newUserShowAdvertise = strategy.isNew_user_show_advertise
        // When the session flag isInterstitialToday is set, ads are allowed only if the strategy's
        // new-user flag permits them.
        if (interstitialToday && !newUserShowAdvertise) {
            return false
        }

        val checkVip = AppSession.getInstance().checkVip()
        val vipShowAdvertise = strategy.isVip_show_advertise
        // VIP users get ads only if the strategy enables them for VIPs.
        if (checkVip && !vipShowAdvertise) {
            return false
        }
        return true
    }

    /**
     * Returns true while the whole minutes since the stored timestamp are no more than the stored
     * minute count. When this is true, refillCache does nothing.
     */
    fun isChapterCleared(): Boolean {
        //开启章节清除
        val chapterClearNative = PreferenceHelper.getInstance().getLong("key_chapter_clear_native", -1L)

        //打开原生画面后间隔时长开启广告（单位：分）
        val chapterClearTime = PreferenceHelper.getInstance().getLong("key_chapter_clear_time", 0)

        //已过时长
        val tmp = ServerTimeManager.getInstance().getTimeMillis() - chapterClearNative
        // A value of -1 means no timestamp was stored.
        if (chapterClearNative == -1L) return false
        // A stored time that is not in the past never blocks loading.
        if (tmp <= 0) return false
        // The division rounds down. With a limit of 10, an elapsed time of 10 minutes 59 seconds
        // gives 10 and returns true, while 11 minutes gives 11 and returns false.
        if (chapterClearTime >= tmp / 1000 / 60) return true
        return false
    }
}
