/*
 * Bridge method alvenixRegisterStepListener subscribes the calling WebView to
 * alvenixCurrentStepChange events and replies with the current step count. One StepListener, kept
 * in the companion object, serves every WebView. The first registration creates that listener and
 * hands it to MotionSupportChecker, and later calls only add their WebView to the set it
 * broadcasts to.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.webkit.WebView
import android.widget.Toast
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.WeakHashMap

class StepListenerMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixRegisterStepListener"

    companion object {
        /**
         * The set holds its WebViews weakly, so a WebView that is no longer referenced elsewhere
         * drops out without any unregister step. All access to the set goes through
         * synchronized(webViews).
         */
        private val webViews: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())
        private var stepListener: StepListener? = null

        /**
         * Each event has the shape of a bridge reply: code 1, data.count and message success. Any
         * exception is dropped, so one failing WebView does not stop the loop in onStepChanged.
         */
        private fun sendStepEvent(stepCount: Int, webView: WebView) {
            try {
                val eventData = JSONObject()
                eventData.put("code", 1)
                val data = JSONObject()
                data.put("count", stepCount)
                eventData.put("data", data)
                eventData.put("message", "success")
                JsBridge.sendEvent("alvenixCurrentStepChange", eventData, webView)
            } catch (e: Exception) {
            }
        }
    }

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val api = contextProviderFactory?.get(Activity::class.java)
        if (api != null) {
            val webview = contextProviderFactory?.get(WebView::class.java)
            if (webview != null) {
                //注册监听
                synchronized(webViews) {
                    webViews.add(webview)
                    // The null check runs under the lock, so the listener is created and added to
                    // MotionSupportChecker only once, even when two calls arrive together.
                    if (stepListener == null) {
                        val listener = object : StepListener {
                            override fun onStepChanged(stepCount: Int) {
                                // The set is copied under the lock and the events are sent outside
                                // it, so sending never holds the lock.
                                val targets = synchronized(webViews) { webViews.toList() }
                                for (target in targets) {
                                    sendStepEvent(stepCount, target)
                                }
                                Logger.d("js-bridge", "当前步数：" + stepCount)
                            }
                        }
                        stepListener = listener
                        MotionSupportChecker.addStepListener(listener)
                    }
                }
                val callbackMap = mutableMapOf<String, Any?>()
                try {
                    callbackMap.put("count", MotionSupportChecker.getStepCount())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (AlveNixConfigManager.getInstance().isDebug) Toast.makeText(api, if (MotionSupportChecker.isSupported()) "支持走路功能" else "不支持走路功能", Toast.LENGTH_SHORT).show()
                // The reply carries count in both cases. Only MotionSupportChecker.isSupported
                // decides between success and a code 0 failure.
                if (MotionSupportChecker.isSupported()) {
                    onSuccess(callback, callbackMap, "success")
                } else {
                    onFailure(callback, 0, "success", callbackMap)
                }

            } else {
                onFailure(callback, 0, "webview not provided in host")
            }
        } else {
            onFailure(callback, 0, "activity not provided in host")
        }
    }
}
