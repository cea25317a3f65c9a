/*
 * Exposes the public bridge method x.unsubscribeEvent: params are parsed into a NamedEvent, and a
 * successful parse goes to the subclass's unsubscribe along with an UnsubscribeCallback. The
 * adapter turns the subclass's BridgeData result into a map and reports it, with its message,
 * through the bridge callback.
 */
package bridge.event

import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.data.BridgeData
import bridge.AbstractJsbMethod
import event.NamedEvent

/** 取消订阅事件 */
abstract class UnsubscribeEventHandler: AbstractJsbMethod() {

    override fun getName(): String = "x.unsubscribeEvent"

    override fun getAccess() = ServiceProvider.Access.PUBLIC

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        val param = NamedEvent.parse(params)
        // Unparseable params fail with code -3 before unsubscribe runs.
        param ?: return onFailure(callback, -3)
        unsubscribe(param, object : UnsubscribeCallback {
            override fun onSuccess(result: BridgeData, msg: String) {
                this@UnsubscribeEventHandler.onSuccess(callback, BridgeData.toMap(result), msg)
            }
        }, type)
    }

    override fun provideParamModel(): Class<NamedEvent> {
        return NamedEvent::class.java
    }

    override fun provideResultModel(): Class<BridgeData> {
        return BridgeData::class.java
    }

    abstract fun unsubscribe(param: NamedEvent, callback: UnsubscribeCallback, type: BridgeType)

    interface UnsubscribeCallback {
        fun onSuccess(result: BridgeData, msg: String = "")
    }
}
