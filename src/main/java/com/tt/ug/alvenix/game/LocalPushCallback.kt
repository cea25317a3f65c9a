/*
 * Logs each local push event under the "LocalPush" tag and hands it on to the wrapped callback
 * when one was given, or to the AbsPushCallback base behavior when it is null. The null check
 * alone picks the path for every event, so a wrapped callback replaces the base handling instead
 * of adding to it.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback
import com.bytedance.ug.sdk.luckycat.api.push.DismissType
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus
import com.bytedance.ug.sdk.luckycat.api.push.PushModel
import com.bytedance.ug.sdk.luckycat.utils.Logger

open class LocalPushCallback(val callback: AbsPushCallback?) : AbsPushCallback() {
    override fun onClick() {
        Logger.d("LocalPush", "onClick")
        callback?.onClick() ?: super.onClick()
    }

    override fun onDismiss(dismissType: DismissType) {
        Logger.d("LocalPush", "onDismiss: $dismissType")
        callback?.onDismiss(dismissType) ?: super.onDismiss(dismissType)
    }

    override fun onEnd(endStatus: EndStatus) {
        Logger.d("LocalPush", "onEnd: $endStatus")
        callback?.onEnd(endStatus) ?: super.onEnd(endStatus)
    }

    /**
     * The wrapped callback's answer is returned as is, so it alone decides whether the push is
     * intercepted.
     */
    override fun onIntercept(model: PushModel): Boolean {
        return if (callback != null) {
            callback.onIntercept(model).also {
                Logger.d("LocalPush", "onIntercept by dev: $it")
            }
        } else {
            Logger.d("LocalPush", "onIntercept default")
            super.onIntercept(model)
        }
    }

    override fun onShow(model: PushModel) {
        Logger.d("LocalPush", "onShow: $model")
        callback?.onShow(model) ?: super.onShow(model)
    }
}
