package bridge;

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler;

import org.json.JSONObject;

/** Where BridgeInjector puts a page's methods and sends their replies. */
public interface BridgeRegistry {

    void registerJavaMethod(ServiceProvider method, JsCallHandler func);

    void invokeJsCallback(AbsBridgeContext context, JSONObject result);
}
