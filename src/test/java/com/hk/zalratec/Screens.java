package com.hk.zalratec;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ReaderApi;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import app.network.ApiClient;
import backend.BackendServer;

/**
 * What the account-area job tests share: the app started on the stand-in server (as StartRun
 * does), a screen started from the intent its caller builds, and a wait that lets main-thread
 * tasks, timers and the server's answers run.
 */
public final class Screens {
    private Screens() {
    }

    /** The screens of the test that made the last app; Robolectric leaves them open when the test ends. */
    private static ActivityLifecycleMonitor screens;

    /**
     * Starts the stand-in server, stores its address and creates the app for a user who accepted
     * the privacy policy on an earlier run (GlobalApp then starts the SDKs at once).
     */
    public static Application app() throws Exception {
        java.io.File dataDir = StartRun.dataDir();
        StartRun.storeServerAddress(dataDir, BackendServer.start());
        StartRun.storePrefs(dataDir, "<boolean name=\"key_privacy_policy\" value=\"true\" />");
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The session singleton outlives a test in this JVM; a new process would start it empty, so
     * the user, token and ids an earlier test left go (the app then reads them from its new data).
     */
    static void freshSession() throws Exception {
        // An earlier test's screens close, as a new process has none: their view models drop their bus subscriptions and
        // requests (a shelf left open would otherwise store its rows again, a deleted book's too, on this test's events).
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        if (screens != null && screens != monitor) {
            // Their windows wait for a layout scheduled on the earlier test's main looper, which is gone. A dialog that a
            // screen closes at its destroy is let off that wait for the destroy, as it has nothing to unschedule on this
            // looper; the screens' own windows keep it, and so stay as still as before.
            List<Object> dialogs = new ArrayList<>();
            List<View> decors = new ArrayList<>();
            Object windows = null;
            for (Stage stage : Stage.values()) {
                for (Activity activity : screens.getActivitiesInStage(stage)) {
                    decors.add(activity.getWindow().getDecorView());
                    windows = ReflectionHelpers.getField(activity.getWindowManager(), "mGlobal");
                }
            }
            for (Object root : windows == null ? List.of() : (List<?>) ReflectionHelpers.getField(windows, "mRoots")) {
                if (!decors.contains(ReflectionHelpers.callInstanceMethod(root, "getView"))
                        && (boolean) ReflectionHelpers.getField(root, "mTraversalScheduled")) {
                    ReflectionHelpers.setField(root, "mTraversalScheduled", false);
                    dialogs.add(root);
                }
            }
            for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
                for (Activity activity : screens.getActivitiesInStage(stage)) {
                    ActivityReflector screen = reflector(ActivityReflector.class, activity);
                    if (stage == Stage.RESUMED) {
                        screen.getInstrumentation().callActivityOnPause(activity);
                    }
                    if (stage != Stage.STOPPED && stage != Stage.CREATED) {
                        screen.performStop(true, "stop()");
                    }
                    screen.getInstrumentation().callActivityOnDestroy(activity);
                }
            }
            for (Object root : dialogs) {
                ReflectionHelpers.setField(root, "mTraversalScheduled", true);
            }
        }
        screens = monitor;
        Object session = app.common.AppSession.getInstance();
        for (String name : new String[] {"uid", "deviceId", "token", "user"}) {
            java.lang.reflect.Field field = app.common.AppSession.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(session, null);
        }
        java.lang.reflect.Field gender = app.common.AppSession.class.getDeclaredField("gardenFlag");
        gender.setAccessible(true);
        gender.setInt(session, -1);
        // The ad zones an earlier start kept in the process-wide ad layer go too; a new process starts without them.
        ad.init.AdManager.INSTANCE.setEntities(java.util.Collections.emptyList());
        ad.init.AdManager.INSTANCE.releaseResources();
        // So does an interstitial that an earlier test's screen began to load, and its scene.
        app.ad2.InsertAdManager.INSTANCE.setAdLoader(null);
        app.ad2.InsertAdManager.INSTANCE.resetState();
        // And the Kuaishou SDK's turns per slot, which a new process starts from the first.
        java.lang.reflect.Field turns = com.kwad.sdk.api.KsLoadManager.class.getDeclaredField("turns");
        turns.setAccessible(true);
        ((java.util.Map<?, ?>) turns.get(com.kwad.sdk.api.KsAdSDK.getLoadManager())).clear();
    }

    /**
     * FileDownloader's download service (in its own process on Android) is created here, in this one, when the app
     * binds it; its messages then go to the app's side, as they reach it from the other process on Android.
     */
    public static void bindDownloadService(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, SeparateProcessService.class),
                new android.os.Binder() {
                    private android.os.IInterface service;

                    @Override
                    public synchronized android.os.IInterface queryLocalInterface(String descriptor) {
                        if (service == null) {
                            service = (android.os.IInterface) Robolectric.buildService(SeparateProcessService.class).create().get().onBind(new Intent());
                            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
                        }
                        return service;
                    }
                });
    }

    /** The app's own API client, for reading what the server keeps. */
    public static ReaderApi api() {
        return ApiClient.getInstance().create(ReaderApi.class);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Runs the main looper (and lets the server answer) until the condition holds, or 20 s of looper time. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The texts a user sees on the activity. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartRun.texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        StartRun.texts(view, out);
        return out;
    }

    /**
     * SMS login on the login screen, as a user does it: the number, "get code", the code the
     * stand-in server issued (the number's last four digits), the policy box, "log in".
     */
    public static Activity login(String mobile) throws Exception {
        Activity activity = start(com.hk.zalratec.module.login.LoginActivity.class);
        ((android.widget.EditText) activity.findViewById(R.id.phone_input)).setText(mobile);
        tap(activity.findViewById(R.id.tv_get_verify_code));
        until(() -> !activity.findViewById(R.id.tv_get_verify_code).isEnabled());
        ((android.widget.EditText) activity.findViewById(R.id.code_input)).setText(mobile.substring(7));
        ((android.widget.CompoundButton) activity.findViewById(R.id.policy_check)).setChecked(true);
        tap(activity.findViewById(R.id.tv_login));
        until(activity::isFinishing);
        return activity;
    }

    /** The class name of the activity that this one started last, or null. */
    public static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Taps the view as a user does: it must be shown, laid out at least 1 px wide and high and lie at least partly
     * inside its window and, where its window draws under a shown status bar, not wholly within the bar's height, or the
     * test fails (a control that lays out 0 high, that no one can see, that lies below the window's bottom or under the
     * status bar, can't be hit on a phone).
     */
    public static void tap(View view) {
        if (view.isLayoutRequested()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); // the frame that lays it out comes before a finger can reach it
        }
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        org.junit.Assert.assertTrue(name + " is not shown", view.isShown());
        org.junit.Assert.assertTrue(name + " lays out " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        android.graphics.Rect rect = new android.graphics.Rect();
        org.junit.Assert.assertTrue(name + " lies outside its window", view.getGlobalVisibleRect(rect));
        View decor = view.getRootView();
        int flags = decor.getLayoutParams() instanceof android.view.WindowManager.LayoutParams ? ((android.view.WindowManager.LayoutParams) decor.getLayoutParams()).flags : 0;
        boolean underBar = (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
                || (flags & (android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)) != 0;
        // A screen may also hide the bar through its window's insets controller (the reader does, out of its menu).
        boolean barHidden = (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0 || (flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                || decor.getRootWindowInsets() != null && !decor.getRootWindowInsets().isVisible(android.view.WindowInsets.Type.statusBars());
        int barHeight = view.getResources().getDimensionPixelSize(view.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        org.junit.Assert.assertFalse(name + " lies under the status bar (y " + rect.top + "-" + rect.bottom + ")", underBar && !barHidden && rect.bottom <= barHeight);
        view.performClick();
    }

    /** The first view of class {@code cls} in {@code view}'s tree, depth first, or null. */
    public static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
