package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.codes.EventType;
import app.common.PreferenceHelper;
import app.config2.NamedConfig;
import app.update2.UpdateDialog;
import backend.BackendServer;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.view.NavigateTabBar;
import com.hk.zalratec.module.mine.WebViewActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.sign.SignActivity;
import com.hk.zalratec.module.startup.HotStartActivity;
import com.hk.zalratec.module.startup.StartActivity;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.PrivacyPolicyUpdateDialog;
import com.hk.zalratec.widget.PrivacySpan;

/**
 * The jobs of the start, the main screen and the links into the app,
 * each as a user meets it, against the stand-in server. A returning user
 * (privacy accepted, gender chosen on an earlier run) starts from the launcher, as StartRun does.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainJobTest {
    private String server;
    private ActivityController<MainActivity> main;

    /** Back from more than the config's interval (front_splash_duration) in the background, the hot-start splash shows and closes again. */
    @Test
    public void hotStartSplashAfterTimeInBackground() throws Exception {
        // The launch-ad rule (AD_LAUNCH) comes from the ad config the start fetches.
        MainActivity activity = startReturningUser(null, null);
        main.pause().stop();
        idle(Duration.ofSeconds(5));
        main.restart().resume();
        Intent hot = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotStartActivity.class.getName(), hot.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(HotStartActivity.class, hot).setup().get();
        runUntil(splash::isFinishing, 8000);
        assertTrue(splash.isFinishing());
    }

    /** The server's newer policy is shown on the main screen; agreeing stores its time. */
    @Test
    public void policyUpdatePromptOnMain() throws Exception {
        startReturningUser(null, null);
        PrivacyPolicyUpdateDialog dialog = shown(PrivacyPolicyUpdateDialog.class);
        assertEquals("我们更新了《用户协议》和《隐私政策》，请您阅读并同意后继续使用。",
                ((TextView) dialog.findViewById(R.id.tv_privacy)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.btn_agree));
        assertFalse(dialog.isShowing());
        assertEquals("2026-12-01 00:00:00", PreferenceHelper.getInstance().getString(AppConstants.POLICY_UPDATE_TIME));
    }

    /** The privacy link in the first-run dialog opens the policy page with its URL on the server. */
    @Test
    public void privacyLinkOpensThePolicyPage() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Activity start = StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy);
        Spanned spanned = (Spanned) text.getText();
        PrivacySpan policy = null;
        for (PrivacySpan span : spanned.getSpans(0, spanned.length(), PrivacySpan.class)) {
            if ("《隐私政策》".equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                policy = span;
            }
        }
        assertNotNull(policy);
        policy.onClick(text);

        Intent page = shadowOf(start).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("web_url");
        assertTrue(url, url.startsWith(BackendServer.start() + "v1/android/client/h5/privacy_policy?api_key="));
        assertEquals("隐私政策协议", page.getStringExtra("web_title"));
        Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        idle(Duration.ofMillis(500));
        assertEquals("隐私政策协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url + "&os_type=1", shadowOf(Screens.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    /** A tap on a tab shows it; the jump event another screen posts selects the recommend tab. */
    @Test
    public void tabsSwitchByTapAndByJumpEvent() throws Exception {
        MainActivity activity = startReturningUser(null, null);
        NavigateTabBar tabs = activity.findViewById(R.id.navigate_tab_bar);
        Screens.tap(tabs.getChildAt(1));
        idle(Duration.ofMillis(300));
        assertEquals(1, tabs.getCurrentSelectedTab());
        assertEquals(activity.getString(R.string.tab_stack), tabs.getTabHolder(1).tag);

        EventBus.getDefault().post(new NamedConfig<>(MainActivity.class.getSimpleName(), EventType.跳转到推荐页面.getValue()));
        idle(Duration.ofMillis(300));
        assertEquals(activity.getString(R.string.tab_discover), tabs.getTabHolder(tabs.getCurrentSelectedTab()).tag);
    }

    /** A tap on a tab reaches UMeng, which the start initialised on consent, as the "tab" event. */
    @Test
    public void aTabTapReachesUMeng() throws Exception {
        MainActivity activity = startReturningUser(null, null);
        Screens.tap(((NavigateTabBar) activity.findViewById(R.id.navigate_tab_bar)).getChildAt(1));
        idle(Duration.ofMillis(300));
        String event = "event tab " + activity.getString(R.string.tab_stack);
        assertTrue(ShadowLog.getLogsForTag("UMengStandIn").stream().anyMatch(log -> event.equals(log.msg)));
    }

    /** A user installed on an earlier day (key_intersitital, as the app records it) is no new user: the sign page offers its video. */
    @Test
    public void aUserOfAnEarlierInstallDayIsOfferedTheSignVideo() throws Exception {
        long yesterday = System.currentTimeMillis() - 86400000L;
        MainActivity activity = startReturningUser(null, () -> PreferenceHelper.getInstance().putLong("key_intersitital", yesterday));
        NavigateTabBar tabs = activity.findViewById(R.id.navigate_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(tabs.getTabHolder(i).tag)) {
                Screens.tap(tabs.getChildAt(i));
            }
        }
        idle(Duration.ofMillis(300));
        Screens.tap(activity.findViewById(R.id.rl_daily_sign));
        Activity sign = Robolectric.buildActivity(SignActivity.class, awaitStarted(activity, 1000)).setup().get();
        TextView bottom = sign.findViewById(R.id.tv_bottom);
        runUntil(() -> "看视频时长最高翻".contentEquals(bottom.getText()), 8000);
        assertEquals("看视频时长最高翻", bottom.getText().toString());
    }

    /**
     * The server has a newer version than the app's, so the main screen offers the update with its notes, each whole on
     * its line, and 立即更新 on one (real text metrics).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void updatePromptWhenTheServerHasANewerVersion() throws Exception {
        startReturningUser(null, null);
        UpdateDialog dialog = shown(UpdateDialog.class);
        TextView notes = dialog.findViewById(R.id.tv_update_log);
        assertEquals("1. 阅读翻页更流畅\n2. 修复已知问题", notes.getText().toString());
        assertEquals(2, notes.getLineCount());
        assertEquals(1, ((TextView) dialog.findViewById(R.id.tv_once_update)).getLineCount());
        assertTrue(dialog.findViewById(com.hk.ixvetec.R.id.iv_close).isShown());
    }

    /** "update" in the update dialog downloads the release the server names and hands it to the installer. */
    @Test
    public void updateDialogDownloadsTheReleaseForTheInstaller() throws Exception {
        startReturningUser(null, () -> Screens.bindDownloadService(RuntimeEnvironment.getApplication()));
        UpdateDialog dialog = shown(UpdateDialog.class);
        Screens.tap(dialog.findViewById(R.id.tv_once_update));
        Intent[] install = new Intent[1];
        runUntil(() -> (install[0] = shadowOf(main.get()).getNextStartedActivity()) != null, 20000);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(app.common.StorageManager.getInstance().getApkPath());
        assertEquals("1.0.1", RuntimeEnvironment.getApplication().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).versionName);
    }

    /** A main screen closed within a second of its start shows no update prompt afterwards and leaves no prompt open. */
    @Test
    public void mainClosedAtOnceLeavesNoPromptOpen() throws Exception {
        openMain(null, null);
        main.pause().stop().destroy();
        idle(Duration.ofMillis(1500));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            boolean prompt = dialog instanceof UpdateDialog || dialog instanceof PrivacyPolicyUpdateDialog;
            assertFalse(dialog.getClass().getSimpleName(), prompt && dialog.isShowing());
        }
    }

    /** The first back shows the toast and stays; a second back at once finishes and exits. */
    @Test
    public void doubleBackQuits() throws Exception {
        MainActivity activity = startReturningUser(null, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Integer status = StartJobTest.exitStatusOf(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(Integer.valueOf(0), status);
        assertTrue(activity.isFinishing());
    }

    /** An hkreader:// push link opens the app, and the main screen opens the pushed novel in the reader. */
    @Test
    public void pushLinkOpensTheNovelInTheReader() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hkreader://app/open?route=reader&novel_id=1002&taskId=t1"));
        MainActivity activity = startReturningUser(link, null);
        Intent reader = awaitStarted(activity, 5000);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        NovelInfo book = reader.getParcelableExtra("extra_coll_book");
        assertEquals("1002", book.getId());
        assertEquals("云海剑歌", book.getName());
    }

    /** The link an ad's landing page opens to come back (scheme_back_app) closes the start screen at once. */
    @Test
    public void backToAppLinkClosesTheStartScreen() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.scheme_back_app) + "://back"));
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(StartActivity.class.getName(), target.activityInfo.name);
        Activity start = Robolectric.buildActivity(StartActivity.class, new Intent(link).setClassName(app, target.activityInfo.name))
                .setup().get();
        idle(Duration.ofMillis(500));
        assertTrue(start.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /**
     * A returning user (privacy accepted, gender chosen) starts the app from the launcher, or
     * from the given intent, and reaches MainActivity; beforeStart runs once the app exists.
     */
    private MainActivity startReturningUser(Intent launch, Runnable beforeStart) throws Exception {
        openMain(launch, beforeStart);
        idle(Duration.ofMillis(1500));
        return main.get();
    }

    /** As startReturningUser, but returns as soon as MainActivity is set up. */
    private MainActivity openMain(Intent launch, Runnable beforeStart) throws Exception {
        server = BackendServer.start();
        File prefs = new File(StartRun.dataDir(), "shared_prefs/" + StartRun.PREFS + ".xml");
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map>"
                + "<boolean name=\"key_privacy_policy\" value=\"true\" />"
                + "<string name=\"key_gerden\">1</string></map>").getBytes(StandardCharsets.UTF_8));
        StartRun.storeServerAddress(StartRun.dataDir(), server);
        Application app = RuntimeEnvironment.getApplication();
        if (beforeStart != null) {
            beforeStart.run();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            ResolveInfo target = app.getPackageManager().resolveActivity(launch, 0);
            assertEquals(StartActivity.class.getName(), target.activityInfo.name);
            intent = new Intent(launch).setClassName(app, target.activityInfo.name);
        }
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, intent).setup();
        Intent next = StartRun.follow(start.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        start.pause().stop().destroy();
        return main.get();
    }

    /** The showing dialog of this class. */
    private static <T extends Dialog> T shown(Class<T> cls) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(dialog) && dialog.isShowing()) {
                return cls.cast(dialog);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " is showing");
    }

    private static Intent awaitStarted(Activity activity, long ms) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** Lets main-thread work, timers and the server's answers run until the condition holds. */
    private static void runUntil(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void idle(Duration time) throws InterruptedException {
        runUntil(() -> false, time.toMillis());
    }
}
