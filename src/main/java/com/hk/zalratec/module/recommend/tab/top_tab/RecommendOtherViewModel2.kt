/*
 * Loads one recommendation tab and keeps paging its book feed. doQueryData first fetches the tab's
 * module list, then requests every module's books in parallel, zips them with the first page of
 * the tab's book feed and hands both results to the view. loadMoreRecBook fetches later feed pages
 * through the same getListReq endpoint choice. pageIndex is shared state between the two:
 * doQueryData resets it to 1 and each load-more raises it before building the request. From
 * construction, every NewUserWelfareObtain event on RxBus makes the view refresh its welfare
 * display, and that subscription is registered through addReqDisposable.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import android.app.Application
import api.BizApiService
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.draberex.bean.RecommendMoreReq
import com.hk.draberex.bean.rxbus.NewUserWelfareObtain
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BasePageResp
import com.hk.draberex.net.resp.BaseResp
import com.dalreto.base.ui.base.BaseViewModel
import app.common.RxBus
import common.ZipResult
import ext.ioMain
import ext.ioMainSubscribe
import io.reactivex.Observable
import net.ServiceManager
import observer.ViewModelObserver

class RecommendOtherViewModel2(application: Application) :
    BaseViewModel<RecommendOtherView>(application) {

    val service: BizApiService = ServiceManager.getInstance().getService(BizApiService::class.java)

    /**
     * Number of the feed page most recently requested; the first page from doQueryData is sent as
     * a fresh RecommendMoreReq with no page_index set.
     */
    var pageIndex = 0;
    var complete_type = 0;
    var bookStartIndex = 0;
    init {
        pageIndex = 1
        val disposable = RxBus.getInstance().toObservable(NewUserWelfareObtain::class.java).subscribe {
            view?.refreshNewUserWelfare()
        }
        addReqDisposable(disposable)
    }

    fun doQueryData(recommendType: RecType) {
        pageIndex = 1
        val o1 = service.recItemList(FromReq.create().addParam("tab_code", recommendType.type))
            .concatMap{
                val resultList = it.data
                // One request per module, built in resultList order, so position i in the zipped
                // array belongs to resultList[i].
                val list = ArrayList<Observable<BaseResp<List<NovelInfo>>>>()
                for (temp in resultList) {
                    val subList = service
                        .recBookList(
                            FromReq.create().addParam("item_code", temp.item_code)
                                .addParam("tab_code", temp.tab_code)
                        )
                        // 避免某次失败导致整个动作失败
                        .onErrorReturn {
                            BaseResp();
                        }
                    list.add(subList)
                }
                // Zipping an empty source list emits nothing in RxJava, so this placeholder makes
                // sure the zip still emits once and the view gets a result for a tab without
                // modules.
                if (list.isEmpty()) list.add(Observable.just(BaseResp()))

                val novelInfo = getListReq(recommendType, RecommendMoreReq())

                // 按模块顺序收集成功的书单，再与书籍列表合并
                return@concatMap Observable.zip(Observable.zip(list) {array: Array<Any?> ->
                    val recommendItemList = ArrayList<RecommendItem>()
                    // The index advances for failed responses too, so the mapping stays aligned:
                    // with three modules where the second fails, items are built from
                    // resultList[0] and resultList[2].
                    var index = 0;
                    for (item in array) {
                        if (item is BaseResp<*> && item.isFlag) {
                            val temp = resultList[index]
                            val novelList = item.data as List<NovelInfo>

                            val recommendItem = RecommendItem(
                                temp.name,
                                novelList,
                                temp.item_code,
                                temp.tab_code,
                                temp.show_type
                            )
                            recommendItemList.add(recommendItem)
                        }
                        index += 1
                    }
                    return@zip recommendItemList
                }.ioMain(), novelInfo) { x, y ->
                    ZipResult<ArrayList<RecommendItem>, BasePageResp<List<NovelInfo>>>(
                        x,
                        y
                    )
                }
            }

        // Both the module list and the first book page arrive together; the books are always
        // delivered as a fresh list starting at bookStartIndex.
        o1.ioMainSubscribe(object : ViewModelObserver<ZipResult<ArrayList<RecommendItem>, BasePageResp<List<NovelInfo>>>>(this) {
            override fun onNext(o: ZipResult<ArrayList<RecommendItem>, BasePageResp<List<NovelInfo>>>) {
                val list = mutableListOf<RecommendItem>()
                o.first.forEach {
                    list.add(it)
                }
                view?.onModuleRes(list, true, true)
                // A failed book page delivers no books, which still ends the refresh.
                view?.onNovelRes(if (o.second.isFlag) o.second.data else emptyList(), bookStartIndex, true, o.second.has_more())
            }

            // Module and book-page requests swallow their own errors, so this path is reached
            // mainly when the module list request itself fails; the view then gets an empty module
            // list with false as its third argument.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onModuleRes(
                    emptyList(),
                    true,
                    false
                )
            }
        })
    }

    /**
     * Picks the feed endpoint from the tab type; every branch turns a network error into an empty
     * BasePageResp, so callers see a response rather than an error.
     */
    private fun getListReq(type: RecType, req: RecommendMoreReq) : Observable<BasePageResp<List<NovelInfo>>>{

        when (type) {
            RecType.推荐 -> {
                return service.editorRec(req).onErrorReturn {
                    BasePageResp()
                }.ioMain()
            }
            RecType.新书 -> {
                return service.newestUp(req).onErrorReturn {
                    BasePageResp()
                }.ioMain()
            }
            RecType.完结 -> {
                return service.newestFinish(req).onErrorReturn {
                    BasePageResp()
                }.ioMain()
            }
        }
    }

    fun loadMoreRecBook(recommendType: RecType, fresh: Boolean) {
        // Raised before the request is built, so the first load-more after doQueryData asks for
        // page 2.
        pageIndex += 1
        val req = RecommendMoreReq()
        req.page_index = pageIndex
        req.complete_type =  this.complete_type


        getListReq(recommendType, req).ioMainSubscribe(object :
            ViewModelObserver<BasePageResp<List<NovelInfo>>>(this) {
            override fun onNext(data: BasePageResp<List<NovelInfo>>) {
               // A failed page or an empty one makes no view call at all.
               if (data.isFlag) {
                   val listData = data
                   if (listData.data.isNotEmpty()) {
                       view?.onNovelRes(listData.data, bookStartIndex, fresh, listData.has_more())
                   }
               }
            }

        })
    }
}
