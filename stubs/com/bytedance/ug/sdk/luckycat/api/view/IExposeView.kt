// Stand-in for the growth (luckycat) SDK's view API (not served): a view shown to the user that reports its
// events to the listener registered on it, and that the SDK can ask to close itself (selfFinish; a view
// that has nothing to close keeps the empty default).
package com.bytedance.ug.sdk.luckycat.api.view

interface IExposeView {
    var mEventListener: IEventListener?

    fun registerListener(listener: IEventListener) {
        mEventListener = listener
    }

    /** Registers nothing more: the listener set last stays. */
    fun registerListener() {
    }

    fun selfFinish() {
    }
}
