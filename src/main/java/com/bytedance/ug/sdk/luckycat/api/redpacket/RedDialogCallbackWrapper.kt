/*
 * Forwards each red dialog callback to an IRedDialogCallback that is held only weakly, and logs
 * the event under the RedManager tag first. If the reference or its target is null, for example
 * after the target has been garbage collected, the event is logged and then dropped. The wrapper
 * never keeps the real callback alive.
 */
package com.bytedance.ug.sdk.luckycat.api.redpacket

import com.bytedance.ug.sdk.luckycat.utils.Logger
import java.lang.ref.WeakReference

class RedDialogCallbackWrapper(val inner: WeakReference<IRedDialogCallback>?) :
    IRedDialogCallback {
    companion object {
        const val TAG = "RedManager"
    }

    override fun notShow(reason: Reason?) {
        Logger.d(TAG, "now show: $reason")
        inner?.get()?.notShow(reason)
    }

    override fun onCloseClick() {
        Logger.d(TAG, "onCloseClick")
        inner?.get()?.onCloseClick()
    }

    override fun onDismiss() {
        Logger.d(TAG, "onDismiss")
        inner?.get()?.onDismiss()
    }

    override fun onEnd(endStatus: EndStatus, params: MutableMap<String, String>?) {
        Logger.d(TAG, "onEnd: $endStatus, $params")
        inner?.get()?.onEnd(endStatus, params)
    }

    override fun onOkClick() {
        Logger.d(TAG, "onOkClick")
        inner?.get()?.onOkClick()
    }

    override fun onShow() {
        Logger.d(TAG, "onShow")
        inner?.get()?.onShow()
    }
}
