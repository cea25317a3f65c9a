/*
 * Estimates server time: sync stores a parsed server date and the elapsedRealtime at that moment,
 * and getDate adds the monotonic time passed since then. Before sync it falls back to the device
 * clock, and sync takes effect only once.
 */
package com.hk.zalratec.support;

import android.os.SystemClock;

import app.util.DateUtils;

import java.util.Date;

public class ServerTimeManager {
    public static ServerTimeManager INSTANCE = new ServerTimeManager();

    private Date serverTime;
    private long elapsedRealtimeAtSync;

    public static ServerTimeManager getInstance() {
        return INSTANCE;
    }

    public Date getDate() {
        if (serverTime == null || elapsedRealtimeAtSync == 0) {
            return new Date();
        } else {
            // E.g. synced at elapsed 50000 ms to server 12:00:00; at elapsed 65000 the result is
            // 12:00:15, whatever the device clock says.
            long offset = SystemClock.elapsedRealtime() - elapsedRealtimeAtSync;
            return new Date(serverTime.getTime() + offset);
        }
    }

    public String getDay() {
        return DateUtils.formatDay(getDate());
    }

    public long getTimeMillis() {
        Date date = getDate();
        if (date != null) {
            return date.getTime();
        } else {
            return System.currentTimeMillis();
        }
    }

    // 仅允许调用一次
    public void sync(String dateString) {
        if (serverTime == null && elapsedRealtimeAtSync == 0) {
            serverTime = DateUtils.parseDefault(dateString);
            elapsedRealtimeAtSync = SystemClock.elapsedRealtime();
        }
    }

}
