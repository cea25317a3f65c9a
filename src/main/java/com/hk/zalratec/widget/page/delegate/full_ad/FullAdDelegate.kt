/*
 * Shows a native ad in a reader page layer and relays its clicks. init must run first, as it
 * assigns the lateinit adView used by every other method. bindAd fetches a new ad only when the
 * position is more than two from the one last bound; otherwise it just asks the manager to check
 * its request.
 */
package com.hk.zalratec.widget.page.delegate.full_ad

import android.os.Bundle
import android.view.View
import com.hk.zalratec.R
import com.hk.zalratec.callback.NativeAdCallback
import com.hk.zalratec.widget.page.layer.BasePageLayer
import com.hk.zalratec.widget.page.advert.nativead.NativeAdManager
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class FullAdDelegate : BasePageLayer() {

    private lateinit var adView: AdReaderFullView
    var adClickListener: NativeAdCallback? = null
    override fun getLayoutId(): Int? = R.layout.page_layer_full_ad

    private var lastPosition = 0

    override var disposables: CompositeDisposable? = null

    override fun onPrepare() {
        adView.hideAd()
    }

    override fun bindContent() {
        //重绘样式
        adView.refreshStyle()
    }

    override fun bindAd(readerAdLoader: NativeAdManager, position: Int) {
        // Example: lastPosition 5 with position 8 gives 3, so a new ad is bound and 8 is stored;
        // position 6 gives 1 and keeps the current ad.
        val abs = abs(lastPosition - position)
        if (abs > 2) {
            readerAdLoader.obtainAdView {
                adView.bindAd(it)
            }
            lastPosition = position
        } else {
            readerAdLoader.checkRequestAd()
        }
    }

    override fun init(bundle: Bundle?) {
        adView = findViewById(R.id.ad_reader)
        adView.setAdNativeClickListener(object : NativeAdCallback {
            override fun onOpenVipClick() {
                adClickListener?.onOpenVipClick()
            }

            override fun onNativeAdClose(view: View?) {
                adClickListener?.onNativeAdClose(view)
            }

            override fun onCloseAdClick() {
                adClickListener?.onCloseAdClick()
            }
        })
    }
}
