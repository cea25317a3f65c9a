/*
 * Base for banner loaders: keeps the event listener and ad size; release marks the loader
 * destroyed and drops the listener.
 */
package ad.gromore

import ad.listener.AdEventListener
import ad.listener.BaseAdAdapter

abstract class BannerAdLoader<T>(
    private var callBack: AdEventListener?,
    tagInfo: String,
    val draw: Int,
    val height: Int,
) : BaseAdAdapter(tagInfo) {
    /**停止加载*/
    fun stopLoader() {
        isDestroy = true
    }

    override fun release() {
        super.release()
        stopLoader()
        this.callBack = null
    }

    fun getCallback(): AdEventListener? {
        return this.callBack
    }
}
