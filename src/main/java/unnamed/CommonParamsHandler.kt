/*
 * Builds one flat string map of shared parameters for the "alvenixAppCommonParams" bridge call. It
 * fails with code 0 when no AlvenixBrowserPage is provided. Otherwise AlveNixConfigManager fills
 * the base entries, and then headers, webview monitor params, stored settings, page state and key
 * info are added as strings before success is sent.
 */
package unnamed

import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.ConfigStore
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.AlvenixBrowserPage
import bridge.AbstractJsbMethod
import org.json.JSONObject

/**
 * describe： 来自宿主的Js-sdk
 *
 * 提供一些常用参数、埋点信息
 */
class CommonParamsHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixAppCommonParams"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")
        val page = contextProviderFactory?.get(AlvenixBrowserPage::class.java)
        if (page == null) {
            onFailure(callback, 0, "page not provided in host")
            return
        }
        val paramsMap = mutableMapOf<String, String>()
        AlveNixConfigManager.getInstance().putCommonParams(paramsMap, false)
        // The headers entry is left out entirely when commonHeaders is null, while the following
        // entries fall back to an empty string.
        AlveNixConfigManager.getInstance().commonHeaders?.let {
            paramsMap["pangrowth_headers"] = JSONObject(it).toString()
        }
        // Keys assigned from here on replace any same-named entries already put in by
        // putCommonParams.
        paramsMap["pangrowth_webview_common_params"] =
            page.monitor?.commonParams?.toString() ?: ""
        paramsMap["pangrowth_init_data"] = ConfigStore.settings?.toString() ?: ""
        paramsMap["page_status"] = JSONObject().apply {
            put("page_is_attach", page.isHostHasAttached)
            put("page_visibility", page.visibility)
        }.toString()
        paramsMap["pangrowth_key_info"] = AlveNixConfigManager.getInstance().abKeyInfo

        onSuccess(callback, paramsMap as MutableMap<String, Any>, "success")
    }
}
