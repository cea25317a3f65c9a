package web.url

import android.webkit.WebView
import bridge.core.BridgeUtils
import com.bytedance.sdk.bytebridge.web.context.IWebView
import kotlin.jvm.internal.Ref

/**
 * WebView URL resolver utility for retrieving current page URL from WebView
 * Handles thread management to ensure WebView operations are executed on main thread
 */
object WebViewUrlResolver {

    /**
     * Get current page URL from WebView
     * 
     * This method handles the complexity of retrieving URL from WebView, which often
     * requires operations on the main thread. It will automatically switch to main
     * thread if needed and wait for the result.
     * 
     * @param nativeWebView Native Android WebView
     * @param iWebView ByteBridge WebView wrapper
     * @return Current URL or null if not available
     */
    fun resolveUrl(nativeWebView: WebView?, iWebView: IWebView?): String? {
        // Off the main thread, the read is posted to the main handler and this thread blocks until
        // notified or timed out.
        if (!BridgeUtils.isOnMainThread()) {
            val lock = Object()
            val ref = Ref.ObjectRef<String?>().apply {
                element = null
            }

            val task = object : Runnable {
                override fun run() {
                    // The native WebView's url wins. iWebView is asked only when the native view
                    // or its url is null.
                    ref.element = nativeWebView?.url ?: iWebView?.getUrl()

                    synchronized(lock) {
                        (lock as Object).notify()
                    }
                }
            }
            
            // Front of queue, so the read does not wait behind pending main-thread messages.
            BridgeUtils.getMainHandler().postAtFrontOfQueue(task)
            
            synchronized(lock) {
                (lock as Object).wait(WAIT_MS.toLong())
            }
            
            return ref.element
        }
        
        // Already on main thread, get URL directly
        return nativeWebView?.url ?: iWebView?.getUrl()
    }

    /**
     * In milliseconds.
     */
    private const val WAIT_MS = 3000
}
