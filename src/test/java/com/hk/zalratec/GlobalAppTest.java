/*
 * Runs with the application class from the manifest and checks what GlobalApp sets up. The static
 * accessors and the app manager all return the same instance, and preference writes land in the
 * app_prefs file. Activities are kept in a stack looked up by class. A notification channel is
 * created off the test thread, and the worker runs every task queued behind a busy one. A session
 * flag follows the foreground through the process lifecycle.
 */
package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.dalreto.base.BaseAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.PreferenceHelper;
import app.common.ThreadUtils;
import app.util.AppSession;

/** GlobalApp as Android starts it: the application class named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAppTest {

    @Test
    public void startsFromTheManifestAndHandsItselfToTheAppCode() {
        // No @Config application is given here, so the manifest's application class is used, which
        // the instanceof check confirms.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlobalApp);
        assertSame(app, GlobalApp.getInstance());
        assertSame(app, GlobalApp.getContext());
        assertSame(app, BaseAppManager.getInstance().getApplication());

        PreferenceHelper.getInstance().putString("key_gerden", "boy");
        // Reads the raw shared preferences to show that PreferenceHelper writes to the app_prefs
        // file under the same key.
        assertEquals("boy", app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("key_gerden", null));
    }

    @Test
    public void activityStackFindsTheNewestOpenActivityOfAClass() {
        GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        // Both are added under the same class; the lookup returns the one added last.
        app.addActivity(first, Activity.class);
        app.addActivity(second, Activity.class);
        assertSame(second, GlobalApp.getActivityManager().getActivity(Activity.class));

        // Removing the newest falls back to the older entry, and removing both leaves none.
        app.removeActivity(second);
        assertSame(first, GlobalApp.getActivityManager().getActivity(Activity.class));
        app.removeActivity(first);
        assertNull(GlobalApp.getActivityManager().getActivity(Activity.class));
    }

    @Test
    public void startCreatesTheDefaultNotificationChannel() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The channel is made on the ThreadUtils worker.
        for (int i = 0; i < 100 && manager.getNotificationChannel("Heytap PUSH") == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(manager.getNotificationChannel("Heytap PUSH"));
        // Checks the channel's display name as well as its id.
        assertEquals("系统通知", manager.getNotificationChannel("Heytap PUSH").getName().toString());
    }

    @Test
    public void tasksHandedToTheWorkerWhileItIsBusyAllRun() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(40);
        // This first task holds its thread until busy is released, so the 40 tasks below are
        // submitted while the worker is occupied.
        ThreadUtils.execute(() -> {
            started.countDown();
            try {
                busy.await();
            } catch (InterruptedException ignore) {
            }
        });
        // Waits until the blocking task is actually running before queuing the others.
        assertTrue(started.await(30, TimeUnit.SECONDS));
        for (int i = 0; i < 40; i++) {
            ThreadUtils.execute(done::countDown);
        }
        busy.countDown();
        // On failure, the message reports how many of the 40 ran within the 10 seconds.
        assertTrue(40 - done.getCount() + " of 40 ran", done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void processObserverMarksTheAppInitializedWhileAnActivityIsInTheForeground() {
        // Android creates the manifest's providers (androidx.startup starts the process lifecycle
        // with them); Robolectric leaves that to its host.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.hk.zalratec.androidx-startup");
        // setup takes the activity to resumed, which brings the process to the foreground.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppSession.getInstance().initialized);

        activity.pause().stop();
        // Idles a second of main-looper time, since the process lifecycle reports the stop after a
        // delay rather than at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppSession.getInstance().initialized);
    }
}
