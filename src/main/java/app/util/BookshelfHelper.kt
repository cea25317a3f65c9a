/*
 * Connects novels with the local bookshelf store and the reader screens. addToBookshelf converts a
 * NovelInfo into a bookshelf record, replaces its stored chapters, notifies subscribers through
 * RxBus, records the join event and shows a toast. openNovel and openNovelInfo are null-guarded
 * entry points that forward to startReader or the detail screen. startReader chooses a plain start
 * or a start for result depending on page, and it logs the source name every time.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.common.RxBus
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent
import com.hk.zalratec.analytics.EventLogger
import com.hk.zalratec.bookshelf.BookRecordManager
import com.hk.zalratec.enums.YesNoFlag
import com.hk.zalratec.log.RecordManager
import com.hk.zalratec.module.novel.NovelInfoActivity
import com.hk.zalratec.module.read.ReaderActivity

/**
 * 书架操作工具类
 */
object BookshelfHelper {

    fun addToBookshelf(info: NovelInfo?): Boolean {
        // Null info returns false without touching storage, posting events or showing a toast.
        if (info == null) return false
        return try {
            val bookshelf = NovelConverter.infoToBookshelf(info)
            bookshelf.type = 0
            bookshelf.pay_type =
                if (AppSession.getInstance().isTeenagersMode) YesNoFlag.YES.value else YesNoFlag.NO.value
            BookRecordManager.getInstance().getBookshelfDao().saveBookshelf(bookshelf)
            // Deletes the book's stored chapters before saving the new list, so adding the book
            // again replaces its chapters instead of mixing in old ones.
            BookRecordManager.getInstance().getChapterDao().deleteChaptersByBookId(info.id)
            BookRecordManager.getInstance().getChapterDao().saveChaptersAsync(info.chapters)
            // Posted only after the record and chapters have been handed to their DAOs.
            RxBus.getInstance().post(BookShelfChangeEvent())
            // 埋点
            RecordManager.getInstance().setAction("action_click")
            RecordManager.getInstance().setEvent("ev.book.index.join")
            RecordManager.getInstance().send()
            AppSession.getInstance().refresh()
            ToastUtils.showCenteredToast("加入书架成功")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 打开阅读页
     */
    fun openNovel(info: NovelInfo?, context: Context?, sourceName: String, page: Int) {
        // Null info does nothing at all, not even the source-name event that startReader would
        // log.
        info?.let {
            startReader(it, context, sourceName, page)
        }
    }

    /**
     * 跳转到详情页
     */
    fun openNovelInfo(info: NovelInfo?, context: Context) {
        info?.let {
            NovelInfoActivity.startActivity(context, it)
        }
    }

    /**
     * 开始阅读
     */
    fun startReader(novelInfo: NovelInfo?, context: Context?, sourceName: String, page: Int) {
        // A null novel or context opens nothing, but the event at the end is still logged.
        if (novelInfo != null && context != null) {
            // page doubles as the request code. With 0, ReaderActivity starts normally with
            // FLAG_ACTIVITY_NEW_TASK, which also lets a non-Activity context launch it. Any other
            // value, for example 3, starts it for result with request code 3.
            if (page == 0) {
                val intent = Intent(context, ReaderActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("extra_coll_book", novelInfo)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, ReaderActivity::class.java)
                intent.putExtra("extra_coll_book", novelInfo)
                if (context is Activity) {
                    context.startActivityForResult(intent, page)
                } else {
                    // A non-Activity context with a non-zero page opens nothing and only shows
                    // this toast.
                    ToastUtils.showToastText("not activity context call startActivityForResult")
                }
            }
        }
        // Logged on every call, including calls that opened no screen.
        EventLogger.logEvent("reader_novel_source", sourceName)
    }
}
