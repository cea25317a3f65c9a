/*
 * Loads ranked books for a rank page and refreshes the page when the discover tab is selected.
 * Construction subscribes to tab-change events on the bus. fetchRankBookData fills the request's
 * filter ids from the local book store, queries the ranking API on an IO thread and passes the
 * non-null books to the view on the main thread. Both the bus subscription and each request's
 * disposable go through addReqDisposable.
 */
package com.hk.zalratec.module.rank.gender.page

import android.app.Application
import android.text.TextUtils
import ad.util.ioThenMain
import app.common.RxBus
import app.common.NovelConverter.isValidBookId
import app.database.DatabaseManager2
import api.ReaderApi
import app.network.ApiClient
import com.hk.draberex.bean.RankBook
import com.hk.draberex.bean.rxbus.MainTabChangeEvent
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.service.req.RankReq
import com.dalreto.base.ui.base.BaseViewModel
import observer.BaseObserver
import io.reactivex.disposables.Disposable
import com.dalreto.base.BaseAppManager

class RankPageViewModel(application: Application) : BaseViewModel<RankPageView>(application) {

    init {
        addReqDisposable(RxBus.getInstance().toObservable(MainTabChangeEvent::class.java).subscribe {
            // The event tag must equal the localized discover-tab string, so the sender has to use
            // the same resource text for the refresh to fire.
            if (TextUtils.equals(
                    it.tag,
                    BaseAppManager.getInstance().application.resources.getString(R.string.tab_discover)
                )
            ) {
                // view can be null when no view is attached, and then the refresh is skipped.
                view?.onFresh()
            }
        })
    }

    fun fetchRankBookData(rankReq: RankReq) {
        // Books already in the local store are excluded from the rank query: invalid ids are
        // dropped and duplicates removed. If bookRecords is null, the filter list is null.
        rankReq.filter_book_ids = DatabaseManager2.getInstance().bookStore.bookRecords
            ?.filter {
                isValidBookId(it.bookId)
            }?.map {
                it.bookId
            }?.distinct()
        ApiClient.getInstance().create(ReaderApi::class.java).queryRanking(rankReq).ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<List<RankBook?>?>?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the disposable here lets the view model dispose a request that
                    // is still pending.
                    addReqDisposable(d)
                }

                override fun onNext(baseResp: BaseResp<List<RankBook?>?>) {
                    // Responses with isFlag false are dropped without a callback, and so is null
                    // data. A list holding only nulls reaches the view as an empty list.
                    if (baseResp.isFlag) {
                        baseResp.data?.let { view?.onDataResult(it.filterNotNull()) }
                    }
                }
            })
    }
}
