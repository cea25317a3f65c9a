package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerImpl;

import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ISigninPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantConfig;
import com.bytedance.ug.sdk.luckycat.impl.AlveNixServiceImpl;
import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;
import com.tt.ug.le.game.AlveNixConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import backend.GrowthDays;

/**
 * The growth SDK's local push and its sign-in pendant, on the app's home screen against the
 * stand-in growth server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocalPushPendantJobTest {

    /**
     * Once the SDK the app starts is ready, the server's push (the sign-in reminder) shows as a banner
     * over the home screen with its title, content and button; a tap opens its schema, the task page, in
     * the SDK's browser, and the banner goes.
     */
    @Test
    public void serverPushShowsAsBannerAndTapOpensItsPage() throws Exception {
        GrowthDays.next();
        freshActivityTracker();
        Screens.app();
        MainActivity home = Screens.start(MainActivity.class);
        WindowManagerImpl windows = (WindowManagerImpl) home.getSystemService(Context.WINDOW_SERVICE);
        assertTrue(Screens.until(() -> banner(windows) != null));
        LocalPushView banner = banner(windows);
        List<String> texts = Screens.texts(banner);
        assertTrue(texts.toString(), texts.contains("今日签到"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("第\\d天：\\d+金币")));
        assertTrue(texts.toString(), texts.contains("去签到"));

        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 30, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 42, 31, 0));
        Intent opened = startedBrowser(home);
        assertNotNull(opened);
        assertEquals(AlveNixConfigManager.getInstance().getPageBaseUrl() + "page/task", opened.getDataString());
        assertTrue(Screens.until(() -> banner(windows) == null));
    }

    /**
     * The sign-in pendant the SDK's service makes for a host page; a tap signs the user in on the
     * server and shows the sign-in done dialog.
     */
    @Test
    public void signinPendantTapSignsIn() throws Exception {
        GrowthDays.next();
        freshActivityTracker();
        Screens.app();
        MainActivity home = Screens.start(MainActivity.class);
        ISigninPendantView[] made = new ISigninPendantView[1];
        new AlveNixServiceImpl().createPendantView(new PendantConfig(home),
                new IPendantViewCreatedCallback<ISigninPendantView>() {
                    @Override
                    public void onSuccess(ISigninPendantView view) {
                        made[0] = view;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
        assertNotNull(made[0]);
        View pendant = made[0].getView();
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(pendant);
        Screens.idle(200);

        Screens.tap(pendant);
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof SigninDoneDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Boolean[] toSign = new Boolean[1];
        SigninHelper.INSTANCE.checkReward((canSign, extra) -> {
            toSign[0] = canSign;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(Screens.until(() -> toSign[0] != null));
        assertFalse(toSign[0]);
    }

    /**
     * A new process starts the SDK's activity tracker empty; in this JVM the singleton outlives a test, still
     * registered with an earlier test's app and holding its activities, so those go (its ready state stays with
     * the SDK's, which outlives the test too).
     */
    private static void freshActivityTracker() throws Exception {
        LifeCycleManager tracker = LifeCycleManager.getInstance();
        Field registered = LifeCycleManager.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(tracker, false);
        Field current = LifeCycleManager.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(tracker, null);
        Field started = LifeCycleManager.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(tracker, 0);
        Field activities = LifeCycleManager.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((Collection<?>) activities.get(tracker)).clear();
    }

    private static LocalPushView banner(WindowManagerImpl windows) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof LocalPushView && view.getParent() != null) {
                return (LocalPushView) view;
            }
        }
        return null;
    }

    /** The intent of the SDK browser page this activity started, or null. */
    private static Intent startedBrowser(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && next.getComponent().getClassName().endsWith("AlveNixBrowserActivity")) {
                return next;
            }
        }
        return null;
    }
}
