/*
 * Answers the "alvenixCheckAppsInfo" bridge call with version and install details for each package
 * name in the "pkg_list" array. It needs a Context from contextProviderFactory and the array
 * itself, and if either is missing it fails with code 0 and stops. Each name is looked up through
 * the PackageManager, and the per-package objects are gathered under "apps_info" in the success
 * result.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.TextUtils
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.json.JsonConverter
import org.json.JSONArray
import org.json.JSONObject

class CheckAppsInfoHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixCheckAppsInfo"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")

        val context =
            contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }

        val pkgList = params.getArray("pkg_list") ?: run {
            onFailure(callback, 0, "pkg_list not provided")
            return
        }
        // If conversion yields null, the loop is skipped and success is sent with an empty result
        // map.
        val pkgListJson: JSONArray? = JsonConverter.arrayToJson(pkgList)
        val result: MutableMap<String, Any> = LinkedHashMap()
        try {
            if (pkgListJson != null) {
                val host: JSONObject = JSONObject()
                val pkgCount = pkgListJson.length()
                for (i in 0 until pkgCount) {
                    val hostInfo: JSONObject = JSONObject()
                    val hostPkg = pkgListJson.getString(i)
                    // Empty names are still added as keys, with an empty info object and no
                    // lookup.
                    if (TextUtils.isEmpty(hostPkg)) {
                        host.put(hostPkg, hostInfo)
                        continue
                    }
                    // A lookup failure, such as an unknown package, leaves only is_install 0; for
                    // example, an absent "com.a" gives {"com.a":{"is_install":0}}.
                    try {
                        val pi =
                            context.getPackageManager().getPackageInfo(hostPkg, 0)
                        if (pi != null) {
                            // longVersionCode exists only from API 28 (P), so older devices report
                            // the int versionCode.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                hostInfo.put("version_code", pi.longVersionCode)
                            } else {
                                hostInfo.put("version_code", pi.versionCode)
                            }
                            hostInfo.put("version_name", pi.versionName)
                            hostInfo.put("is_install", if (pi.applicationInfo.enabled) 1 else 0)
                        } else {
                            hostInfo.put("is_install", 0)
                        }
                    } catch (e: Exception) {
                        hostInfo.put("is_install", 0)
                    }
                    host.put(hostPkg, hostInfo)
                }
                result["apps_info"] = host
            }
            onSuccess(callback, result, "success")
        } catch (e: Throwable) {
            onFailure(callback, 0, e.message ?: "")
        }
    }
}
