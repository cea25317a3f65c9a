package app.analytics;

import androidx.annotation.NonNull;

/**
 * 会话监听
 */
public interface SessionListener {

    /**
     * @param sessionId 生成的 SessionID
     */
    void onSession(@NonNull String sessionId);
}
