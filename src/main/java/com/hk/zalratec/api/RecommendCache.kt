/*
 * Keeps the bookshelf recommendation list for one calendar day and pushes it, along with a reply
 * red-point flag, to listeners over RxBus. getTodayRecommends returns the stored list when its
 * date key matches today and re-posts it as an event. Otherwise it starts a network request and
 * returns null, and RecommendObserver later stores the response under today's date and posts it.
 * requestReplyRedPoint runs on its own, and its observer posts the unread flag. Both responses are
 * handled on the main thread.
 */
package com.hk.zalratec.api

import android.text.TextUtils
import com.hk.draberex.bean.RecNovelInfo
import com.hk.draberex.bean.rxbus.BookShelfRecommendBookChangeEvent
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.bookshelf.BookRecordManager
import com.hk.zalratec.service.req.BookShelfRecommendReq
import observer.BaseObserver
import app.network.ApiClient
import app.common.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date

object RecommendCache{


    // Day the recommendations were fetched, paired with the fetched list
    private var cachedRecommends: Pair<String, List<RecNovelInfo>>? = null

    /**
     * The cache key holds only year-month-day, so a list fetched at 23:59 no longer matches at
     * 00:00 the next day.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    private fun loadRecommends() {
        val bookLists = BookRecordManager.getInstance().getBookshelfManager().getBookshelfList()
        val list = ArrayList<String>()
        for (dbBook in bookLists) {
            // ids of length 32 are left out of the request
            if (!TextUtils.isEmpty(dbBook.book_id) && dbBook.book_id.length != 32) {
                list.add(dbBook.book_id)
            }
        }
        ApiClient.getInstance()
            .create(ReaderApi::class.java)
            .queryBookshelfRecommend(
                BookShelfRecommendReq(list)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecommendObserver())

    }

    fun requestReplyRedPoint() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .getUnreadTag(BaseReq())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReplyRedPointObserver())
    }

     /**
      * Callers that get null receive the fresh list only through
      * BookShelfRecommendBookChangeEvent. Until a response arrives, each call starts another
      * request.
      */
     fun getTodayRecommends(): List<RecNovelInfo>? {
        if (cachedRecommends != null && TextUtils.equals(
                cachedRecommends!!.first,
                dateFormat.format(Date())
            )
        ) {
            RxBus.getInstance()
                .post(
                    BookShelfRecommendBookChangeEvent(
                        cachedRecommends!!.second
                    )
                )
            return cachedRecommends!!.second
        }
        loadRecommends()
        return null
    }

    private class RecommendObserver : BaseObserver<BaseResp<List<RecNovelInfo>>>() {
        override fun onNext(result: BaseResp<List<RecNovelInfo>>) {
            // A failed flag or null data leaves any older cache in place, so the next call fetches
            // again.
            if (result.isFlag && result.data != null) {
                RecommendCache.cachedRecommends =
                    Pair(RecommendCache.dateFormat.format(Date()), result.data)
                RxBus.getInstance()
                    .post(
                        BookShelfRecommendBookChangeEvent(
                            RecommendCache.cachedRecommends!!.second
                        )
                    )
            }

        }
    }

    private class ReplyRedPointObserver :BaseObserver<BaseResp<Boolean>>(){
        override fun onNext(result: BaseResp<Boolean>) {
            if (result.isFlag && result.data != null) {
                val hadTag: Boolean = result.data!!
                RxBus.getInstance().post(
                    ReplyRedPointChangeEvent(
                        hadTag
                    )
                )

            }
        }
    }

}
