/*
 * Base class for the splash adapters. It keeps the activity, listener and requested size, and only
 * release can null the activity and listener, so callbacks that read listener afterwards report
 * nothing.
 */
package ad.splash

import android.app.Activity
import ad.listener.BaseAdAdapter
import ad.listener.SplashAdLifecycleListener

abstract class BaseSplashAd(
    activity: Activity?,
    tagInfo: String,
    val width: Int, val height: Int,
    listener: SplashAdLifecycleListener?,
) : BaseAdAdapter(tagInfo) {
    var activity: Activity? = activity
        private set

    var listener: SplashAdLifecycleListener? = listener
        private set

    /**
     * Marks the adapter destroyed so callbacks guarded by isDestroy stop reporting.
     */
    fun stopLoader() {
        isDestroy = true
    }

    override fun release() {
        super.release()
        activity = null
        listener = null
    }
}
