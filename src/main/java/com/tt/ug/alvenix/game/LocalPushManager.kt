/*
 * Starts local pushes in two ways. runWhenInitialized waits for the lifecycle ready signal and
 * launches an init-mode controller with no activity, while show launches a dev-mode controller for
 * a given activity. Only the dev path is guarded: current holds the running dev controller and is
 * cleared by the wrapper's onEnd, so an overlapping show call ends at once with PUSH_DUPLICATED.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.os.SystemClock
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback
import com.bytedance.ug.sdk.luckycat.api.push.DismissType
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus
import com.bytedance.ug.sdk.luckycat.api.push.PushModel
import com.bytedance.ug.sdk.luckycat.utils.Logger
import java.lang.ref.WeakReference

object LocalPushManager {

    const val TAG = "LocalPush"
    private var current: LocalPushController? = null
    /**
     * 注册生命周期回调，回调时以初始化模式启动本地推送
     */
    fun runWhenInitialized(callback: AbsPushCallback?) {
        // after_init is the number of milliseconds between registering and onReady. For example,
        // registering at 1000 and becoming ready at 1350 reports 350.
        val startTime = SystemClock.elapsedRealtime()
        LifeCycleManager.getInstance().addListener(object : LifeCycleManager.LifeCycleListener {
            override fun onReady() {
                val localCallback = LocalPushCallback(callback)
                val controller = LocalPushController(null, false, localCallback)
                PushEventTracker.trackLocalPushStart(PushEventTracker.REASON_INIT, SystemClock.elapsedRealtime() - startTime)
                controller.start()
            }
        })
    }

    fun show(activity: Activity, callback: AbsPushCallback?) {
        val localCallback = LocalPushCallback(callback)
        if (current != null) {
            Logger.d(TAG, "")
            localCallback.onEnd(EndStatus.PUSH_DUPLICATED)
            return
        }
        val controller = LocalPushController(WeakReference(activity), true, PushCallbackWrapper(localCallback))
        PushEventTracker.trackLocalPushStart(PushEventTracker.REASON_DEV, 0)
        controller.start()
        current = controller
    }

    private class PushCallbackWrapper(private val delegate: LocalPushCallback) :
        AbsPushCallback() {
        override fun onShow(model: PushModel) {
            delegate.onShow(model)
        }

        override fun onClick() {
            delegate.onClick()
        }

        override fun onIntercept(model: PushModel): Boolean {
            return delegate.onIntercept(model)
        }

        override fun onDismiss(dismissType: DismissType) {
            delegate.onDismiss(dismissType)
        }

        /**
         * current is cleared before delegating, so the delegate's onEnd can call show again
         * without being rejected as a duplicate.
         */
        override fun onEnd(endStatus: EndStatus) {
            current = null
            delegate.onEnd(endStatus)
        }
    }
}
