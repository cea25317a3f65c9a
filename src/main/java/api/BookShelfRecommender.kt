/*
 * Caches bookshelf recommendations for one calendar day and broadcasts them on RxBus.
 * getRecommendations returns the cached list and reposts it when its stored date string matches
 * today; otherwise it starts a request and returns null, and RecommendSubscriber later stores the
 * list with today's date and posts the change event. fetchRedPointState separately asks the server
 * for unread replies and posts the boolean on RxBus.
 */
package api

import android.text.TextUtils
import app.common.NovelConverter
import app.common.RxBus
import app.database.DatabaseManager2
import app.network.ApiClient
import observer.BaseObserver
import com.hk.draberex.bean.RecNovelInfo
import com.hk.draberex.bean.rxbus.BookShelfRecommendBookChangeEvent
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.req.BookShelfRecommendReq
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date

object BookShelfRecommender {
    /**
     * Pairs a yyyy-MM-dd date string with the list fetched on that day; null until the first
     * successful response.
     */
    private var cachedRecommendation: Pair<String, List<RecNovelInfo>>? = null

    /**
     * Shared by the cache check and the subscriber, so both produce dates in the same format.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * 查询推荐列表
     * 查询缓存
     * @return 当天的缓存推荐列表，如果有，立即返回并发送事件。如果没有，返回 null 并触发更新
     */
    fun getRecommendations(): List<RecNovelInfo>? {
        val hasCache = cachedRecommendation != null

        if (!hasCache) requestRecommendations()
        else {
            // A cache from an earlier day fails this check, triggers a new request and makes the
            // method return null, even though the old list is still held.
            val cacheDate = TextUtils.equals(cachedRecommendation!!.first, dateFormat.format(Date()))

            if (cacheDate) {
                RxBus.getInstance().post(BookShelfRecommendBookChangeEvent(cachedRecommendation!!.second))
                return cachedRecommendation!!.second
            }
            else requestRecommendations()
        }
        return null
    }

    private fun requestRecommendations() {
        val allBook = DatabaseManager2.getInstance().bookshelfManager.queryAll()
        val bookIds = ArrayList<String>()
        for (dbBookshelf in allBook) {
            // Only ids passing isValidBookId are sent; an empty shelf still sends a request with
            // an empty id list.
            if (NovelConverter.isValidBookId(dbBookshelf.book_id)) {
                bookIds.add(dbBookshelf.book_id)
            }
        }
        ApiClient.getInstance().create(ReaderApi::class.java).getBookshelfRecommend(BookShelfRecommendReq(bookIds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecommendSubscriber())
    }

    class RecommendSubscriber : BaseObserver<BaseResp<List<RecNovelInfo>>>() {
        /**
         * A failed flag or null data leaves the previous cache untouched and posts nothing.
         */
        override fun onNext(result: BaseResp<List<RecNovelInfo>>) {
            if (result.isFlag && result.data != null) {
                val dateStr = dateFormat.format(Date())
                cachedRecommendation = Pair(dateStr, result.data)
                RxBus.getInstance().post(BookShelfRecommendBookChangeEvent(cachedRecommendation!!.second))
            }
        }
    }

    fun fetchRedPointState() {
        ApiClient.getInstance().create(ReaderApi::class.java).checkUnreadReply(BaseReq())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RedPointSubscriber())
    }

    class RedPointSubscriber : BaseObserver<BaseResp<Boolean>>() {
        override fun onNext(result: BaseResp<Boolean>) {
            if (result.isFlag && result.data != null) {
                RxBus.getInstance().post(ReplyRedPointChangeEvent(result.data!!))
            }
        }
    }
}
