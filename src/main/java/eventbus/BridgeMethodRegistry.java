/*
 * Keeps bridge methods keyed by a string in a ConcurrentHashMap. Registering an existing key
 * replaces its entry, and getMethods returns the map's live values view.
 */
package eventbus;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * cn: 桥接方法注册表
 * en:(store Class's method(bridgeMethod))
 */
public class BridgeMethodRegistry {

    private final Map<String, BridgeMethod> methods;

    public BridgeMethodRegistry() {
        this.methods = new ConcurrentHashMap<>();
    }

    public Collection<BridgeMethod> getMethods() {
        return methods.values();
    }

    public boolean hasMethod(String name) {
        return methods.containsKey(name);
    }

    public void register(String eventBridge, BridgeMethod bridgeMethod) {
        try {
            // ConcurrentHashMap rejects null keys and values with NullPointerException, which is
            // caught and printed, so a null registration is skipped.
            methods.put(eventBridge, bridgeMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
