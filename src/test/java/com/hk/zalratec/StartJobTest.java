package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.security.Permission;

import java.util.Arrays;
import java.util.Map;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.common.PreferenceHelper;
import com.hk.zalratec.module.startup.CategorySelectActivity;
import com.hk.zalratec.ui.MainActivity;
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

    /**
     * The category choice of a new user: before a pick it says how many may be picked; a picked category
     * looks picked, unlike the others, and is counted; 确定 goes home.
     */
    @Test
    public void d_categoryPicksShowTheirState() throws Exception {
        Application app = Screens.app();
        Activity select = Screens.start(new Intent(app, CategorySelectActivity.class).putExtra("form_start", true));
        TextView count = select.findViewById(R.id.tv_max_count);
        assertEquals("最多可选5个", count.getText().toString());
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        assertTrue(Screens.until(() -> rows.getChildCount() > 1));

        Screens.tap(rows.getChildAt(0));
        Screens.idle(500);
        View picked = rows.getChildAt(0);
        View other = rows.getChildAt(1);
        assertNotEquals(((TextView) other.findViewById(R.id.category_text)).getCurrentTextColor(),
                ((TextView) picked.findViewById(R.id.category_text)).getCurrentTextColor());
        assertNotEquals(((GradientDrawable) other.getBackground()).getColor().getDefaultColor(),
                ((GradientDrawable) picked.getBackground()).getColor().getDefaultColor());
        assertEquals("已选1个", count.getText().toString());

        Screens.tap(select.findViewById(R.id.tv_commit));
        assertTrue(Screens.until(select::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A new user who picked a category leaves the app and comes back: the picks are gone, so the count says
     * none is picked and 确定 is off.
     */
    @Test
    public void e_categoryPicksClearedOnReturnShowNonePicked() throws Exception {
        Application app = Screens.app();
        ActivityController<CategorySelectActivity> controller = Robolectric.buildActivity(CategorySelectActivity.class,
                new Intent(app, CategorySelectActivity.class).putExtra("form_start", true)).setup();
        Activity select = controller.get();
        TextView count = select.findViewById(R.id.tv_max_count);
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        assertTrue(Screens.until(() -> rows.getChildCount() > 1));
        Screens.tap(rows.getChildAt(0));
        Screens.idle(500);
        assertEquals("已选1个", count.getText().toString());

        controller.pause().stop();
        controller.restart().resume();
        Screens.idle(500);
        assertEquals("最多可选5个", count.getText().toString());
        assertFalse(select.findViewById(R.id.tv_commit).isEnabled());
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
