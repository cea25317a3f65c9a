/*
 * Callback contract through which an implementer receives WebView events (page start and finish,
 * HTML finished, progress, errors, loading dismissed, page state) and answers requests to reload
 * for a LoadReason, recover or return its WebView, and intercept close or back presses through
 * boolean results.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import android.webkit.WebView;

import com.tt.ug.alvenix.game.LoadReason;

public interface IViewListener {
    void updatePageState(boolean isMainPage, long time);

    void loadUrl(LoadReason loadReason);

    void recoveryWebView();

    void showErrorView(WebView webView, int code);

    void dismissLoading(String url);

    void updateProgress(WebView webView, int progress);

    void onWebviewHtmlFinished(WebView webView);

    void onWebViewPageStarted(WebView webView, String url);

    void onWebViewPageFinished(WebView webView, String url);

    boolean interceptClose();

    boolean onBackPressIntercept();

    WebView getWebview();
}
