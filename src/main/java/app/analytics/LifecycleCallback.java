/*
 * Callbacks for start, stop and error, each passing a JSONObject that may be null.
 */
package app.analytics;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 生命周期回调
 */
public interface LifecycleCallback {
    void onStart(@Nullable JSONObject activity);

    void onStop(@Nullable JSONObject activity);

    void onError(@Nullable JSONObject activity);
}
