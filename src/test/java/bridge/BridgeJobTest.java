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

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler;
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallInterceptor;
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge;
import com.tt.ug.alvenix.game.CanIUseMethod;
import com.tt.ug.alvenix.game.CloseMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import di.ServiceContainer;

/**
 * L3/L4: a page's bridge call reaches the method registered under its name and the page gets
 * {code, data, msg} back. The growth browser page (AlvenixBrowserPage, AlvenixJsBridgeHelper,
 * BridgeHandler) is not in the build yet, so the bridge is built with the calls
 * BridgeHandler.bindInner makes: the WebView's interceptor and JS interface, the container with
 * the view, the methods in ProviderTable, then BridgeInjector with a registry that registers
 * into the interceptor and answers through the call's context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeJobTest {

    private Activity activity;
    private WebView webView;

    private void bind(boolean withActivity) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        JsCallInterceptor interceptor = new JsCallInterceptor();
        JsBridge.addInterceptor(webView, interceptor);
        JsBridge.delegateJavaScriptInterface(webView);
        ServiceContainer container = new ServiceContainer();
        container.registerWeak(WebView.class, webView);
        if (withActivity) {
            container.register(Activity.class, activity);
            container.register(Context.class, activity);
        }
        ProviderTable.add(CanIUseMethod.class, BridgeType.ALL);
        ProviderTable.add(CloseMethod.class, BridgeType.ALL);
        BridgeInjector.inject(container, new BridgeRegistry() {
            @Override
            public void registerJavaMethod(ServiceProvider method, JsCallHandler func) {
                interceptor.registerJsHandlerWithPrivilege(method.getName(), func, "protected");
            }

            @Override
            public void invokeJsCallback(AbsBridgeContext context, JSONObject result) {
                context.monitorAndCallback(BridgeSyncResult.createSyncResult(result));
            }
        }, null);
    }

    /** Calls the page's JS interface as the page's script does, and returns what came back. */
    private JSONObject call(String func, JSONObject params) throws Exception {
        Object pageInterface = shadowOf(webView).getJavascriptInterface(JsBridge.INTERFACE_NAME);
        Method callMethod = pageInterface.getClass().getDeclaredMethod("call", String.class);
        callMethod.setAccessible(true);
        JSONObject message = new JSONObject().put("func", func).put("__callback_id", "cb_1");
        if (params != null) message.put("params", params);
        callMethod.invoke(pageInterface, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        JSONObject payload = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("callback", payload.getString("__msg_type"));
        assertEquals("cb_1", payload.getString("__callback_id"));
        return payload.getJSONObject("__params");
    }

    @Test
    public void pageAsksWhetherABridgeMethodIsRegistered() throws Exception {
        bind(false);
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
        JSONObject result = call("alvenixCanIUse", null);
        assertEquals(0, result.getInt("code"));
        assertEquals("params empty", result.getString("msg"));
    }

    @Test
    public void closeWithoutThePageListenerFailsAndLeavesThePageOpen() throws Exception {
        bind(true);
        JSONObject result = call("alvenixClose", new JSONObject());
        assertEquals(0, result.getInt("code"));
        assertEquals("viewListener not provided in host", result.getString("msg"));
        assertFalse(activity.isFinishing());
    }
}
