// Stand-in for the web-view pool SDK's monitor callback (not served): told of each WebView taken from a pool.
package poolcallback

import app.webview.WebViewCache

interface PoolMonitor {
    fun monitorGetWebViewCache(firstCreate: Boolean, hasCache: Boolean, duration: Long, cache: WebViewCache?)
}
