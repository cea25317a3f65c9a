/*
 * Logs each WebView pool fetch, with creation, cache hit, duration and the pool's tag and sizes,
 * for debugging.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.utils.Logger
import poolcallback.PoolMonitor
import app.webview.WebViewCache

internal object WebViewCacheMonitor : PoolMonitor {
    override fun monitorGetWebViewCache(
            firstCreate: Boolean,
            hasCache: Boolean,
            duration: Long,
            cache: WebViewCache?) {
        // A null cache prints "null" for the tag, cacheSize and size.
        Logger.d("AlveNixWebviewPool", "firstCreate:  " + firstCreate +
                "  hasCache:  " + hasCache +
                "  duration:  " + duration +
                "  type:  " + cache?.tag +
                "  cacheSize:  " + cache?.webViews?.size +
                "  size:  " + cache?.count)
    }

}
