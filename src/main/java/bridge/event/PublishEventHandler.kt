/*
 * Exposes the public bridge method x.publishEvent: handle parses the incoming params into a
 * TimedEvent and hands it to a subclass's publish together with a PublishCallback. When the
 * subclass reports success, the adapter converts its BridgeData into a map and forwards it, with
 * the message, to the bridge callback.
 */
package bridge.event

import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.data.BridgeData
import bridge.AbstractJsbMethod
import event.TimedEvent
import org.json.JSONException

/** 发布事件 */
abstract class PublishEventHandler: AbstractJsbMethod() {

    override fun getName(): String = "x.publishEvent"

    override fun getAccess() = ServiceProvider.Access.PUBLIC

    @Throws(JSONException::class)
    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        val param = TimedEvent.parse(params)
        // A null parse result ends the call with failure code -3, so publish is never invoked for
        // unparseable params.
        param ?: return onFailure(callback, -3)
        publish(param, object : PublishCallback {
            override fun onSuccess(result: BridgeData, msg: String) {
                this@PublishEventHandler.onSuccess(callback, BridgeData.toMap(result), msg)
            }
        }, type)
    }

    override fun provideParamModel(): Class<TimedEvent> {
        return TimedEvent::class.java
    }

    override fun provideResultModel(): Class<BridgeData> {
        return BridgeData::class.java
    }

    interface PublishCallback {
        /**
         * msg defaults to empty, so implementers can report success with data alone.
         */
        fun onSuccess(result: BridgeData, msg: String = "")
    }

    @Throws(JSONException::class)
    abstract fun publish(param: TimedEvent, callback: PublishCallback, type: BridgeType)
}
