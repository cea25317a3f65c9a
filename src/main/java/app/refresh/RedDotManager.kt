/*
 * Passes red-dot updates on to registered listeners. initService must run first. addListener then
 * either replays the service's existing red-dot data to the new listener with a null scene, or
 * asks the service to start producing data. Later dispatchRedDotUpdate calls reach every listener
 * in the order they were registered.
 */
package app.refresh

import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatRedDotConfig
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import org.json.JSONObject

object RedDotManager {
    private  var listeners: MutableList<ILuckyCatRedDotConfig>? = null
    private var iAlveNixService: ILuckyCatService? = null

    fun initService() {
        iAlveNixService = ServiceManager.getInstance().getService(ILuckyCatService::class.java)
    }

    fun addListener(listener: ILuckyCatRedDotConfig) {
        if (listeners == null) {
            listeners = ArrayList()
        }
        listeners?.add(listener)
        if (iAlveNixService?.redDotData != null) {
            listener.updateRedDot(null, iAlveNixService?.redDotData)
        } else {
            iAlveNixService?.startRedDot()
        }
    }

    fun dispatchRedDotUpdate(scene: String, data: JSONObject) {
        listeners?.forEach { t -> t.updateRedDot(scene, data) }
    }

    fun removeListener(redDotConfig: ILuckyCatRedDotConfig?) {
        listeners?.remove(redDotConfig)
    }
}
