/*
 * Attaches and detaches the JavaScript bridge for WebViews. initialize must run first: it installs
 * BridgeConfigService and adds three handler classes to ProviderTable. bind gives each WebView a
 * random container id. bindInner attaches an interceptor and builds a ServiceContainer of per-view
 * providers, then registers the requested provider classes and events. Finally it injects
 * everything through BridgeInjector with InterceptorRegistry and JsCallListenerImpl. unbind clears
 * per-view state keyed by the same WebView, and dispatch forwards events to EventCenter.
 */
package com.tt.ug.le.game

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import com.bytedance.sdk.bytebridge.base.BridgeService
import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallInterceptor
import com.bytedance.sdk.bytebridge.base.model.BridgeConfig
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult
import com.bytedance.sdk.bytebridge.web.conduct.IJsLoadUrlResult
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.json.JsonConverter
import ad.container.ContainerProvider
import di.ServiceContainer
import jsbridge.EventCenter
import jsbridge.Event
import com.tt.ug.alvenix.game.OrientationSensorRegistry
import com.tt.ug.alvenix.game.instance
import jsbridge.handler.ReportEventHandler
import jsbridge.handler.WebViewActionHandler
import jsbridge.handler.WebViewQueryHandler
import bridge.BridgeInjector
import bridge.BridgeCallListener
import bridge.BridgeRegistry
import bridge.JsonBridgeParams
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ProviderTable
import bridge.ServiceProvider
import java.util.UUID
import org.json.JSONObject

object BridgeHandler {

    private const val TAG = "BridgeHandler"

    /**
     * Lets unbind find the id to unsubscribe from EventCenter; binding the same WebView again
     * replaces the earlier id.
     */
    private val containerIds = mutableMapOf<WebView, String>()

    /**
     * Debug mode follows AlveNixConfigManager. Namespaces are not ignored, and the cost of
     * successful calls is recorded.
     */
    private fun createConfig(): BridgeConfig {
        return BridgeConfig.Builder()
            .isDebug(AlveNixConfigManager.getInstance().isDebug)
            .setIgnoreNameSpace(false)
            .callSuccessCostEnable(true)
            .build()
    }

    fun initialize() {
        ByteBridge.custom(BridgeConfigService())
        ByteBridge.initByteBridge()
        ProviderTable.add(WebViewActionHandler::class.java)
        ProviderTable.add(WebViewQueryHandler::class.java)
        ProviderTable.add(ReportEventHandler::class.java)
    }

    fun bind(
        context: Context,
        webView: WebView,
        methods: Set<Class<out ServiceProvider>>,
        events: Set<String>,
        container: ServiceContainer?
    ) {
        // Each bound WebView gets its own container id, released again in unbind
        val containerUid = UUID.randomUUID().toString()
        containerIds[webView] = containerUid
        bindInner(context, webView, methods, events, containerUid, container)
    }

    private fun bindInner(
        context: Context,
        view: WebView,
        methods: Set<Class<out ServiceProvider>>,
        events: Set<String>,
        containerId: String,
        container: ServiceContainer?
    ) {
        // time is reset before each of the four stages, so each log line shows only that stage's
        // milliseconds.
        var time = System.currentTimeMillis()
        val jsCallInterceptor = JsCallInterceptor()
        // The same interceptor is later given to InterceptorRegistry, so Java methods registered
        // through registerJavaMethod land on this view's interceptor.
        JsBridge.addInterceptor(view, jsCallInterceptor)
        JsBridge.delegateJavaScriptInterface(view)
        Logger.d(TAG, "bind jsb inner 1 cost ${System.currentTimeMillis() - time}")

        time = System.currentTimeMillis()
        val bridgeContainer = ServiceContainer()
        bridgeContainer.register(ContainerProvider::class.java, ContainerIdProvider(containerId))
        bridgeContainer.register(
            ServiceProvider.BridgeInfo::class.java,
            WebViewEventSender(view)
        )
        // Unlike the two providers above, the WebView itself goes through registerWeak.
        bridgeContainer.registerWeak(WebView::class.java, view)
        Logger.d(TAG, "bind jsb inner 2 cost ${System.currentTimeMillis() - time}")

        time = System.currentTimeMillis()
        val registry = InterceptorRegistry(jsCallInterceptor)
        // Provider classes go into the shared ProviderTable with BridgeType.ALL rather than being
        // scoped to this view; events are registered with "public" access.
        methods.forEach {
            ProviderTable.add(it, BridgeType.ALL)
        }
        events.forEach {
            JsBridge.registerEvent(it, "public")
        }
        // With a null container, bridgeContainer is dropped and null is passed on to
        // BridgeInjector.inject.
        container?.addAll(bridgeContainer)
        Logger.d(TAG, "bind jsb inner 3 cost ${System.currentTimeMillis() - time}")

        time = System.currentTimeMillis()
        BridgeInjector.inject(container, registry, JsCallListenerImpl())
        Logger.d(TAG, "bind jsb inner 4 cost ${System.currentTimeMillis() - time}")
    }

    /**
     * Stops the view's orientation sensor and dismisses the shared instance, then unsubscribes the
     * container id only if this view went through bind. Errors from
     * BridgeRegisterHelper.unregister are logged and swallowed, so every step before it has
     * already run.
     */
    fun unbind(webview: WebView) {
        OrientationSensorRegistry.stop(webview)
        instance?.dismiss()
        containerIds.remove(webview)?.let { EventCenter.unsubscribeContainer(it) }
        JsBridge.unregisterBridgeModule(webview)
        try {
            BridgeRegisterHelper.unregister(webview)
        } catch (t: Throwable) {
            Logger.d(TAG, "BridgeRegisterHelper.unregister", t)
        }
    }

    fun dispatch(event: Event) {
        EventCenter.dispatch(event)
    }

    /**
     * ByteBridge.custom receives this in initialize; its config comes from createConfig, so the
     * debug flag is read from AlveNixConfigManager when the bridge asks for the config.
     */
    class BridgeConfigService : BridgeService() {
        override fun initBridgeConfig(): BridgeConfig = createConfig()
    }

    private class InterceptorRegistry(
        private val jsInterceptor: JsCallInterceptor
    ) : BridgeRegistry {

        /**
         * Turns the three Access values into the privilege strings for
         * registerJsHandlerWithPrivilege; any other value throws IllegalArgumentException out of
         * registerJavaMethod.
         */
        private fun toAccessString(method: ServiceProvider): String {
            return when (method.access) {
                ServiceProvider.Access.PUBLIC -> "public"
                ServiceProvider.Access.PROTECT -> "protected"
                ServiceProvider.Access.PRIVATE -> "private"
                else -> throw IllegalArgumentException(
                    "Unsupported method access type ${method.access}, only support [${ServiceProvider.Access.PUBLIC}、${ServiceProvider.Access.PROTECT}、${ServiceProvider.Access.PRIVATE}] now"
                )
            }
        }

        override fun invokeJsCallback(context: AbsBridgeContext, result: JSONObject) {
            // The result is wrapped as a sync result and delivered through the context's
            // monitorAndCallback.
            context.monitorAndCallback(BridgeSyncResult.createSyncResult(result))
        }

        override fun registerJavaMethod(method: ServiceProvider, func: JsCallHandler) {
            jsInterceptor.registerJsHandlerWithPrivilege(method.name, func, toAccessString(method))
        }
    }

    private class JsCallListenerImpl : BridgeCallListener {

        /**
         * Only calls named "x.subscribeEvent" are acted on. Their "eventName" is registered as a
         * public event, so pages can subscribe to events not passed to bind. Null params or a
         * missing name give an empty or null value and are skipped.
         */
        private fun handleSubscribe(obj: JSONObject?, context: AbsBridgeContext) {
            if (!TextUtils.equals(context.name, SUBSCRIBE_EVENT)) return
            val eventName = obj?.optString(EVENT_NAME)
            if (!TextUtils.isEmpty(eventName)) {
                JsBridge.registerEvent(eventName!!, "public")
            }
        }

        override fun onCall(params: JSONObject?, context: AbsBridgeContext) {
            handleSubscribe(params, context)
            Logger.d(TAG, "jsCall ${context.name} -> params = $params")
        }

        override fun onPostCall(method: ServiceProvider, result: Map<String, Any>) {
            Logger.d(TAG, "jsCall ${method.name} -> result = ${JSONObject(result as MutableMap<*, *>)}")
        }
    }

    private class WebViewEventSender(private val webview: WebView) : ServiceProvider.BridgeInfo {
        override fun sendJsEvent(eventName: String, params: BridgeParams?) {
            // A null params becomes an empty JSON object so sendEvent always gets a payload; the
            // log line still prints the original params.
            val eventParams = params ?: JsonBridgeParams(JSONObject())
            Logger.d(TAG, "sendEvent: eventName=$eventName, params=$params")
            JsBridge.sendEvent(
                eventName,
                JsonConverter.objectToJson(eventParams),
                webview,
                object : IJsLoadUrlResult {
                    // The load result is only logged, and only in debug mode; it is not reported
                    // back to the caller of sendJsEvent.
                    override fun loadUrlResult(status: Int, value: String) {
                        if (AlveNixConfigManager.getInstance().isDebug) {
                            Logger.d(TAG, "SendEvent status = $status value = $value")
                        }
                    }
                }
            )
        }
    }

    private class ContainerIdProvider(private val id: String) : ContainerProvider {
        /**
         * Returns the UUID that bind generated for this WebView.
         */
        override fun provideContainerID(): String {
            return id
        }
    }

    private const val EVENT_NAME = "eventName"
    private const val SUBSCRIBE_EVENT = "x.subscribeEvent"
}
