/*
 * Bridge action handler that subscribes the calling page to a named event in EventCenter. execute
 * bundles the container id, the event's timestamp, the bridge info and the WebView found through
 * provideContext into a ContainerBinding. It registers that binding under the event name and
 * answers with empty BridgeData. release drops every subscription registered for the container id
 * through unsubscribeContainer.
 */
package jsbridge.handler

import android.webkit.WebView
import ad.container.ContainerProvider
import bridge.data.BridgeData
import bridge.event.BridgeActionHandler
import bridge.BridgeType
import bridge.ServiceProvider
import event.SimpleEvent
import jsbridge.ContainerBinding
import jsbridge.EventCenter
import org.json.JSONException

/**
 * H5のわ部作業ベントのハドラ
 *
 * @see EventCenter
 */
class WebViewActionHandler : BridgeActionHandler() {

    /**
     * ContainerProviderインタフェース力ァのコンテナワイド取得
     *
     * @return String 現在APP内コンテナのワイド
     *
     * @see ContainerProvider.provideContainerID
     */
    private val containerId: String
        get() {
            // Falls back to the empty string when no ContainerProvider is available.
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
     * 現在発行される作業ベントを監理するためにWebView作業ベントのハドラ
     */
    @Throws(JSONException::class)
    override fun execute(params: SimpleEvent, callback: ActionCallback, type: BridgeType) {
        // Read once into a local because every access of the property repeats the provideContext
        // lookup.
        val containerId = containerId
        val eventName = params.eventName
        val timestamp = params.timestamp
        val bridgeInfo = provideContext(ServiceProvider.BridgeInfo::class.java)
        // The WebView is attached whether or not a container id was found.
        val container = provideContext(WebView::class.java)
        EventCenter.subscribe(
            ContainerBinding(
                containerId,
                timestamp,
                bridgeInfo,
                container,
            ), eventName
        )
        // Success is reported once subscribe returns; an exception from it skips the callback.
        callback.onResult(BridgeData())
    }

    override fun release() {
        super.release()
        // The id is looked up again at release, so it is whatever the provider reports then, or
        // the empty string without one.
        EventCenter.unsubscribeContainer(containerId)
    }
}
