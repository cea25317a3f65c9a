package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** The growth pages' daily full-screen ad quota: it refills once per local day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenAdQuotaTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static void set(String name, long value) throws Exception {
        Field field = ScreenAdQuota.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setLong(null, value);
    }

    /**
     * In a zone whose date is not the UTC date right now, a quota used up today stays used up, and
     * the next local day has it full (the day was taken from UTC time, so it refilled at UTC midnight).
     */
    @Test
    public void usedUpQuotaRefillsAtLocalMidnight() throws Exception {
        ZoneId zone = ZoneId.of(ZonedDateTime.now(ZoneOffset.UTC).getHour() < 12 ? "Etc/GMT+12" : "Etc/GMT-14");
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        long localMidnight = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli();
        set("totalAmount", 3);
        set("remainingAmount", 0);
        set("zeroTimeStamp", localMidnight);
        assertEquals(0, ScreenAdQuota.INSTANCE.getCurrentAmount());

        set("zeroTimeStamp", localMidnight - DAY);
        assertEquals(3, ScreenAdQuota.INSTANCE.getCurrentAmount());
    }
}
