package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;

import com.hk.draberex.view.NavigateTabBar;
import com.hk.zalratec.module.mine.WebViewActivity;
import com.hk.zalratec.module.startup.StartActivity;
import com.hk.zalratec.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.reward2.IntegralManager;
import backend.BackendServer;
import com.tt.ug.le.game.AlveNixConfigManager;

/**
 * The welfare tab of the main screen shows the growth SDK's task page (the task tab URL on
 * the growth server, in the SDK's browser page), and the page's bridge calls reach the handlers the
 * page registered, whose answers go back to the page. The welfare module is on when the start's config
 * says so (ConfigInfo stores it as key_show_integral). Robolectric's WebView runs no
 * script: the test reads what the page was told to load and what it was sent.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TaskPageJobTest {

    /** A tap on the welfare tab shows the task page: its WebView loads the growth server's task tab. */
    @Test
    public void welfareTabShowsTheTaskPage() throws Exception {
        WebView page = openWelfareTab();
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(BackendServer.start() + "alvenix/open_fission_falcon/page/task"));
    }

    /**
     * A bridge call the page sends through the bridge's JS interface (JS2NativeBridge.call) reaches
     * the registered handler (alvenixAppCommonParams), and its answer goes back to the page's callback.
     */
    @Test
    public void bridgeCallReachesItsHandlerAndAnswersThePage() throws Exception {
        JSONObject answer = call(openWelfareTab(), "alvenixAppCommonParams");
        assertEquals(1, answer.getInt("code"));
        JSONObject status = new JSONObject(answer.getJSONObject("data").getString("page_status"));
        assertTrue(status.getBoolean("page_is_attach"));
    }

    /** The page's alvenixGetAppInfo answers the app's name, its manifest label. */
    @Test
    public void getAppInfoAnswersTheAppsName() throws Exception {
        JSONObject answer = call(openWelfareTab(), "alvenixGetAppInfo");
        assertEquals(1, answer.getInt("code"));
        assertEquals("小说阅读", answer.getJSONObject("data").getString("appName"));
    }

    /** The page's alvenixIsLogin answers the growth SDK's login state, and sends no answer after it. */
    @Test
    public void isLoginAnswersTheLoginState() throws Exception {
        JSONObject answer = call(openWelfareTab(), "alvenixIsLogin");
        assertEquals(1, answer.getInt("code"));
        assertEquals(AlveNixConfigManager.getInstance().isLogin() ? 1 : 0, answer.getJSONObject("data").getInt("is_login"));
    }

    /**
     * The page's createPageShortcut pins the task-page shortcut; the system's confirmation (the
     * broadcast of the sender the app gave, which Robolectric's shortcut manager sends at once)
     * reaches the app's ShortcutReceiver, and the page is told the shortcut exists.
     */
    @Test
    public void aPinnedShortcutAnswersThePage() throws Exception {
        JSONObject answer = call(openWelfareTab(), "createPageShortcut");
        assertEquals(1, answer.getInt("code"));
        assertTrue(answer.getJSONObject("data").getBoolean("result"));
    }

    /** The page's alvenixVibrate with a style and no duration vibrates for the default 300 ms and answers success. */
    @Test
    public void vibrateWithoutADurationUsesTheDefault() throws Exception {
        JSONObject answer = call(openWelfareTab(), "alvenixVibrate", "{\"data\":{\"style\":\"light\"}}");
        assertEquals(1, answer.getInt("code"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    /** A web schema the page opens (alvenixOpenSchema) opens in the app's web page. */
    @Test
    public void aSchemaFromThePageOpensItsPage() throws Exception {
        WebView page = openWelfareTab();
        Application app = RuntimeEnvironment.getApplication();
        String url = BackendServer.start() + "android/client/h5/privacy_policy";
        call(page, "alvenixOpenSchema", "{\"schema\":\"" + url + "\"}");
        Intent opened;
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (opened != null && !WebViewActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertNotNull(opened);
        assertEquals(url, opened.getStringExtra("web_url"));
    }

    /** The page's alvenixCheckAppsInstalled answers, for each package it names, whether it is installed. */
    @Test
    public void checkAppsInstalledAnswersEachPackage() throws Exception {
        JSONObject answer = call(openWelfareTab(), "alvenixCheckAppsInstalled",
                "{\"pkg_list\":[\"" + RuntimeEnvironment.getApplication().getPackageName() + "\",\"com.example.none\"]}");
        assertEquals(1, answer.getInt("code"));
        JSONObject installed = answer.getJSONObject("data").getJSONObject("apps_installed");
        assertEquals(1, installed.getInt(RuntimeEnvironment.getApplication().getPackageName()));
        assertEquals(0, installed.getInt("com.example.none"));
    }

    private static JSONObject call(WebView page, String func) throws Exception {
        return call(page, func, "{}");
    }

    /** Sends the page's bridge call through the bridge's JS interface and returns the answer its callback gets. */
    private static JSONObject call(WebView page, String func, String params) throws Exception {
        ShadowWebView web = shadowOf(page);
        Object bridge = web.getJavascriptInterface("JS2NativeBridge");
        assertNotNull(bridge);
        Method call = bridge.getClass().getMethod("call", String.class);
        call.setAccessible(true);
        call.invoke(bridge, "{\"func\":\"" + func + "\",\"params\":" + params + ",\"__callback_id\":\"cb_7\"}");

        String prefix = "JSBridge._handleMessageFromNative(";
        assertTrue(Screens.until(() -> web.getLastEvaluatedJavascript() != null
                && web.getLastEvaluatedJavascript().contains("\"cb_7\"")));
        String js = web.getLastEvaluatedJavascript();
        JSONObject message = new JSONObject(js.substring(prefix.length(), js.length() - 1));
        assertEquals("callback", message.getString("__msg_type"));
        return message.getJSONObject("__params");
    }

    /**
     * A returning user (privacy accepted, gender chosen) starts the app from its launcher; the
     * welfare module is on (as the config stores it) when the main screen opens; the user taps the
     * welfare tab.
     */
    public static WebView openWelfareTab() throws Exception {
        File prefs = new File(StartRun.dataDir(), "shared_prefs/" + StartRun.PREFS + ".xml");
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map>"
                + "<boolean name=\"key_privacy_policy\" value=\"true\" />"
                + "<string name=\"key_gerden\">1</string></map>").getBytes(StandardCharsets.UTF_8));
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launch).setup();
        Intent next = StartRun.follow(start.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(IntegralManager.INSTANCE.getInitialized());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        start.pause().stop().destroy();
        NavigateTabBar tabs = main.findViewById(R.id.navigate_tab_bar);
        assertEquals("福利", tabs.getTabHolder(2).tag);
        Screens.tap(tabs.getChildAt(2));
        WebView[] page = new WebView[1];
        assertTrue(Screens.until(() -> (page[0] = Screens.find(main.findViewById(R.id.fl_container), WebView.class)) != null
                && shadowOf(page[0]).getLastLoadedUrl() != null));
        return page[0];
    }
}
