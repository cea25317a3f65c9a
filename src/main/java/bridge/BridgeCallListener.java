package bridge;

import java.util.Map;

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;

import org.json.JSONObject;

/** Hears every call a page makes and every reply it gets. */
public interface BridgeCallListener {

    void onCall(JSONObject params, AbsBridgeContext context);

    void onPostCall(ServiceProvider method, Map<String, Object> result);
}
