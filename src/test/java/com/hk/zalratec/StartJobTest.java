package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import java.security.Permission;

import java.util.Arrays;
import java.util.Map;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.common.PreferenceHelper;
import backend.BackendServer;

/**
 * The start, as StartRun runs it: a new user accepts the privacy dialog and is led through the
 * gender and category choice to the home screen; on the same app data a returning user goes
 * straight home. A user who refuses the privacy policy twice ends the app.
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

    /**
     * The first refusal shows the dialog's second page; refusing there finishes the start screen
     * and exits the process with status 0 (caught here before it ends the test JVM).
     */
    @Test
    public void c_privacyRefusedEndsTheApp() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Activity start = StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Screens.tap(dialog.findViewById(R.id.btn_reject));
        assertTrue(dialog.findViewById(R.id.ll_reject_privacy).isShown());
        assertFalse(start.isFinishing());

        Integer status = exitStatusOf(() -> Screens.tap(dialog.findViewById(R.id.btn_reject_reject)));
        assertEquals(Integer.valueOf(0), status);
        assertTrue(start.isFinishing());
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceHelper.getInstance().getBoolean("key_privacy_policy", false));
    }

    /** Runs the action and returns the status it passed to System.exit, stopping the exit. */
    static Integer exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        Integer[] status = new Integer[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            // the exit the action asked for
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
