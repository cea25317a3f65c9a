package proxy

import android.content.Context

/**
 * Decides where NetworkClient's requests go. It holds none back and sends each to the address it
 * names, so flush has nothing to release.
 */
class ProxyRouter(private val context: Context?) {
    fun flush() {
    }
}
