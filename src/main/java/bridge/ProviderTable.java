package bridge;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The process-wide table of bridge method classes, keyed by container type and bridge name.
 * A class registered for ALL is found for every type.
 */
public class ProviderTable {

    public static final ProviderTable instance = new ProviderTable();

    private final Map<BridgeType, Map<String, Class<?>>> table = new EnumMap<>(BridgeType.class);

    public static void add(Class<? extends ServiceProvider> clazz) {
        add(clazz, BridgeType.ALL);
    }

    public static synchronized void add(Class<? extends ServiceProvider> clazz, BridgeType type) {
        String name;
        try {
            name = clazz.newInstance().getName();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot register bridge method " + clazz.getName(), e);
        }
        Map<String, Class<?>> methods = instance.table.get(type);
        if (methods == null) {
            methods = new LinkedHashMap<>();
            instance.table.put(type, methods);
        }
        methods.put(name, clazz);
    }

    /** The classes a container of this type can call, by bridge name; null when none. */
    public static synchronized Map<String, Class<?>> getProviders(BridgeType type) {
        Map<String, Class<?>> result = new LinkedHashMap<>();
        Map<String, Class<?>> all = instance.table.get(BridgeType.ALL);
        if (all != null) result.putAll(all);
        Map<String, Class<?>> own = type != BridgeType.ALL ? instance.table.get(type) : null;
        if (own != null) result.putAll(own);
        return result.isEmpty() ? null : result;
    }

    public synchronized Class<?> findMethod(BridgeType type, String name, String namespace) {
        Map<String, Class<?>> providers = getProviders(type);
        return providers != null ? providers.get(name) : null;
    }
}
