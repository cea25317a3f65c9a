/*
 * Loads a rewarded video for unlocking by walking an ordered list of ad units, trying one platform
 * adapter per unit until one returns an ad. requestInternal first decides whether an active or
 * cached ad can be used instead. Otherwise it builds the unit list from adRuleEntity, starts an
 * optional timeout and calls loadAd. The shared LoaderCallback receives every adapter's events and
 * either moves on to the next unit, shows the ad, or queues it in nativeAds when the request is a
 * preload. level, isLoading and cacheRequest are the state these paths share; cancelTimer, the
 * last unit's failure and the timeout each end a request by clearing isLoading and cacheRequest.
 */
package ad.unlock2

import android.app.Activity
import app.common.ThreadUtils
import app.image.LogUtils
import ad.init.AdManager
import ad.init.AdUnitFilter
import ad.listener.AdCallback
import ad.listener.AdEventHandler
import ad.reward.BaiduRewardVideoAdapter
import ad.reward.GdtRewardVideoAdapter
import ad.reward.GromoreRewardAdapter
import ad.reward.KsRewardAdapter
import ad.reward.RewardVideoAdapter
import ad.reward.RewardVideoHolder
import ad.reward.TtRewardVideoLoader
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

// 解锁类广告  激励视频
abstract class UnlockAdLoader(activity: Activity?, listener: AdEventHandler?) : BaseAdLoader<RewardVideoHolder>(activity){

    /**
     * Set to null by release, so adapter callbacks that arrive later no longer reach the caller.
     */
    var listener: AdEventHandler? = listener
        private set

    /** Also told of the close of the next ad shown, for a loader that asked for it (ActivityHelper). */
    var pendingClose: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Runs during construction, before this class's later property initializers such as adCallback
     * and before any subclass initializer.
     */
    init {
        ActivityHelper.bind(this)
    }

    /**
     * Read only by startTimeout, and so only when isAutoRetry() is true.
     */
    abstract fun getTimeoutSeconds(): Int

    /**
     * When true, results for preload requests are queued in nativeAds, and visible requests try
     * the queue before loading.
     */
    open fun isCacheEnabled() = false

    /**
     * True: failures cycle through the units again and a timeout ends the request. False: no timer
     * runs, and the request ends when the last unit fails.
     */
    abstract fun isAutoRetry() : Boolean

    /**
     * The lazy body reads adCallback, which is declared below; this works because the body runs
     * only on first use, after construction. If activity is null, the !! throws inside loadAd's
     * try and ends the request there.
     */
    private val gdtLoaderLazy = lazy { GdtRewardVideoAdapter(activity!!, logTag() + "", adCallback) }
    private val gdtLoader by gdtLoaderLazy

    private val ttLoaderLazy = lazy { TtRewardVideoLoader(activity!!, logTag() + "", adCallback) }
    private val ttLoader by ttLoaderLazy

    private val baiduLoaderLazy = lazy { BaiduRewardVideoAdapter(activity!!, logTag() + "", adCallback) }
    private val baiduLoader by baiduLoaderLazy

    private val ksLoaderLazy = lazy { KsRewardAdapter(activity!!, logTag() + "", adCallback) }
    private val ksLoader by ksLoaderLazy

    private val groMoreLoaderLazy = lazy { GromoreRewardAdapter(activity!!, logTag() + "", adCallback) }
    private val groMoreLoader by groMoreLoaderLazy

    /**
     * One callback is shared by every adapter, so all platforms go through the same fail, result
     * and close handling.
     */
    private val adCallback = LoaderCallback(activity)

    private var timeoutDisposable : Disposable? = null

    /**
     * The adapter used by the latest load; the timeout calls stopLoader on it.
     */
    private var currentLoader : RewardVideoAdapter<RewardVideoHolder>? = null

    /**
     * True while the running request is a preload; it decides whether a result is queued and
     * whether failures reach the listener.
     */
    private var cacheRequest = false

    /**
     * The activity argument is the constructor's, and it is the one results are shown in.
     */
    private inner class LoaderCallback(private val activity: Activity?) : AdCallback<RewardVideoHolder>{

        override fun onAdFail(platform: AdPlatform, adUnit: AdUnit, code: Int, message: String?) {
            logAd(platform, AdEvent.ad_failed, adUnit, "code:$code, msg:$message")
            // level - 1 is the failing unit's index, because loadAd increments level right after
            // starting a load.
            LogUtils.info(logTag(), platform.label() + code + " msg:" + message + (level - 1) + "")
            AdManager.reportEvent("ad_unlock_chapter_failure", "${platform.label()}-${code}")

            // With auto-retry, failures keep cycling through the units, since loadAd wraps level,
            // until the timer ends the request.
            if(isAutoRetry()) {
                loadAd()
            } else {
                // Compared by equality, so an earlier unit equal to the last one also ends the
                // chain.
                if(adUnits.last() == adUnit) {

                    //最后一个广告都失败了，也不能重试广告了
                    isLoading = false
                    // A failed preload stays silent; only a visible request reports the final
                    // error.
                    if (!isCacheEnabled() || !isCacheRequest()) {
                        // 缓存激励中，不触发 不可显示广告的逻辑
                        listener?.onError("", true)
                    }
                    setCacheRequest(false)
                } else {
                    // 如果不是最后一个广告，广告失败了，可以继续加载
                    loadAd()
                }
            }

        }

        override fun onAdLoad(platform: AdPlatform, adUnit: AdUnit) {
            super.onAdLoad(platform, adUnit)
        }

        override fun onAdClick(platform: AdPlatform, adUnit: AdUnit) {
            logAd(platform, AdEvent.begin, adUnit)
        }

        override fun onAdClose(platform: AdPlatform, adUnit: AdUnit) {

            LogUtils.info(logTag(), platform.label() + platform.label() + level + "")

            logAd(platform, AdEvent.ad_click, adUnit)
        }

        override fun onAdPlayStateChanged(platform: AdPlatform, adUnit: AdUnit, userEnd: Boolean, effective: Boolean) {

            // pendingClose fires for one close only, then it is cleared.
            listener?.onAdClose(userEnd, effective)
            pendingClose?.invoke(userEnd, effective)
            pendingClose = null

            if(effective){
                logAd(platform, AdEvent.closed, adUnit)
            }

            //申请下一个预加载广告
            if(isCacheEnabled()){
                requestCachedAd()
            }

            // 当前显示的广告和当前的界面是否和Loader还关联上
            if(ActivityHelper.currentLoader() != this@UnlockAdLoader){
                val currentLoader = ActivityHelper.currentLoader()
                if(currentLoader != null){
                    currentLoader.requestCachedAd()
                }
            }
        }

        override fun onAdExpose(platform: AdPlatform, adUnit: AdUnit) {
            logAd(platform, AdEvent.ad_exposed, adUnit)
            AdManager.reportEvent("ad_unlock_chapter_show", "${platform.label()}")

            // The unit's custom_ecpm is passed to the caller on exposure.
            listener?.onAdShow(adUnit.custom_ecpm)
            LogUtils.info(logTag(), "${platform.label()}" + platform.label() + level + "")
        }

        override fun onAdComplete(platform: AdPlatform, adUnit: AdUnit) {
            super.onAdComplete(platform, adUnit)
        }

        override fun onAdStateChanged(result: Boolean, adUnit: AdUnit) {
            listener?.onRewardVerify(result)
        }

        override fun onAdResult(platform: AdPlatform, adUnit: AdUnit, ad: RewardVideoHolder) {
            logAd(platform, AdEvent.ad_successed, adUnit)
            LogUtils.info(logTag(), platform.label() + platform + (level - 1) + "")
            listener?.onAdLoaded(ad)
            // Not cached: the ad is shown at once, and any show error goes to listener.onError.
            if(!isCacheEnabled()){
                // 如果不是缓存激励视频，直接调用展示，即可退出流程
                ad.show(activity!!, logTag()) {
                    listener?.onError(it)
                }

            } else {
                LogUtils.info(logTag(), "添加广告到缓存: $platform--$ad")
                if(isCacheRequest()){
                    // 预加载广告
                    nativeAds.offer(ad)
                    LogUtils.debug(logTag(), "总共已缓存的广告数量: ${nativeAds.size}${level}")
                } else {
                    // 不是预先缓存激励视频，直接展示
                    ad.show(activity!!, logTag()) {
                        listener?.onError(it)
                    }
                }
            }

            // This must follow the branch above: the branch reads isCacheRequest(), which
            // cancelTimer clears.
            cancelTimer()
        }
    }

    /**
     * Ends the current request, so the next requestInternal is allowed to start a load.
     */
    private fun cancelTimer() {
        isLoading = false
        cacheRequest = false
        LogUtils.info(logTag(), "cancel timer ")
        timeoutDisposable?.dispose()
    }

    /**
     * isCacheAd is true for a background preload and false for a request the user will see.
     */
    private fun requestInternal(isCacheAd : Boolean){

        // Only a visible request may take over an ad that ActivityHelper holds for another loader;
        // if tryShowActive returns true, no load starts.
        if(ActivityHelper.currentLoader() != this && !isCacheAd){
            LogUtils.error(logTag(), ActivityHelper.hasActiveAd().toString() + "")

            if (ActivityHelper.hasActiveAd()) {
                LogUtils.error(logTag(), "")
                if(ActivityHelper.tryShowActive { userClose, effective ->
                        listener?.onAdClose(userClose, effective)

                        LogUtils.error(logTag(), "$userClose $effective")
                    }){
                    return
                } else {
                    LogUtils.error(logTag(), "")
                }

            }

        }

        // Called before the enabled and isLoading checks, so the caller hears of the request even
        // when it stops there.
        if (!isCacheAd) {
            listener?.onRequestAd()
        }

        // Reached by preloads as well, so a disabled ad reports an error either way.
        if(!isAdEnable()){
            listener?.onError("")
            return
        }

        // A load is already running, so no second chain is started.
        if (isLoading) {
            return
        }
        cacheRequest = isCacheAd  //是否缓存模式请求广告

        // A preload with a non-empty queue checks only the head of the queue and never starts a
        // load.
        if (isCacheAd && isCacheEnabled() && nativeAds.isNotEmpty()) {
            val nativeExpressADData2 = nativeAds.poll()

            // An expired head is dropped, and this call does not start a replacement.
            if(nativeExpressADData2 != null && !nativeExpressADData2.isReady()) {
                LogUtils.error(logTag(), "检查缓存情况，已经缓存广告了, 但是已经过期")
            } else {
                // A ready head goes back at the tail of the queue.
                nativeAds.offer(nativeExpressADData2)
                LogUtils.info(logTag(), "检查缓存情况，已经缓存广告了，在有效期内")
            }

            return
        }

        // 非缓存请求时，优先展示已缓存的广告
        if (isCacheEnabled() && !isCacheRequest() && tryShowCached()) {
            return
        }

        logAd(AdPlatform.ALL, AdEvent.start, null)

        // The timer starts before loadAd, so if a result came during loadAd, cancelTimer would
        // find a disposable to dispose.
        isLoading = true
        level = 0
        buildUnits()
        startTimeout()
        loadAd()
    }

    /**
     * Example: levels sort 2 with [A] and sort 1 with [B, C] give B, C, A, each kept only if
     * AdUnitFilter accepts it. If the rule or its levels is null, the list stays empty.
     */
    private fun buildUnits() {
        adUnits.clear()

        adRuleEntity?.levels?.sortedBy {
            it.sort  //低的优先级高
        }?.flatMap {
            it.units ?: listOf<AdUnit>()
        }?.run {
            for (adUnit in this) {
                AdUnitFilter.addIfPlatformMatches(adUnit, adUnits)
            }
        }
    }

    private fun loadAd(){
        // A null activity passes this check.
        if (activity != null && activity!!.isFinishing) {  // 如果Activity都被回收
            isLoading = false
            return
        }

        // 广告此时关闭
        if(!isAdEnable()){
            isLoading = false
            return
        }

        // 广告没有单元列表
        if(adUnits.isEmpty()){
            isLoading = false
            return
        }

        try {
            //广告如果超过了列表
            level %= adUnits.size

            val adUnit: AdUnit = adUnits.get(level)

            adCode = adUnit.ad_code

            // When GroMore is on, every unit goes through it, whatever its source.
            if (enableGroMore()) {
                loadAdGroMore(adUnit)

            } else if (adUnit.source == AdPlatform.GDT.code()) {
                LogUtils.info(logTag(), AdPlatform.GDT.label() + level + "")

                currentLoader = gdtLoader
                gdtLoader?.load(adUnit)
                AdManager.reportEvent("ad_unlock_chapter_request", "${AdPlatform.GDT.label()}-${adUnit.ad_code}")
            } else if (adUnit.source == AdPlatform.TT.code()) {
                LogUtils.info(logTag(), AdPlatform.TT.label() + level + "")

                currentLoader = ttLoader
                ttLoader?.load(adUnit)
                AdManager.reportEvent("ad_unlock_chapter_request", "${AdPlatform.TT.label()}-${adUnit.ad_code}")
            } else if (adUnit.source == AdPlatform.BAI_DU.code() && enableBaiDu()) {
                LogUtils.info(logTag(), AdPlatform.BAI_DU.label() + level + "")

                currentLoader = baiduLoader
                baiduLoader?.load(adUnit)
                AdManager.reportEvent("ad_unlock_chapter_request", "${AdPlatform.BAI_DU.label()}-${adUnit.ad_code}")
            } else if (adUnit.source == AdPlatform.KS.code() && enableKs()) {
                LogUtils.info(logTag(), AdPlatform.KS.label() + level + "")

                currentLoader = ksLoader
                ksLoader?.load(adUnit)

                AdManager.reportEvent("ad_unlock_chapter_request", "${AdPlatform.KS.label()}-${adUnit.ad_code}")
            } else {
                // Posted, so the failure comes after level++ below, as a loader's does; on a
                // worker thread it could come first and ask this unit again.
                ThreadUtils.post(Runnable {
                    val code = AdPlatform.UNKNOWN_AD.code()
                    val message = "未识别的广告平台:" + adUnit.source
                    adCallback.onAdFail(AdPlatform.UNKNOWN_AD, adUnit, code, message)
                })
            }
            level++
        } catch (e : Exception) {
            e.printStackTrace()
            // No callback will come for this request: end it as the last unit's failure does
            val notify = !isCacheEnabled() || !isCacheRequest()
            cancelTimer()
            if (notify) listener?.onError("", true)
        }

    }

    /**
     * Each call makes one timer, and cancelTimer disposes it when a result arrives.
     */
    private fun startTimeout(){

        if(!isAutoRetry()){
            return
        }

        // The timer emits once and then completes; onNext does nothing, so the timeout work is in
        // onComplete.
        Observable.timer(getTimeoutSeconds().toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timeoutDisposable = d
                }

                override fun onNext(aLong: Long) {
                    onTick(aLong)
                }

                fun onTick(aLong: Long) {}
                override fun onError(e: Throwable) {
                    cancelTimer()
                }

                // The timeout ends the request the way the last unit's failure does, after
                // stopping the adapter in use.
                override fun onComplete() {
                    currentLoader?.stopLoader()

                    LogUtils.info(logTag(), "onComplete timeout ")
                    isLoading = false

                    if (!isCacheEnabled() || !isCacheRequest()) {
                        // 缓存激励中，不触发 不可显示广告的逻辑
                        listener?.onError("", true)

                    }
                    setCacheRequest(false)
                }
            })
    }

    fun setCacheRequest(isCacheRequest: Boolean) {
        this.cacheRequest = isCacheRequest
    }

    fun isCacheRequest(): Boolean {
        return cacheRequest
    }
    
    /**
     * The head is removed from the queue even when it is not ready, so an expired ad is dropped
     * and false is returned; an empty queue also gives false.
     */
    fun tryShowCached(): Boolean {
        LogUtils.info(logTag(), "检查缓存情况，已经缓存数量:${nativeAds.size}，  isLoading：${isLoading}")

        val rewardVideo: RewardVideoHolder? = nativeAds.poll()
        if (rewardVideo != null && rewardVideo.isReady()) {
                rewardVideo.show(activity!!, logTag()) {
                    listener?.onError(it)
                }

                return true
        }

        return false
    }

    /**
     * currentLoader is set inside the task, so it changes only once the task runs, after loadAd
     * has already incremented level. A null unit loads nothing.
     */
    override fun loadAdGroMore(adUnit: AdUnit?) {
        TaskExecutor.execute(Runnable {
            if (adUnit != null) {
                LogUtils.info(logTag(), AdPlatform.GROMORE.label() + level + "")
                currentLoader = groMoreLoader
                groMoreLoader?.load(adUnit)
                AdManager.reportEvent("ad_unlock_chapter_request", "${AdPlatform.GROMORE.label()}-${adUnit.ad_code}")
            }
        })
    }

    /**
     * Entry point for an ad the user will see now.
     */
    fun requestAd(){
        requestInternal(false)
    }

    /**
     * Entry point for a background preload; it does nothing unless caching is enabled.
     */
    fun requestCachedAd(){
        if(isCacheEnabled()){
            requestInternal(true)
        }
    }

    /**
     * Clears the timer and request state, releases and empties the queued ads, releases the
     * adapters that were created, and drops the listener.
     */
    override fun release() {
        super.release()

        cancelTimer()

        // 释放所有缓存的广告
        for (rewardVideoHolder in nativeAds) {
            rewardVideoHolder?.release()
        }
        nativeAds.clear()

        // Only adapters that were created are released; touching a lazy here would create it.
        if (ttLoaderLazy.isInitialized()) ttLoader?.release()
        if (gdtLoaderLazy.isInitialized()) gdtLoader?.release()
        if (baiduLoaderLazy.isInitialized()) {
            baiduLoader?.release()
        }

        if (ksLoaderLazy.isInitialized()) {
            ksLoader?.release()
        }

        if (groMoreLoaderLazy.isInitialized()) {
            groMoreLoader?.release()
        }

        currentLoader?.release()
        currentLoader = null

        listener = null

        isLoading = false
    }
}
