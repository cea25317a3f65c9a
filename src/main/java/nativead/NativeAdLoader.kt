/*
 * Keeps a queue of preloaded native and banner ad items and hands them out one at a time,
 * refilling the queue through a priority-ordered waterfall of ad units. checkRequestAd removes
 * expired items, rebuilds the unit list from the ad rule and starts loading. loadCurrentUnit picks
 * the platform loader for the unit at index level. The shared LoaderListener either caches the
 * results and refills, or moves level on to the next unit after a failure. obtainAdView polls the
 * queue, attaches platform-specific interaction listeners and passes the item to the caller; when
 * the queue is empty it parks the callback in callBack so onAdListLoaded can serve it later.
 */
package nativead

import android.app.Activity
import android.os.SystemClock
import android.view.View

import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import com.hk.draberex.bean.AdUnit
import com.hk.draberex.bean.AdStrategyUnits
import com.melronia.ad.platform.loader.BaseAdLoader
import com.melronia.ad.platform.loader.TaskExecutor

import ad.gromore.AdBannerItem
import ad.gromore.BaiduBannerLoader
import ad.gromore.GdtBannerLoader
import ad.gromore.GromoreBannerLoader
import ad.gromore.GromoreFeedLoader
import ad.gromore.KsNativeAdLoader
import ad.gromore.TtBannerLoader

import ad.init.AdManager
import ad.init.AdUnitFilter
import ad.listener.AdEventListener
import app.image.LogUtils
import app.common.ThreadUtils

/**
 * The queue nativeAds, the unit list adUnits, the cursor level and the isLoading flag are shared
 * between the request path here and the LoaderListener callbacks, and are all read and written
 * through BaseAdLoader.
 */
abstract  class NativeAdLoader( activity: Activity?) : BaseAdLoader<AdBannerItem>(activity) {

    /**
     * Hands the head of the cache to callback. When the cache is empty, it starts a load instead
     * and stores callback so onAdListLoaded can call back here once items arrive. Depending on the
     * platform, callback fires at once or only after the SDK reports a successful render.
     */
    fun obtainAdView(callback: ((ad: AdBannerItem) -> Unit)?) {
        LogUtils.info( logTag(),  "obtainAdView:")
        try {
            // A later call that finds the queue empty overwrites any callback still waiting, so
            // only the most recent caller is served.
            if (nativeAds.isEmpty()) {
                checkRequestAd()
                callBack = callback
                return
            }
            // poll removes the item whatever happens next, so the retry branches below discard an
            // unusable item and move on to the next one. An item of a platform not listed in the
            // when is dropped without any callback.
            nativeAds.poll()?.let { bannerItem ->
                when (bannerItem.platform) {
                    // For TT the caller is notified only from onRenderSuccess, after render() is
                    // triggered below; if the render fails, callback is never invoked.
                    AdPlatform.TT -> {
                        bannerItem.expressAd?.apply {
                            setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                                // Clicks are forwarded to listener.onAdClose, which is where the
                                // click event is logged for every platform in this method.
                                override fun onAdClicked(view: View, type: Int) {
                                    listener.onAdClose(bannerItem.platform, bannerItem.adUnit)
                                }

                                override fun onAdShow(view: View, type: Int) {
                                    listener.onAdShow(bannerItem.platform, bannerItem.adUnit)
                                }

                                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                                    LogUtils.info(logTag(), "成功渲染: platform: ${bannerItem.platform.platformName()}")
                                    callback?.invoke(bannerItem)
                                }

                                override fun onRenderFail(view: View, msg: String, code: Int) {
                                    LogUtils.info(logTag(), "onRenderFail: platform: ${bannerItem.platform.platformName()}")
                                }

                                override fun onAdDismiss() {
                                    LogUtils.info(logTag(), "onAdDismiss: platform: ${bannerItem.platform.platformName()}")
                                }
                            })
                        }
                        LogUtils.info( logTag(),  "addView: platform: ${bannerItem.platform.platformName()}--${bannerItem}")
                         bannerItem.expressAd?.render()
                    }
                    AdPlatform.GDT -> {
                        // An invalid GDT banner is skipped by recursing into the next cached item.
                        // The return stops this invocation from also clearing callBack and
                        // refilling, because the recursive call does that itself.
                        if (bannerItem.gdtBanner?.isValid == true) {
                            LogUtils.info( logTag(), "addView: platform: ${bannerItem.platform.platformName()}--${bannerItem.hashCode()}")
                            callback?.invoke(bannerItem)
                        } else {
                            return obtainAdView(callback)
                        }
                    }
                    AdPlatform.BAI_DU -> {
                        // Unlike TT, Baidu hands the item to callback right after render() without
                        // waiting for onAdRenderSuccess. If the response is null, callback is not
                        // called at all.
                        bannerItem.baiduResponse?.apply {
                            setInteractionListener(object : ExpressResponse.ExpressInteractionListener {
                                override fun onAdClick() {
                                    listener.onAdClose(bannerItem.platform, bannerItem.adUnit)
                                }

                                override fun onAdExposed() {
                                    listener.onAdShow(bannerItem.platform, bannerItem.adUnit)
                                }

                                override fun onAdUnionClick() {
                                    LogUtils.info(logTag(), "baidu onAdUnionClick")
                                }

                                override fun onAdRenderFail(adView: View, reason: String, code: Int) {
                                    LogUtils.info(logTag(), "onRenderFail: platform: ${bannerItem.platform.platformName()}")
                                }

                                override fun onAdRenderSuccess(adView: View, width: Float, height: Float) {
                                    LogUtils.info(logTag(), "成功渲染: platform: ${bannerItem.platform.platformName()}")
                                }
                            })

                             render()
                            LogUtils.info( logTag(), "addView: platform: ${bannerItem.platform.platformName()}--${bannerItem.hashCode()}")
                            callback?.invoke(bannerItem)
                        }
                    }
                    AdPlatform.GROMORE -> {
                        // GroMore items are split by render type. MOULD uses the express ad
                        // object, FEED renders a feed ad and waits for success, and any other type
                        // needs a prebuilt container.
                        if (bannerItem.renderType == AdTemplateType.MOULD) {
                            if (bannerItem.nativeExpressAd != null) {
                                bannerItem.nativeExpressAd?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                                    override fun onAdClicked(view: View?, type: Int) {
                                        listener.onAdClose(bannerItem.platform, bannerItem.adUnit)
                                    }

                                    // Exposure is reported against the network that actually
                                    // served the ad, read from showEcpm. A fresh AdUnit carries
                                    // its slot id, source code and eCPM and is marked isGm; the
                                    // item's own adUnit is not used. If showEcpm is null,
                                    // fromSdkName receives nulls and the AdUnit fields stay null.
                                    override fun onAdShow(view: View?, type: Int) {
                                        val mMediationAd = bannerItem.platform
                                        val showEcpm: MediationAdEcpmInfo? = bannerItem.nativeExpressAd?.mediationManager?.showEcpm
                                        if (showEcpm != null) {
                                            AdUnitFilter.logEcpm(showEcpm, logTag())
                                        }
                                        val showPlatform = AdPlatform.UNKNOWN_AD.fromSdkName(showEcpm?.sdkName, showEcpm?.customSdkName)
                                        listener.onAdShow(showPlatform, AdUnit().apply {
                                            ad_code = showEcpm?.slotId
                                            source = showPlatform.code()
                                            custom_ecpm = showEcpm?.ecpm
                                            isGm = true
                                        })
                                    }

                                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                        LogUtils.info(logTag(), "成功渲染: platform: ${bannerItem.platform.platformName()}")
                                    }

                                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                        LogUtils.info(logTag(), "onRenderFail: platform: ${bannerItem.platform.platformName()} code: $code, msg $msg")
                                    }
                                })
                                LogUtils.info( logTag(), "addView: platform: ${bannerItem.platform.platformName()}--${bannerItem.hashCode()}")
                                callback?.invoke(bannerItem)
                            } else {
                                return obtainAdView(callback)
                            }
                        } else if (bannerItem.renderType == AdTemplateType.FEED) {
                            // As with TT, the caller is notified only from onRenderSuccess once
                            // feedAd.render() completes. A null feedAd gives no callback and no
                            // retry.
                            bannerItem.feedAd?.let { feedAd ->
                                LogUtils.info( logTag(), "addView: platform: ${bannerItem.platform.platformName()}--${bannerItem.hashCode()}")

                                feedAd.setExpressRenderListener(object : MediationExpressRenderListener {
                                    override fun onAdClick() {
                                        listener.onAdClose(bannerItem.platform, bannerItem.adUnit)
                                    }

                                    // Uses the same winning-network reporting as the MOULD branch
                                    // above.
                                    override fun onAdShow() {
                                        val mMediationAd = bannerItem.platform
                                        val mMediationManager = feedAd.mediationManager
                                        val showEcpm = mMediationManager?.showEcpm
                                        if (showEcpm != null) {
                                            AdUnitFilter.logEcpm(showEcpm, logTag())
                                        }
                                        val showPlatform = AdPlatform.UNKNOWN_AD.fromSdkName(showEcpm?.sdkName, showEcpm?.customSdkName)
                                        listener.onAdShow(showPlatform, AdUnit().apply {
                                            ad_code = showEcpm?.slotId
                                            source = showPlatform.code()
                                            custom_ecpm = showEcpm?.ecpm
                                            isGm = true
                                        })
                                    }

                                    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                                        callback?.invoke(bannerItem)
                                    }

                                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                        LogUtils.info(logTag(), "onRenderFail: platform: ${bannerItem.platform.platformName()} $code  $msg")
                                    }
                                })
                                feedAd.render()
                            }
                        } else {
                            if (bannerItem.container != null) {
                                LogUtils.info(logTag(), "addView: platform: ${bannerItem.platform.platformName()}--${bannerItem.hashCode()}")

                                callback?.invoke(bannerItem)
                            } else {
                                return obtainAdView(callback)
                            }
                        }
                    }
                    // KS items need no setup here and are passed on straight away.
                    AdPlatform.KS -> {
                        LogUtils.info(logTag(), "addView: platform: ${bannerItem.platform.platformName()}--${bannerItem.hashCode()}")
                        callback?.invoke(bannerItem)
                    }
                    else -> {}
                }
            }
            // Clears the consumed callback and tops up the queue, since an item was just taken.
            // The recursive retries return before reaching this point.
            callBack = null
            checkRequestAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a unit to the feed loader when it asks for native rendering and to the banner loader
     * otherwise, then reports the request event.
     */
    override fun loadAdGroMore(adUnit: AdUnit?) {
        adUnit?.let{
            LogUtils.info( logTag(), "${AdPlatform.GROMORE.platformName()} loadAd：第${level}层")
            if (it.isRenderNative) {
                groMoreRenderLoader.load(adUnit)
            } else {
                groMoreLoader.load(adUnit)
            }
            AdManager.reportEvent(
                "ad_unlock_chapter_request",
                "请求广告内容：" + AdPlatform.GROMORE.platformName() + "-" + adUnit.ad_code
            )
        }

    }

    /**
     * Each platform loader is created on first use with this loader's size, a tagged log name and
     * the shared listener, so every load result funnels into LoaderListener.
     */
    private val ttLoader by lazy {
        TtBannerLoader(activity, logTag() + " TT", listener, adWidth(), adHeight())
    }

    private val gdtLoader by lazy {
        GdtBannerLoader(activity, logTag() + " GDT", listener, adWidth(), adHeight())
    }

    private val baiduLoader by lazy {
        BaiduBannerLoader(activity, logTag() + " GDT", listener, adWidth(), adHeight())
    }

    private val groMoreLoader by lazy {
        GromoreBannerLoader(activity, logTag() + " gromore", listener, adWidth(), adHeight())
    }

    private val groMoreRenderLoader by lazy {
        GromoreFeedLoader(activity, logTag() + " gromore", listener, adWidth(), adHeight())
    }

    private val ksLoader by lazy {
        KsNativeAdLoader(activity, logTag() + " ks", listener, adWidth(), adHeight())
    }

    /**
     * A single listener instance is shared by all platform loaders, so their callbacks update this
     * loader's queue, level and isLoading.
     */
    private val listener = LoaderListener()


    /**
     * Holds a caller that is waiting for an ad while the queue is empty. Outside code can read it,
     * but only this class sets it.
     */
    var callBack: ((ad: AdBannerItem) -> Unit)? = null
        private set

    /**
     * Each early exit resets isLoading so a later checkRequestAd can start a new waterfall.
     * Otherwise the request for the unit at level is handed to TaskExecutor.
     */
    private fun loadAd() {
        if (activity?.isFinishing == true) {
            isLoading = false
            return
        }
        if (!isAdEnable()) {
            isLoading = false
            return
        }
        // This check also means loadCurrentUnit never takes a modulus by zero.
        if (adUnits.isEmpty()) { // 广告规则为空
            isLoading = false
            return
        }
        // The cache limit is checked again here because onAdFail calls loadAd directly without
        // going through checkRequestAd.
        if (nativeAds.size >= maxCacheCount) { //  广告缓存数量超过限制
            isLoading = false
            return
        }
        TaskExecutor.execute { loadCurrentUnit(this) }
    }

    /**
     * Entry point for refilling: drops expired items, then starts a waterfall from the first unit,
     * but only when the cache has room and no load is in flight.
     */
    fun checkRequestAd() {
        if (!isAdEnable() ) {
            isLoading = false
            return
        }
        val iterator: MutableIterator<AdBannerItem> = nativeAds.iterator()
        while (iterator.hasNext()) {
            val htmlAdItem: AdBannerItem = iterator.next()
            // Ages are measured with elapsedRealtime, which wall-clock changes don't affect. For
            // example, an item created at 10000 with expireMillis 30000 is removed once the clock
            // passes 40000. Removing through the iterator avoids modifying nativeAds while looping
            // over it, and destroy releases the SDK object first.
            if (SystemClock.elapsedRealtime() - htmlAdItem.createdAt > htmlAdItem.expireMillis) {
                LogUtils.info(logTag(),"广告过期删除:${htmlAdItem.hashCode()}")
                htmlAdItem.destroy()
                iterator.remove()
            }
        }
        LogUtils.info(logTag(),"检查缓存情况，已经缓存数量:${nativeAds.size}， 缓存最大数量：$maxCacheCount; "+" isLoading："+isLoading)
        if (nativeAds.size >= maxCacheCount) {
            //  广告缓存数量超过限制
            return
        }
        if (isLoading) {
            //已经请求过了不再请求
            return
        }
        // isLoading is set before buildUnits and loadAd, so a re-entrant call from a listener
        // callback returns at the check above. Setting level to 0 restarts from the
        // highest-priority unit.
        isLoading = true
        level = 0
        buildUnits()
        loadAd()
    }

    /**
     * Cache capacity from the rule, never below 1: a max_cache_count of 3 gives 3, while 0, 1,
     * null or a missing rule all give 1.
     */
    private val maxCacheCount: Int
        get() {
            if (adRuleEntity != null) {
                return adRuleEntity?.max_cache_count.let { count ->
                    if ((count ?: 1) > 1) {
                        count!!
                    } else {
                        1
                    }
                }
            }
            return 1
        }

    /**
     * Flattens the rule's levels, sorted by ascending sort, into adUnits in waterfall order,
     * keeping only the units AdUnitFilter accepts. With no rule or no levels, adUnits ends up
     * empty and loadAd stops.
     */
    private fun buildUnits() {
        adUnits.clear()
        adRuleEntity?.run {
            levels?.sortedWith(LevelComparator())?.forEach {
                val levelUnits = it.units ?: emptyList<AdUnit>()
                levelUnits.forEach { adUnit ->
                    AdUnitFilter.addIfPlatformMatches(adUnit,adUnits)
                }
            }
        }
    }


    /**
     * Destroys every cached item and releases the platform loaders. The Baidu, GroMore and KS
     * loaders are released only when their platform is enabled, while TT and GDT are released
     * every time.
     */
    override fun release() {
        super.release()
        nativeAds.forEach {
            it.destroy()
        }
        nativeAds.clear()
        ttLoader.release()
        gdtLoader.release()
        if (enableBaiDu()) {
            baiduLoader.release()
        }
        if (enableGroMore()) {
            groMoreLoader.release()
            groMoreRenderLoader.release()
        }
        if (enableKs()) {
            ksLoader.release()
        }
    }

    /**
     * Used by buildUnits so that a lower sort value is tried earlier in the waterfall.
     */
    class LevelComparator : Comparator<AdStrategyUnits> {
        override fun compare(o1: AdStrategyUnits?, o2: AdStrategyUnits?): Int {
            // AdStrategyUnits are compared by sort ascending, and both must be non-null.
            return compareValues(o1!!.sort, o2!!.sort)
        }
    }

    inner class LoaderListener : AdEventListener {

        /**
         * Reports the base loader's reqCount() as the listener type.
         */
        override val type: Int
            get() = reqCount()

        override fun onAdLoad(platform: AdPlatform, adUnit: AdUnit) {
            super.onAdLoad(platform, adUnit) // 调用默认实现

        }


        /**
         * loadCurrentUnit has already moved level past the failed unit, so level now points at the
         * next one. With three units, failures at 0 and 1 leave level at 1 and 2 and the next unit
         * is tried. After the third failure level is 3, which ends the waterfall, clears isLoading
         * and gives any waiting caller a NO_AD placeholder item.
         */
        override fun onAdFail(platform: AdPlatform, adUnit: AdUnit, code: Int, msg: String?) {
            logAd(platform, AdEvent.ad_failed, adUnit, "code:$code, msg:$msg")
            LogUtils.debug( logTag(), "${platform.platformName()}banner 加载失败:${code},${msg},$adCode：$level")
            AdManager.reportEvent(
                "ad_banner_failure",
                "banner 广告加载失败",
                code.toString(),
                msg.toString(),
                "第${level}层"
            )
            if (level < adUnits.size) {
                loadAd()
            } else {
                isLoading = false
                callBack?.invoke(AdBannerItem(AdPlatform.NO_AD,AdUnit()))
                callBack = null
            }
        }

        override fun onAdClick(platform: AdPlatform, adUnit: AdUnit) {
            logAd(platform, AdEvent.begin, adUnit)
        }

        override fun onAdShow(platform: AdPlatform, adUnit: AdUnit, msg: String?) {
            logAd(platform, AdEvent.ad_exposed, adUnit)
            LogUtils.info( logTag(),"${platform.platformName()}广告 曝光: platform:${platform.platformName()}" + " 第${level}层")
        }

        /**
         * The click callbacks in obtainAdView are routed here, so this is where the ad_click event
         * is recorded.
         */
        override fun onAdClose(platform: AdPlatform, adUnit: AdUnit) {
            LogUtils.info( logTag(),"${platform.platformName()}广告 点击: platform:${platform.platformName()}" + " 第${level}层")
            logAd(platform, AdEvent.ad_click, adUnit)
        }

        /**
         * Appends the results to the queue and serves a caller waiting in obtainAdView first.
         * checkRequestAd then starts another waterfall from level 0 if the cache is still below
         * maxCacheCount. isLoading is cleared at the top so that call is not blocked.
         */
        override fun onAdListLoaded(platform: AdPlatform, adUnit: AdUnit, result: List<AdBannerItem>) {
            isLoading =false
            logAd(platform, AdEvent.ad_successed, adUnit)
            AdManager.reportEvent(
                "ad_banner_success",
                "banner广告加载成功",
                platform.platformName(),
                "第${level}层"
            )
            LogUtils.debug( logTag(), platform.platformName()+" banner广告加载成功,加载到${result.size}个:${adCode}：$level" )
            result.forEach {
                LogUtils.info( logTag(), "添加广告到缓存: ${platform}--${it}")
                nativeAds.offer(it)
            }
            LogUtils.debug( logTag(), "总共已缓存的广告数量: ${nativeAds.size}, 层级${level}" )
            callBack?.let { obtainAdView(it) }
            checkRequestAd()
        }
    }

    companion object {

        /**
         * Requests the unit at the current level through the matching platform loader, then
         * advances level so the next failure moves down the waterfall.
         */
        private fun loadCurrentUnit(loader: NativeAdLoader) {
            try {
                // Wraps level into range; for example, level 4 with 3 units becomes 1.
                loader.level = loader.level % (loader.adUnits.size)
                loader.adUnits[loader.level].run {
                    loader.adCode = ad_code
                    when {
                        // When GroMore is enabled it takes every unit, whatever its source; only
                        // otherwise is source matched to a direct platform. Baidu and KS also
                        // require their enable flags, while GDT and TT do not.
                        loader.enableGroMore() -> {
                            loader.loadAdGroMore(this)
                        }

                        source == AdPlatform.GDT.code() -> {
                            LogUtils.info( loader.logTag(),  "${AdPlatform.GDT.platformName()} loadAd：第${loader.level}层")
                            loader.gdtLoader.load(this)
                            AdManager.reportEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：" + AdPlatform.GDT.platformName() + "-" + ad_code
                            )
                        }

                        source == AdPlatform.TT.code() -> {
                            LogUtils.info( loader.logTag(),  "${AdPlatform.TT.platformName()} loadAd：第${loader.level}层")
                            loader.ttLoader.load(this)
                            AdManager.reportEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：" + AdPlatform.TT.platformName() + "-" + ad_code
                            )
                        }

                        source == AdPlatform.BAI_DU.code() && loader.enableBaiDu()-> {
                            LogUtils.info( loader.logTag(),  "${AdPlatform.BAI_DU.platformName()} loadAd：第${loader.level}层")
                            loader.baiduLoader.load(this)
                            AdManager.reportEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：" + AdPlatform.BAI_DU.platformName() + "-" + ad_code
                            )
                        }
                        source == AdPlatform.KS.code()&& loader.enableKs()-> {
                            LogUtils.info( loader.logTag(),  "${AdPlatform.KS.platformName()} loadAd：第${loader.level}层")
                            loader.ksLoader.load(this)
                            AdManager.reportEvent(
                                "ad_unlock_chapter_request",
                                "请求广告内容：" + AdPlatform.KS.platformName() + "-" + ad_code
                            )
                        }
                        else -> {
                            // A unit whose source matches no usable platform is reported as a
                            // failure with UNKNOWN_AD, so the waterfall moves on through onAdFail.
                            // The failure is posted through ThreadUtils rather than called inline.
                            ThreadUtils.post {
                                loader.listener.onAdFail(
                                    AdPlatform.UNKNOWN_AD,
                                    this,
                                    AdPlatform.UNKNOWN_AD.code(),
                                    "未识别的广告平台:"+this.source
                                )
                            }
                        }
                    }
                    // Incremented after the request is issued. onAdFail compares this advanced
                    // value with adUnits.size to choose between trying the next unit and giving
                    // up.
                    loader.level++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
