/*
 * Loads one tab's data. doQueryData fetches the tab's item list, then every item's contents in
 * parallel together with the first page of the type-specific book list. The results are zipped
 * into a ZipPair and flattened for onModuleRes. loadMoreRecBook then pages the book list using
 * pageIndex and complete_type. bookStartIndex, set after each full query, is passed with every
 * later page. A NewUserWelfareObtain event on RxBus asks the view to refresh its welfare entry.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import android.app.Application

import app.network.ApiClient

import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.draberex.bean.RecommendMoreReq
import com.hk.draberex.bean.rxbus.NewUserWelfareObtain
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BasePageResp
import com.hk.draberex.net.resp.BaseResp
import com.dalreto.base.ui.base.BaseViewModel

import ad.util.ioThread
import ad.util.ioThenMain

import api.ReaderApi

import app.common.RxBus
import app.common.ZipPair

import observer.BaseObserver

import io.reactivex.Observable

class RecommendOtherViewModel(application: Application) :
    BaseViewModel<RecommendOtherView>(application) {


    val service: ReaderApi = ApiClient.getInstance().create(ReaderApi::class.java)

    /**
     * doQueryData resets this to 1; each load-more increments it before requesting, so the first
     * load-more asks for page 2.
     */
    var pageIndex = 1

    /**
     * Position of the first book in the flattened list: module count plus one for the header item.
     */
    var bookStartIndex : Int =0

    init {
        addReqDisposable(RxBus.getInstance().toObservable(NewUserWelfareObtain::class.java).subscribe {
            view?.refreshNewUserWelfare()
        })
    }

    fun doQueryData(recommendType: RecType) {
        pageIndex = 1

        val type = service.queryLibraryItemList(FromReq.create().addParam("tab_code", recommendType.type))
            .concatMap { baseResp ->
                val list = mutableListOf<Observable<BaseResp<List<NovelInfo>>>>()
                baseResp.data.forEach { res ->
                    list.add(
                        service.queryLibraryItemContent(
                            FromReq.create()
                                .addParam("item_code", res.item_code)
                                .addParam("tab_code", res.tab_code)
                        ).onErrorReturn { BaseResp() }
                    )
                }

                val listReq = getListReq(recommendType, RecommendMoreReq())
                // RxJava's zip over an empty source list completes without emitting, so an empty
                // item list is replaced by a single empty result to keep the outer zip emitting.
                val moduleReq = if (list.isEmpty()) Observable.just(ArrayList<RecommendItem>()) else Observable.zip(list) { array ->
                    val list = ArrayList<RecommendItem>()
                    // Zip results arrive in request order, so index pairs each response with its
                    // entry in baseResp.data. It advances even for rejected responses: with
                    // results [ok, fail, ok], items 0 and 2 are kept.
                    var index = 0
                    array.forEach {moduleRes->
                        if ((moduleRes as? BaseResp<*>)?.isFlag == true){
                            val res = baseResp.data[index]
                            list.add(
                                    RecommendItem(
                                            res.name,
                                            moduleRes.data as List<NovelInfo>,
                                            res.item_code,
                                            res.tab_code,
                                            res.show_type
                                    )
                            )
                        }
                        index++
                    }
                    return@zip list
                }
                // Waits for both the module contents and the first book page before emitting one
                // pair.
                Observable.zip(moduleReq.ioThread(), listReq) { novelList, novelRes ->
                    return@zip ZipPair(novelList,novelRes)
                }
            }
        type.ioThenMain()
            .subscribe(object : BaseObserver<ZipPair<ArrayList<RecommendItem>, BasePageResp<List<NovelInfo>>>>(this) {
                override fun onNext(t: ZipPair<ArrayList<RecommendItem>, BasePageResp<List<NovelInfo>>>) {
                    val list = ArrayList<Any>()
                    t.first.forEach { list.add(it) }
                    // The header item goes after the modules; its flag is true only for
                    // RecType.推荐.
                    list.add(WrapperYourLike(recommendType == RecType.推荐))
                    // E.g. two modules plus the header give bookStartIndex 3.
                    bookStartIndex = list.size
                    var hasMore = false

                    // Books are appended only for a flagged, non-empty page; otherwise hasMore
                    // stays false.
                    if (t.second.isFlag && t.second.data.isNotEmpty()) {
                        list.addAll(t.second.data)
                        hasMore = t.second.has_more()
                    }

                    view?.onModuleRes(list, true, hasMore)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // The empty list makes the fragment show its network error state.
                    view?.onModuleRes(emptyList(), true, false)
                }
            })

    }

    private fun getListReq(
        recommendType: RecType,
        req: RecommendMoreReq
    ): Observable<BasePageResp<List<NovelInfo>>> {
        // Each RecType has its own endpoint, and each maps errors to an empty BasePageResp, so the
        // outer zip still emits.
        return when (recommendType) {
            RecType.推荐 -> service.queryEditorRecommend(req)
                .onErrorReturn { BasePageResp() }
                .ioThread()

            RecType.新书 -> service.queryNewestUpdated(req)
                .onErrorReturn { BasePageResp() }
                .ioThread()

            RecType.完结 -> service.queryNewestFinished(req)
                .onErrorReturn { BasePageResp() }
                .ioThread()
        }
    }

    /**
     * Set from the header binder's callback and sent only with load-more requests, not with
     * doQueryData's first page.
     */
    var complete_type = 0

    fun loadMoreRecBook(recommendType: RecType, fresh: Boolean) {
        // pageIndex stays advanced even if this request fails or returns nothing.
        pageIndex += 1
        val req = RecommendMoreReq()
        req.page_index = pageIndex
        req.complete_type = complete_type
        getListReq(recommendType, req).ioThenMain()
            .subscribe(object : BaseObserver<BasePageResp<List<NovelInfo>>>(this) {
                override fun onNext(t: BasePageResp<List<NovelInfo>>) {
                    // Unflagged or empty pages are dropped without notifying the view.
                    if (t.isFlag && t.data.isNotEmpty()) {
                        view?.onNovelRes(t.data, bookStartIndex, fresh, t.has_more())
                    }
                }
            })

    }
}
