/*
 * Shows a native ad in a reader page layer and forwards only its close event to adClickListener.
 * init must run first, as it assigns the lateinit adView the other methods use. bindAd binds a
 * fresh ad only after the position moves more than two away from the last bound one; otherwise it
 * just asks the manager to check its request.
 */
package com.hk.zalratec.widget.page.delegate.half_ad

import android.os.Bundle
import android.view.View
import com.hk.zalratec.R
import com.hk.zalratec.callback.NativeAdCallback
import com.hk.zalratec.widget.page.layer.BasePageLayer
import com.hk.zalratec.widget.page.advert.nativead.NativeAdManager
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class HalfAdDelegate : BasePageLayer() {

    private lateinit var adView: AdReaderHalfView
    var adClickListener: NativeAdCallback? = null

    override fun getLayoutId(): Int? = R.layout.page_layer_half_ad

    private var lastPosition = 0

    override var disposables: CompositeDisposable? = null

    override fun onPrepare() {
        adView.hideAd()
    }

    override fun bindContent() {
        adView.refreshStyle()
    }

    override fun bindAd(readerAdLoader: NativeAdManager, position: Int) {
        val abs = abs(lastPosition - position)
        if (abs > 2) {
            readerAdLoader.obtainAdView {
                adView.bindAd(it)
            }
            // Stored when the fetch is requested, not inside the callback.
            lastPosition = position
        } else {
            readerAdLoader.checkRequestAd()
        }
    }

    override fun init(bundle: Bundle?) {
        adView = findViewById(R.id.ad_reader)
        adView.setAdNativeClickListener(object : NativeAdCallback {
            override fun onNativeAdClose(view: View?) {
                adClickListener?.onNativeAdClose(view)
            }
        })
    }
}
