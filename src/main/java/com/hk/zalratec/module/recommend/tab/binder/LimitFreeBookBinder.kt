/*
 * Renders a limited-free books card with two parts: a countdown to midnight by server time, and a
 * four-column grid of the item's books. coverBinding wraps each book and restarts the countdown
 * against the bound views. It then builds a nested MultiTypeAdapter2 whose inner adapter draws
 * each cell, reports exposures and opens the reader on tap. The disposable field holds the latest
 * countdown subscription. startTimer disposes it before starting another, and
 * onViewDetachedFromWindow disposes it when the card leaves the window.
 */
package com.hk.zalratec.module.recommend.tab.binder

import com.dalreto.base.ext.loadRoundedImage
import ad.util.visible
import app.analytics2.AnalyticsHelper
import observer.BaseObserver
import app.common.DateUtils
import app.common.StringUtils
import app.common.openReader
import app.feedback.ServerTime
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderLimitFreeBookBinding
import com.hk.zalratec.databinding.BinderRecommendNewBookSpanBinding
import com.hk.zalratec.module.recommend.tab.top_tab.LimitFreeBook
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import analytics.Analytics
import android.view.View
import java.util.concurrent.TimeUnit

//限免书籍
class LimitFreeBookBinder : BindingItemAdapter<LimitFreeBook, BinderLimitFreeBookBinding>() {

    /**
     * Latest countdown subscription, set from onSubscribe and shared by every view this binder
     * instance binds.
     */
    var disposable: Disposable? = null

    private fun startTimer(binding: BinderLimitFreeBookBinding) {
        // Stops the previous countdown so a rebind doesn't leave two timers writing to the clock
        // views.
        disposable?.dispose()
        // Seconds until midnight, computed from the server clock instead of the device clock.
        val remainSecond = DateUtils.secondsUntilMidnight(ServerTime.getInstance().getServerTimeMillis())
        // Ticks 0, 1, 2 and so on every second, starting at once; take stops after remainSecond
        // ticks, and each tick is moved to the main thread because it writes views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(remainSecond.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Long>() {
                override fun onNext(it: Long) {
                    // Counts down from remainSecond to 1; e.g. 3725 seconds left gives 1 hour, 2
                    // minutes and 5 seconds, each padded by padTwoDigits.
                    val duration = (remainSecond - it).toInt()
                    val hours = (duration / 3600)
                    val minute = (duration % 3600) / 60
                    val sec = (duration % 60)
                    binding.hoursView.text = StringUtils.padTwoDigits(hours)
                    binding.minuteView.text = StringUtils.padTwoDigits(minute)
                    binding.secondView.text = StringUtils.padTwoDigits(sec)
                }

                // Keeps the subscription so startTimer and onViewDetachedFromWindow can cancel it.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

            })
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_limit_free_book
    }

    override fun coverBinding(
        binding: BinderLimitFreeBookBinding,
        item: LimitFreeBook,
        position: Int,
        list: MutableList<Any>
    ) {
        // Wrapping in LimitFrrNovelWrapper gives the inner adapter its own item class; this local
        // list shadows the list parameter and is what setItems receives.
        val list = item.books.mapIndexed { index, novelInfo ->
            LimitFrrNovelWrapper(novelInfo)
        }
        // Runs on every bind, so each rebind restarts the count from a fresh server-time reading.
        startTimer(binding)
        // A new four-column adapter with diffing off is built on each bind and given the wrapped
        // books.
        MultiTypeAdapter2.create(binding.recyclerView)
            .setDiffEnabled(false)
            .setSpanCount(4)
            .build()
            .register(
                LimitFrrNovelWrapper::class.java,
                object :
                    BindingItemAdapter<LimitFrrNovelWrapper, BinderRecommendNewBookSpanBinding>() {
                    override fun getViewLayoutId(): Int {
                        return R.layout.binder_recommend_new_book_span
                    }

                    override fun onItemClick(
                        view: View?,
                        position: Int,
                        item: LimitFrrNovelWrapper?
                    ) {
                        // Opens the reader tagged with this section's source name; a null item or
                        // book does nothing.
                        item?.novelInfo?.let {
                            it.openReader(
                                mContextOnItemBinder,
                                "library_recommend_limit_free"
                            )
                        }
                    }

                    override fun coverBinding(
                        inBinding: BinderRecommendNewBookSpanBinding,
                        item: LimitFrrNovelWrapper,
                        position: Int,
                        list: MutableList<Any>
                    ) {
                        // Cover, title and category come from the book; the label is made visible
                        // for every cell in this grid.
                        item.novelInfo.apply {
                            inBinding.imBookCover.loadRoundedImage(image_url, 4)
                            inBinding.tvBookName.text = name
                            inBinding.tvTag.text = category_name
                            inBinding.tvLabel.visible()
                            // Exposure is reported each time a cell is bound, so a rebound cell
                            // reports again.
                            Analytics.trackExpose(
                                "AppViewDisplay",
                                mapOf(
                                    "novel_id" to id,
                                    "novel_name" to name,
                                    "novel_tag" to tag,
                                    "novel_auth" to author,
                                    "novel_keywords" to key,
                                    "novel_completed" to isCompleted,
                                    "recommend_type" to "library_recommend_limit_free",
                                    "page_position" to "library_recommend_limit_free"
                                )
                            )
                            // Second exposure report, keyed by book id with the same source name.
                            AnalyticsHelper.trackExpose(
                                id,
                                "library_recommend_limit_free"
                            )
                        }
                    }
                }).setItems(list, true, true)
    }

    /**
     * Cancels the countdown once the card detaches, so it stops writing to a detached view; the
     * next bind starts a new one.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        disposable?.dispose()
    }
}
