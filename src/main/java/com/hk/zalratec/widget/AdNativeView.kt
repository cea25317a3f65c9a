/*
 * Hosts one native ad view taken from a loaded AdContainer and shows or hides itself around it,
 * through the gone and visible helpers. The slot is made gone right after inflation and is made
 * visible only by setAdItem, once a view is found. Each platform keeps its view in a different
 * AdContainer field, which setAdItem picks out; when no view is found it calls close instead.
 */
package com.hk.zalratec.widget

import ad.init.DisplayUtils
import ad.item.AdContainer
import ad.util.gone
import ad.util.visible
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.callback.ReaderPageCallback
import com.hk.zalratec.R
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType

/**
 * A native ad slot of the listen panel: setAdItem shows one loaded ad with a close button, close
 * empties and hides the slot. The close button reports onNativeAdClose to the listener.
 */
class AdNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val adContainer: ViewGroup
    private val closeButton: ImageView
    /**
     * Set through setAdNativeClickListener; while it is null, the close button's click does
     * nothing.
     */
    private var adNativeClickListener: ReaderPageCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_listen_ad, this, true)
        adContainer = findViewById(R.id.adContainer)
        closeButton = findViewById(R.id.adCloseButton)
        closeButton.setOnClickListener { adNativeClickListener?.onNativeAdClose(it) }
        gone()
    }

    fun setAdNativeClickListener(listener: ReaderPageCallback?) {
        adNativeClickListener = listener
    }

    fun setAdItem(ad: AdContainer) {
        val adView: View? = when (ad.platform) {
            AdPlatform.TT -> ad.ttExpressAd?.expressAdView
            AdPlatform.GDT -> ad.nativeExpressView
            // For BAI_DU the response gets the hosting Activity bound before its view is taken,
            // and only when the context is an Activity.
            AdPlatform.BAI_DU -> ad.expressResponse?.let { response ->
                (context as? Activity)?.let { response.bindInteractionActivity(it) }
                response.expressAdView
            }
            AdPlatform.KS -> ad.ksFeedAd?.getFeedView(context)
            AdPlatform.GROMORE -> if (ad.renderType == AdTemplateType.MOULD) ad.ttFeedAd?.adView
            else ad.renderer?.adStyle?.getContainer()
            else -> ad.view
        }
        // Old content is removed before the null check, so a failed update never leaves the
        // previous ad on screen.
        adContainer.removeAllViews()
        if (adView == null) {
            close()
            return
        }
        // addView throws if the ad view already has a parent, which is why this call comes right
        // before it.
        DisplayUtils.removeFromParent(adView)
        adContainer.addView(adView, RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        closeButton.visible()
        visible()
    }

    fun close() {
        adContainer.removeAllViews()
        closeButton.gone()
        gone()
    }
}
