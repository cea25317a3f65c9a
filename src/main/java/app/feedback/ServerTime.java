/*
 * Estimates server time by pairing the first server date received with the device's
 * elapsed-realtime clock, then adding the time elapsed since that pairing. Until sync has run, the
 * device's own clock is returned.
 */
package app.feedback;

import android.os.SystemClock;

import app.common.DateUtils;

import java.util.Date;

public class ServerTime {

    public static ServerTime instance = new ServerTime();

    public static ServerTime getInstance() {
        return instance;
    }

    private Date serverDate;
    private long baseElapsedTime;

    public Date getServerDate() {
        if (serverDate == null || baseElapsedTime == 0L) {
            return new Date();
        }
        // Elapsed realtime is monotonic, so changing the device's wall clock does not shift this
        // estimate.
        long offset = SystemClock.elapsedRealtime() - baseElapsedTime;
        return new Date(serverDate.getTime() + offset);
    }

    public String getServerTimeString() {
        return DateUtils.formatDateDay(getServerDate());
    }

    public long getServerTimeMillis() {
        Date date = getServerDate();
        if (date != null) {
            return date.getTime();
        }
        return System.currentTimeMillis();
    }

    public void sync(String dateStr) {
        // Only the first sync is kept. If parsing yields null, the base time is still set, so
        // later syncs are ignored and device time is used.
        if (serverDate == null && baseElapsedTime == 0L) {
            serverDate = DateUtils.parseDefaultDate(dateStr);
            baseElapsedTime = SystemClock.elapsedRealtime();
        }
    }
}
