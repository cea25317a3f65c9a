package com.tt.ug.alvenix.game

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Last step of a destroyed WebView: takes it out of the view tree it was in.
 */
object WebViewCleaner {

    fun recycle(webView: WebView) {
        (webView.parent as? ViewGroup)?.removeView(webView)
    }
}
