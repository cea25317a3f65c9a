/*
 * Extension for a WebViewContainer that shows a TipView with the URL being loaded and keeps it
 * current during navigation. It hooks both loadUrl overloads, and in onRegister it adds two inner
 * extensions to the web view client and the chrome client, all registered with the same value 500.
 * The four boolean flags are shared by the outer and inner classes. They mark whether a hooked
 * call is already in progress, so that only the outermost call shows or refreshes the tip when the
 * overridden call re-enters another hooked overload.
 */
package ixberia;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.bytedance.webx.core.webview.WebViewContainer;

import client.ExtendableChromeClient;
import client.ExtendableWebViewClient;
import extension.Extension;
import tip.TipView;

import java.util.Map;

/**
 * 加载webview中url进行加载的Feature
 */
public class WebViewLoadFeature extends Extension<WebViewContainer> {

    public TipView tipView;

    /**
     * The two loadUrl flags are checked together, so a call from one overload into the other
     * counts as nested.
     */
    public boolean inLoadUrl = false;
    public boolean inLoadUrlMap = false;
    public boolean inShouldOverride = false;
    public boolean inShouldOverrideRequest = false;

    public WebViewContainer.a_2 urlHook = new WebViewContainer.a_2() {
        @Override
        public Extension d() {
            return WebViewLoadFeature.this;
        }

        @Override
        public void loadUrl(String url) {
            // Only the outermost loadUrl shows the tip; a nested call skips it.
            boolean isFirstFromJp = !inLoadUrl && !inLoadUrlMap;
            inLoadUrl = true;
            try {
                if (isFirstFromJp) showTip(url);
                super.loadUrl(url);
                if (isFirstFromJp) onLoadFinished();
            } finally {
                // Resetting in finally keeps a throwing load from leaving the flag set, which
                // would otherwise suppress the tip on every later call.
                inLoadUrl = false;
            }
        }

        @Override
        public void loadUrl(String url, Map<String, String> headers) {
            boolean isFirstFromJp = !inLoadUrl && !inLoadUrlMap;
            inLoadUrlMap = true;
            try {
                if (isFirstFromJp) showTip(url);
                super.loadUrl(url, headers);
                if (isFirstFromJp) onLoadFinished();
            } finally {
                inLoadUrlMap = false;
            }
        }
    };

    @Override
    public void onRegister(Extension.Registrar capabilities) {
        // The navigation and progress extensions are added before the loadUrl hook is registered
        // on this extension.
        capabilities.add(getExtendable().getExtendableWebViewClient(), new WebViewLoadFeature.WebViewNavigationFeature());
        capabilities.add(getExtendable().getExtendableWebChromeClient(), new WebViewLoadFeature.WebViewProgressFeature());
        register("loadUrl", urlHook, 500);
    }

    /**
     * Only updates an existing tip. Navigation callbacks never create one; only showTip from
     * loadUrl does.
     */
    private void refreshTip(String url) {
        if (tipView != null) tipView.update(url);
    }

    /**
     * Creates and shows the tip lazily with the extension's context on the first load, and updates
     * the same view on later loads.
     */
    private void showTip(String url) {
        if (tipView == null) {
            tipView = new TipView(getContext());
            tipView.show(url);
        } else {
            tipView.update(url);
        }
    }

    private void onLoadFinished() {

    }

    //======================================WebView======================================//
    public class WebViewNavigationFeature extends Extension {
        public ExtendableWebViewClient.Listener navigationListener = new ExtendableWebViewClient.Listener() {
            @Override
            public Extension d() {
                return WebViewNavigationFeature.this;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                refreshTip(url);
                onLoadFinished();
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both shouldOverrideUrlLoading overloads share this flag pair, so a nested call
                // between them is treated as inner.
                boolean isFirstFromJp = !inShouldOverride && !inShouldOverrideRequest;
                inShouldOverrideRequest = true;
                try {
                    boolean override = super.shouldOverrideUrlLoading(view, request);
                    if (isFirstFromJp) {
                        // The tip is refreshed only when the URL is not overridden, because
                        // returning true tells the WebView the host handled the URL and no load
                        // happens.
                        if (!override) {
                            refreshTip(request.getUrl().toString());
                        }
                        onLoadFinished();
                    }
                    return override;
                } finally {
                    inShouldOverrideRequest = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isFirstFromJp = !inShouldOverride && !inShouldOverrideRequest;
                inShouldOverride = true;
                try {
                    boolean override = super.shouldOverrideUrlLoading(view, url);
                    if (isFirstFromJp) {
                        if (!override) {
                            refreshTip(url);
                        }
                        onLoadFinished();
                    }
                    return override;
                } finally {
                    // Reset in finally for the same reason as in loadUrl: an exception must not
                    // leave later calls treated as nested.
                    inShouldOverride = false;
                }
            }
        };

        @Override
        public void onRegister(Extension.Registrar capabilities) {
            register("shouldOverrideUrlLoading", navigationListener, 500);
            register("doUpdateVisitedHistory", navigationListener, 500);
        }
    }

    //=======================================progress=======================================//
    public class WebViewProgressFeature extends Extension {
        public ExtendableChromeClient.Listener progressListener = new ExtendableChromeClient.Listener() {
            @Override
            public Extension d() {
                return WebViewProgressFeature.this;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                onLoadFinished();
                super.onProgressChanged(view, newProgress);
            }
        };

        @Override
        public void onRegister(Extension.Registrar capabilities) {
            register("onProgressChanged", progressListener, 500);
        }
    }

}
