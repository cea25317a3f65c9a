// Stand-in for the web-view pool SDK's pool (not served): named caches of WebViews made by the host's
// factory; a WebView is taken from its cache when one is held, else made, and the monitor is told.
package webviewpool

import android.content.Context
import android.os.SystemClock
import android.webkit.WebView
import app.webview.WebViewCache
import poolcallback.PoolMonitor

class WebViewPoolCache private constructor() {
    private val caches = HashMap<String, WebViewCache>()
    private var monitor: PoolMonitor? = null

    fun init(context: Context): WebViewPoolCache = this

    fun setMonitor(monitor: PoolMonitor): WebViewPoolCache {
        this.monitor = monitor
        return this
    }

    fun addCache(name: String, cache: WebViewCache) {
        cache.tag = name
        caches[name] = cache
    }

    fun getWebView(context: Context, name: String): WebView {
        val start = SystemClock.elapsedRealtime()
        val cache = caches[name] ?: throw IllegalStateException("no web view pool $name")
        var webView: WebView? = null
        while (webView == null && cache.webViews.isNotEmpty()) {
            webView = cache.webViews.removeAt(0).get()
        }
        val hasCache = webView != null
        val result = webView ?: cache.settings.create(context, false)
        monitor?.monitorGetWebViewCache(!hasCache, hasCache, SystemClock.elapsedRealtime() - start, cache)
        return result
    }

    fun clear(name: String, type: Int) {
        caches[name]?.webViews?.clear()
    }

    companion object {
        @JvmStatic
        val instance = WebViewPoolCache()

        @JvmStatic
        val webViewPool: WebViewPoolCache
            get() = instance
    }
}
