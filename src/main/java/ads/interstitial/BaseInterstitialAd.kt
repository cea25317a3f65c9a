/*
 * Shared base for interstitial adapters that holds the activity, the typed callback and the
 * isComplete flag, and on release marks the adapter destroyed and drops both references.
 */
package ads.interstitial

import ad.listener.BaseAdAdapter
import ad.listener.TypedAdCallback
import android.app.Activity

abstract class BaseInterstitialAd<T>(activity: Activity?, tagInfo: String, callBack: TypedAdCallback<T>?) : BaseAdAdapter(tagInfo) {

    var activity: Activity? = activity
        private set

    var callBack: TypedAdCallback<T>? = callBack
        private set

    var isComplete: Boolean = false

    /**
     * 释放资源
     */
    override fun release() {
        super.release()
        stopLoader()
        activity = null
        callBack = null
    }

    fun stopLoader() {
        isDestroy = true
    }

}
