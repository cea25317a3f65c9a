/*
 * Forwards WebView page-load progress to an IViewListener and writes JavaScript console messages
 * to the Logger when debug logging is on, while received titles get the default WebChromeClient
 * handling.
 */
package com.tt.ug.alvenix.game;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class AlveNixChromeClient extends WebChromeClient {

    private static final String TAG = "AlveNixWebChromeClient";

    private WebView webView;
    private boolean debug;
    private IViewListener listener;

    public AlveNixChromeClient(WebView webView, IViewListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        // Only the message text and line number are logged; the source ID is dropped, and nothing
        // is logged unless the Logger reports debug mode.
        if (Logger.debug()) {
            Logger.d(TAG, message + " -- line " + lineNumber );
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // A null listener is allowed, and progress updates are then simply dropped.
        if (listener != null) {
            listener.updateProgress(webView, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String message) {
        super.onReceivedTitle(webView, message);
    }

}
