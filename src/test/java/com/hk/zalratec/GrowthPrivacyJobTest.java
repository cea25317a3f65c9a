package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.ug.sdk.luckycat.impl.privacy.PrivacyDialogActivity;
import com.tt.ug.alvenix.game.ConfigStore;
import com.tt.ug.alvenix.game.PrivacyHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;


/**
 * The task page asks whether the user agreed to the growth SDK's privacy policy
 * (alvenixIsNeedPrivacyPolicy). The growth server's settings (init/reward, at the app's start) turn
 * the policy on with its text, so for a user who has not agreed the SDK's privacy dialog shows that
 * text; a tap outside its card answers the page with a decline, agreeing with success, and the
 * agreement is kept, so the next ask is answered without a dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GrowthPrivacyJobTest {

    /** The agreement the SDK read from its prefs once a process; a new process reads it anew from the new app data. */
    private static void forgetAgreement() throws Exception {
        Field field = PrivacyHelper.class.getDeclaredField("isPrivacyAgree");
        field.setAccessible(true);
        field.set(null, false);
    }

    /** Sends the bridge call as the page's script does. */
    private static void ask(WebView page, String callbackId) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("JS2NativeBridge");
        Method call = bridge.getClass().getMethod("call", String.class);
        call.setAccessible(true);
        call.invoke(bridge, "{\"func\":\"alvenixIsNeedPrivacyPolicy\",\"params\":{},\"__callback_id\":\"" + callbackId + "\"}");
    }

    /** The page's answer to that call, once it came. */
    private static JSONObject answer(WebView page, String callbackId) throws Exception {
        ShadowWebView web = shadowOf(page);
        assertTrue(Screens.until(() -> web.getLastEvaluatedJavascript() != null
                && web.getLastEvaluatedJavascript().contains("\"" + callbackId + "\"")));
        String js = web.getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("__params");
    }

    /** The privacy dialog the ask started, on the screen. */
    private static ActivityController<PrivacyDialogActivity> dialog(Application app) throws InterruptedException {
        assertTrue(Screens.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyDialogActivity.class.getName(), dialog.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyDialogActivity.class, dialog).setup();
    }

    @Test
    public void pageAsksForPrivacyConsentUntilAgreedAndTheAgreementIsKept() throws Exception {
        WebView page = TaskPageJobTest.openWelfareTab();
        Application app = RuntimeEnvironment.getApplication();
        try {
            // the growth server's settings have come (the start asks for them)
            assertTrue(Screens.until(ConfigStore.INSTANCE::getHasSettings));
            shadowOf(app).clearNextStartedActivities();

            // A tap outside the card closes the dialog as a decline, which is not kept.
            ask(page, "cb_p0");
            ActivityController<PrivacyDialogActivity> declined = dialog(app);
            android.view.View screen = declined.get().getWindow().getDecorView();
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            assertTrue(Screens.until(declined.get()::isFinishing));
            declined.pause().stop().destroy();
            assertEquals("disagree", answer(page, "cb_p0").getString("msg"));

            ask(page, "cb_p1");
            ActivityController<PrivacyDialogActivity> controller = dialog(app);
            PrivacyDialogActivity shown = controller.get();
            TextView text = shown.findViewById(com.bytedance.ug.luckycat_pangle_sdk.R.id.tv_privacy);
            assertEquals("领取和提现奖励前，请阅读并同意隐私政策。", text.getText().toString());
            Screens.tap(shown.findViewById(com.bytedance.ug.luckycat_pangle_sdk.R.id.iv_agree));
            assertTrue(shown.isFinishing());
            controller.pause().stop().destroy();

            JSONObject first = answer(page, "cb_p1");
            assertEquals(1, first.getInt("code"));
            assertEquals("success", first.getString("msg"));

            ask(page, "cb_p2");
            JSONObject again = answer(page, "cb_p2");
            assertEquals(1, again.getInt("code"));
            assertNull(shadowOf(app).peekNextStartedActivity());
        } finally {
            forgetAgreement();
        }
    }
}
