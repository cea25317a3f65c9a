package jsbridge.handler

import bridge.data.BridgeData
import bridge.event.PublishEventHandler
import bridge.BridgeType
import event.TimedEvent
import jsbridge.EventCenter
import jsbridge.Event
import org.json.JSONException

/**
 * JS側で発行されるわ部作業ベントのハドラ
 */
class ReportEventHandler : PublishEventHandler() {

    /**
     * 作業ベントを転送する
     *
     * @param params [TimedEvent] 作業ベントのファラメタ情報
     * @param callback [PublishEventHandler.PublishCallback] 作業ベントが処理完了後のコーリング
     * @param type [BridgeType] 作業ベントの源に基く
     *
     * @see TimedEvent
     * @see PublishEventHandler.PublishCallback
     */
    @Throws(JSONException::class)
    override fun publish(params: TimedEvent, callback: PublishCallback, type: BridgeType) {
        val eventName = params.eventName
        val eventParams = params.params
        val timestamp = params.timestamp
        // The dispatched event keeps the timestamp supplied by the JS side, not the time it
        // arrived.
        EventCenter.dispatch(Event(eventName, timestamp, eventParams))
        // The JS caller always gets an empty BridgeData after dispatch returns, so no result data
        // goes back.
        callback.onSuccess(BridgeData())
    }
}
