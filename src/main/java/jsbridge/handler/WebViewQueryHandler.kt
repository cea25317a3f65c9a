/*
 * Bridge handler that removes a page's subscription to a named event from EventCenter. unsubscribe
 * builds a ContainerBinding from the container id, the current time and the bridge info, adding
 * the WebView only for pages without a container id. It passes the binding to
 * EventCenter.unsubscribe with the event name and then reports success with empty BridgeData. The
 * class is open, so subclasses can extend it.
 */
package jsbridge.handler

import android.webkit.WebView
import ad.container.ContainerProvider
import bridge.data.BridgeData
import bridge.event.UnsubscribeEventHandler
import bridge.BridgeType
import bridge.ServiceProvider
import event.NamedEvent
import jsbridge.ContainerBinding
import jsbridge.EventCenter

/**
 * H5のわ部作業ベントのハドラ
 *
 * @see EventCenter
 */
open class WebViewQueryHandler : UnsubscribeEventHandler() {

    /**
     * ContainerProviderインタフェース力ァのコンテナワイド取得
     *
     * @return String 現在APP内コンテナのワイド
     *
     * @see ContainerProvider.provideContainerID
     */
    private val containerId: String
        get() {
            // Empty string when no ContainerProvider is available, which is the case that selects
            // the WebView branch below.
            return container?.provideContainerID() ?: ""
        }

    /**
     * ContainerProviderインタフェースを取得
     *
     * @return ContainerProvider? ContainerProviderインタフェース
     *
     * @see ContainerProvider
     */
    private val container: ContainerProvider?
        get() {
            return provideContext(ContainerProvider::class.java)
        }

    /**
     * H5ベント作業のキャンセルを処理する
     */
    override fun unsubscribe(
        params: NamedEvent,
        callback: UnsubscribeCallback,
        type: BridgeType,
    ) {
        val eventName = params.eventName
        // Copied into a local so the provider is queried once; both the emptiness test and the
        // binding use this value.
        val containerId = containerId
        // The binding is stamped with the device clock at unsubscribe time, not with a timestamp
        // from the event parameters.
        val currentTimeMillis = System.currentTimeMillis()
        val bridgeInfo = provideContext(ServiceProvider.BridgeInfo::class.java)
        // The WebView is only attached when there is no container id
        val webview: WebView? = if (containerId.isEmpty()) {
            provideContext(WebView::class.java)
        } else {
            // A page inside a container is identified by its container id alone, so the WebView is
            // left out.
            null
        }
        EventCenter.unsubscribe(
            ContainerBinding(
                containerId,
                currentTimeMillis,
                bridgeInfo,
                webview
            ), eventName
        )
        // Success is reported as soon as EventCenter.unsubscribe returns.
        callback.onSuccess(BridgeData())
    }
}
