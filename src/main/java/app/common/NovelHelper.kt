/*
 * Collects helpers for day stamps and flags stored in preferences, a view snapshot, adding a book
 * to the shelf, and opening the reader with analytics. Day checks compare the yyyy-MM-dd text of a
 * stored millis value against server time. The openReader variants and the NovelInfo extensions
 * all lead into startReader. It resolves the book's first-seen position, reports the click, builds
 * the intent, and picks startActivity or startActivityForResult by requestCode. addToBookshelf
 * writes the shelf row and the chapters before it posts the change event and sends its reports.
 */
package app.common

import analytics.PageLogRecorder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import app.analytics2.AnalyticsHelper
import app.codes.Toggle
import app.database.DatabaseManager2
import app.feedback.ServerTime
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent
import com.hk.zalratec.module.read.ReaderActivity
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.hk.zalratec.sqlite.entry.NovelFromPosition
import java.text.SimpleDateFormat
import java.util.Date
import analytics.Analytics

/**
 * 小说操作封装：加入书架、打开阅读、日期标记等
 */
object NovelHelper {
    /**
     * Created on first use and shared by every date comparison in this object.
     */
    private val dateFormatLazy = lazy { SimpleDateFormat("yyyy-MM-dd") }

    // ==================== 日期/标记 ====================

    fun getDateFormat(): SimpleDateFormat = dateFormatLazy.value

    /**
     * Two dates are the same day when their yyyy-MM-dd strings match in the default time zone, so
     * 23:59 and 00:01 on the next day differ.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean =
        TextUtils.equals(getDateFormat().format(date1), getDateFormat().format(date2))

    /**
     * A key that was never recorded reads 0, the epoch. It is then false unless server time falls
     * on that same day.
     */
    fun isToday(key: String): Boolean {
        val millis = PreferenceHelper.getInstance().getLong(key, 0)
        return isSameDay(Date(millis), Date(ServerTime.getInstance().getServerTimeMillis()))
    }

    /**
     * Flags only move one way here: a missing key reads false, and setFlag only ever writes true.
     */
    fun getFlag(key: String): Boolean = PreferenceHelper.getInstance().getBoolean(key, false)

    fun setFlag(key: String) {
        PreferenceHelper.getInstance().putBoolean(key, true)
    }

    /**
     * Stores server time rather than the device clock, so isToday compares against the same
     * source.
     */
    fun recordToday(key: String) {
        PreferenceHelper.getInstance().putLong(key, ServerTime.getInstance().getServerTimeMillis())
    }

    // ==================== 位运算 / 截图 ====================

    fun hasFlags(source: Int, target: Int): Boolean = (source and target) == target

    /**
     * The view must already have a size, because createBitmap throws for a zero width or height.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Renders the view into the bitmap at once, using its current state.
        view.draw(canvas)
        return bitmap
    }

    /**
     * Same as isToday, under a different name.
     */
    fun isTodayFor(key: String): Boolean = isToday(key)

    fun recordTodayFor(key: String) = recordToday(key)

    // ==================== 书架 / 阅读点击 ====================

    fun buildNovelParams(info: NovelInfo, pageTag: String): MutableMap<String, Any> = mutableMapOf(
        "novel_id" to info.id,
        "novel_name" to info.name,
        "novel_tag" to info.tag,
        "novel_auth" to info.author,
        "novel_keywords" to info.key,
        "novel_completed" to info.completed(),
        "recommend_type" to pageTag
    )

    /**
     * Returns false for a null book or when any step throws. A failure after the insert leaves the
     * row in place, but no event, report or toast is sent.
     */
    fun addToBookshelf(novelInfo: NovelInfo?, position: String?): Boolean {
        if (null == novelInfo) return false
        try {
            val novel = NovelConverter.novelInfoToBookshelf(novelInfo)
            novel.setType(0)
            // The pay type follows the VIP state at the moment the book is added.
            novel.setPay_type(if (AppSession.getInstance().isVip()) Toggle.YES.value else Toggle.NO.value)
            DatabaseManager2.getInstance().getBookshelfManager().insert(novel)
            // Deletes before saving, so the stored chapters end up matching novelInfo.chapters and
            // are not appended to old ones.
            DatabaseManager2.getInstance().getBookStore().deleteChapters(novelInfo.id)
            DatabaseManager2.getInstance().getBookStore().saveChapters(novelInfo.chapters)
            // Subscribers hear about the change only after the database writes have run without
            // error.
            RxBus.getInstance().post(BookShelfChangeEvent())
            PageLogRecorder.getInstance().setAction("action_click")
            PageLogRecorder.getInstance().setEvent("ev.book.index.join")
            PageLogRecorder.getInstance().send()
            AppSession.getInstance().onPrefsChanged()
            // A null position is reported as an empty recommend_type.
            val params = buildNovelParams(novelInfo, position ?: "")
            Analytics.reportEvent("AppAddBookshelf", params)
            ToastUtils.showCenterToast("加入书架成功")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun buildBookshelfParams(bookshelf: DbBookshelf): MutableMap<String, Any> = mutableMapOf(
        "novel_id" to bookshelf.id,
        "novel_name" to bookshelf.name,
        "novel_auth" to bookshelf.author,
        "novel_keywords" to bookshelf.key,
        "novel_completed" to bookshelf.completed
    )

    /**
     * Keeps the first position a book was ever opened from, because a stored record wins. For
     * example, a book first opened from home and later from search still reports home.
     */
    private fun resolvePositionName(novelInfo: NovelInfo, currentPosition: String?): String? {
        val position = DatabaseManager2.getInstance().getNovelStore().findByBookId(novelInfo.id)
        if (position != null) return position.position_name
        DatabaseManager2.getInstance().getNovelStore().save(NovelFromPosition().also {
            it.setBook_id(novelInfo.id)
            it.position_name = currentPosition
        })
        return currentPosition
    }

    @JvmStatic
    fun openReader(novelInfo: NovelInfo?, activity: Context?, position: String, requestCode: Int = 0) {
        // All openReader variants do nothing when the book is null.
        novelInfo?.let { startReader(it, activity, position, requestCode) }
    }

    fun openReaderWithParams(novelInfo: NovelInfo?, activity: Context?, position: String, requestCode: Int, extraParams: MutableMap<String, Any>?) {
        novelInfo?.let { startReader(it, activity, position, requestCode, null, extraParams) }
    }

    fun openReaderWithBack(novelInfo: NovelInfo?, activity: Context?, position: String, requestCode: Int, backBook: NovelInfo?) {
        novelInfo?.let { startReader(it, activity, position, requestCode, backBook) }
    }

    @JvmStatic
    fun openReaderFromContext(ctx: Context, novelInfo: NovelInfo?, position: String) {
        novelInfo?.let { startReader(it, ctx, position) }
    }

    /**
     * Equivalent to openReader with requestCode 0.
     */
    fun openReaderDefaultPos(novelInfo: NovelInfo?, context: Context, position: String) =
        openReader(novelInfo, context, position, 0)

    fun startReader(
        novelInfo: NovelInfo?,
        ctx: Context?,
        position: String,
        requestCode: Int = 0,
        backBook: NovelInfo? = null,
        extraParams: MutableMap<String, Any>? = null,
    ) {
        // 书籍或上下文为空时均视为未打开
        val launched = novelInfo?.let { info ->
            val positionName = resolvePositionName(info, position) ?: ""
            // recommend_type carries the first-seen position and page_position the current one.
            val params = buildNovelParams(info, positionName)
            params["page_position"] = position
            // Added last, so extra keys replace any built-in key of the same name.
            extraParams?.let { params.putAll(it) }
            // The click is reported whenever novelInfo is non-null, even when ctx is null.
            Analytics.reportEventMap("novel_click", params)
            ctx?.let { context ->
                val intent = Intent(context, ReaderActivity::class.java)
                intent.putExtra("extra_coll_book", info)
                backBook?.let { intent.putExtra("extra_back_coll_book", it) }
                intent.putExtra("extra_coll_book_click_position", position)
                // requestCode 0 means a plain start. A non-Activity context needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (0 == requestCode) {
                    if (context !is Activity) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else if (context is Activity) {
                    context.startActivityForResult(intent, requestCode)
                } else ToastUtils.showShortToast("not activity context call startActivityForResult")
                // Returning Unit makes this block only a marker that the outer let reached this
                // point.
                Unit
            }
        }
        // Tracked only when the reader was started, that is when novelInfo and ctx were present.
        if (null != launched) AnalyticsHelper.trackEventValues("reader_novel_source", position)
    }
}

/** Opens the reader on this book; see NovelHelper.startReader. */
fun NovelInfo.startReader(ctx: Context?, position: String, extraParams: MutableMap<String, Any>? = null) =
    NovelHelper.startReader(this, ctx, position, extraParams = extraParams)

/** Opens the reader on this book; see NovelHelper.openReader. */
fun NovelInfo.openReader(ctx: Context?, position: String, requestCode: Int = 0) =
    NovelHelper.openReader(this, ctx, position, requestCode)

/** Opens the reader on this book with extra report params; see NovelHelper.openReaderWithParams. */
fun NovelInfo.openReaderWithParams(ctx: Context?, position: String, requestCode: Int = 0, extraParams: MutableMap<String, Any>? = null) =
    NovelHelper.openReaderWithParams(this, ctx, position, requestCode, extraParams)
