/*
 * Keeps a small queue of preloaded native feed ads and hands them out one at a time to a caller
 * that puts them into a view. checkRequestAd drops expired entries. When the queue is below its
 * cap and no request is running, it rebuilds the ordered list of ad units from the rule and calls
 * loadAd, which passes one unit at a time to a platform loader on TaskExecutor. Every loader
 * reports back through the shared LoadCallback: a failure moves on to the next unit, and a success
 * queues the ads, serves any caller still waiting, then tops the queue up again. obtainAdView
 * takes one queued ad, attaches its platform's listeners and renders it. The isLoading, level and
 * callBack fields carry the state between these steps.
 */
package ag

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.kwad.sdk.api.KsFeedAd
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import com.hk.draberex.bean.AdUnit
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.loader.TaskExecutor
import ad.init.AdManager
import ad.init.AdUnitFilter
import ad.item.AdContainer
import ad.item.AdScene
import ad.item.BaiduAdLoader
import ad.item.BeiziAdLoader
import ad.item.GdtAdLoader
import ad.item.GromoreFeedLoader
import ad.item.KsFeedLoader
import ad.item.TtExpressLoader
import ad.listener.AdLifecycleListener
import app.image.LogUtils
import app.common.ThreadUtils

/**
 * style is only passed to the GroMore loader. All platform loaders share adLoadCallBack, so every
 * load result comes back into this class.
 */
abstract class NativeAdLoader(mActivity: Activity?, val style: AdScene = AdScene.READER_PAGE) :
    BaseAdLoader<AdContainer>(
        mActivity
    ) {

    /**
     * This one listener instance is handed to every platform loader below. Its methods drive the
     * fail-over and caching steps.
     */
    val adLoadCallBack = LoadCallback()

    //缓存数量
    private val maxCacheCount: Int
        get() {
            // Never below 1: a missing rule, a null max_cache_count or a non-positive one gives 1,
            // while 3 gives 3. loadAd and checkRequestAd stop requesting once nativeAds reaches
            // this size.
            return if (adRuleEntity != null) {
                adRuleEntity?.max_cache_count?.coerceAtLeast(1) ?: 1
            } else
                1
        }

    //广告回调
    var callBack: ((AdContainer) -> Unit)? = null

    /**
     * Lazy, so the loader is built on first use. logTag(), adWidth() and adHeight() are read at
     * that moment and kept for the life of this instance.
     */
    private val groMoreNativeAdvert: GromoreFeedLoader by lazy {
        GromoreFeedLoader(mActivity, style, adLoadCallBack, logTag(), adWidth(), adHeight())
    }

    /**
     * Replaced by obtainAdView on every call and invoked from LoadCallback.onAdClose, which the
     * click handlers set in obtainAdView call.
     */
    var adClickCallBack: (() -> Unit)? = null

    /**
     * Like every loader here, it reports through adLoadCallBack. release() accesses it
     * unconditionally, so release builds it even if no TT unit was ever loaded.
     */
    private val fullTTNativeAdvert: TtExpressLoader by lazy {
        TtExpressLoader(mActivity, adLoadCallBack, logTag(), adWidth(), adHeight())
    }

    /**
     * Also accessed unconditionally in release(), so it is created there if never used before.
     */
    private val fullGdtNativeAdvert: GdtAdLoader by lazy {
        GdtAdLoader(mActivity, adLoadCallBack, logTag(), adWidth(), adHeight())
    }

    /**
     * Only released when enableBaiDu() is true, matching loadAd, which only uses it in that case.
     */
    private val fullBaiDuNativeAdvert: BaiduAdLoader by lazy {
        BaiduAdLoader(mActivity, adLoadCallBack, logTag(), adWidth(), adHeight())
    }
    /**
     * Only used and released when enableKs() is true.
     */
    private val ksNativeAdvert: KsFeedLoader by lazy {
        KsFeedLoader(mActivity, adLoadCallBack, logTag(), adWidth(), adHeight())
    }

    /**
     * Only used and released when enableBeiZi() is true.
     */
    private val beiZiNativeAdvert: BeiziAdLoader by lazy {
        BeiziAdLoader(mActivity, adLoadCallBack, logTag(), adWidth(), adHeight())
    }


    /**
     * 每隔几页加载一次广告，默认3页
     */
    fun adFrequencyPage(): Int {
        // A missing rule or a null frequency_page both fall back to 3.
        return adRuleEntity?.frequency_page ?: 3
    }

    /**
     * 信息流起始页
     */
    fun nativeStartPage(): Int {
        // Returns -1 when the rule or its start_chapter is absent.
        return adRuleEntity?.start_chapter ?: -1
    }


    /**
     * Used for every unit when enableGroMore() is true. A null unit is skipped silently, so no
     * callback fires for it, while loadAd still advances level.
     */
    override fun loadAdGroMore(adUnit: AdUnit?) {
        adUnit?.let { unit ->
            LogUtils.info(
                logTag(),
                AdPlatform.GROMORE.platformName() + " loadAd：第" + level + "层"
            )
            groMoreNativeAdvert.load(unit)
            AdManager.reportEvent(
                "ad_unlock_chapter_request",
                "请求广告内容：" + AdPlatform.GROMORE.platformName() + "-${unit.ad_code}"
            )
        }
    }

    /**
     * Rebuilds adUnits from scratch. Levels are sorted by ascending sort and their units flattened
     * in that order. Each unit is passed to AdUnitFilter.addIfPlatformMatches, which decides
     * whether it joins adUnits. A null rule, null levels or null unit lists leave the list empty,
     * which makes loadAd stop at once.
     */
    private fun buildUnits() {
        adUnits.clear()
        adRuleEntity?.levels
            ?.sortedBy { it.sort }
            ?.flatMap { it.units ?: emptyList() }
            ?.forEach { unit ->
                AdUnitFilter.addIfPlatformMatches(unit, adUnits)
            }
    }

    //队列加载广告数据
    fun loadAd() {
        // Each early exit clears isLoading so a later checkRequestAd can start a new round.
        // Otherwise the flag would stay set and checkRequestAd would refuse every further request.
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
        // Checked again here because loadAd is also reached from onAdFail, not only from
        // checkRequestAd.
        if (nativeAds.size >= maxCacheCount) {
            isLoading = false
            return
        }

        // Choosing the unit and calling its loader run on TaskExecutor. Results arrive later
        // through adLoadCallBack.
        TaskExecutor.execute {
            try {
                // Wraps level back into range, so an index past the end restarts at the first unit
                // instead of throwing. For example, level 5 with 3 units picks unit 2.
                level %= adUnits.size
                var unit = adUnits[level]
                // adCode keeps the code of the latest request, which the success and failure logs
                // print.
                adCode = unit.ad_code
                // With GroMore enabled, its mediation handles every unit, whatever the unit's
                // source.
                if (enableGroMore()) {
                    loadAdGroMore(unit)
                } else {
                    when (unit.source) {
                        AdPlatform.GDT.sourceId() -> {
                            LogUtils.info(
                                logTag(),
                                AdPlatform.GDT.platformName() + " loadAd：第" + level + "层code: " + unit.ad_code
                            )
                            fullGdtNativeAdvert.load(unit)
                            AdManager.reportEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：" + AdPlatform.GDT.platformName() + "-${unit.ad_code}"
                            )
                        }

                        AdPlatform.TT.sourceId() -> {
                            LogUtils.info(
                                logTag(),
                                AdPlatform.TT.platformName() + " loadAd：第" + level + "层code: " + unit.ad_code
                            )
                            fullTTNativeAdvert.load(unit)
                            AdManager.reportEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：" + AdPlatform.TT.platformName() + "-${unit.ad_code}"
                            )
                        }

                        // A BeiZi, Baidu or KS unit whose platform is switched off is failed as an
                        // unknown platform, so onAdFail moves on to the next unit and the round
                        // does not stall.
                        AdPlatform.BEI_ZI.sourceId() -> {
                            if (enableBeiZi()) {
                                LogUtils.info(
                                    logTag(),
                                    AdPlatform.BEI_ZI.platformName() + " loadAd：第" + level + "层code: " + unit.ad_code
                                )
                                beiZiNativeAdvert.load(unit)
                                AdManager.reportEvent(
                                    "ad_unlock_chapter_request",
                                    "请求广告内容：" + AdPlatform.BEI_ZI.platformName() + "-${unit.ad_code}"
                                )
                            } else
                                ThreadUtils.post {
                                    // The failure is delivered through ThreadUtils.post, not
                                    // called directly from the executor task.
                                    adLoadCallBack.onAdFail(
                                        AdPlatform.UNKNOWN_AD,
                                        unit,
                                        AdPlatform.UNKNOWN_AD.sourceId(),
                                        "未识别的广告平台:${unit.source}"
                                    )
                                }
                        }

                        AdPlatform.BAI_DU.sourceId() -> {
                            if (enableBaiDu()) {
                                LogUtils.info(
                                    logTag(),
                                    AdPlatform.BAI_DU.platformName() + " loadAd：第" + level + "层code: " + unit.ad_code
                                )
                                fullBaiDuNativeAdvert.load(unit)
                                AdManager.reportEvent(
                                    "ad_unlock_chapter_request",
                                    "请求广告内容：" + AdPlatform.BAI_DU.platformName() + "-${unit.ad_code}"
                                )
                            } else
                                ThreadUtils.post {
                                    adLoadCallBack.onAdFail(
                                        AdPlatform.UNKNOWN_AD,
                                        unit,
                                        AdPlatform.UNKNOWN_AD.sourceId(),
                                        "未识别的广告平台:${unit.source}"
                                    )
                                }
                        }

                        AdPlatform.KS.sourceId() -> {
                            if (enableKs()) {
                                LogUtils.info(
                                    logTag(),
                                    AdPlatform.KS.platformName() + " loadAd：第" + level + "层code: " + unit.ad_code
                                )
                                ksNativeAdvert.load(unit)
                                AdManager.reportEvent(
                                    "ad_unlock_chapter_request",
                                    "请求广告内容：" + AdPlatform.KS.platformName() + "-${unit.ad_code}"
                                )
                            } else
                                ThreadUtils.post {
                                    adLoadCallBack.onAdFail(
                                        AdPlatform.UNKNOWN_AD,
                                        unit,
                                        AdPlatform.UNKNOWN_AD.sourceId(),
                                        "未识别的广告平台:${unit.source}"
                                    )
                                }
                        }

                        else -> {
                            // Any other source also fails at once, keeping the fail-over chain
                            // moving.
                            ThreadUtils.post {
                                adLoadCallBack.onAdFail(
                                    AdPlatform.UNKNOWN_AD,
                                    unit,
                                    AdPlatform.UNKNOWN_AD.sourceId(),
                                    "未识别的广告平台:${unit.source}"
                                )
                            }
                        }
                    }
                }
                // level counts the units already tried, and onAdFail compares it with adUnits.size
                // to decide whether another unit remains. With 3 units that all fail, units 0, 1
                // and 2 are tried, level reaches 3, and the third failure ends the round.
                level++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //检查请求广告的条件
    fun checkRequestAd() {
        // Same early exit as loadAd: isLoading is cleared when ads are disabled.
        if (!isAdEnable()) {
            isLoading = false
            return
        }
        // Walks the queue with an explicit iterator so expired entries can be removed during the
        // walk. destroy() runs on each one before it is removed.
        nativeAds.iterator().run {
            while (hasNext()) {
                next().apply {
                    val now = SystemClock.elapsedRealtime()
                    val age = now - createdTime

                    // The test is strictly greater. An ad created at 1000 ms and checked at 61000
                    // ms with expireMillis 60000 has age 60000 and stays.
                    if (age > expireMillis) {
                        LogUtils.info(logTag(), "广告过期删除:${hashCode()}")
                        destroy()
                        remove()
                    }
                }
            }
        }
        LogUtils.info(
            logTag(),
            "检查缓存情况" + "，已经缓存数量:${nativeAds.size}，" + " 缓存最大数量：$maxCacheCount" + ";  " + "isLoading：$isLoading"
        )
        // A full cache needs no request. Ads taken by obtainAdView make room for the next call.
        if (nativeAds.size >= maxCacheCount) {
            return
        }
        // Only one round runs at a time. isLoading is cleared by onAdListLoaded, by the last
        // failure in onAdFail, or by the early exits in loadAd.
        if (isLoading) return
        isLoading = true
        // A new round starts again from the first unit, with the list rebuilt from the current
        // rule.
        level = 0
        buildUnits()
        loadAd()
    }

    //***********************************************************渲染广告到view**************************************************

    /**
     *  * 获取广告View，在回调里执行添加操作
     **/
    fun obtainAdView(
        adClickCallBack: (() -> Unit)? = null,
        callBack: ((AdContainer) -> Unit)? = null,
    ) {
        // The click callback is replaced on every call, so only the latest caller is told about
        // clicks, including clicks on ads served earlier.
        this.adClickCallBack = adClickCallBack
        try {
            // With an empty queue, the caller's callback is kept in callBack. Later,
            // onAdListLoaded calls obtainAdView with it, or the last failure in onAdFail answers
            // it with a NO_AD container.
            if (nativeAds.isEmpty()) {
                checkRequestAd()
                // 暂无缓存广告，保存回调，等加载成功后再回调
                this.callBack = callBack
                return
            }
            // A ready ad is about to be served, so any kept callback is dropped. Inside the
            // listeners below, callBack means this method's parameter, not the property, so
            // clearing the property does not silence them.
            this.callBack = null
            // poll removes the ad from the queue, so each cached ad is taken at most once.
            nativeAds.poll()?.also { adData ->
                when (adData.platform) {
                    // TT answers the caller only from onRenderSuccess, after render() below. A
                    // render failure is only logged, and the caller gets nothing.
                    AdPlatform.TT -> {
                        (adData.ttExpressAd)?.apply {
                            setExpressInteractionListener(object :
                                TTNativeExpressAd.AdInteractionListener {
                                // Clicks are sent to onAdClose, which runs the click callback and
                                // logs the ad_click event.
                                override fun onAdClicked(view: View, p1: Int) {
                                    adLoadCallBack.onAdClose(adData.platform, adData.adUnit)
                                }

                                override fun onAdDismiss() {
                                    LogUtils.info(
                                        logTag(),
                                        "onAdDismiss: platform: " + AdPlatform.TT.platformName()
                                    )
                                }

                                override fun onAdShow(view: View, p1: Int) {
                                    adLoadCallBack.onAdExpose(adData.platform, adData.adUnit)
                                }

                                override fun onRenderFail(
                                    view: View,
                                    msg: String,
                                    code: Int
                                ) {

                                    LogUtils.info(
                                        logTag(),
                                        "onRenderFail: platform: " + AdPlatform.TT.platformName()
                                    )
                                }

                                override fun onRenderSuccess(
                                    view: View,
                                    width: Float,
                                    height: Float
                                ) {
                                    LogUtils.info(
                                        logTag(),
                                        "成功渲染: platform: " + AdPlatform.TT.platformName()
                                    )
                                    callBack?.invoke(adData)
                                }
                            })
                        }

                        LogUtils.info(
                            logTag(),
                            "addView: platform: " + AdPlatform.TT.platformName() + "--" + adData
                        )

                        adData.ttExpressAd?.render()
                    }

                    AdPlatform.GDT -> {
                        // An expression view that is missing or no longer valid is dropped and the
                        // next queued ad is tried. The recursion ends when the queue is empty,
                        // where the callback is kept as above.
                        if (adData.nativeExpressView == null || adData.nativeExpressView?.isValid != true) {
                            return obtainAdView(adClickCallBack, callBack)
                        } else {
                            LogUtils.info(
                                logTag(),
                                "addView: platform: " + adData.platform.platformName() + "--" + adData.hashCode()
                            )
                            adData.nativeExpressView?.render()
                            // GDT answers the caller right after render(), without waiting for a
                            // render result.
                            callBack?.invoke(adData)
                        }
                    }

                    // A container without expressResponse does nothing here, and the caller is not
                    // answered.
                    AdPlatform.BAI_DU -> {
                        adData.expressResponse?.let { ad ->
                            ad.setInteractionListener(object : ExpressResponse.ExpressInteractionListener {

                                override fun onAdClick() {
                                    adLoadCallBack.onAdClose(adData.platform, adData.adUnit)
                                }

                                override fun onAdExposed() {
                                    adLoadCallBack.onAdExpose(adData.platform, adData.adUnit)
                                }

                                override fun onAdRenderFail(
                                    adView: View, reason: String, code: Int
                                ) {
                                    LogUtils.info(
                                        logTag(),
                                        "onRenderFail: platform: " + adData.platform.platformName()
                                    )
                                }

                                override fun onAdRenderSuccess(
                                    adView: View, width: Float, height: Float
                                ) {
                                    LogUtils.info(
                                        logTag(),
                                        "成功渲染: platform: " + adData.platform.platformName()
                                    )
                                }

                                override fun onAdUnionClick() {
                                    LogUtils.info(logTag(), "baidu onAdUnionClick")
                                }
                            })
                            ad.render()
                            LogUtils.info(
                                logTag(),
                                "addView: platform: " + adData.platform.platformName() + "--" + adData.hashCode()
                            )
                            // Like GDT, Baidu answers the caller right after render(), not from
                            // onAdRenderSuccess.
                            callBack?.invoke(adData)
                        }
                    }

                    AdPlatform.KS -> {
                        // KS answers only from onAdRenderSuccess. A null ksFeedAd leaves the
                        // caller unanswered.
                        adData.ksFeedAd?.apply {
                            setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                                override fun onAdClicked() {
                                    adLoadCallBack.onAdClose(adData.platform, adData.adUnit)
                                }

                                override fun onAdShow() {
                                    adLoadCallBack.onAdExpose(adData.platform, adData.adUnit)
                                }

                                override fun onDislikeClicked() {}
                                override fun onDownloadTipsDialogShow() {}

                                override fun onDownloadTipsDialogDismiss() {}
                            })
                            render(object : KsFeedAd.AdRenderListener {
                                override fun onAdRenderSuccess(view: View) {
                                    callBack?.invoke(adData)
                                }

                                override fun onAdRenderFailed(code: Int, msg: String) {
                                    LogUtils.info(
                                        logTag(),
                                        "onRenderFail: platform: " + adData.platform.platformName() + " $code  $msg"
                                    )
                                }
                            })
                            LogUtils.info(
                                logTag(),
                                "addView: platform: " + adData.platform.platformName() + "--" + adData.hashCode()
                            )
                        }
                    }

                    AdPlatform.BEI_ZI -> {
                        // A BeiZi ad is served only if it already holds a view. Otherwise the next
                        // queued ad is tried.
                        if (adData.view != null) {
                            LogUtils.info(
                                logTag(),
                                "addView: platform: " + adData.platform.platformName() + "--" + adData.hashCode()
                            )
                            callBack?.invoke(adData)
                        } else
                            return obtainAdView(adClickCallBack, callBack)
                    }

                    AdPlatform.GROMORE -> {
                        // Template-rendered GroMore ads are rendered here and answer from
                        // onRenderSuccess. Other render types must already carry a renderer and
                        // are answered at once.
                        if (adData.renderType == AdTemplateType.MOULD) {
                            adData.ttFeedAd?.let {
                                LogUtils.info(
                                    logTag(),
                                    "addView: platform: " + adData.platform.platformName() + "--" + adData.hashCode()
                                )
                                it.setExpressRenderListener(object :
                                    MediationExpressRenderListener {
                                    override fun onAdClick() {
                                        adLoadCallBack.onAdClose(adData.platform, adData.adUnit)
                                    }

                                    override fun onAdShow() {
                                        // 1. 取实际展示的平台 eCPM 信息
                                        val mediationEcpm = adData.ttFeedAd?.getMediationManager()?.getShowEcpm()
                                        mediationEcpm?.let { AdUnitFilter.logEcpm(it, logTag()) }

                                        // The platform comes from AdPlatform.UNKNOWN_AD.resolve
                                        // applied to the SDK name and the custom SDK name. Both
                                        // names are null when no eCPM info came back.
                                        val platform = AdPlatform.UNKNOWN_AD.resolve(
                                            mediationEcpm?.getSdkName(),
                                            mediationEcpm?.getCustomSdkName()
                                        )

                                        // 2. 构建 adUnit 并保留 GM 特有标识
                                        val adUnit = AdUnit().apply {
                                            // The built unit carries the shown slot id, the
                                            // resolved platform's source and its eCPM, with gm
                                            // set. ad_code and custom_ecpm stay null when the
                                            // mediation returned no eCPM info.
                                            ad_code = mediationEcpm?.getSlotId()
                                            source    = platform.sourceId()
                                            custom_ecpm = mediationEcpm?.getEcpm()   // 底层真实 eCPM
                                            gm = true
                                        }

                                        // 3. 回调给业务层
                                        adLoadCallBack.onAdExpose(platform, adUnit)
                                    }

                                    override fun onRenderFail(
                                        view: View?,
                                        msg: String?,
                                        code: Int,
                                    ) {
                                        LogUtils.info(
                                            logTag(),
                                            "onRenderFail: platform: " + adData.platform.platformName() + " $code  $msg"
                                        )
                                    }

                                    override fun onRenderSuccess(
                                        view: View?,
                                        width: Float,
                                        height: Float,
                                        flag: Boolean,
                                    ) {
                                        callBack?.invoke(adData)
                                    }
                                })
                                // A null ttFeedAd falls through to the elvis branch, which tries
                                // the next queued ad.
                                it.render()
                            } ?: return obtainAdView(adClickCallBack, callBack)
                        } else {
                            // Non-template ads without a renderer are skipped the same way.
                            if (adData.renderer == null) {
                                return obtainAdView(adClickCallBack, callBack)
                            } else {
                                LogUtils.info(
                                    logTag(),
                                    "addView: platform: " + adData.platform.platformName() + "--" + adData.hashCode()
                                )
                                callBack?.invoke(adData)
                            }
                        }
                    }

                    else -> {}
                }
            }
            // Reached after one ad is served: the kept callback is cleared and checkRequestAd
            // refills the slot just taken.
            this.callBack = null
            checkRequestAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The base release runs first. Then the activity reference, the cached ads and both callbacks
     * are cleared, and each loader is released. Accessing the lazy TT, GDT and GroMore loaders
     * here creates any that was never used before releasing it.
     */
    override fun release() {
        super.release()
        activity = null
        nativeAds.forEach {
            it.destroy()
        }
        callBack = null
        adClickCallBack = null
        fullTTNativeAdvert.release()
        fullGdtNativeAdvert.release()
        groMoreNativeAdvert.release()
        if (enableBeiZi())
            beiZiNativeAdvert.release()
        if (enableBaiDu())
            fullBaiDuNativeAdvert.release()
        if (enableKs())
            ksNativeAdvert.release()
        // Cleared after destroy so that no destroyed ad can be served later.
        nativeAds.clear()
    }

    /**
     * Every platform loader shares this listener. It reads and writes the outer level, isLoading,
     * nativeAds and callBack, which is how a failure leads to the next unit and a success leads to
     * serving the waiting caller.
     */
    inner class LoadCallback : AdLifecycleListener {

        /**
         * Returns the outer reqCount() each time it is read.
         */
        override val type: Int
            get() = reqCount()
        override fun onAdFail(platform: AdPlatform, unit: AdUnit, code: Int, msg: String?) {
            logAd(
                platform,
                AdEvent.ad_failed,
                unit,
                "code:$code, msg:$msg"
            )
            LogUtils.debug(
                logTag(),
                "${platform.platformName()}信息流广告加载失败:$code,$msg,$adCode：$level"
            )
            AdManager.reportEvent(
                "ad_information_failure",
                "信息流广告加载失败",
                "$code", msg ?: "", "第${level}层"
            )
            // loadAd has already moved level past the failed unit, so level >= adUnits.size means
            // every unit in this round failed. In that case the waiting caller, if any, gets a
            // NO_AD container with an empty unit and is then cleared. Otherwise the next unit is
            // requested.
            if (level >= adUnits.size) {
                this@NativeAdLoader.isLoading = false
                callBack?.invoke(AdContainer(AdPlatform.NO_AD, AdUnit()))
                this@NativeAdLoader.callBack = null
            } else
                loadAd()
        }

        /**
         * Only calls the AdLifecycleListener default. onAdPlayStateChanged below does the same.
         */
        override fun onAdLoad(platform: AdPlatform, unit: AdUnit) {
            super.onAdLoad(platform, unit)
        }

        /**
         * Logs AdEvent.begin. The click handlers set in obtainAdView call onAdClose instead of
         * this method.
         */
        override fun onAdClick(platform: AdPlatform, unit: AdUnit) {
            logAd(
                platform,
                AdEvent.begin,
                unit
            )
        }

        /**
         * Handles clicks from the listeners set in obtainAdView: it runs the current
         * adClickCallBack and logs AdEvent.ad_click.
         */
        override fun onAdClose(platform: AdPlatform, unit: AdUnit) {
            adClickCallBack?.invoke()
            LogUtils.info(
                logTag(), platform.platformName() + "广告 点击: platform:" + platform.platformName() + " 第" + level + "层"
            )
            logAd(
                platform,
                AdEvent.ad_click,
                unit
            )
        }


        override fun onAdPlayStateChanged(platform: AdPlatform, unit: AdUnit, flag: Boolean, extraFlag: Boolean) {
            super.onAdPlayStateChanged(platform, unit, flag, extraFlag)
        }

        /**
         * For GroMore template ads, platform and unit here describe the network that actually
         * showed the ad.
         */
        override fun onAdExpose(platform: AdPlatform, unit: AdUnit) {
            logAd(
                platform,
                AdEvent.ad_exposed,
                unit
            )
            LogUtils.info(
                logTag(), platform.platformName() + "广告 曝光: platform:" + platform.platformName() + " 第" + level + "层"
            )
        }

        override fun onAdListLoaded(platform: AdPlatform, unit: AdUnit, list: MutableList<AdContainer>) {
            // isLoading is cleared first so that the checkRequestAd at the end can start another
            // round if the cache still has room.
            this@NativeAdLoader.isLoading = false
            logAd(
                platform,
                AdEvent.ad_successed,
                unit
            )
            AdManager.reportEvent(
                "ad_information_success",
                "信息流广告加载成功",
                platform.platformName(),
                "第${level}层"
            )
            LogUtils.debug(
                logTag(),
                "${platform.platformName()}信息流广告加载成功,加载到${list.size}个:$adCode：$level"
            )
            // Every returned ad is queued in order, even if that takes nativeAds past
            // maxCacheCount. The cap only stops new requests.
            for (ad in list) {
                LogUtils.info(logTag(), "添加广告到缓存: $platform--$ad")
                nativeAds.offer(ad)
            }
            LogUtils.debug(
                logTag(),
                "总共已缓存的广告数量: ${nativeAds.size}, 层级$level"
            )
            // A caller kept by obtainAdView is served from the fresh queue. On that path,
            // obtainAdView ends with its own checkRequestAd before the one below runs.
            callBack?.let {
                obtainAdView(adClickCallBack, it)
            }
            // Tops the cache up. With maxCacheCount 1 and one ad just queued and not yet served,
            // this returns without a request.
            checkRequestAd()
        }
    }
}
