package app.analytics;

import androidx.annotation.NonNull;

/**
 * 定时事件监听
 */
public interface TimedEventListener {
    /**
     * @param duration 时长
     * @param eventName 事件名称
     */
    void onTimedEvent(long duration, @NonNull String eventName);
}
