/*
 * Process-wide cache of an init settings JSON string, loaded from shared preferences under
 * init_settings and replaceable through setSettingsJson. Every typed getter goes through
 * getString, which expects each key to map to an object with a value field, and the getters return
 * the default, or null for arrays, instead of throwing on missing keys or malformed data.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitSettingsCache {

    private volatile String settingsJson;

    private static volatile InitSettingsCache instance;

    private Context context;

    /**
     * Double-checked locking on a volatile field; the context passed on later calls is ignored,
     * and a null context on the first call leaves the cache with no context and no settings, so
     * every getter returns its default.
     */
    public static InitSettingsCache getInstance(Context context) {
        if (instance == null) {
            synchronized (InitSettingsCache.class) {
                if (instance == null) {
                    instance = new InitSettingsCache(context);
                }
            }
        }
        return instance;
    }

    private InitSettingsCache(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        settingsJson = SharePrefHelper.getInstance(this.context).getPref("init_settings", "");
    }

    public void setSettingsJson(String settingsJson) {
        this.settingsJson = settingsJson;
    }

    public int getInt(String key, int defaultVal) {
        try {
            String str = getString(key, "");
            if (TextUtils.isEmpty(str)) {
                return defaultVal;
            }
            return Integer.valueOf(str);
        } catch (Throwable e) {
            return defaultVal;
        }
    }

    public long getLong(String key, long defaultVal) {
        try {
            String str = getString(key, "");
            if (TextUtils.isEmpty(str)) {
                return defaultVal;
            }
            return Long.valueOf(str);
        } catch (Throwable e) {
            return defaultVal;
        }
    }

    public String getString(String key, String defaultVal) {
        try {
            if (TextUtils.isEmpty(key)) {
                return defaultVal;
            }
            // The JSON is parsed again on every call; for {"a":{"value":"3"}}, getString("a")
            // gives "3" and getInt("a", 0) gives 3, while {"a":3} gives the default because a is
            // not an object.
            JSONObject json = new JSONObject(this.settingsJson);
            if (!json.has(key)) {
                return defaultVal;
            }
            JSONObject subJson = json.optJSONObject(key);
            if (subJson == null) {
                return defaultVal;
            }
            String value = subJson.optString("value", String.valueOf(defaultVal));
            return value;
        } catch (Throwable e) {
            return defaultVal;
        }
    }

    public JSONArray getJsonArray(String key) {
        try {
            String str = getString(key, "");
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return new JSONArray(str);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reads the flag from shared preferences on each call, not from the cached JSON.
     */
    public boolean hasTriedShowBigRedPacket() {
        boolean hasTry = SharePrefHelper.getInstance(context).getPref("key_had_try_show_big_red_packet", false);
        return hasTry;
    }
}
