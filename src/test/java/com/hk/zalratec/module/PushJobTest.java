package com.hk.zalratec.module;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashSet;
import java.util.Set;

import backend.ServerLog;

/** Push jobs (notes/jobs.md M1) against the stand-in server; the user accepted the privacy policy on an earlier start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp")
public class PushJobTest {

    /** M1: once the app starts with consent and home opens, a push token made on this device reaches the server. */
    @Test
    public void startWithConsentReportsThePushTokenToTheServer() throws Exception {
        Application app = Screens.app();
        Screens.start(MainActivity.class);
        assertTrue(Screens.until(() -> {
            try {
                // the tokens the Huawei, Xiaomi, vivo and OPPO clients made on this device
                Set<Object> device = new HashSet<>();
                for (String client : new String[] {"hms_push_stand_in", "mipush_stand_in", "vivo_push_stand_in", "heytap_push_stand_in"}) {
                    device.addAll(app.getSharedPreferences(client, Context.MODE_PRIVATE).getAll().values());
                }
                return ServerLog.pushTokens().stream().anyMatch(device::contains);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
