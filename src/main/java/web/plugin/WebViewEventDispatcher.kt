package web.plugin

import android.graphics.Bitmap
import android.webkit.WebView
import com.bytedance.sdk.bytebridge.web.plugin.WebViewClientPlugin

/**
 * 集中化 WebView 事件分发中心。
 *
 * 将 WebViewClient 的 onPageStarted/shouldOverrideUrlLoading 事件
 * 分发到所有注册的 WebViewClientPlugin。
 */
object WebViewEventDispatcher {

    /**
     * 分发 onPageStarted 事件。
     */
    fun dispatchPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // While the registry is disabled, no plugin sees the event.
        if (!WebViewPluginRegistry.isEnabled) return
        for (plugin in WebViewPluginRegistry.plugins) {
            plugin.onPageStarted(webView, url, favicon)
        }
    }

    /**
     * 分发 shouldOverrideUrlLoading 事件。
     *
     * @param webView WebView 实例
     * @param url 要加载的 URL
     * @return true 表示有插件拦截了该 URL
     */
    fun dispatchShouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        if (!WebViewPluginRegistry.isEnabled) return false
        for (plugin in WebViewPluginRegistry.plugins) {
            // Plugins are asked in list order; the first that returns true stops the loop, and
            // later plugins are not asked.
            if (plugin.shouldOverrideUrlLoading(webView, url)) {
                return true
            }
        }
        return false
    }
}
