package com.hk.zalratec.module.sign;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The VIP reward label of the sign-in page and its dialogs (toVipText). */
public class SignUtilTest {

    @Test
    public void upToAnHourIsMinutesThenWholeHoursRoundedDown() {
        assertEquals("60分钟", SignUtilKt.toVipText(60));
        assertEquals("1小时", SignUtilKt.toVipText(61));
        assertEquals("2小时", SignUtilKt.toVipText(150));
    }
}
