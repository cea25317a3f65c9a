/*
 * Holds the activity, listener and requested size shared by the platform loaders; release marks
 * the loader destroyed and drops the listener, so every later callback?. call does nothing.
 */
package ad.item

import android.app.Activity
import ad.listener.AdLifecycleListener
import ad.listener.BaseAdAdapter

abstract class AbstractAdLoader(activity: Activity?, callback: AdLifecycleListener?, tagInfo: String
                                , val width: Int, val height: Int) : BaseAdAdapter(tagInfo) {

    var activity: Activity? = activity
        private set

    var callback: AdLifecycleListener? = callback
        private set


    override fun release() {
        super.release()
        stopLoader()
        callback = null
    }

    fun stopLoader() {
        isDestroy = true
    }
}
