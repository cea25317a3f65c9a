/*
 * Loads one interstitial ad for unlocking by walking an ordered list of ad units and asking the
 * matching platform loader for each unit in turn. The ad can be shown as soon as it loads.
 * startLoading resets the state, builds the unit list, optionally starts a timeout and makes the
 * first request. Every platform reports back through the shared PlatformListener, whose failure
 * handler calls loadAd again for the next unit. Loaders, the listener and the timer share
 * isLoading, level, currentLoader and timeoutDisposable, and subclasses decide whether a timeout
 * applies and how long it is.
 */
package ad.unlock

import android.app.Activity
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.hk.draberex.bean.AdStrategyUnits
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.loader.TaskExecutor
import ads.interstitial.BaiduInterstitialAd
import ads.interstitial.BaseInterstitialAd
import ads.interstitial.GdtInterstitialAd
import ads.interstitial.GromoreInterstitialLoader
import ads.interstitial.InterstitialAdModel
import ads.interstitial.KsInterstitialLoader
import ads.interstitial.TtLoader
import ad.init.AdManager
import ad.init.AdUnitFilter
import ad.listener.AdStatusListener
import ad.listener.TypedAdCallback
import app.image.LogUtils
import app.common.ThreadUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** 解锁广告加载器（插屏广告） */
abstract class UnlockAdLoader
constructor(activity: Activity?, callback: AdStatusListener? = null, showAfterLoad: Boolean = true) :
        BaseAdLoader<InterstitialAdModel>(activity) {

    // release sets this to null, so platform events that arrive afterwards reach no one.
    var callback: AdStatusListener? = callback
        private set

    private var timeoutDisposable: Disposable? = null
    // Holds the loader asked most recently; the timeout stops it and release releases it.
    private var currentLoader: BaseInterstitialAd<InterstitialAdModel>? = null

    // A single listener serves every platform loader, so all platforms share the same fail,
    // advance and success handling.
    private val loadListener = PlatformListener(showAfterLoad, activity)

    // The Lazy is kept as its own object so release can check isInitialized and skip loaders that
    // were never built; activity!! throws on first use if the activity is null.
    private val gdtLoaderLazy = lazy { GdtInterstitialAd(activity!!, logTag() + " GDT", loadListener) }
    private val gdtLoader: GdtInterstitialAd by gdtLoaderLazy
    private val ttLoaderLazy = lazy { TtLoader(activity!!, logTag() + " TT", loadListener) }
    private val ttLoader: TtLoader by ttLoaderLazy
    // Baidu, KS and GroMore keep no Lazy handle, so release gates them on their enable flags, and
    // touching them there builds them if they were never used.
    private val baiDuLoader: BaiduInterstitialAd by lazy {
        BaiduInterstitialAd(activity!!, logTag() + " BaiDu", loadListener)
    }
    private val ksLoader: KsInterstitialLoader by lazy {
        KsInterstitialLoader(activity!!, logTag() + " ks ", loadListener)
    }
    private val groMoreLoader: GromoreInterstitialLoader by lazy {
        GromoreInterstitialLoader(activity!!, logTag() + " GroMore", loadListener)
    }

    // Orders levels by ascending sort, so a level with sort 1 is tried before one with sort 2.
    private class LevelSortComparator : Comparator<AdStrategyUnits> {
        override fun compare(o: AdStrategyUnits, o1: AdStrategyUnits) = compareValues(o.sort, o1.sort)
    }

    /** 计算层级和广告位 */
    private fun buildUnits() {
        // Cleared first so that repeated startLoading calls do not append the same units again.
        adUnits.clear()
        // Units are flattened in level order and keep their order within a level; a null level
        // list or null units contribute nothing, and AdUnitFilter decides which units reach
        // adUnits.
        adRuleEntity?.levels?.sortedWith(LevelSortComparator())?.flatMap { it.units ?: emptyList() }?.forEach {
            AdUnitFilter.addIfPlatformMatches(it, adUnits)
        }
    }

    // Also clears isLoading, so every path that stops the timer also ends the loading state.
    private fun cancelTimer() {
        isLoading = false
        LogUtils.info(logTag(), "cancel timer ")
        timeoutDisposable?.dispose()
    }

    /** 是否启用广告加载超时 */
    abstract fun abstract_isTimeoutEnabled(): Boolean

    /** 获取广告加载超时时间（秒） */
    abstract fun abstract_getTimeoutSeconds(): Int

    // Each early exit below clears isLoading without calling the callback, so the caller gets no
    // error for a finishing activity, disabled ads or an empty unit list.
    private fun loadAd() {
        activity?.run {
            if (isFinishing) {
                isLoading = false
                return
            }
        }
        if (!isAdEnable()) {
            // 未启用广告
            isLoading = false
            return
        }
        if (adUnits.isEmpty()) {
            // 未填充广告单元
            isLoading = false
            return
        }
        try {
            // Wraps the index: with 3 units and level 3 it becomes 0, so retries in timeout mode
            // start again at the first unit.
            level %= adUnits.size
            val adUnit = adUnits[level]
            adCode = adUnit.ad_code

            when {
                // When GroMore is enabled it handles every unit, whatever the unit's source; Baidu
                // and KS units are used only when their flags are on and otherwise fall to the
                // else branch.
                enableGroMore() -> loadAdGroMore(adUnit)
                adUnit.source == AdPlatform.GDT.sourceId() -> {
                    LogUtils.info(logTag(), "${AdPlatform.GDT.platformName()} loadAd：第${level}层")
                    currentLoader = gdtLoader
                    currentLoader?.load(adUnit)
                    AdManager.reportEvent(
                        "ad_unlock_chapter_request",
                        "请求广告内容：${AdPlatform.GDT.platformName()}-${adUnit.ad_code}"
                    )
                }
                adUnit.source == AdPlatform.TT.sourceId() -> {
                    LogUtils.info(logTag(), "${AdPlatform.TT.platformName()} loadAd：第${level}层")
                    currentLoader = ttLoader
                    currentLoader?.load(adUnit)
                    AdManager.reportEvent(
                        "ad_unlock_chapter_request",
                        "请求广告内容：${AdPlatform.TT.platformName()}-${adUnit.ad_code}"
                    )
                }
                adUnit.source == AdPlatform.BAI_DU.sourceId() && enableBaiDu() -> {
                    LogUtils.info(logTag(), "${AdPlatform.BAI_DU.platformName()} loadAd：第${level}层")
                    currentLoader = baiDuLoader
                    currentLoader?.load(adUnit)
                    AdManager.reportEvent(
                        "ad_unlock_chapter_request",
                        "请求广告内容：${AdPlatform.BAI_DU.platformName()}-${adUnit.ad_code}"
                    )
                }
                adUnit.source == AdPlatform.KS.sourceId() && enableKs() -> {
                    LogUtils.info(logTag(), "${AdPlatform.KS.platformName()} loadAd：第${level}层")
                    currentLoader = ksLoader
                    currentLoader?.load(adUnit)
                    AdManager.reportEvent(
                            "ad_unlock_chapter_request",
                            "请求广告内容：${AdPlatform.KS.platformName()}-${adUnit.ad_code}"
                    )
                }
                else -> {
                    // Calling onAdFail inline here would re-enter loadAd before level++ below has
                    // run, so the failure is posted instead.
                    ThreadUtils.post { reportUnknownPlatform(adUnit) }
                }
            }
            // After a request, level already points at the next unit, which is why the listener
            // logs level - 1 as the current layer.
            level++
        } catch (e: Exception) {
            e.printStackTrace()
            cancelTimer()
            callback?.onError("暂无广告", true)
        }
    }

    private fun reportUnknownPlatform(adUnit: AdUnit) {
        loadListener.onAdFail(
            AdPlatform.UNKNOWN_AD,
            adUnit,
            AdPlatform.UNKNOWN_AD.sourceId(),
            "未识别的广告平台:${adUnit.source}"
        )
    }

    override fun loadAdGroMore(adUnit: AdUnit?) {
        TaskExecutor.execute {
            reportGroMoreLoad(adUnit)
        }
    }

    // A null unit is ignored, so no request is made and no result or failure follows.
    private fun reportGroMoreLoad(adUnit: AdUnit?) {
        if (adUnit != null) {
            LogUtils.info(logTag(), "${AdPlatform.GROMORE.platformName()} loadAd：第${level}层")
            currentLoader = groMoreLoader
            groMoreLoader.load(adUnit)
            AdManager.reportEvent(
                "ad_unlock_chapter_request",
                "请求广告内容：${AdPlatform.GROMORE.platformName()}-${adUnit.ad_code}"
            )
        }
    }

    private fun startTimeout() {
        // With no timeout, failures stop after the last unit; with one, the timer is what ends the
        // retry loop.
        if (!abstract_isTimeoutEnabled()) { return }
        Observable.timer(abstract_getTimeoutSeconds().toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(disposable: Disposable) {
                    // Stored so that cancelTimer can dispose of the timer once loading succeeds,
                    // fails or is released.
                    this@UnlockAdLoader.timeoutDisposable = disposable
                }

                override fun onNext(aLong: Long) {
                }

                override fun onError(e: Throwable) {
                    cancelTimer()
                }

                // Runs only if the full timeout passed without cancelTimer: it stops the pending
                // platform request and reports no ad.
                override fun onComplete() {
                    currentLoader?.stopLoader()
                    LogUtils.info(logTag(), "onComplete timeout ")
                    isLoading = false
                    callback?.onError("暂无广告", true)
                }
            })
    }

    override fun release() {
        super.release()
        cancelTimer()
        nativeAds.forEach { it.destroy() }
        nativeAds.clear()
        // TT and GDT are released only if they were ever created, while the other loaders are
        // gated on their enable flags.
        if (ttLoaderLazy.isInitialized()) {
            ttLoader.release()
        }
        if (gdtLoaderLazy.isInitialized()) {
            gdtLoader.release()
        }
        if (enableBaiDu()) {
            baiDuLoader.release()
        }
        if (enableKs()) {
            ksLoader.release()
        }
        if (enableGroMore()) {
            groMoreLoader.release()
        }
        currentLoader?.release()
        currentLoader = null
        // Dropping the callback here means no later platform event can reach the caller.
        callback = null
        // 释放后认为没加载中
        isLoading = false
    }

    /** 开始加载 */
    fun startLoading() {
        if (!isAdEnable()) {
            // The disabled case reports a plain error message without the second argument used for
            // load failures.
            callback?.onError("广告未开启")
            return
        }
        // A second call while a load chain is running is ignored.
        if (isLoading) {
            return
        }
        logAd(AdPlatform.ALL, AdEvent.start, null)
        isLoading = true
        // The timer starts before the first request, so the timeout covers the whole chain of
        // attempts rather than a single unit.
        level = 0
        buildUnits()
        startTimeout()
        loadAd()
    }

    inner class PlatformListener(private val showAfterLoad: Boolean, private val activity: Activity?) :
        TypedAdCallback<InterstitialAdModel> {

        override fun onAdFail(platform: AdPlatform, adUnit: AdUnit, errorCode: Int, errorMsg: String?) {
            logAd(platform, AdEvent.ad_failed, adUnit, "code:$errorCode, msg:$errorMsg")
            LogUtils.info(logTag(), "${platform.platformName()}插屏广告加载失败 code:$errorCode msg:$errorMsg" + "第${level - 1}层")
            AdManager.reportEvent(
                "ad_unlock_chapter_failure",
                "插屏广告请求失败：${platform.platformName()}-${errorCode}"
            )
            // With units [A, B] and B failing: without a timeout the caller gets "no ad"; with a
            // timeout loadAd wraps back to A and keeps trying until the timer fires or an ad
            // loads.
            when {
                abstract_isTimeoutEnabled() -> {
                    loadAd()
                }
                // Compares against the last unit by equality, so failures of earlier units move on
                // to the next unit.
                adUnits.last() == adUnit -> {
                    isLoading = false
                    callback?.onError("暂无广告", true)
                }
                else -> {
                    // abstract_isTimeoutEnabled() 和 最后一层 为false时，则进行加载下一层
                    loadAd()
                }
            }
        }

        override fun onAdClick(platform: AdPlatform, adUnit: AdUnit) {
            logAd(platform, AdEvent.begin, adUnit)
        }

        /**
         * A platform close is logged as ad_click and forwarded as onAdStart.
         */
        override fun onAdClose(platform: AdPlatform, adUnit: AdUnit) {
            LogUtils.info(logTag(), "${platform.platformName()}广告 点击: platform:${platform.platformName()} 第${level}层")
            logAd(platform, AdEvent.ad_click, adUnit)
            callback?.onAdStart(platform)
        }

        /**
         * Exposure is forwarded to the caller as onAdEnd and reported as a show event.
         */
        override fun onAdExpose(platform: AdPlatform, adUnit: AdUnit) {
            LogUtils.info(logTag(), "${platform.platformName()}广告 曝光: platform:${platform.platformName()} 第${level}层")
            logAd(platform, AdEvent.ad_exposed, adUnit)
            callback?.onAdEnd(platform)
            AdManager.reportEvent(
                "ad_unlock_chapter_show",
                "插屏广告曝光：${platform.platformName()}"
            )
        }

        override fun onAdResult(platform: AdPlatform, adUnit: AdUnit, ad: InterstitialAdModel) {
            logAd(platform, AdEvent.ad_successed, adUnit)
            LogUtils.info(logTag(), "${platform.platformName()}插屏广告加载成功：$platform" + "第${level - 1}层")
            // The timer is cancelled before showing, so a timeout cannot report "no ad" after a
            // successful load.
            cancelTimer()
            // 广告加载成功
            if (showAfterLoad) {
                // Requires a non-null activity when showAfterLoad is true; problems the ad reports
                // while showing reach the caller as onError with a single argument.
                ad.show(activity!!, logTag()) { otherMsg ->
                    callback?.onError(otherMsg)
                }
            }

            isLoading = false
        }

        override fun onAdPlayStateChanged(platform: AdPlatform, adUnit: AdUnit, success: Boolean, finished: Boolean) {
            // Passes every play-state change to the caller, but the closed event is logged only
            // once playback is finished.
            callback?.run { onAdClose(success, finished) }
            if (finished) {
                logAd(platform, AdEvent.closed, adUnit)
            }
        }

    }
}
