package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 事件 V3 版本监听
 */
public interface EventV3Listener {

    /**
     * @param event 事件名称
     * @param params 事件参数
     */
    void onEventV3(@NonNull String event, @Nullable JSONObject params);
}
