/*
 * Holds the tag, the filter choices and the paging position for the tag novel list. Every filter
 * setter stores its value and immediately reloads from page one. Each response is passed to the
 * view; the page index advances only when the server reports more pages.
 */
package com.hk.zalratec.module.library.tag

import android.app.Application
import api.ReaderApi
import com.hk.draberex.bean.NovelList
import com.hk.zalratec.service.req.QueryTagNovelReq
import com.hk.zalratec.service.resp.QueryContentListResp
import com.dalreto.base.ui.base.BaseViewModel
import app.network.ApiClient
import observer.BaseObserver
import ad.util.ioThenMain
import app.common.ToastUtils

/**
 * 分类页面
 */
class TagNovelViewModel(application: Application) : BaseViewModel<TagNovelView>(application) {

    var id: Int = 0
    /**
     * Passed as the fourth constructor argument of every request, while req.sort_type is set
     * separately from sortType.
     */
    var mSortType = 1
    var wordCount: WordCountType = WordCountType.全部
        set(value) {
            field = value
            queryTagsNovelList(true)
        }

    var sortType: SortType = SortType.全部
        set(value) {
            field = value
            queryTagsNovelList(true)
        }

    var completeType: CompleteType = CompleteType.全部
        set(value) {
            field = value
            queryTagsNovelList(true)
        }

    private var mPageIndex = 1
    var tag: String = ""


    /**
     * 根据标签获取小说列表
     */
    fun queryTagsNovelList(fresh: Boolean) {
        // A refresh restarts at page 1, while load-more reuses the index advanced by the last
        // reply. For example, after pages 1 and 2 both reported more, load-more asks for page 3.
        mPageIndex = if (fresh) 1 else mPageIndex
        // Pages hold 20 items.
        val req = QueryTagNovelReq(mPageIndex, 20, tag, mSortType)
        req.label_id = id
        req.count_type = wordCount.code
        req.sort_type = sortType.code
        req.complete_type = completeType.code
        ApiClient.getInstance().create(
                ReaderApi::class.java
            ).queryNovelListByTag(req).ioThenMain()
            .subscribe(object : BaseObserver<QueryContentListResp<NovelList>>(this) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtils.showShortToast("请求错误")
                }

                override fun onNext(data: QueryContentListResp<NovelList>) {
                    // A false flag or null data only shows a toast; the view gets no callback and
                    // the page index stays put.
                    if (data.isFlag && data.data != null) {
                        view?.onNovelResult(data.data, fresh, data.has_more())
                        // Without more pages the index is not advanced, so a further load-more
                        // would ask for the same page again.
                        if (data.has_more()) {
                            mPageIndex++
                        }
                    } else {
                        ToastUtils.showShortToast("请求错误")
                    }
                }
            })
    }
}
