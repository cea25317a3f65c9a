/*
 * Keeps a count per key that starts over each day. The key itself stores the last counted server
 * time, and key_COUNT stores the count. getCount returns 0 once the stored time is not today, so
 * the first add on a new day replaces yesterday's total.
 */
package app.daily

import android.text.TextUtils
import app.common.NovelHelper
import app.common.PreferenceHelper
import app.common.PrefsHelper
import app.feedback.ServerTime
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 每日计数，按 key 存当天次数。
 */
object DailyCounter {

    private val dateFormatLazy = lazy { SimpleDateFormat("yyyy-MM-dd") }

    fun getDateFormat(): SimpleDateFormat = dateFormatLazy.value

    fun addCount(key: String, delta: Int) {
        val current = getCount(key)
        // The count must be read before this stamp, or yesterday's total would look current and be
        // added to.
        markCountedToday(key)
        val count = current + delta
        PrefsHelper.putInt("${key}_COUNT", count)
    }

    /**
     * Drops the ".0" of whole numbers: 3.0 gives "3" and 3.5 gives "3.5".
     */
    fun formatNumber(value: Double): String {
        val intValue = value.toInt()
        return if (value - intValue > 0) value.toString() else intValue.toString()
    }

    /**
     * Checks the same key that markCountedToday stamps, through NovelHelper's day test.
     */
    fun getCount(key: String): Int = if (NovelHelper.isToday(key)) PrefsHelper.getInt("${key}_COUNT") else 0

    fun isSameDay(date1: Date, date2: Date): Boolean =
        TextUtils.equals(getDateFormat().format(date1), getDateFormat().format(date2))

    fun isCountedToday(key: String): Boolean {
        val millis = PreferenceHelper.getInstance().getLong(key, 0)
        return isSameDay(Date(millis), Date(ServerTime.getInstance().getServerTimeMillis()))
    }

    fun markCountedToday(key: String) {
        PreferenceHelper.getInstance().putLong(key, ServerTime.getInstance().getServerTimeMillis())
    }
}
