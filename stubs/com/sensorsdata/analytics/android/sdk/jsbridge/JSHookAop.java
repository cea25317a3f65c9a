// Stand-in for the Sensors analytics SDK (not served): the web-view hook its build plugin injects before loadUrl.
// The caller loads the page itself; the hook records nothing.
package com.sensorsdata.analytics.android.sdk.jsbridge;

public class JSHookAop {
    public static void loadUrl(Object webView, String url) {
    }
}
