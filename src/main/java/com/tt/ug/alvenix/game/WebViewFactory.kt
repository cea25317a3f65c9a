/*
 * Supplies the pool with a new AlveNixWebView for each creation request, whatever isForceNew says.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.webkit.WebView
import poolcallback.CacheConfig

internal object WebViewFactory : CacheConfig {
    override fun create(context: Context, isForceNew: Boolean): WebView {
        return AlveNixWebView(context)
    }
}
