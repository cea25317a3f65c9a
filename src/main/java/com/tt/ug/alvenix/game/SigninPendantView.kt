package com.tt.ug.alvenix.game

import android.view.View
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ISigninPendantView
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener

/**
 * Adapts a SigninPendant to ISigninPendantView. Every getView call replaces the pendant's dismiss
 * callback with one that forwards "end" to the listener registered at that moment; with no
 * listener registered, dismissal sends nothing.
 */
class SigninPendantView(private val signinPendant: SigninPendant) : ISigninPendantView {
    private var mListener: IEventListener? = null

    override fun getView(): View {
        signinPendant.signinPendantEventCallback = object : SigninPendantEventCallback {
            override fun onDismiss() {
                mListener?.onEvent("end", null)
            }
        }
        return signinPendant
    }

    override fun registerEventListener(listener: IEventListener) {
        mListener = listener
    }

}
