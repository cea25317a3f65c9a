// Stand-in for the growth (luckycat) SDK's service registry (not served): keeps the implementations the host
// registers, by interface (and optional name), and hands them out.
package com.bytedance.ug.sdk.luckycat.api.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerService(Class<T> type, T service) {
        registerService(type, "", service);
    }

    public <T> void registerService(Class<T> type, String name, T service) {
        if (type != null && service != null) {
            services.put(type.getName() + '#' + (name == null ? "" : name), service);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return getService(type, "");
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type, String name) {
        return (T) services.get(type.getName() + '#' + (name == null ? "" : name));
    }
}
