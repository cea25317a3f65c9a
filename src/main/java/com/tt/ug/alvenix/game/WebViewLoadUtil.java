/*
 * Runs a URL or javascript: snippet in a WebView. It chooses once, in the static initializer,
 * between a loader that always uses loadUrl and, on KitKat (API 19) and later, one that prefers
 * evaluateJavascript for javascript: URLs. Both loaders pass each loadUrl to the analytics
 * JSHookAop hook and log the URL if loading throws.
 */
package com.tt.ug.alvenix.game;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WebViewLoadUtil {

    static LegacyLoader loader;

    static {
        // KITKAT is the first level that has WebView.evaluateJavascript.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loader = new ModernLoader();
        } else {
            loader = new LegacyLoader();
        }
    }

    public static void loadJs(WebView webView, String javascriptUrl) {
        loader.loadUrl(webView,javascriptUrl);
    }

    static class LegacyLoader {
        private LegacyLoader() {
        }

        public void loadUrl(WebView webView, String url) {
            if (webView != null) {
                try {
                    webView.loadUrl(url);
                    JSHookAop.loadUrl(webView, url);
                } catch (Throwable e) {
                    Logger.e("WebViewLoadUtil",url);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static class ModernLoader extends LegacyLoader {
        private ModernLoader() {
            super();
        }

        @Override
        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }
            boolean call = false;
            // Only javascript: URLs go through evaluateJavascript, with no result callback. If it
            // throws, call stays false and the same URL falls back to loadUrl.
            if (url != null && url.startsWith("javascript:")) {
                try {
                    webView.evaluateJavascript(url, null);
                    call =  true;
                } catch (Throwable e) {
                    boolean illegalState = (e instanceof IllegalStateException);
                }
            }
            if (!call) {
                try {
                    webView.loadUrl(url);
                    JSHookAop.loadUrl(webView, url);
                } catch (Throwable e) {
                    Logger.e("WebViewLoadUtil",url);
                }
            }
        }
    }
}
