package com.tt.ug.alvenix.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pendants' small store of values (egg cycle, last done date), kept in one SharedPreferences file. Before a
 * context is known every get answers its default and every put is dropped.
 */
public class KeyValueStore {
    private static final String PREFS_NAME = "alvenix_pendant_store";
    private static volatile KeyValueStore instance;

    private final SharedPreferences prefs;

    private KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static KeyValueStore getInstance(Context context) {
        if (instance == null || instance.prefs == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null || instance.prefs == null) {
                    instance = new KeyValueStore(context == null ? null
                            : context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return instance;
    }

    public String get(String key, String defaultValue) {
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void put(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
