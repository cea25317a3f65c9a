package com.tt.ug.alvenix.game

import android.content.Context
import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.tt.ug.le.game.AlveNixConfigManager

/**
 * The browser page's WebViewClient: loads the page with the host's headers, hands page start and
 * finish and main-frame errors to the page (IViewListener), tells the monitor of errors, and lets
 * the host's offline package answer requests.
 */
class AlveNixWebViewClient(private val context: Context, private val viewListener: IViewListener) : WebViewClient() {

    private var monitor: WebPageMonitor? = null

    fun setPageMonitor(monitor: WebPageMonitor) {
        this.monitor = monitor
    }

    /** Loads url with the given request headers. */
    fun setWebViewHeaders(webView: WebView?, url: String, headers: Map<String, String>) {
        webView?.loadUrl(url, headers)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        viewListener.onWebViewPageStarted(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        viewListener.onWebViewPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        monitor?.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            viewListener.showErrorView(view, error.errorCode)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        monitor?.onHttpError(view, request, errorResponse)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return AlveNixConfigManager.getInstance().shouldInterceptRequest(view, request)
            ?: super.shouldInterceptRequest(view, request)
    }

    /** The render process died: the page drops its WebView instead of the app crashing. */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        viewListener.recoveryWebView()
        return true
    }
}
