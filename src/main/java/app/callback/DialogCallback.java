/*
 * Callback with hooks for a dialog closing and for a reward playback request.
 */
package app.callback;

/**
 * 副作用回调接口，传递弹窗相关逻辑
 */
public interface DialogCallback {

    void onDialogDismiss();

    void onPlayReward();
}
