/*
 * Callback with separate hooks for the agree action and the quit action.
 */
package app.callback;

/**
 * 协议页面回调接口，传递「同意」和「退出」用户操作结果
 *
 */
public interface AgreeListener {

    void onAgreeClick();

    void onQuitClick();
}
