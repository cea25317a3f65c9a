package app.callback;

/**
 * 夜间模式变化回调，传递case by case 回调细节
 *
 */
public interface NightModeListener {

    void onNightModeChange(boolean isNightModeChange);
}
