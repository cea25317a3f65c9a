package com.tt.ug.alvenix.game;

import android.view.View;
import android.view.ViewGroup;

/**
 * ErrorViewHelper checks isRetryShown and isLoading before each show call, so implementations must
 * report what is currently visible.
 */
public interface ErrorViewContract {
    /**
     * show loading animation on webview page
     */
    void showLoading();

    /**
     * whether the loading animation is shown
     */
    boolean isLoading();

    /**
     * dismiss loading animation on webview page
     */
    void dismissLoading();

    /**
     * show a error view to display the info to user and tell user to retry on webview page
     */
    void showRetry();

    /**
     * True while the retry panel is visible. ErrorViewHelper uses it to avoid repeated
     * onErrorViewShown reports.
     */
    boolean isRetryShown();

    /**
     * hide the error view
     */
    void hideRetry();

    /**
     * set retry click listener callback
     */
    void setOnRetryClickListener(View.OnClickListener listener);

    /**
     * set close click listener callback
     */
    void setOnCloseClickListener(View.OnClickListener listener);

    /**
     * call when the host page parent view's `onPause` method invoked
     */
    void onPause();

    /**
     * get the view of this error view
     */
    ViewGroup getView();

    /**
     * call when the host page parent view's `onResume` method invoked
     */
    void onResume();

    /**
     * ErrorView leaves this and onRelease empty, so its looping dot animator is only ever paused.
     */
    void onDestroy();

    void onRelease();

}
