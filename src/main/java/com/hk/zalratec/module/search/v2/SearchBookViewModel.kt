/*
 * Backs the search page: it reads, saves and clears search history in the local database, loads
 * hot-search books and hot tags as one combined result, and fetches autocomplete suggestions for
 * typed words. Each loader hands its result to the view through its own callback, and when no view
 * is attached the result is dropped. Saving or clearing history ends with a fresh read so the view
 * sees the stored list, and suggestion calls share one time stamp that throttles them.
 */
package com.hk.zalratec.module.search.v2

import android.app.Application
import ad.util.ioThenMain
import ad.util.orEmpty
import api.BizApiService
import app.common.ToastUtils
import app.common.ZipPair
import app.database.DatabaseManager2
import app.feedback.ServerTime
import app.network.ApiClient
import com.hk.draberex.bean.AutoFill
import com.hk.draberex.bean.HotLabel
import com.hk.draberex.bean.RankBook
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.module.search.v2.binder.HotTagWrapper
import com.hk.zalratec.service.req.SearchReq
import com.hk.zalratec.sqlite.entry.DbSearchHistory
import com.dalreto.base.ui.base.BaseViewModel
import observer.BaseObserver
import io.reactivex.Observable

class SearchBookViewModel(application: Application) : BaseViewModel<SearchBookView>(application) {

    val bizApiService: BizApiService = ApiClient.getInstance().create(BizApiService::class.java)


    /**
     * Reads the stored history on the calling thread and passes the list straight to the view.
     */
    fun doQueryHistory() {
        val history =
            DatabaseManager2
                .getInstance()
                .searchHistoryStore
                .searchHistory
        view?.onHistorySearchLoad(history)
    }


    /**
     * Stores the name as a new history row, then rereads the whole history so the view shows the
     * list as the store now holds it; a null name goes to the store as is.
     */
    fun saveQueryHistory(name: String?) {
        val dbSearchHistory = DbSearchHistory()
        dbSearchHistory.name = name
        DatabaseManager2.getInstance().searchHistoryStore.insert(dbSearchHistory)
        doQueryHistory()
    }

    fun deleteHistory() {
        DatabaseManager2.getInstance().searchHistoryStore.clearSearchHistory()
        doQueryHistory()
    }

    fun doQuerySearchData() {
        //最后一次阅读的小说id
        val bookshelf = DatabaseManager2.getInstance().dbBrowser.queryAll()
        val lastBook = bookshelf.firstOrNull()
        //只创建请求，结果未使用
        ApiClient.getInstance().create(BizApiService::class.java).queryHotSearch(BaseReq())

        // Errors become an empty BaseResp so that zip below still emits when one request fails,
        // and the page can show the other half.
        val hotKeywordsObs: Observable<BaseResp<List<RankBook>>> =
            bizApiService.queryHotSearch(BaseReq()).onErrorReturn { BaseResp() }

        val hotTagsObs: Observable<BaseResp<List<HotLabel>>> =
            bizApiService.queryHotLabels(
                FromReq.create()
                    .addParam("latest_novel_id", lastBook?.book_id ?: 0)
            ).onErrorReturn { BaseResp() }

        // Zip waits for one response from each request and pairs them, so the view gets a single
        // callback carrying both results.
        val mainObeZip: Observable<ZipPair<BaseResp<List<RankBook>>, BaseResp<List<HotLabel>>>> =
            Observable.zip(hotKeywordsObs,
                hotTagsObs, { novelRes, labelRes ->
                    ZipPair(
                        novelRes, labelRes
                    )
                })

        mainObeZip.ioThenMain().subscribe(object :
            BaseObserver<ZipPair<BaseResp<List<RankBook>>, BaseResp<List<HotLabel>>>>(this) {
            override fun onNext(t: ZipPair<BaseResp<List<RankBook>>, BaseResp<List<HotLabel>>>) {
                val hotBooksResp = t.first
                val hotTagsResp = t.second
                val hotbooks = hotBooksResp.data
                val hotTags = hotTagsResp.data
                // A null label list gives a null wrapper while null books become an empty list, so
                // the view must accept a missing tag section.
                val hotTagWrapper = hotTags?.let { HotTagWrapper(it) }
                view?.onMainPageRes(hotbooks.orEmpty(), hotTagWrapper)
            }
        })
    }

    private var suggest_time = 0L
    fun searchSuggestWord(word: String) {
        //两次请求至少间隔200ms
        if ((ServerTime.getInstance().serverTimeMillis - suggest_time) < 200) return
        suggest_time = ServerTime.getInstance().serverTimeMillis
        var req = SearchReq(word)
        val obs = bizApiService.doQueryAutoFill(req)
        obs.ioThenMain().subscribe(object : BaseObserver<BaseResp<List<AutoFill>>>(this) {
            override fun onError(t: Throwable) {
                super.onError(t)
                ToastUtils.showShortToast("请求错误")
            }

            override fun onNext(resp: BaseResp<List<AutoFill>>) {
                // A response with the flag unset or no data is treated like a failure and only
                // shows the error toast.
                if (resp.isFlag && resp.data != null) {
                    view?.onSuggestRes(resp.data, word)
                } else {
                    ToastUtils.showShortToast("请求错误")
                }
            }

        })
    }
}
