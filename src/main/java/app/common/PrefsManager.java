package app.common;

import android.content.Context;

/**
 * The string cache RxCacheHelper keeps responses in: the app's preferences, by cache key.
 */
public class PrefsManager {

    private static final PrefsManager INSTANCE = new PrefsManager();

    /**
     * The preferences are the app's own, so every context gives the same store.
     */
    public static PrefsManager get(Context context) {
        return INSTANCE;
    }

    /** The stored string, or null when the key holds none. */
    public String getAsString(String key) {
        return PreferenceHelper.getInstance().getString(key, null);
    }

    public void put(String key, String value) {
        PreferenceHelper.getInstance().putString(key, value);
    }
}
