package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

/**
 * 根据 Level 提供参数
 */
public interface LevelParamsProvider {
    /**
     * @return 参数，可能为 null
     */
    @Nullable
    HashMap<String, String> getParamsForLevel(@NonNull Level level);
}
