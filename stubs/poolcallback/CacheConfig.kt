// Stand-in for the web-view pool SDK's factory callback (not served): makes a WebView for a pool.
package poolcallback

import android.content.Context
import android.webkit.WebView

interface CacheConfig {
    fun create(context: Context, isForceNew: Boolean): WebView
}
