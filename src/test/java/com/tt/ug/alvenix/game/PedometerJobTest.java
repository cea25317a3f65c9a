/*
 * Drives the task page's native bridge the way the page's script would. Each test opens the
 * welfare tab's WebView and grants activity recognition. It can add a step counter sensor to
 * Robolectric's SensorManager shadow, then posts JSON messages by reflection into the object
 * registered as "JS2NativeBridge". A reply is recognised by its quoted callback id in the last
 * script the WebView evaluated, and askSupport parses that script's JSON argument. The
 * step-listener test swaps in a WebView shadow that records every evaluated script, fires one
 * sensor event, and counts the step-change scripts.
 */
package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.hk.zalratec.Screens;
import com.hk.zalratec.TaskPageJobTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The task page's step-count calls: the page sets the pedometer up (alvenixTryInitPedometerSDK), then
 * asks whether step counting is supported (alvenixIsStepCountSupport); the answer follows the device's
 * step counter sensor. The user has granted the activity-recognition permission.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PedometerJobTest {

    /** The pedometer is process-wide, as on a device; Robolectric keeps it between tests, so each test starts it fresh. */
    @Before
    public void freshProcess() throws Exception {
        // The names must match MotionSupportChecker's declared fields exactly, or getDeclaredField
        // throws NoSuchFieldException and every test fails in setup; the null receiver works only
        // because these fields are static.
        for (String name : new String[]{"initialized", "working"}) {
            Field field = MotionSupportChecker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        // The sensor field holds an object, so it is cleared with set(null, null) rather than
        // setBoolean.
        Field sensor = MotionSupportChecker.class.getDeclaredField("sensor");
        sensor.setAccessible(true);
        sensor.set(null, null);
    }

    @Test
    public void stepCountIsSupportedWithAStepCounter() throws Exception {
        JSONObject answer = askSupport(true);
        assertEquals(1, answer.getInt("code"));
        assertTrue(answer.getJSONObject("data").getBoolean("is_support"));
        assertEquals("pedometer is support", answer.getJSONObject("data").getString("detail_status"));
    }

    @Test
    public void stepCountIsNotSupportedWithoutAStepCounter() throws Exception {
        JSONObject answer = askSupport(false);
        assertEquals(-1000, answer.getInt("code"));
        assertFalse(answer.getJSONObject("data").getBoolean("is_support"));
    }

    /**
     * The page registers for step changes again (as on its reload): each step still reaches it once,
     * not once per registration.
     */
    @Test
    @Config(shadows = RecordingWebView.class)
    public void aSecondRegistrationSendsEachStepOnce() throws Exception {
        WebView page = TaskPageJobTest.openWelfareTab();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the init message goes out, the same order askSupport uses.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        ShadowWebView web = shadowOf(page);
        send(page, "alvenixTryInitPedometerSDK", "cb_init");
        // Each reply is awaited before the next message, because answered only looks at the latest
        // evaluated script, and a later script would hide this one.
        assertTrue(Screens.until(() -> answered(web, "cb_init")));
        send(page, "alvenixRegisterStepListener", "cb_steps_1");
        assertTrue(Screens.until(() -> answered(web, "cb_steps_1")));
        send(page, "alvenixRegisterStepListener", "cb_steps_2");
        assertTrue(Screens.until(() -> answered(web, "cb_steps_2")));

        RecordingWebView recorded = Shadow.extract(page);
        // Dropping the replies to the init and to both registrations leaves only scripts produced
        // after the sensor event to be counted.
        recorded.evaluated.clear();
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // One event with a step-counter value of 120 goes to every listener registered with the
        // shadow SensorManager. If each registration had added its own listener, two step-change
        // scripts would follow and the count would be 2.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{120f}).build());
        Screens.idle(100);
        long steps = recorded.evaluated.stream().filter(js -> js.contains("alvenixCurrentStepChange")).count();
        assertEquals(1, steps);
    }

    /** Robolectric's WebView, keeping every script the app sent to the page. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Filled in call order; aSecondRegistrationSendsEachStepOnce reads and clears it through
         * Shadow.extract.
         */
        final List<String> evaluated = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            evaluated.add(script);
            // Calling super keeps ShadowWebView's own record of the last script, which answered
            // and askSupport read.
            super.evaluateJavascript(script, callback);
        }
    }

    private static JSONObject askSupport(boolean stepCounter) throws Exception {
        WebView page = TaskPageJobTest.openWelfareTab();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // With stepCounter false, no step counter is added here.
        if (stepCounter) {
            SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        }
        ShadowWebView web = shadowOf(page);
        send(page, "alvenixTryInitPedometerSDK", "cb_init");
        assertTrue(Screens.until(() -> answered(web, "cb_init")));
        send(page, "alvenixIsStepCountSupport", "cb_support");
        assertTrue(Screens.until(() -> answered(web, "cb_support")));
        // The reply is a call such as JSBridge._handleMessageFromNative({...}). Cutting the
        // prefix's length from the front and one character from the end leaves the JSON object,
        // whose "__params" holds code and data. This relies on the last script being the support
        // reply, which answered has just confirmed.
        String prefix = "JSBridge._handleMessageFromNative(";
        String js = web.getLastEvaluatedJavascript();
        return new JSONObject(js.substring(prefix.length(), js.length() - 1)).getJSONObject("__params");
    }

    private static void send(WebView page, String func, String callbackId) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("JS2NativeBridge");
        Method call = bridge.getClass().getMethod("call", String.class);
        call.setAccessible(true);
        // Built by concatenation, so func and callbackId must not hold quotes or backslashes. For
        // example, ("alvenixIsStepCountSupport", "cb_support") gives
        // {"func":"alvenixIsStepCountSupport","params":{},"__callback_id":"cb_support"}.
        call.invoke(bridge, "{\"func\":\"" + func + "\",\"params\":{},\"__callback_id\":\"" + callbackId + "\"}");
    }

    private static boolean answered(ShadowWebView web, String callbackId) {
        String js = web.getLastEvaluatedJavascript();
        // Matching the id with its quotes keeps "cb_steps_1" from matching a script that carries
        // only "cb_steps_10". A null script, before anything was evaluated, gives false.
        return js != null && js.contains("\"" + callbackId + "\"");
    }
}
