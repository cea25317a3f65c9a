// Stand-in for the closed web-bridge SDK (com.bytedance.sdk.bytebridge, not served): a page calls the methods the
// app registers through one JavaScript interface, and replies and events go back by evaluateJavascript.
package com.bytedance.sdk.bytebridge.base.dynamic;

import java.util.HashMap;
import java.util.Map;

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;

import org.json.JSONObject;

/** The methods one WebView's page may call, by name. */
public class JsCallInterceptor {
    private final Map<String, JsCallHandler> handlers = new HashMap<>();

    public void registerJsHandlerWithPrivilege(String name, JsCallHandler handler, String privilege) {
        handlers.put(name, handler);
    }

    /** False when no method of that name is registered. */
    public boolean intercept(String name, JSONObject params, AbsBridgeContext context) {
        JsCallHandler handler = handlers.get(name);
        if (handler == null) {
            return false;
        }
        handler.onJsCall(params, context);
        return true;
    }
}
