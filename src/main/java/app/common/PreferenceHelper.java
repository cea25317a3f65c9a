/*
 * Typed reads and writes go through one lazily created singleton. Every write opens its own editor
 * and calls apply, so each change is queued asynchronously rather than committed synchronously.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalreto.base.BaseAppManager;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's one SharedPreferences store (file "app_prefs"). Objects are kept as Gson JSON.
 * init binds it to a context; before that it uses the registered application.
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "app_prefs";
    private static final Gson GSON = new Gson();
    /**
     * Null until init runs or until the first read or write triggers the fallback in prefs().
     */
    private SharedPreferences prefs;

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * guarantees a single instance.
     */
    private static class InstanceHolder {
        private static final PreferenceHelper instance = new PreferenceHelper();
    }

    public static PreferenceHelper getInstance() {
        return InstanceHolder.instance;
    }

    private PreferenceHelper() {
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            // Falls back to the application that BaseAppManager holds, so callers that never call
            // init still get the same store.
            init(BaseAppManager.getInstance().getApplication());
        }
        return prefs;
    }

    public String getString(String key) {
        // A missing key yields an empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public String getStringOrDefault(String key, String defValue) {
        // Unlike getString, a stored empty string counts as absent: with "" stored and defValue
        // "x", the result is "x".
        String value = prefs().getString(key, null);
        return value == null || value.isEmpty() ? defValue : value;
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /** Returns this helper, so that SettingManager can store a chapter's positions in one chain. */
    public PreferenceHelper putInt(String key, int value) {
        // Each call still applies its own edit; returning this only allows chaining, for example
        // putInt(a, 1).putInt(b, 2).
        prefs().edit().putInt(key, value).apply();
        return this;
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Stores a String, Integer, Long, Boolean or Float as itself and anything else as JSON. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, GSON.toJson(value));
        }
        editor.apply();
    }

    public void putObject(String key, Object value) {
        // Passing a null string to the editor removes the key, so putObject(key, null) has the
        // same effect as remove(key).
        prefs().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    /** Null when the key is absent or its JSON does not parse as the type. */
    public <T> T getObject(String key, Type type) {
        String json = prefs().getString(key, null);
        // An empty stored string is treated like a missing key.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> T getObject(String key, Class<T> clazz) {
        // The cast selects the Type overload; without it, this call would resolve to itself.
        return getObject(key, (Type) clazz);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
