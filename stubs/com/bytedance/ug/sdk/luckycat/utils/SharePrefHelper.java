// Stand-in for the growth (luckycat) SDK's preferences (not served): one preferences file in the context the
// host gave InnerManager. A value is read back in the type of the default given; JSON objects are kept as text.
package com.bytedance.ug.sdk.luckycat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager;

import org.json.JSONObject;

public class SharePrefHelper {
    private static final SharePrefHelper INSTANCE = new SharePrefHelper();

    public static SharePrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = InnerManager.getContext();
        return context == null ? null : context.getSharedPreferences("luckycat_pref", Context.MODE_PRIVATE);
    }

    public void setPref(String key, Object value) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor e = sp.edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, value.toString());
        }
        e.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T getPref(String key, T defaultValue) {
        SharedPreferences sp = prefs();
        if (sp == null || !sp.contains(key)) {
            return defaultValue;
        }
        try {
            Object value;
            if (defaultValue instanceof Boolean) {
                value = sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof JSONObject) {
                value = new JSONObject(sp.getString(key, "{}"));
            } else {
                value = sp.getString(key, (String) defaultValue);
            }
            return (T) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
