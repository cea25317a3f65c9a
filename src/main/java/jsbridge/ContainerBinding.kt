/*
 * Identifies a subscribing container: its ID, subscribe time, and the bridge that events are sent
 * to.
 */
package jsbridge

import android.webkit.WebView
import bridge.ServiceProvider

class ContainerBinding(
    val containerID: String, val timestamp: Long,
    val bridge: ServiceProvider.BridgeInfo?, val webView: WebView?
) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ContainerBinding) return false
        // Non-empty IDs alone decide equality; empty IDs also need the same non-null WebView.
        if (containerID == other.containerID && containerID.isNotEmpty()) return true
        return containerID == other.containerID && webView == other.webView && webView != null
    }

    override fun hashCode(): Int {
        return containerID.hashCode()
    }
}
