/*
 * Keeps one AppConfig per identifier in a static map guarded by a single lock, creating a
 * DefaultAppConfig the first time an identifier is requested. The one-argument getInstance prefers
 * the application context and uses the package name as the key, then delegates to the two-argument
 * form, so both paths share the same cache and return the same object for the same key.
 */
package app.config;

import android.content.Context;

import core.ConfigProvider;
import defaults.DefaultAppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 程序配置，按标识缓存实例，默认实现为{@link DefaultAppConfig}
 */
@Deprecated
public abstract class AppConfig implements ConfigProvider {
    /**
     * Shared by both getInstance overloads; entries are only ever added, so each instance stays
     * reachable for as long as this class is loaded.
     */
    private static final Map<String, AppConfig> instances = new HashMap<>();
    private static final Object lock = new Object();

    /**
     * 优先使用应用上下文，以包名为标识
     */
    public static AppConfig getInstance(Context context) {
        // Falls back to the caller's context when getApplicationContext returns null; whichever
        // context wins is the one handed to DefaultAppConfig on first creation.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstance(context, context.getPackageName());
    }

    public static AppConfig getInstance(Context context, String identifier) {
        synchronized (lock) {
            // Lookup and insert happen under one lock, so two threads asking for a new identifier
            // get the same instance; once an entry exists, the context passed on later calls is
            // ignored.
            AppConfig appConfigDefault = instances.get(identifier);

            if (appConfigDefault == null) {
                appConfigDefault = new DefaultAppConfig(context, identifier);
                instances.put(identifier, appConfigDefault);
            }
            return appConfigDefault;
        }
    }

    @Override
    public abstract Context getContext();

    @Override
    public abstract String getIdentifier();


}
