package com.hk.zalratec;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Map;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start, as StartRun runs it: a new user accepts the privacy dialog and is led through the
 * gender and category choice to the home screen; on the same app data a returning user goes
 * straight home.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartJobTest {
    private static Map<String, byte[]> appData;

    @Test
    public void a_newUserIsOnboardedThenReachesHome() throws Exception {
        appData = StartRun.run("first start", null);
        assertEquals(Arrays.asList("StartActivity", "GenderActivity", "CategorySelectActivity", "MainActivity"),
                StartRun.screens);
    }

    @Test
    public void b_returningUserGoesStraightHome() throws Exception {
        StartRun.run("second start", appData);
        assertEquals(Arrays.asList("StartActivity", "MainActivity"), StartRun.screens);
    }
}
