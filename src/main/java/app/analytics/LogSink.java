package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives SDK log output; throwable is null for plain messages.
 */
public interface LogSink {
    /***
     * 输出日志
     * @param message 日志内容
     * @param throwable 异常内容
     */
    void log(@NonNull String message, @Nullable Throwable throwable);
}
