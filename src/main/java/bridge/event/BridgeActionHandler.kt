/*
 * Implements the x.subscribeEvent bridge call as a template. handle parses the params into a
 * SimpleEvent and passes it, with an ActionCallback, to the subclass's execute. When execute
 * reports a result, the callback turns its BridgeData into a map and answers the page through
 * onSuccess with code 1.
 */
package bridge.event

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.data.BridgeData
import event.SimpleEvent

/**
 * 订阅事件 (x.subscribeEvent). Written from its one subclass, WebViewActionHandler, in the form of
 * PublishEventHandler and UnsubscribeEventHandler beside it.
 */
abstract class BridgeActionHandler : AbstractJsbMethod() {

    override fun getName(): String = "x.subscribeEvent"

    override fun getAccess() = ServiceProvider.Access.PUBLIC

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        val param = SimpleEvent.parse(params)
        // Unparseable params fail with code -3 before execute runs.
        param ?: return onFailure(callback, -3)
        execute(param, object : ActionCallback {
            override fun onResult(result: BridgeData, msg: String) {
                this@BridgeActionHandler.onSuccess(callback, BridgeData.toMap(result), msg)
            }
        }, type)
    }

    override fun provideParamModel(): Class<SimpleEvent> {
        return SimpleEvent::class.java
    }

    override fun provideResultModel(): Class<BridgeData> {
        return BridgeData::class.java
    }

    abstract fun execute(params: SimpleEvent, callback: ActionCallback, type: BridgeType)

    open fun release() {
    }

    interface ActionCallback {
        /**
         * msg defaults to an empty string, the same message onSuccess sends when none is given.
         */
        fun onResult(result: BridgeData, msg: String = "")
    }
}
