/*
 * Runs a full-page reader ad slot: init looks up the ad view, bindAd attaches a loaded ad along
 * with a recommended book, and show, onShown and refreshStyle pass lifecycle and theme changes to
 * that view. adView is lateinit, so init must run before any other override or setter touches it.
 * Recommendation results arrive in novelInfo asynchronously and are used by whichever bind runs
 * after them.
 */
package com.hk.zalratec.widget.page.delegate.full_ad

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ad2.ReaderPageAdLoader
import app.callback.ReaderPageCallback
import app.chapterend.ChapterEndDelegate
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.widget.page.FeedsAdController
import ad.util.ioThenMain
import api.ReaderApi
import app.network.ApiClient
import observer.BaseObserver
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class FullAdPage: ChapterEndDelegate<ViewDataBinding>() {

    /**
     * Page position of the last full rebind; it starts at 0, so positions 0 to 2 only check ad
     * requests until a farther page is bound.
     */
    private var lastPosition = 0
    private lateinit var adView: AdReaderFullView
    private var nativeClickListener: ReaderPageCallback ?= null
    override var disposables: CompositeDisposable? = null
    private var novelInfo: NovelInfo?= null

    private fun loadRecommendBook() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRecommendPosition(RecommendReq("flow_not_load_ad"))
            .ioThenMain()
            .subscribe(object: BaseObserver<BaseResp<MutableList<NovelInfo>>>(this@FullAdPage) {
                override fun onNext(resp: BaseResp<MutableList<NovelInfo>>) {
                    if (resp.isFlag() && resp.data != null) {
                        // Keeps only the first book; an empty list stores null, while a failed
                        // flag or null data leaves the previous value.
                        novelInfo = resp.data!!.firstOrNull()
                    }
                }
            })
    }

    override fun onShown() {
        adView.clearAdViews()
    }

    override fun refreshStyle() {
        adView.applyTheme()
    }

    override fun bindAd(readerAdLoader: ReaderPageAdLoader, position: Int) {
        // Rebinds only when the page has moved more than two positions: from 5, position 8 rebinds
        // but 7 only checks the request.
        if (abs(lastPosition - position) > 2) {
            readerAdLoader.checkObtainAdView {
                // Uses whatever novelInfo holds when the callback runs; the feeds LiveData becomes
                // true on bind and false once the ad is clicked.
                adView.bindAd(it, novelInfo)
                FeedsAdController.getFeedsVisibleLiveData().value = true
                readerAdLoader.adClickCallBack = {
                    FeedsAdController.getFeedsVisibleLiveData().value = false
                }
            }
            lastPosition = position

            // A missing book, or one marked local, triggers a new request whose result serves
            // later binds.
            if (novelInfo == null || novelInfo?.isLocal() == true) {
                loadRecommendBook()
            }
        } else {
            //间隔太短时只检查广告请求
            readerAdLoader.checkRequestAd()
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.layout_reader_inner_page_full_ad
    }

    fun setAdNativeClickListener(nativeClickListener: ReaderPageCallback?) {
        this.nativeClickListener = nativeClickListener
        adView.adNativeClickListener = this.nativeClickListener
    }

    override fun init(bundle: Bundle?) {
        adView = findViewById(R.id.ad_reader)
    }

    override fun show() {
        adView.startCountdown()
        super.show()
    }
}
