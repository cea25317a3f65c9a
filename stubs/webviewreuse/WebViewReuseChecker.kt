// Stand-in for the web-view pool SDK's reuse check (not served): a WebView can be reused while it is
// not attached to a window.
package webviewreuse

import android.webkit.WebView

object WebViewReuseChecker {
    fun canReuse(webView: WebView): Boolean = webView.parent == null
}
