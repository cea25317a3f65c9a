/*
 * Wraps a template TTFeedAd in a clickable feed holder and lets the SDK render the ad view itself.
 * The init block sets a dislike callback, a download listener for download-type ads and an
 * ExpressRenderListener, then calls render(), so rendering starts as soon as the holder is built.
 * On render success the listener puts ad.adView into fl_container. Clicks, shows and render
 * failures go to the FeedAdCallback.
 */
package ad.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.melronia.ad.R
import download.PausedToastListener

/**
 * 渲染后的模板广告View
 */
internal class ExpressFeedHolder(
    activity: Activity, ad: TTFeedAd, skipCheck: Boolean,
    callBack: FeedAdCallback
) : ClickableFeedHolder(activity, skipCheck, R.layout.item_gm_mulit_express_ad) {
    
    /**
     * Reads holder.ad and holder.rootView, so it depends on the holder having assigned both.
     */
    class ExpressRenderListener(private val callBack: FeedAdCallback, private val holder: ExpressFeedHolder) :
        MediationExpressRenderListener {
        override fun onAdClick() {
            callBack.onAdClicked(holder.ad.adView, holder.ad)
        }

        override fun onAdShow() {
            callBack.onAdShow(holder.ad)
        }

        override fun onRenderFail(
            view: View?, errorMsg: String?, errorCode: Int
        ) {
            // A null message becomes a fixed fallback text, so the callback always gets a non-null
            // string.
            callBack.onError(errorCode, errorMsg ?: "错误")
        }

        override fun onRenderSuccess(
            view: View?, width: Float, heigh: Float, isExpress: Boolean
        ) {
            // The container is emptied before adView is added, so a repeated success still leaves
            // one copy, sized to fill the container.
            holder.rootView.findViewById<View?>(R.id.fl_container)
                .apply {
                    this as ViewGroup
                    removeAllViews()
                    addView(
                        holder.ad.adView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
        }
    }

    /**
     * This initializer runs before the init block, so holder.ad is already set when the render
     * listener is registered.
     */
    val ad: TTFeedAd = ad

    init {
        // When a reason is chosen, the ad view is detached from its parent; an ad view with no
        // parent is left as is.
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                //用户选择不喜欢原因后，移除广告展示
                ad.adView?.parent?.run {
                    (this as? ViewGroup)?.removeView(ad.adView)
                }
            }

            override fun onCancel() {
            }

            override fun onShow() {
            }
        })
        // app下载
        if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(
                PausedToastListener()
            )
        }
        // The listener is set before render() so that it receives that render's result.
        ad.setExpressRenderListener(ExpressRenderListener(callBack, this))
        //调用render开始渲染广告
        ad.render()
    }

    override fun getClickViews(): MutableList<View> {
        return super.getClickViews()
    }

    override fun bindAd(drawAd: TTFeedAd, callBack: FeedAdCallback) {

    }

    override fun buildViewBinder() {

    }

    override fun bindAdData(drawAd: TTFeedAd) {

    }
}
