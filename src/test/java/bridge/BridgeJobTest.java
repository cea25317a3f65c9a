/*
 * Binds a WebView in a new activity with two bridge methods and calls them as a page script would.
 * bind creates the activity, the view and a container, optionally puts the activity into the
 * container as both Activity and Context, and then binds the method set. call sends a message with
 * a fixed callback id through the view's JavaScript interface, idles the main looper, and parses
 * the last script evaluated on the view back into the reply's params. Each test binds anew before
 * its calls.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bytedance.sdk.bytebridge.web.conduct.JsBridge;
import com.tt.ug.alvenix.game.CanIUseMethod;
import com.tt.ug.alvenix.game.CloseMethod;
import com.tt.ug.le.game.BridgeHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import di.ServiceContainer;

/**
 * A page's bridge call reaches the method registered under its name and the page gets
 * {code, data, msg} back. The growth browser page (AlvenixBrowserPage, LuckyCatJsBridgeHelper) is
 * not in the build yet, so the page's WebView is bound with BridgeHandler.bind as the helper binds
 * it, with the methods it registers and the container it passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeJobTest {

    private Activity activity;
    private WebView webView;

    private void bind(boolean withActivity) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        ServiceContainer container = new ServiceContainer();
        // Only the close test registers the activity; the can-I-use tests run with an empty
        // container.
        if (withActivity) {
            container.register(Activity.class, activity);
            container.register(Context.class, activity);
        }
        // Classes of the bridge methods to bind; the other set passed to bind is left empty.
        Set<Class<? extends ServiceProvider>> methods = new HashSet<>();
        methods.add(CanIUseMethod.class);
        methods.add(CloseMethod.class);
        BridgeHandler.INSTANCE.bind(activity, webView, methods, Collections.emptySet(), container);
    }

    /** Calls the page's JS interface as the page's script does, and returns what came back. */
    private JSONObject call(String func, JSONObject params) throws Exception {
        Object pageInterface = shadowOf(webView).getJavascriptInterface(JsBridge.INTERFACE_NAME);
        Method callMethod = pageInterface.getClass().getDeclaredMethod("call", String.class);
        callMethod.setAccessible(true);
        JSONObject message = new JSONObject().put("func", func).put("__callback_id", "cb_1");
        // With null params, the message has no params key at all, which callWithoutItsDataFails
        // relies on.
        if (params != null) message.put("params", params);
        callMethod.invoke(pageInterface, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply comes as a script whose argument lies between the first '(' and the last ')';
        // that text is parsed as the JSON message.
        JSONObject payload = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("callback", payload.getString("__msg_type"));
        // Confirms that the reply answers this call's callback id.
        assertEquals("cb_1", payload.getString("__callback_id"));
        return payload.getJSONObject("__params");
    }

    @Test
    public void pageAsksWhetherABridgeMethodIsRegistered() throws Exception {
        bind(false);
        // Asks about alvenixClose, a bound method, so isAvailable is true; the unknown name below
        // also gets code 1, but with isAvailable false.
        JSONObject known = call("alvenixCanIUse",
                new JSONObject().put("data", new JSONObject().put("method", "alvenixClose")));
        assertEquals(1, known.getInt("code"));
        assertTrue(known.getJSONObject("data").getBoolean("isAvailable"));
        assertEquals("success", known.getString("msg"));

        JSONObject unknown = call("alvenixCanIUse",
                new JSONObject().put("data", new JSONObject().put("method", "noSuchMethod")));
        assertEquals(1, unknown.getInt("code"));
        assertFalse(unknown.getJSONObject("data").getBoolean("isAvailable"));
    }

    @Test
    public void callWithoutItsDataFails() throws Exception {
        bind(false);
        // A call with no params key gets code 0 and the msg params empty.
        JSONObject result = call("alvenixCanIUse", null);
        assertEquals(0, result.getInt("code"));
        assertEquals("params empty", result.getString("msg"));
    }

    @Test
    public void closeWithoutThePageListenerFailsAndLeavesThePageOpen() throws Exception {
        // bind(true) supplies Activity and Context, so the failure below comes from the missing
        // view listener.
        bind(true);
        JSONObject result = call("alvenixClose", new JSONObject());
        assertEquals(0, result.getInt("code"));
        assertEquals("viewListener not provided in host", result.getString("msg"));
        assertFalse(activity.isFinishing());
    }
}
