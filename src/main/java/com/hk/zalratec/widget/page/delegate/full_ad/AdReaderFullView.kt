/*
 * Renders the reader's full-page ad slot. bindAd places a platform-specific ad view in
 * flAdContainer, or a placeholder when no ad view is available, and applyTheme restyles the slot,
 * any bound holder and any placeholder for night mode or the page style. A server-time remainder
 * picked in bindAd sets both the tracked label and the placeholder that createAdView builds: a VIP
 * or clear-ad card, a recommended-book layout, or a book-evaluation layout that fetches the
 * reader's own comment score. The Close, VIP and video buttons report to adNativeClickListener and
 * then set the shared feeds-visibility LiveData to false, which the observer registered here uses
 * to hide the click notice. The observer is removed on detach and added again on attach, and
 * startCountdown's ticker is disposed on detach or when the countdown restarts.
 */
package com.hk.zalratec.widget.page.delegate.full_ad

import com.melronia.ad.AdDisplayType
import app.analytics2.AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import api.ReaderApi
import com.dalreto.base.BaseAppManager
import app.callback.ReaderPageCallback
import com.hk.draberex.bean.CommentedStatus
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.net.req.FromReq
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutAdReadFullViewBinding
import com.hk.zalratec.databinding.LayoutEmptyReaderInformationAdBinding
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.read.setting.PageStyle
import com.hk.zalratec.widget.page.FeedsAdController
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import ad.init.DisplayUtils
import ad.item.AdContainer
import ad.item.FeedAdHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.chapterend.VisibilityListener
import app.network.ApiClient
import app.image.ScreenUtils
import app.feedback.ServerTime
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.setDrawableSize
import ad.util.visible
import java.util.concurrent.TimeUnit

class AdReaderFullView(mContext: Context, attributeSet: AttributeSet?) :
    FrameLayout(mContext, attributeSet) {

    val TAG = "AdReaderFullView"

    /**
     * Inflated straight into this FrameLayout (attach is true), so every view reached through
     * binding exists before init runs.
     */
    private val binding: LayoutAdReadFullViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_ad_read_full_view,
        this, true
    )

    /**
     * Set only by the GROMORE self-render path in bindAd and cleared at the start of each bindAd.
     * While it is set, the slot's own close icon stays hidden and applyTheme also restyles the
     * holder's adStyle.
     */
    private var adViewHolder: FeedAdHolder? = null
    /**
     * Receives every user action in the slot and also supplies the commented status and the page
     * loader. When it is null, clicks do nothing and the commented status falls back to FINISH.
     */
    var adNativeClickListener: ReaderPageCallback? = null
    /**
     * Holds the countdown subscription from startCountdown so that a restart or a detach can stop
     * it.
     */
    private var disposable: Disposable? = null
    /**
     * Set to the placeholder layout built for type 3 or the evaluation type, and told the night
     * flag on each applyTheme call.
     */
    private var themeAware: VisibilityListener? = null
    /**
     * Kept so the same instance can be removed on detach and registered again on attach.
     */
    private var feedsObserver: Observer<Boolean>? = null

    /**
     * Shared by the third-party express views so they sit centred inside the container.
     */
    private val centerParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        addRule(RelativeLayout.CENTER_IN_PARENT)
    }

    init {
        // Close button and click area only show once the container has a real height
        binding.flAdContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.ivAdClose.visibility = if (bottom - top >= 10 && adViewHolder == null) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.llClick.visibility =
                if (bottom - top < 10) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        // Each of the three buttons reports to the listener first and then sets the shared
        // visibility to false, which hides tvClickNotice through feedsObserver.
        binding.ivAdClose.setClickDebounced {
            AnalyticsHelper.trackEventValues("ad_clear_reward_close")
            adNativeClickListener?.onNativeAdClose(binding.ivAdClose)
            FeedsAdController.getFeedsVisibleLiveData().value = false
        }

        binding.llOpenVip.setClickDebounced {
            adNativeClickListener?.onOpenVipClick(null)
            FeedsAdController.getFeedsVisibleLiveData().value = false
        }

        binding.tvVideoFreeAd.setClickDebounced {
            adNativeClickListener?.onClearAdClick()
            FeedsAdController.getFeedsVisibleLiveData().value = false
        }

        // The observer is created only for a LifecycleOwner context; otherwise feedsObserver stays
        // null and attach and detach skip registration.
        val lifecycleOwner = mContext as? LifecycleOwner
        if (lifecycleOwner != null) {
            feedsObserver = Observer<Boolean> { visible ->
                if (!visible) {
                    binding.tvClickNotice.gone()
                }
            }
            FeedsAdController.getFeedsVisibleLiveData().observe(
                lifecycleOwner,
                feedsObserver!!
            )
        }

        applyTheme()
    }

    fun applyTheme() {
        // Deep theme overrides the chosen page style, so theme becomes THEME_NIGHT and sets the
        // banner, button and close-icon colours below.
        val isNight = SettingManager.getInstance().isDeepTheme
        val theme = if (isNight) {
            PageStyle.THEME_NIGHT
        } else {
            SettingManager.getInstance().pageStyle
        }

        if (isNight) {
            // A translucent overlay drawn over all children dims the slot at night, and clearing
            // it in the light branch removes it.
            foreground = ContextCompat.getDrawable(context, R.color.color_55000000)
            // Looked up by id rather than through binding, so it finds whichever matching view is
            // in the hierarchy at call time, and it is skipped when there is none.
            findViewById<TextView>(R.id.tv_app_name)
                ?.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            binding.tvOpenVip.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_p30White
                )
            )
            binding.tvVideoFreeAd.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_p30White
                )
            )
            binding.tvOpenVip.setDrawableSize(
                R.mipmap.icon_vip_free_ad, R.mipmap.icon_ad_more_action_dark
            )
            binding.tvVideoFreeAd.setDrawableSize(
                R.mipmap.icon_video_free_ad_night, R.mipmap.icon_ad_more_action_dark
            )
        } else {
            foreground = null
            findViewById<TextView>(R.id.tv_app_name)
                ?.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            binding.tvOpenVip.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_p30Black
                )
            )
            binding.tvVideoFreeAd.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_p30Black
                )
            )
            binding.tvOpenVip.setDrawableSize(
                R.mipmap.icon_vip_free_ad, R.mipmap.icon_ad_more_action_light
            )
            binding.tvVideoFreeAd.setDrawableSize(
                R.mipmap.icon_video_free_ad, R.mipmap.icon_ad_more_action_light
            )
        }

        // Lets the recommended-book or evaluation placeholder restyle itself; it has no effect
        // until createAdView sets it.
        themeAware?.onVisibilityChanged(isNight)

        adViewHolder?.let { holder ->
            // White description text over a full-page vertical video, the theme's text colour otherwise.
            if (!isNight) {
                holder.adStyle?.setDescTextColor(
                    if (holder.renderType == AdDisplayType.VIDEO_VERTICAL) {
                        context.getColorLegacy(R.color.white)
                    } else {
                        context.getColorLegacy(R.color.color_333333)
                    }
                )
            } else {
                holder.adStyle?.setDescTextColor(
                    if (holder.renderType == AdDisplayType.VIDEO_VERTICAL) {
                        context.getColorLegacy(R.color.white)
                    } else {
                        context.getColorLegacy(R.color.color_999999)
                    }
                )
            }
            // The holder's ad label is turned on only in night mode.
            holder.adStyle?.setAdLabelEnabled(isNight)
            holder.adStyle?.setLayoutBackground(context.getColorLegacy(theme.adBannerBgColor))
            holder.adStyle?.setButtonBackground(context.getColorLegacy(theme.adBannerBtnColor))
        }

        // Runs in both branches, so the close icon follows the page style by day and the night
        // style otherwise.
        binding.ivAdClose.setImageResource(theme.adCloseIcon)
    }

    /**
     * Returns to the plain tvNormal state: it hides the close icon and empties the container, but
     * leaves adViewHolder and themeAware unchanged.
     */
    fun clearAdViews() {
        binding.tvNormal.visible()
        binding.ivAdClose.gone()
        binding.flAdContainer.removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running countdown so it no longer writes into the detached view.
        disposable?.dispose()
        feedsObserver?.let { observer ->
            FeedsAdController.getFeedsVisibleLiveData().removeObserver(observer)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lifecycleOwner = context as? LifecycleOwner
        // Registers the observer again after detach removed it. LiveData hands the current value
        // to the new observer once the owner is active, so a false value hides the notice again.
        feedsObserver?.let { observer ->
            if (lifecycleOwner != null) {
                FeedsAdController.getFeedsVisibleLiveData().observe(lifecycleOwner, observer)
            }
        }
    }

    fun bindAd(adModel: AdContainer, info: NovelInfo?) {
        // With no listener the status counts as FINISH, so the remainder below uses 4.
        val commentedStatus = adNativeClickListener?.commentedStatus() ?: CommentedStatus.FINISH
        val status = commentedStatus == CommentedStatus.FINISH
        // Chooses which placeholder is shown when there is no ad to display
        val type = (ServerTime.instance.serverTimeMillis % if (status) 4 else 5).toInt()
        // The tracked label follows type, except that any real platform is tracked with the ad
        // label instead.
        AnalyticsHelper.trackEventValues(
            "event_reader_no_page_ad_show",
            "${
                if (adModel.platform != AdPlatform.NO_AD) {
                    "广告"
                } else if (type == 0) {
                    "开会员"
                } else if (type == 3) {
                    "推荐书籍"
                } else if (type >= 4) {
                    "书籍评价"
                } else {
                    "看视频免广告"
                }
            }"
        )
        binding.apply {
            flAdContainer.visible()
            // Clearing the old view and holder first means each bind starts empty, so applyTheme
            // cannot restyle a stale holder.
            flAdContainer.removeAllViews()
            adViewHolder = null
            // The same params object is changed per platform and assigned back at the end so the
            // new size takes effect.
            val layoutParams = flAdContainer.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            llClick.visible()
            BaseAppManager.getInstance().isDebug
            // Runs before the platform branch, so the page count and the notice update even if the
            // branch adds nothing.
            updateNoticeVisibility(adModel)
            when (adModel.platform) {
                AdPlatform.TT -> {
                    // For TT, ttExpressAd must be non-null, or the !! throws.
                    binding.flAdContainer.addView(adModel.ttExpressAd!!.expressAdView, centerParams)
                }

                AdPlatform.GDT -> {
                    binding.flAdContainer.addView(adModel.nativeExpressView, centerParams)
                }

                AdPlatform.BAI_DU -> {
                    binding.flAdContainer.addView(adModel.expressResponse!!.expressAdView, centerParams)
                    // Requires the context to be an Activity; any other context makes the cast
                    // throw.
                    adModel.expressResponse!!.bindInteractionActivity(context as Activity)
                }

                AdPlatform.KS -> {
                    val adView = adModel.ksFeedAd!!.getFeedView(context)
                    binding.flAdContainer.addView(adView, centerParams)
                }

                AdPlatform.BEI_ZI -> {
                    binding.flAdContainer.addView(adModel.view, centerParams)
                    // Worked example for the fixed 16:9 box: a 1080px screen with 40dp = 120px
                    // gives a width of 960 and a height of 540.
                    val width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)
                    layoutParams.width = width
                    layoutParams.height = (width * 9 / 16.0).toInt()
                }

                AdPlatform.GROMORE -> {
                    // Template ads use the SDK view directly, and other render types go through
                    // the renderer holder. Any missing piece falls back to a placeholder.
                    if (adModel.renderType == AdTemplateType.MOULD) {
                        adModel.ttFeedAd?.adView?.let {
                            // Detaching it from a previous parent first avoids the exception
                            // Android throws when adding a view that already has a parent.
                            DisplayUtils.removeFromParent(it)
                            binding.flAdContainer.addView(
                                it,
                                RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            )
                        } ?: run {
                            binding.flAdContainer.addView(createAdView(type, info))
                        }
                    } else {
                        adModel.renderer?.let { adService ->
                            adViewHolder = adService
                            adService.adStyle?.let { view ->
                                DisplayUtils.removeFromParent(view.getContainer())
                                binding.flAdContainer.addView(
                                    view.getContainer(), RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                // The holder's own close and clear-ad controls report to the
                                // listener but, unlike the container buttons, do not change feeds
                                // visibility.
                                view.setOnCloseClickListener {
                                    AnalyticsHelper.trackEventValues("ad_clear_reward_close")
                                    adNativeClickListener?.onNativeAdClose(binding.ivAdClose)
                                }
                                view.getCloseByAdText()?.setClickDebounced {
                                    adNativeClickListener?.onClearAdClick()
                                }
                                // Restyles now that adViewHolder is set, so the holder takes the
                                // current colours.
                                applyTheme()
                            } ?: run {
                                binding.flAdContainer.addView(createAdView(type, info))
                            }
                        } ?: run {
                            binding.flAdContainer.addView(createAdView(type, info))
                        }
                    }
                }

                AdPlatform.NO_AD -> {
                    binding.flAdContainer.addView(
                        createAdView(type, info),
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }

                else -> {}
            }
            // Applies the size chosen above: the fixed box for BEI_ZI, and full width with wrapped
            // height otherwise.
            flAdContainer.layoutParams = layoutParams
        }

    }

    private fun createAdView(
        type: Int,
        info: NovelInfo?
    ): View {
        // A null info forces the card branch even for type 3 or 4. Those types then show the VIP
        // image, yet their clicks go to onClearAdClick, because only type 0 opens VIP.
        return if (type < 3 || info == null) {
            val viewBinding: LayoutEmptyReaderInformationAdBinding = DataBindingUtil.inflate(
                LayoutInflater.from(
                    context
                ),
                R.layout.layout_empty_reader_information_ad, null, false
            )
            // Shows FeedsAdController.getClearUnlockDuration() as the number of minutes.
            viewBinding.tvClearTime.text =
                "免${FeedsAdController.getClearUnlockDuration()}分钟图文广告 >"
            viewBinding.adImage.setImageResource(
                when (type) {
                    1 -> {
                        // Type 1 makes the clear-time text clickable and hides the divider; type 2
                        // shows the divider and disables the click.
                        viewBinding.tvClearTime.visible()
                        viewBinding.tvClearTime.setEnableCanClick(true)
                        viewBinding.viewDivder.gone()
                        R.mipmap.no_reader_ad_clear_ad1
                    }

                    2 -> {
                        viewBinding.tvClearTime.visible()
                        viewBinding.viewDivder.visible()
                        viewBinding.tvClearTime.setEnableCanClick(false)
                        R.mipmap.no_reader_ad_clear_ad2
                    }

                    else -> {
                        viewBinding.tvClearTime.gone()
                        viewBinding.viewDivder.gone()
                        R.mipmap.no_reader_ad_vip
                    }
                }
            )
            // Hides the plain text once a card is built.
            binding.tvNormal.gone()
            applyTheme()
            // Both the click target and the tracked label depend only on whether type is 0.
            viewBinding.root.setOnClickListener {
                when (type) {
                    0 -> {
                        adNativeClickListener?.onOpenVipClick(RechargeScene.recharge_scene_no_information_ad)
                    }

                    else -> {
                        adNativeClickListener?.onClearAdClick()
                    }
                }
                AnalyticsHelper.trackEventValues("event_reader_no_page_ad_click",
                    if (type == 0) { "开会员"
                    } else { "看视频免广告" })
            }
            viewBinding.root
        } else if (type == 3) {
            // Stored in themeAware before applyTheme so the new layout is styled at once.
            NoAdRecBookLayout(context, info).apply {
                themeAware = this
                this@AdReaderFullView.applyTheme()
            }
        } else {
            // Captured once and passed to the observer, so the score uses the status as it was
            // when the layout was built.
            val isCommented = adNativeClickListener?.commentedStatus() ?: CommentedStatus.FINISH
            val layout = BookEvaluateLayout(context, null).apply {
                setRatingInfo(
                    adNativeClickListener?.commentedStatus() ?: CommentedStatus.FINISH,
                    adNativeClickListener?.obtainPageLoader()?.novelInfo,
                    adNativeClickListener?.obtainPageLoader()?.chapterIndex ?: 0
                )
            }
            themeAware = layout
            applyTheme()
            // The reply is handled on the main thread by MoreCommentObserver, which can fill in
            // the score after the layout is already on screen.
            ApiClient.getInstance().create(ReaderApi::class.java)
                .queryMoreComments(FromReq.create().addParam("novel_id", adNativeClickListener?.obtainPageLoader()?.novelInfo?.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MoreCommentObserver(layout, isCommented))
            layout
        }
    }

    /**
     * Cancels any earlier countdown first so two tickers never write to the same text.
     */
    fun startCountdown() {
        disposable?.dispose()
        // Runs only when ads are disabled; otherwise tvVideoFreeAd keeps its current text.
        if (FeedsAdController.isAdDisabled()) {
            binding.tvVideoFreeAd.text = "   继续阅读下一页"
            var count = 5L
            binding.tvVideoFreeAd.text = "${count}s 继续阅读下一页"
            // Worked example: take(5) gives five ticks one second apart, so the label reads 5s,
            // then 4s, 3s, 2s and 1s. At the fifth tick count reaches 0 and the number is dropped.
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(count).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Any> {
                    override fun onComplete() {
                    }

                    // Stored here so that startCountdown or onDetachedFromWindow can cancel the
                    // ticker.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(t: Any) {
                        count--
                        if (count != 0L) {
                            binding.tvVideoFreeAd.text = "${count}s 继续阅读下一页"
                        } else {
                            binding.tvVideoFreeAd.text = "   继续阅读下一页"
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
    }

    /**
     * Counts a page view only for real ads. The notice is reset to hidden on each bind and shown
     * only when the controller asks for forced clicks.
     */
    private fun updateNoticeVisibility(adModel: AdContainer) {
        if (adModel.platform != AdPlatform.NO_AD) {
            FeedsAdController.onPageShown()
        }

        binding.tvClickNotice.gone()
        if (FeedsAdController.shouldForceFeedsClick()) {
            binding.tvClickNotice.visible()
        }
    }

}
