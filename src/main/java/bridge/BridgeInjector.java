package bridge;

import java.util.Map;

import org.json.JSONObject;

import bridge.json.ProviderRegistry;
import di.ServiceContainer;

/**
 * Makes the page's instance of every registered bridge method and registers it, so that a call
 * reaches handle() with the params the page sent and the reply goes back through the registry.
 */
public class BridgeInjector {

    public static void inject(ServiceContainer container, final BridgeRegistry registry,
                              final BridgeCallListener listener) {
        ProviderMap providers = ProviderRegistry.createProviders(container, BridgeType.ALL);
        for (ProviderWrapper wrapper : providers.values()) {
            final ServiceProvider method = wrapper.getProvider();
            registry.registerJavaMethod(method, (params, context) -> {
                if (listener != null) listener.onCall(params, context);
                ServiceProvider.JsbCallback callback = result -> {
                    if (listener != null) listener.onPostCall(method, result);
                    registry.invokeJsCallback(context, new JSONObject(result));
                };
                try {
                    method.handle(new JsonBridgeParams(params), callback, BridgeType.ALL);
                } catch (Exception e) {
                    Map<String, Object> failure = new java.util.LinkedHashMap<>();
                    failure.put("code", 0);
                    failure.put("data", new java.util.LinkedHashMap<String, Object>());
                    failure.put("msg", String.valueOf(e.getMessage()));
                    callback.invoke(failure);
                }
            });
        }
    }
}
