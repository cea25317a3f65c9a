/*
 * Receives timer events: ticks with a millisecond value, completion, and a result with data that
 * may be null.
 */
package app.analytics;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 定时器回调
 */
public interface TimerCallback {
    void onTick(long millis);

    void onFinish();

    /**
     * @param data 携带的数据
     */
    void onResult(@Nullable JSONObject data);
}
