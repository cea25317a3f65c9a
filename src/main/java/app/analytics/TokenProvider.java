package app.analytics;

import androidx.annotation.Nullable;

/**
 * token 提供者
 */
public interface TokenProvider {

    /**
     * @return token，可能为 null
     */
    @Nullable
    String getToken();
}
