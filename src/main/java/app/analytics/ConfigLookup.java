/*
 * Resolves a SingleImageHolder for a key, and returns null without any lookup when StringUtil says
 * the key is empty.
 */
package app.analytics;

import androidx.annotation.Nullable;

import core.StringUtil;

public final class ConfigLookup {

    @Nullable
    public static SingleImageHolder findByKey(String key) {
        if (StringUtil.instance.isEmpty(key)) {
            return null;
        }
        return com.bytedance.bdtracker.b_2.b(key);
    }
}
