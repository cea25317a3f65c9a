/*
 * Bridge method "alvenixZlink" opens the page's "zlink_url" through an implicit ACTION_VIEW intent
 * from the host Activity. It fails with category 2 and error 90031 when data is missing, and with
 * category 1 when the URL is empty.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.AbstractJsbMethod
import bridge.json.JsonConverter
import org.json.JSONException

class ZlinkMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixZlink"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        // The intent is started from this Activity, so the call fails at once if the host provides
        // none.
        val activity = contextProviderFactory?.get(Activity::class.java)
            ?: return onFailure(callback, 0, "activity not provided in host")
        val dataObject = params.optParams("data")?.let(JsonConverter::objectToJson)
        if (dataObject == null) {
            val elseData = mutableMapOf<String, Any>()
            try {
                elseData["error_code"] = 90031
                elseData["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            onFailure(callback, 2, "data empty", elseData)
            return
        }
        val url = dataObject.optString("zlink_url")
        // An empty or missing zlink_url fails with no extra data.
        if (TextUtils.isEmpty(url)) {
            onFailure(callback, 1, "zlink_url empty", mutableMapOf())
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing the component and selector leaves resolution to the URL and the BROWSABLE
        // category alone.
        intent.setComponent(null)
        intent.setSelector(null)
        // If no app handles the URL, startActivity throws ActivityNotFoundException, which is not
        // caught here, so onSuccess is reached only after a successful launch.
        activity.startActivity(intent)
        onSuccess(callback, mutableMapOf(), "success")
    }
}
