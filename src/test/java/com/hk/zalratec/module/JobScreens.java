package com.hk.zalratec.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.zalratec.StartRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Test helper for the shelf, search and novel-page jobs: starts the app for a returning user who
 * has accepted the privacy policy and chosen "boy" (the prefs the start flow leaves), on the
 * stand-in server; starts screens and lets them run; reads what they show.
 */
public final class JobScreens {
    private JobScreens() {
    }

    /** The app, created on prefs a returning user has, talking to the stand-in server. */
    public static Application app() throws Exception {
        File dataDir = StartRun.dataDir();
        StartRun.storeServerAddress(dataDir, BackendServer.start());
        StartRun.storePrefs(dataDir, "<boolean name=\"key_privacy_policy\" value=\"true\" /><string name=\"key_gerden\">男生</string>"
                + "<int name=\"key_gerden_flag\" value=\"1\" />");
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and resumes the activity the intent names, then lets it load. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(30);
        return activity;
    }

    /** Lets main-thread tasks, timers and the server's answers run for about steps * 100 ms. */
    public static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A condition on what a screen shows. */
    public interface Shown {
        boolean check() throws Exception;
    }

    /**
     * Lets the app run until the screen shows what the condition asks for (the server answers on
     * its own threads, so this waits in real time too), for at most about 20 s.
     */
    public static void until(Shown shown) throws Exception {
        for (int i = 0; i < 200 && !shown.check(); i++) {
            idle(1);
            Thread.sleep(80);
        }
    }

    /** Lays the view out on the phone's window, 720x1280 (a hosted view can sit in a zero-height slot). */
    public static void layout(View view) throws InterruptedException {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        idle(2);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Taps (Screens.tap) the innermost shown view under root whose text is this text, or its nearest clickable
     * parent; false when none shows it.
     */
    public static boolean click(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            com.hk.zalratec.Screens.tap(view);
            return true;
        }
        return false;
    }

    /** The next activity the screen started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
