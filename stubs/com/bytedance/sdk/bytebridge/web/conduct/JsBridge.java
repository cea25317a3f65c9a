// Stand-in for the closed web-bridge SDK (com.bytedance.sdk.bytebridge, not served): a page calls the methods the
// app registers through one JavaScript interface, and replies and events go back by evaluateJavascript.
// The page calls window.JS2NativeBridge.call(message) with message = {"func": name, "params": {...},
// "__callback_id": id}; the reply is JSBridge._handleMessageFromNative({"__msg_type": "callback",
// "__callback_id": id, "__params": result}), and an event is the same with "__msg_type": "event", "__event_id".
package com.bytedance.sdk.bytebridge.web.conduct;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallInterceptor;
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;

import org.json.JSONObject;

public class JsBridge {
    public static final String INTERFACE_NAME = "JS2NativeBridge";
    private static final String JS_RECEIVER = "JSBridge._handleMessageFromNative";

    private static final Map<WebView, JsCallInterceptor> interceptors =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final Set<String> events = Collections.synchronizedSet(new HashSet<>());

    public static void addInterceptor(WebView webView, JsCallInterceptor interceptor) {
        interceptors.put(webView, interceptor);
    }

    public static void delegateJavaScriptInterface(WebView webView) {
        webView.addJavascriptInterface(new PageInterface(webView), INTERFACE_NAME);
    }

    public static void registerEvent(String eventName, String privilege) {
        events.add(eventName);
    }

    public static void unregisterBridgeModule(WebView webView) {
        interceptors.remove(webView);
        webView.removeJavascriptInterface(INTERFACE_NAME);
    }

    public static void sendEvent(String eventName, JSONObject params, WebView webView) {
        sendEvent(eventName, params, webView, null);
    }

    /** An event the app has not registered is not sent. */
    public static void sendEvent(String eventName, JSONObject params, WebView webView, IJsLoadUrlResult result) {
        if (webView == null || !events.contains(eventName)) {
            if (result != null) result.loadUrlResult(-1, "event not registered: " + eventName);
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put("__msg_type", "event");
            payload.put("__event_id", eventName);
            payload.put("__params", params != null ? params : new JSONObject());
            evaluate(webView, payload, result);
        } catch (Exception e) {
            if (result != null) result.loadUrlResult(-1, String.valueOf(e.getMessage()));
        }
    }

    private static void evaluate(WebView webView, JSONObject payload, IJsLoadUrlResult result) {
        String js = JS_RECEIVER + "(" + payload + ")";
        Runnable run = () -> {
            webView.evaluateJavascript(js, null);
            if (result != null) result.loadUrlResult(0, js);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else new Handler(Looper.getMainLooper()).post(run);
    }

    /** The object the page reaches as window.JS2NativeBridge; calls run on the main thread. */
    static class PageInterface {
        private final WebView webView;

        PageInterface(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void call(String message) {
            new Handler(Looper.getMainLooper()).post(() -> dispatch(message));
        }

        private void dispatch(String message) {
            try {
                JSONObject msg = new JSONObject(message);
                String func = msg.optString("func");
                String callbackId = msg.optString("__callback_id", null);
                JSONObject params = msg.optJSONObject("params");
                AbsBridgeContext context = new AbsBridgeContext(func) {
                    @Override
                    public void monitorAndCallback(BridgeSyncResult result) {
                        reply(callbackId, result.getData());
                    }
                };
                JsCallInterceptor interceptor = interceptors.get(webView);
                if (interceptor == null || !interceptor.intercept(func, params != null ? params : new JSONObject(), context)) {
                    JSONObject notFound = new JSONObject();
                    notFound.put("code", -2);
                    notFound.put("data", new JSONObject());
                    notFound.put("msg", "method not found: " + func);
                    reply(callbackId, notFound);
                }
            } catch (Exception ignored) {
            }
        }

        private void reply(String callbackId, JSONObject result) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("__msg_type", "callback");
                payload.put("__callback_id", callbackId);
                payload.put("__params", result);
                evaluate(webView, payload, null);
            } catch (Exception ignored) {
            }
        }
    }
}
