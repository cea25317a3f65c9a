/*
 * Shows a banner strip at the bottom of the reader that holds either a third-party ad or an
 * in-house prompt to buy VIP or to watch a video. setChapterBought decides visibility and starts
 * the refresh timer. The timer ticks every 30 seconds and calls loadAd once enough ticks have
 * passed for the reading-time-based interval. loadAd hands each loaded AdBannerItem to showAd on
 * the main thread, which swaps the container's content and then calls applyTheme. applyTheme's
 * styling depends on currentAdModel and currentAdView, which showAd and clearAd set and reset.
 */
package com.hk.zalratec.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutBannerAdBinding
import com.hk.zalratec.module.read.PageConstant
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle
import com.hk.zalratec.widget.page.FeedsAdController
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ad.feed.BaseFeedAdView
import ad.feed.FeedAdView
import ad.gromore.AdBannerItem
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import app.ad2.ReaderBannerAdLoader
import app.analytics2.AnalyticsHelper
import app.callback.ReaderPageCallback
import app.common.LogUtils
import app.feedback.ServerTime

class AdBannerView : FrameLayout {
    private val binding: LayoutBannerAdBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_banner_ad, this, true)

    /**
     * One params instance is shared by every platform branch in showAd that adds a wrap-content ad
     * view, centring it in the container.
     */
    private val adLayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        addRule(RelativeLayout.CENTER_IN_PARENT)
    }
    /**
     * Kept so that createNoAdView can cast it to Activity, and init already requires that cast to
     * succeed.
     */
    private var hostContext: Context? = null
    private var adLoader: ReaderBannerAdLoader? = null

    private var timerDisposable: Disposable? = null

    var adNativeClickListener: ReaderPageCallback? = null
    private var overlayDrawable: Drawable? = null

    /**
     * Only stops loads from the timer; ticks and the freeTimes count keep running while paused.
     */
    private var paused = false

    /**
     * The item on screen now; showAd and clearAd destroy it before dropping it.
     */
    private var currentAdModel: AdBannerItem? = null
    /**
     * Non-null only for the GroMore fallback style and the no-ad prompt, which are the views
     * applyTheme can restyle directly.
     */
    private var currentAdView: FeedAdView? = null
    /**
     * Counts 30-second ticks since the last timed load and resets to 0 when a load is due;
     * restarting the timer does not clear it.
     */
    var freeTimes = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(context)
    }

    private fun animateSlide(show: Boolean) {
        // A GONE banner has nothing to slide, so the call does nothing.
        if (visibility != VISIBLE) {
            return
        }
        // Hiding moves the view down by its own height from wherever it is now, so repeated calls
        // do not jump.
        val targetY = if (show) 0f else height.toFloat()
        val anim = ObjectAnimator.ofFloat(this, "translationY", translationY, targetY)
        anim.duration = 200
        anim.start()
    }

    // Refresh interval in seconds, based on today's reading time in minutes
    private val adInterval: Int
        get() {
            // Example: a value of 1800 gives 30 minutes, which is over 25 and yields 90; exactly
            // 10 or 25 minutes falls to the else branch and yields 60.
            val readTime = FeedsAdController.getTodayReadTime() / 60
            return when {
                readTime > 25 -> {
                    90
                }

                readTime < 10 -> {
                    30
                }

                else -> {
                    60
                }
            }
        }


    private fun createNoAdView(type: Int): View {
        // Stores the prompt as currentAdView so that applyTheme styles it like a rendered ad.
        return NoAdBannerView(hostContext as Activity, type).also {
            currentAdView = it
        }.getContainer()

    }

    inner class NoAdBannerView(mActivity: Activity, val noAdType: Int) :   /*
       * type
       * 0 :  无广告 --> 开通 vip
       * 1 : 看视频    免广告
       * */
        BaseFeedAdView(mActivity, R.layout.item_banner_no_ad) {


        private var picView: ImageView? = null

        init {
            picView = getContainer().findViewById<ImageView>(R.id.iv_pic)

            populateViews()
        }

        private fun populateViews() {
            if (noAdType == 0) {   //开通vip
                getSourceText()?.text = "会员免广告阅读"
                getDescText()?.text = "会员全场免费看、免广告"
                getOperaButton()?.text = "立即开通"
                picView?.setImageResource(R.mipmap.banner_no_ad_vip)
            } else {
                getSourceText()?.text = "看视频去图文广告"
                getDescText()?.text = "看视频去" + FeedsAdController.getClearUnlockDuration() + "分钟图文广告"
                getOperaButton()?.text = "立即领取"
                picView?.setImageResource(R.mipmap.banner_no_ad_video)
            }
            // The click and its tracking event use the same noAdType that chose the texts, so the
            // action always matches what was shown.
            getContainer().setClickDebounced {
                if (noAdType == 0) {   //开通vip
                    adNativeClickListener?.onOpenVipClick(RechargeScene.recharge_scene_no_banner_ad)
                } else {
                    adNativeClickListener?.onClearAdClick()
                }
                AnalyticsHelper.trackEventValues(
                    "event_reader_no_banner_ad_click",
                    if (noAdType == 0) "开会员" else "看视频免广告"
                )
            }
        }

        override fun bindAdData(drawAd: TTFeedAd) {

        }

        override fun buildViewBinder() {

        }
    }

    private fun disposeTimer() {
        timerDisposable?.dispose()
    }

    private fun init(context: Context) {
        this.hostContext = context
        // The cast throws unless the view was inflated with an Activity context.
        adLoader = ReaderBannerAdLoader(context as Activity)
        binding.ivAdClose.setClickDebounced {
            AnalyticsHelper.trackEventValues("ad_clear_banner_click")
            adNativeClickListener?.onNativeAdClose(it)
        }
        // Applied as the foreground only in night mode, darkening whatever ad is shown.
        overlayDrawable = ContextCompat.getDrawable(context, R.color.color_55000000)
        applyTheme()
        // Decides the first visibility and, if shown, starts the refresh cycle.
        setChapterBought(false)
    }


    private fun loadAd() {
        adLoader?.obtainAdViewChecked {
            // Moves the result onto the main thread before views are touched.
            post {
                showAd(it)
            }
        }
    }

    private fun showAd(adModel: AdBannerItem) {
        // Server time modulo 2 gives 0 or 1, which picks the VIP prompt (0) or the video prompt
        // (1); the same value drives both the tracked label and the view built below.
        val vipOrVideo = (ServerTime.getInstance().serverTimeMillis % 2).toInt()
        AnalyticsHelper.trackEventValues("event_reader_no_banner_ad_show",
            if (adModel.platform != AdPlatform.NO_AD) {
                "广告"
            } else {
                if (vipOrVideo == 0) {
                    "开会员"
                } else {
                    "看视频免广告"
                }
            }
        )
        // Clears the old content and destroys the previous item before storing the new one, so
        // only one item stays alive.
        binding.adContainer.removeAllViews()
        currentAdModel?.destroy()
        currentAdView = null
        currentAdModel = adModel
        binding.ivAdClose.visible()
        binding.adContainer.visible()
        binding.tvNormal.gone()
        // Any failure while adding the view is printed and the banner keeps whatever state it
        // reached.
        try {
            if (adModel.platform == AdPlatform.TT) {
                binding.adContainer.addView(adModel.expressAd?.expressAdView, adLayoutParams)
            } else if (adModel.platform == AdPlatform.GDT) {
                binding.adContainer.addView(adModel.gdtBanner, adLayoutParams)
            } else if (adModel.platform == AdPlatform.BAI_DU) {
                binding.adContainer.addView(
                    (adModel.baiduResponse?.expressAdView),

                    adLayoutParams
                )
            } else if (adModel.platform == AdPlatform.KS) {
                binding.adContainer.addView(adModel.view, adLayoutParams)
            } else if (adModel.platform == AdPlatform.GROMORE) {
                // MOULD and FEED items are added directly; any other GroMore case uses the style
                // view from its container, which fills the whole container and can be themed.
                if (adModel.renderType == AdTemplateType.MOULD && adModel.nativeExpressAd != null) {
                    binding.adContainer.addView(adModel.nativeExpressAd?.expressAdView, adLayoutParams)
                } else if (adModel.renderType == AdTemplateType.FEED && adModel.feedAd != null) {
                    binding.adContainer.addView(adModel.feedAd?.getAdView(), adLayoutParams)
                } else {
                    currentAdView = adModel.container?.adStyle
                    binding.adContainer.addView(
                        currentAdView?.getContainer(),
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            } else if (adModel.platform == AdPlatform.NO_AD) {
                binding.adContainer.addView(
                    createNoAdView(if (vipOrVideo == 0) 0 else 1),
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            // Must run after currentAdView is set so that the right branch of the theme logic is
            // chosen.
            applyTheme()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyTheme() {
        try {
            val pageStyle: PageStyle
            val isNightMode = SettingManager.getInstance().isNightMode
            if (isNightMode) {
                // Night mode ignores the saved page style and uses the night theme's colours.
                foreground = overlayDrawable
                pageStyle = PageStyle.THEME_NIGHT
            } else {
                foreground = null
                pageStyle = SettingManager.getInstance().pageStyle
            }
            setBackgroundColor(ContextCompat.getColor(context, pageStyle.adBannerBgColor))

            // A themable view gets its own colours and no cover; an opaque third-party view gets a
            // tinted cover; with nothing shown the cover is hidden.
            if (currentAdView != null) {
                binding.viewCover.gone()

                currentAdView?.setLayoutBackground(
                    ContextCompat.getColor(
                        context,
                        pageStyle.adBannerBgColor
                    )
                )
                currentAdView?.setButtonBackground(
                    ContextCompat.getColor(
                        context,
                        pageStyle.bannerAdButtonBg
                    )
                )
                currentAdView?.setButtonTextColor(
                    ContextCompat.getColor(
                        context,
                        pageStyle.adBannerBtnColor
                    )
                )
                currentAdView?.setDescTextColor(
                    ContextCompat.getColor(
                        context, pageStyle.fontColor
                    )
                )
                currentAdView?.setCloseBackground(if (isNightMode) R.mipmap.ic_close_banner_ad_dark else R.mipmap.ic_close_banner_ad)
                // The label setting follows night mode.
                currentAdView?.setAdLabelEnabled(isNightMode)
            } else if (currentAdModel != null) {
                binding.viewCover.visible()
                binding.viewCover.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        pageStyle.adBannerCoverColor
                    )
                )
            } else {
                binding.viewCover.gone()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setChapterBought(bought: Boolean): Boolean {
        // The banner shows only on a chapter not bought, when the config allows it. Returns the
        // resulting visibility.
        val show = !bought && PageConstant.configBannerShow()
        visibility = if (show) VISIBLE else GONE
        if (show) {
            // Restarting clears paused; if a timer is already running no new one starts and no
            // immediate load happens.
            restartTimer()
        }
        return show
    }

    /**
     * Puts back the plain placeholder text; the timer keeps running, so a later tick can load
     * again.
     */
    fun clearAd() {
        binding.adContainer.removeAllViews()
        currentAdModel?.let {
            it.destroy()
            currentAdModel = null
        }
        binding.tvNormal.visible()
        currentAdView = null
        binding.viewCover.gone()
        binding.adContainer.gone()
    }

    fun hideBanner() {
        animateSlide(false)
    }

    fun pauseRefresh() {
        // Callers pair this with resumeRefresh; restartTimer also resets the flag.
        paused = true
    }

    fun resumeRefresh() {
        paused = false
    }

    fun restartTimer() {
        paused = false
        startRefreshTimer()
    }

    fun startRefreshTimer() {
        // Keeps a single live subscription; after disposal, such as on detach, a new one may
        // start.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            return
        }

        disposeTimer()
        // Loads at once, so a new cycle does not wait for the first tick.
        loadAd()

        LogUtils.logInfo(adLoader!!.logTag(), "interval:" + adInterval)
        Observable.interval(
            /* initialDelay = */
            30,
            /* period = */
            30,
            /* unit = */
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }


                override fun onNext(aLong: Long) {
                    // Example: an interval of 60 gives 2, so every second tick (60 seconds) tries
                    // to load; 90 gives 3 ticks.
                    val freshTimes = adInterval / 30
                    freeTimes++
                    LogUtils.logInfo(
                        adLoader?.logTag(),
                        "==========fresh 30 seconds currentTimes =" + freeTimes + "， freshTimes = " + freshTimes
                    )
                    if (freeTimes >= freshTimes) {
                        LogUtils.logInfo(adLoader?.logTag(), "======================onNext=$aLong")
                        // A due load is skipped while paused or during clear time, and the count
                        // still resets, so the next try waits a full interval.
                        if (!paused && !PageConstant.isClearTime()) {
                            loadAd()
                        }
                        freeTimes = 0
                    }
                }


                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking before the loader is released so that no later tick uses it.
        disposeTimer()
        adLoader?.release()
    }

    fun showBanner() {
        animateSlide(true)
    }
}
