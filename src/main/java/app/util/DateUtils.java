/*
 * Converts between date strings, epoch milliseconds and Date values with SimpleDateFormat
 * patterns, and turns elapsed times and second counts into short display text. No formatter or
 * calendar is kept between calls: each method that needs one creates it locally, so the static
 * methods can be called from several threads even though a shared SimpleDateFormat is not
 * thread-safe. Patterns are applied in the device's default time zone, except that daysBetween
 * compares both dates as UTC midnights. Parse failures are logged or printed and come back as
 * null, 0 or -1 instead of being thrown.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * 默认格式的字符串转换为日期格式
     *
     * @param dateStr yyyyMMddHHmmss格式
     * @return date
     */
    public static Date parseDefault(String dateStr) {
        // Null or empty input returns null before any parsing, and text that does not match the
        // pattern is logged and also yields null, so callers must treat null as "no date".
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            Logger.errorWithThrowable(TAG, "转换为日期类型出错", e);
        }

        return date;
    }

    /**
     * 按指定格式将字符串转换为日期
     *
     * @param dateStr     字符串日期
     * @param formatRules 字符串日期的格式
     * @return date
     */
    public static Date parseDate(String dateStr, String formatRules) {
        // Only a blank pattern is rejected up front; a failed parse is logged and returns null,
        // the same result as a blank pattern.
        if (StringUtils.isBlank(formatRules)) {
            return null;
        }
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(formatRules);
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            Logger.errorWithThrowable(TAG, "转换为日期类型出错", e);
        }

        return date;
    }

    /**
     * 格式化字符串日期
     */
    public static String formatTime(long timeMillis, String formatRules) {
        Date d = new Date(timeMillis);
        SimpleDateFormat sf = new SimpleDateFormat(formatRules);
        return sf.format(d);

    }

    /**
     * 计算startDate所在日期与endTime（yyyy-MM-dd）相差的天数
     */
    public static long daysBetween(String endTime, Date startDate) {
        try {
            // startDate is first reduced to its calendar day in the default zone. That day string
            // and endTime are then both parsed as UTC midnights, so the difference is an exact
            // multiple of 24 hours.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String todaystr = sdf.format(startDate);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date startTime = sdf.parse(todaystr);
                Date endDate = sdf.parse(endTime);
                // The result is positive when endTime is earlier than startDate's day. For
                // example, endTime three days earlier gives 3 * 86,400,000 ms and returns 3, while
                // a later endTime gives a negative count.
                long diff = startTime.getTime() - endDate.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                // Because both values are midnights, hours, minutes and seconds come out as 0 here
                // and only feed the printed message.
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                        / (1000 * 60);
                long s = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes
                        * (1000 * 60))
                        / 1000;
                System.out.println("时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + s
                        + "秒。");
                return days;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
        // Reached only after a ParseException, which gives 0, whereas any other exception, such as
        // a null argument, returned -1 above.
        return 0;
    }

    /**
     * 格式化时间戳，转换为yyyy-MM-dd形式
     */
    public static String formatDateFromMillis(final long cTime) {
        // 0 is taken as "no time set" and gives null rather than the epoch day.
        if (cTime == 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(cTime);
        return sdf.format(date);
    }

    /**
     * 将日期格式化为yyyy-MM-dd形式
     */
    public static String formatDay(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 根据模板字符串（如yyyy-MM-dd）来格式化传入的时间date
     *
     * @param formatterStr yyyy-MM-dd这样的模板
     */
    public static String formatDateWithPattern(Date date, String formatterStr) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatterStr);
        return sdf.format(date);
    }

    /**
     * Unlike formatDateFromMillis there is no zero check, so 0 formats as the epoch in the local
     * zone.
     */
    public static String formatDateTime(long cTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(cTime);
        return sdf.format(date);
    }

    /**
     * 将时间格式化成字符串日期，如果pattern为空，则直接返回null
     *
     * @param pattern eg：yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateOrNull(Date date, String pattern) {
        if (StringUtils.isBlank(pattern)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatChineseDate(long cTime) {
        if (cTime == 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(cTime);
        return sdf.format(date);
    }

    /**
     * 格式化为yyyyMMdd形式
     */
    public static String formatCompactDate(Date date) {
        if (StringUtils.isBlank("yyyyMMdd")) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }


    /**
     * 距离当天结束的剩余秒数
     */
    public static int secondsUntilMidnight(long when) {
        // Uses the default time zone. For example, 23:59:30 gives 86400 - 86370 = 30, and exactly
        // midnight gives the full 86400.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(when));
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        return 24 * 3600 - ((hour * 60 + minute) * 60 + second);
    }

    /**
     * 通过Date 类型值，返回这个时间距离现在过去了多久
     */
    public static String timeAgo(Date date) {
        if (date == null) {
            return null;
        }
        // Months count as 31 days and years as 12 such months: 40 days ago exceeds 31 days and
        // gives 40 / 31 = 1 "个月前". Each bound is strict, so exactly one hour still reads "60分钟前",
        // and a future date gives a negative span that falls through to "刚刚".
        long timeAgo = System.currentTimeMillis() - date.getTime();
        if (timeAgo > 12 * 31 * 24 * 60 * 60 * 1000L) {
            return timeAgo / (12 * 31 * 24 * 60 * 60 * 1000L) + "年前";
        } else if (timeAgo > 31 * 24 * 60 * 60 * 1000L) {
            return timeAgo / (31 * 24 * 60 * 60 * 1000L) + "个月前";
        } else if (timeAgo > 24 * 60 * 60 * 1000L) {
            return timeAgo / (24 * 60 * 60 * 1000L) + "天前";
        } else if (timeAgo > 60 * 60 * 1000L) {
            return timeAgo / (60 * 60 * 1000L) + "个小时前";
        } else if (timeAgo > 60 * 1000L) {
            return timeAgo / (60 * 1000L) + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 计算传入的时间是否是"今天"
     */
    public static boolean isToday(Long millis) {
        // Compares year and day of year in the default zone. Unboxing a null millis throws
        // NullPointerException.
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(millis);
        if (today.get(Calendar.YEAR) != current.get(Calendar.YEAR)) {
            return false;
        } else {
            int diffDay = current.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            if (diffDay != 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * 将秒数格式化为00:00格式
     */
    public static String formatMinutesSeconds(long timeInSeconds) {
        // 0 returns null. Whole hours are split off and left out of the text, so 3725 s leaves 125
        // s and formats as "02:05".
        if (timeInSeconds == 0) {
            return null;
        }
        long hours = timeInSeconds / 3600;
        timeInSeconds = timeInSeconds - (hours * 3600);
        long minutes = timeInSeconds / 60;
        timeInSeconds = timeInSeconds - (minutes * 60);
        long seconds = timeInSeconds;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 格式化为正确时长格式
     */
    public static String formatDuration(int duration) {
        // For example, 3725 gives "01:02:05" and 125 gives "02:05". The hour field appears only
        // when at least one full hour is present.
        int second = duration % 60;
        int minute = duration / 60 % 60;
        int hour = duration / (60 * 60);
        if (hour > 0) {
            return java.lang.String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return java.lang.String.format("%02d:%02d", minute, second);
        }
    }

}
