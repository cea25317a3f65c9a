package com.hk.zalratec.module;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hms.aaid.HmsInstanceId;
import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.ServerLog;

/** Push jobs against the stand-in server; the user accepted the privacy policy on an earlier start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushJobTest {

    /** Once the app starts with consent and home opens, the push token the device's Huawei client made reaches the server. */
    @Test
    public void startWithConsentReportsThePushTokenToTheServer() throws Exception {
        Application app = Screens.app();
        Screens.start(MainActivity.class);
        String token = HmsInstanceId.getInstance(app).getToken("any", "HCM");
        assertTrue(Screens.until(() -> {
            try {
                return ServerLog.pushTokens().contains(token);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
