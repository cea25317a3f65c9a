/*
 * Reports which entries of "pkg_list" are installed for the "alvenixCheckAppsInstalled" bridge
 * call. Each entry becomes a key in the "apps_installed" object with the value 1 or 0, and the
 * result is sent as success. A missing list, or any exception while building the result, fails
 * with code 0.
 */
package unnamed

import android.text.TextUtils
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager
import com.bytedance.ug.sdk.luckycat.api.utils.ToolUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.AlipayUtils
import bridge.AbstractJsbMethod
import bridge.json.JsonConverter
import org.json.JSONArray
import org.json.JSONObject

class InstalledAppsHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixCheckAppsInstalled"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")

        val pkgList = params.getArray("pkg_list") ?: run {
            onFailure(callback, 0, "pkg_list is missing")
            return
        }
        val pkgListJson: JSONArray = JsonConverter.arrayToJson(pkgList)
        val result: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        try {
            val host: JSONObject = JSONObject()
            val pkgCount = pkgListJson.length()
            for (i in 0 until pkgCount) {
                val hostPkg = pkgListJson.getString(i)

                var isInstalled = false
                // The Alipay scheme string is checked with AlipayUtils rather than as a package
                // name; for example, ["com.a", that scheme] with Alipay present and com.a absent
                // gives {"com.a":0, scheme:1}.
                if (TextUtils.equals(hostPkg, "alipays://platformapi/startApp")) {
                    isInstalled = AlipayUtils.isAlipayInstalled(InnerManager.getContext())
                } else {
                    isInstalled = ToolUtils.isInstalledApp(hostPkg)
                }
                // A repeated entry overwrites its earlier key, so each duplicate appears only
                // once.
                host.put(hostPkg, if (isInstalled) 1 else 0)
            }
            result["apps_installed"] = host
            onSuccess(callback, result, "success")
        } catch (e: Throwable) {
            onFailure(callback, 0, e.message ?: "")
        }
    }
}
