package app.analytics;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * JSON 数据回调
 */
@Deprecated
public interface JsonCallback {

    /**
     * @param data JSON 数据
     */
    void handleJson(@NonNull JSONObject data);
}
