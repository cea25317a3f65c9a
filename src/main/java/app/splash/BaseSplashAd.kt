/*
 * Abstract splash-ad loader that tries a waterfall of ad units, one after another, across several
 * platform loaders until one succeeds or all have failed. startAd rebuilds the ordered unit list
 * from adRuleEntity, optionally starts a timeout, and dispatches the unit at index level. Every
 * platform loader reports back through the single AdListener2 instance. On failure it dispatches
 * the next unit; on success it cancels the timer and hands the model to the SplashEventListener.
 * The shared state is level (the next unit to try), isLoading (guards re-entry) and
 * timerDisposable, and release() must be called to drop the activity, the listener and the
 * loaders.
 */
package app.splash

import android.app.Activity
import ad.init.AdManager
import ad.init.AdUnitFilter
import ad.listener.SplashAdLifecycleListener
import ad.listener.SplashEventListener
import ad.splash.BaiduSplashAd
import ad.splash.BeiziSplashAd
import ad.splash.GdtSplashAd
import ad.splash.GromoreSplashAdapter
import ad.splash.KsSplashAdapter
import ad.splash.BaseSplashAd as PlatformSplashAd
import ad.splash.SplashAdLoader
import ad.splash.SplashAdModel
import app.image.JsonUtils
import app.image.LogUtils
import app.common.ThreadUtils
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.loader.TaskExecutor
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseSplashAd(
    activity: Activity?, listener: SplashEventListener?
) : BaseAdLoader<SplashAdModel>(activity) {

    /**
     * One callback object is shared by every platform loader, so results from any platform feed
     * the same waterfall logic and the same level counter.
     */
    private val platformCallback : AdListener2 = AdListener2()
    /**
     * The setter is private; release() sets this to null, after which the safe calls silently drop
     * any callbacks that still arrive.
     */
    var listener: SplashEventListener? = listener
        private set
    /**
     * Assigned only on the enableGroMore() path, so on the other paths the timeout's stopLoader
     * call and the release call here reach nothing.
     */
    private var currentLoader: PlatformSplashAd? = null
    private var timerDisposable: Disposable? = null
    /**
     * Each platform loader is lazy, so it is built on first use; release() touches ttLoader and
     * gdtLoader unconditionally, which constructs them at that point if they were never used.
     */
    private val ttLoader by lazy {
        SplashAdLoader(activity, "${logTag()} TT", adWidth(), adHeight(), platformCallback)
    }
    private val gdtLoader by lazy {
        GdtSplashAd(activity, "${logTag()} GDT", adWidth(), adHeight(), platformCallback)
    }
    private val baiduLoader by lazy {
        BaiduSplashAd(activity, "${logTag()} Bd", adWidth(), adHeight(), platformCallback)
    }
    private val ksLoader by lazy {
        KsSplashAdapter(activity, "${logTag()} ks", adWidth(), adHeight(), platformCallback)
    }
    private val beiZiLoader by lazy {
        BeiziSplashAd(activity, "${logTag()} Bz", adWidth(), adHeight(), platformCallback)
    }
    private val groMoreLoader by lazy {
        GromoreSplashAdapter(
            activity,
            "${logTag()} GroMore",
            adWidth(),
            adHeight(),
            platformCallback
        )
    }

    /**
     * Subclasses decide whether a timeout applies and how many seconds it waits.
     */
    abstract fun isTimerEnabled(): Boolean
    abstract fun getTimeoutSeconds(): Int

    /**
     * Flattens the rule's levels, sorted ascending by sort, into one candidate list. For example,
     * levels with sort 2 [c] and sort 1 [a, b] yield a, b, c. Null levels or units lists are
     * skipped. adUnits is cleared first so repeated startAd calls don't accumulate units, and a
     * null adRuleEntity leaves it empty, so loadAd then stops immediately.
     */
    private fun buildUnits() {
        adUnits.clear()
        val entity = adRuleEntity
        if (entity != null) {
            val adUnitList = ArrayList<AdUnit>()
            entity.levels?.sortedBy { it.sort }?.forEach { levels ->
                levels.units?.let { units ->
                    adUnitList.addAll(units)
                }
            }

            adUnitList.forEach {
                // Each candidate is handed to AdUnitFilter together with adUnits; whatever that
                // call adds is the list the waterfall walks.
                AdUnitFilter.addIfPlatformMatches(it, adUnits)
            }
        }
    }

    private fun cancelTimer() {
        // Clearing isLoading here makes cancelTimer also the end-of-attempt marker, used on
        // success, final failure and release.
        isLoading = false
        LogUtils.debug(logTag(), "cancel timer ")
        timerDisposable?.dispose()
    }


    /**
     * Every early exit clears isLoading so that a later startAd is not blocked by the re-entry
     * guard.
     */
    private fun loadAd() {
        // Activity 状态预判
        if (activity?.isFinishing == true) {
            isLoading = false
            return
        }
        if (!isAdEnable()) {
            isLoading = false
            return
        }
        if (adUnits.isEmpty()) {
            isLoading = false
            return
        }
        try {
            // The modulo keeps the index inside the list; with 3 units a level of 3 becomes 0.
            level %= adUnits.size
            val adUnit = adUnits[level]
            adCode = adUnit.ad_code
            // While enableGroMore() returns true, every unit goes to that path regardless of its
            // source.
            if (enableGroMore()) {
                loadAdGroMore(adUnit)
            } else {
                when {
                    adUnit.source == AdPlatform.GDT.id -> {
                        LogUtils.debug(
                            logTag(),
                            AdPlatform.GDT.platformName + " loadAd：第" + level + "层"
                        )
                        gdtLoader.load(adUnit)
                        AdManager.reportEvent(
                            "ad_splash_request",
                            "请求广告内容：${AdPlatform.GDT.platformName}-${adUnit.ad_code}"
                        )
                    }

                    adUnit.source == AdPlatform.TT.id -> {
                        LogUtils.debug(
                            logTag(),
                            AdPlatform.TT.platformName + " loadAd：第" + level + "层"
                        )
                        ttLoader.load(adUnit)
                        AdManager.reportEvent(
                            "ad_splash_request",
                            "请求广告内容：${AdPlatform.TT.platformName}-${adUnit.ad_code}"
                        )
                    }

                    // These three sources are dispatched only when their enable flag is on;
                    // otherwise the unit falls through to the else branch and is treated as a
                    // failure.
                    adUnit.source == AdPlatform.BAI_DU.id && enableBaiDu() -> {
                        LogUtils.debug(
                            logTag(),
                            AdPlatform.BAI_DU.platformName + " loadAd：第" + level + "层"
                        )
                        baiduLoader.load(adUnit)
                        AdManager.reportEvent(
                            "ad_splash_request",
                            "请求广告内容：${AdPlatform.BAI_DU.platformName}-${adUnit.ad_code}"
                        )
                    }

                    adUnit.source == AdPlatform.KS.id && enableKs() -> {
                        LogUtils.debug(
                            logTag(),
                            AdPlatform.KS.platformName + " loadAd：第" + level + "层"
                        )
                        ksLoader.load(adUnit)
                        AdManager.reportEvent(
                            "ad_splash_request",
                            "请求广告内容：${AdPlatform.KS.platformName}-${adUnit.ad_code}"
                        )
                    }

                    adUnit.source == AdPlatform.BEI_ZI.id && enableBeiZi() -> {
                        LogUtils.debug(
                            logTag(),
                            AdPlatform.BEI_ZI.platformName + " loadAd：第" + level + "层"
                        )
                        beiZiLoader.load(adUnit)
                        AdManager.reportEvent(
                            "ad_splash_request",
                            "请求广告内容：${AdPlatform.BEI_ZI.platformName}-${adUnit.ad_code}"
                        )
                    }

                    else -> ThreadUtils.post {
                        // An unrecognised or disabled source is reported as a failure through the
                        // shared callback, so the waterfall advances exactly as it would after a
                        // real platform failure.
                        platformCallback.onAdFail(
                            AdPlatform.UNKNOWN_AD,
                            adUnit,
                            AdPlatform.UNKNOWN_AD.id,
                            "未识别的广告平台:" + adUnit.source
                        )
                    }
                }
            }
            // level is incremented after dispatch, so during callbacks it already points at the
            // next unit; onAdFail compares this value against the list size.
            level++
        } catch (e: Exception) {
            // If dispatch throws, isLoading stays set, so only the timeout (when enabled) or
            // release() ends this attempt.
            e.printStackTrace()
        }
    }

    override fun loadAdGroMore(adUnit: AdUnit?) {
        // The load is handed to TaskExecutor instead of running on the calling thread.
        TaskExecutor.execute {
            loadGroMoreUnit(adUnit)
        }
    }

    private fun loadGroMoreUnit(adUnit: AdUnit?) {
        adUnit?.let {
            LogUtils.debug(logTag(), AdPlatform.GROMORE.platformName + " loadAd：第" + level + "层")
            // Recorded so that the timeout can stop this loader and release() can free it.
            this.currentLoader = groMoreLoader
            groMoreLoader.load(it)
            AdManager.reportEvent(
                "ad_unlock_chapter_request", "请求广告内容：${
                    AdPlatform.GROMORE.platformName
                }-${it.ad_code}"
            )
        }
    }

    /**
     * The timer is cancelled before the loaders are released, so a pending timeout cannot fire
     * against released loaders or a listener.
     */
    override fun release() {
        super.release()
        this.activity = null
        listener = null
        cancelTimer()
        currentLoader?.release()
        currentLoader = null
        ttLoader.release()
        gdtLoader.release()
        if (enableBaiDu()) {
            baiduLoader.release()
        }
        if (enableBeiZi()){
            beiZiLoader.release()
        }
        if (enableGroMore()) {
            groMoreLoader.release()
        }
    }

    /**
     * 开始广告加载
     */
    fun startAd() {
        // With ads disabled, the listener is told straight away to close with AdPlatform.ALL and
        // no ad.
        if (!isAdEnable()) {
            listener?.onSplashAdClose( AdPlatform.ALL, false, false)
            return
        }
        // A second call while an attempt is running is ignored; isLoading is cleared only by
        // success, timeout, exhaustion or an early exit.
        if (isLoading) {
            return
        }
        isLoading = true
        // The waterfall restarts from the first unit on every new attempt.
        level = 0
        logAd(AdPlatform.ALL, AdEvent.start, null)
        buildUnits()
        // The timer starts before the first dispatch so that a request that never answers is still
        // covered.
        startTimeout()
        loadAd()
    }


    /**
     * Fires once after getTimeoutSeconds() seconds on the main thread. onSubscribe stores the
     * Disposable so that cancelTimer can dispose it, which is how success, final failure and
     * release stop the timeout.
     */
    private fun startTimeout() {
        if (!isTimerEnabled()) {
            return
        }
        val time = getTimeoutSeconds()
        LogUtils.debug(logTag(), "开启定时器： $time")
        Observable.timer(
            time.toLong(),
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }

                override fun onNext(aLong: Any) {
                    // On expiry, the recorded loader is stopped and the listener gets an error
                    // instead of a close callback.
                    currentLoader?.stopLoader()
                    LogUtils.debug(logTag(), "onNext ")
                    isLoading = false
                    listener?.onSplashError("暂无广告")
                }

                override fun onComplete() {
                    LogUtils.debug(logTag(), "onComplete timeout ")
                }

                override fun onError(e: Throwable) {
                    // A timer error is handled like a cancellation and ends the attempt.
                    cancelTimer()
                }
            })
    }



    /**
     * Receives events from all platform loaders and turns them into waterfall steps, analytics
     * reports and SplashEventListener calls.
     */
    inner class AdListener2 : SplashAdLifecycleListener {

        override fun onAdPlayStateChanged(
            platform: AdPlatform,
            adUnit: AdUnit,
            ad: Boolean,
            close: Boolean
        ) {
            // Only a true close flag is logged as a closed event, but the listener always receives
            // both flags unchanged.
            if (close) {
                logAd(platform, AdEvent.closed, adUnit)
            }
            LogUtils.debug(logTag(), platform.platformName + "开屏广告关闭: platform:" + platform.platformName + " 第" + level + "层")
            listener?.onSplashAdClose(platform, ad, close)
        }

        override fun onAdExpose(
            platform: AdPlatform,
            adUnit: AdUnit,
        ) {
            logAd(platform, AdEvent.ad_exposed, adUnit)
            // The exposure report is serialised to JSON with the detail text, the platform and the
            // current level.
            val hashMap = HashMap<String,Any>()
            hashMap["detail"] = "开屏广告-展示-${platform}-第${level}层"
            hashMap["platform"] = platform
            hashMap["level"] = level
            AdManager.reportEvent(
                "ad_splash_show",
                JsonUtils.toJson(hashMap)
            )
            listener?.onSplashExposure(platform)
            LogUtils.debug(logTag(), platform.platformName + "开屏广告 曝光成功: platform:" + platform.platformName + " 第" + level + "层")
        }

        override fun onSplashLoaded(
            platform: AdPlatform,
            adUnit: AdUnit,
            data: SplashAdModel,
        ) {
            logAd(platform, AdEvent.ad_successed, adUnit)
            // Success clears isLoading and passes the model to the listener, then cancels the
            // timer so the timeout cannot also fire an error.
            isLoading = false
            listener?.onSplashAdShow(data)
            LogUtils.debug(logTag(), platform.platformName + "开屏广告加载成功: platform:" + platform.platformName + " 第" + level + "层")
            cancelTimer()
        }

        override fun onAdFail(
            platform: AdPlatform,
            adUnit: AdUnit,
            code: Int,
            message: String?
        ) {
            logAd(platform, AdEvent.ad_failed, adUnit, "code:$code, msg:$message")
            LogUtils.debug(logTag(), "=============" + platform.platformName + "开屏广告加载失败==============" + code + " -> " + message)
            AdManager.reportEvent(
                "ad_splash_failure", "开屏广告",
                "失败", platform.platformName, "第" + level + "层"
            )
            // With 3 units, level is 3 after the third dispatch, so that unit's failure stops the
            // timer, clears isLoading and closes the splash with AdPlatform.ALL instead of looping.
            if (level < this@BaseSplashAd.adUnits.size) {
                // level already points past the failed unit, so this dispatches the next candidate
                // in order.
                loadAd()
            } else {
                cancelTimer()
                listener?.onSplashAdClose(AdPlatform.ALL, false, false)
            }
        }

        /**
         * Only logs and reports the request; it changes no waterfall state.
         */
        override fun onAdLoad(platform: AdPlatform, adUnit: AdUnit) {
            LogUtils.debug(logTag(), "请求开屏广告:" + platform.platformName + "第" + level + "层")
            AdManager.reportEvent(
                "ad_unlock_chapter_request", "开屏广告", "加载", platform.platformName, "第" + level + "层"
            )
        }

        override fun onAdClick(
            platform: AdPlatform,
            adUnit: AdUnit,
        ) {
            // A click here is only logged as AdEvent.begin; it is not forwarded to the listener.
            logAd(platform, AdEvent.begin, adUnit)
        }

        override fun onAdClose(
            platform: AdPlatform,
            adUnit: AdUnit,
        ) {
            // Although this is the close callback, it reports a click event and forwards it to the
            // listener as onAdClick.
            LogUtils.debug(
                logTag(),
                platform.platformName + "开屏广告 点击: platform:" + platform.platformName + " 第" + level + "层"
            )
            AdManager.reportEvent(
                "ad_splash_ad_click", "开屏广告", "点击", platform.platformName, "第" + level + "层"
            )
            logAd(platform, AdEvent.ad_click, adUnit)
            listener?.onAdClick()
        }
    }
}
