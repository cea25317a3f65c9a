/*
 * Static helpers that parse and format dates with SimpleDateFormat and derive time spans. Every
 * method builds its own formatter, so no formatter instance is shared between threads. Several
 * helpers return null on a zero timestamp, a null date, a blank pattern or failed parsing, and
 * callers must handle that.
 */
package app.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final String TAG = "i";

    static {
        new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * 转换为默认格式的日期
     */
    public static Date parseDefaultDate(String date) {
        // Null on empty input or when the text does not match yyyyMMddHHmmss; the parse error is
        // only logged.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        Date result = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            result = format.parse(date);
        } catch (ParseException e) {
            LogUtils.logError(TAG, "转换为日期类型出错", e);
        }
        return result;
    }

    public static Date parseDate(String date, String format) {
        // A blank pattern yields null; a parse failure is logged and also yields null.
        if (StringUtils.isBlank(format)) {
            return null;
        }
        Date result = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            result = sdf.parse(date);
        } catch (ParseException e) {
            LogUtils.logError(TAG, "转换为日期类型出错", e);
        }
        return result;
    }


    /**
     * 格式化日期,使用天作为单位
     */

    public static String formatDay(long dateTime) {
        // A zero timestamp is treated as absent and yields null rather than the epoch date.
        if (dateTime == 0) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(dateTime));
    }

    /**
     * 格式化日期,使用天作为单位
     */
    public static String formatDateDay(Date dateTime) {
        if (dateTime == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(dateTime);
    }

    /**
     * 格式的日期 formatStr
     */
    public static String formatDateWithPattern(Date date, String formatStr) {
        // A null date yields null; the pattern itself is not checked.
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(date);
    }

    /**
     * 格式化时间的,使用毫秒作为时间单位
     */
    public static String formatDateTime(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(dateTime);
        return format.format(date);
    }

    /**
     * 格式化时间,使用毫秒作为时间单位
     */
    public static String formatDate(long dateTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(dateTime);
        return format.format(date);
    }


    /**
     * 格式化时间
     */
    public static String formatDateOrNull(Date dateTime, String pattern) {
        if (StringUtils.isBlank(pattern)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(dateTime);
    }

    /**
     * 格式化成年月日
     */
    public static String formatChineseDate(long dateTime) {
        if (dateTime == 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5");
        return format.format(new Date(dateTime));
    }

    /**
     * 格式化成年月日YYYYMMDD
     */
    public static String formatCompactDate(Date newDate) {
        String newDateformat = "yyyyMMdd";
        if (StringUtils.isBlank(newDateformat)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(newDateformat);
        return sdf.format(newDate);
    }

    /**
     * 返回当前时间到次日时间截止还有多少秒
     */
    public static int secondsUntilMidnight(long serverTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(serverTime));
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int timeDif = 0;
        // Seconds already elapsed today in the default time zone are subtracted from 86400. At
        // 23:59:30 that is 86370, leaving 30; at midnight the result is the full 86400.
        timeDif = (hour * 60 + minute) * 60 + second;//当天已过时间
        return (24 * 60 * 60) - timeDif;//返回当前时间到次日时间截止还有多少秒
    }

    /**
     * 格式化播放时长,到秒
     */
    public static String formatDuration(int seconds) {
        // Hours appear only when non-zero: 3725 gives 01:02:05 and 125 gives 02:05.
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = seconds / 3600;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }
}
