/*
 * Declares a single callback with no arguments, run when its caller reports a click.
 */
package app.callback;

/**
 * 隐私协议文字点击回调
 */
public interface PrivacyClickListener {

    void onClick();
}
