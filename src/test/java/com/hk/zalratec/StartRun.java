package com.hk.zalratec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import app.network.DomainManager;
import backend.BackendServer;

/**
 * The start command (README "Start"): `mvn -q test -Dtest=StartRun`. It starts the stand-in server,
 * stores its address where the app reads it (key_api_domain), creates the app from the manifest
 * (GlobalApp.onCreate), launches the manifest's launcher activity and follows the flow the way a
 * user would: it accepts the privacy dialog, lets requests and timers run, and follows each
 * activity the app starts, printing every screen's class and the text it shows. The second run
 * starts again on the app data the first run left (a returning user).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartRun {

    public static final String PREFS = "app_prefs";
    private static Map<String, byte[]> appData;
    /** The screens the last run showed, in order. */
    static final List<String> screens = new ArrayList<>();

    @Test
    public void a_firstStart() throws Exception {
        appData = run("first start", null);
    }

    @Test
    public void b_returningUser() throws Exception {
        run("second start on the same app data", appData);
    }

    /** Runs the app from its launcher and returns its data files at the end. */
    static Map<String, byte[]> run(String title, Map<String, byte[]> data) throws Exception {
        System.out.println("==== " + title);
        String server = BackendServer.start();
        File dataDir = dataDir();
        if (data != null) {
            restore(dataDir, data);
        }
        storeServerAddress(dataDir, server);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + ", stand-in server " + server
                + ", the app's server address " + DomainManager.getInstance().getApiDomain());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        screens.clear();
        for (int screen = 0; activity != null && screen < 8; screen++) {
            Intent next = follow(activity);
            print(activity);
            screens.add(activity.getClass().getSimpleName());
            activity = next == null ? null : start(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return save(dataDir);
    }

    /** Builds and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("-- " + name + " is not in the build yet (build/left-out.txt)");
            return null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        controller.setup();
        return controller.get();
    }

    /**
     * Lets the screen run (main-thread tasks, timers and the server's answers) until it starts
     * another activity or finishes, accepting the privacy dialog when it shows. Returns the intent
     * of the activity it started, or null.
     */
    public static Intent follow(Activity activity) throws InterruptedException {
        for (int step = 0; step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clickIfShown(R.id.btn_agree);
            if (step == 10) {
                pickOnboarding(activity);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (activity.isFinishing() && step > 20) {
                return null;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** On the onboarding screens a user taps the picture that says 男生, else "skip" (category choice). */
    static void pickOnboarding(Activity activity) {
        for (int id : new int[] {R.id.im_boy, R.id.tv_jump_gender}) {
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                org.junit.Assert.assertTrue(id != R.id.im_boy || Screens.texts((View) view.getParent()).contains("男生"));
                Screens.tap(view);
                return;
            }
        }
    }

    /** Clicks the view with this id in the newest showing dialog; true when it did. */
    static boolean clickIfShown(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        View view = dialog.findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        Screens.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    static void print(Activity activity) {
        System.out.println("-- screen " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    /** The text of every shown TextView under the view, in layout order. */
    static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The app's data directory, as Robolectric makes it, before the app exists. */
    public static File dataDir() {
        return RuntimeEnvironment.getTempDirectory().createIfNotExists("com.hk.zalratec-dataDir").toFile();
    }

    /** Writes the server address into the app's preferences file, keeping what it holds. */
    public static void storeServerAddress(File dataDir, String server) throws Exception {
        File prefs = new File(dataDir, "shared_prefs/" + PREFS + ".xml");
        // The same server answers the app's API and the growth API (key_growth_domain, read by
        // alvenix/config/NetworkConfig).
        // The agreement pages join "/v1/..." to the API address, so it goes without its last "/" (Retrofit takes a bare host too).
        String entry = "<string name=\"key_api_domain\">" + server.replaceAll("/$", "") + "</string>"
                + "<string name=\"key_growth_domain\">" + server + "</string>";
        String xml;
        if (prefs.exists()) {
            xml = new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8)
                    .replaceAll("<string name=\"key_(api|growth)_domain\">[^<]*</string>", "")
                    .replace("</map>", entry + "</map>")
                    .replace("<map />", "<map>" + entry + "</map>");
        } else {
            xml = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map>" + entry + "</map>";
        }
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        // the app is made on this data as a new process would be: without the session an earlier test left in this JVM
        Screens.freshSession();
    }

    /** Adds entries (an earlier run's settings) to the app's preferences file that storeServerAddress wrote. */
    public static void storePrefs(File dataDir, String entries) throws IOException {
        Path prefs = new File(dataDir, "shared_prefs/" + PREFS + ".xml").toPath();
        Files.write(prefs, new String(Files.readAllBytes(prefs), StandardCharsets.UTF_8)
                .replace("</map>", entries + "</map>").getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, byte[]> save(File dataDir) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (Stream<Path> paths = Files.walk(dataDir.toPath())) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                if (Files.isRegularFile(p)) {
                    files.put(dataDir.toPath().relativize(p).toString(), Files.readAllBytes(p));
                }
            }
        }
        return files;
    }

    static void restore(File dataDir, Map<String, byte[]> files) throws IOException {
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            File f = new File(dataDir, e.getKey());
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), e.getValue());
        }
    }
}
