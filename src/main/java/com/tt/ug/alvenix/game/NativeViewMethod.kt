/*
 * Handles the alvenixNativeView bridge call. It converts the whole param value into a RenderObject
 * with Gson, validates it, and asks the host's AlvenixBrowserPage to render it.
 * isRenderParamsValid writes the parsed object into the renderObject field and handle then reads
 * it, so validation must run first, and the field is shared by every call on the same instance.
 * The page reports back through RenderResultListener: status 1 is a success, and any other status
 * is a failure that carries the SDK code and message. Both replies nest view_id, action and status
 * under "data".
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.impl.browser.RenderObject
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.google.gson.Gson
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

/**
 * Render Ad Method which could be called by the JS bridge.
 */
class NativeViewMethod : AbstractJsbMethod() {

    private val tag = "NativeRenderingMethod"
    private val gson = Gson()
    /**
     * This field is overwritten on every validation, including failed ones, and is null when the
     * Gson conversion yields null.
     */
    private var renderObject: RenderObject? = null

    override fun getName(): String {
        return "alvenixNativeView"
    }

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        if (!isRenderParamsValid(params)) {
            onFailure(callback, 0, "Absent necessary data.")
            return
        }
        val page = contextProviderFactory?.get(AlvenixBrowserPage::class.java)
        if (page == null) {
            onFailure(callback, 0, "page not provided in host")
            return
        }
        // The !! relies on isRenderParamsValid having just stored a non-null object during this
        // same call.
        page.renderAd(renderObject!!, object : RenderObject.RenderResultListener {
            override fun result(
                viewId: String,
                action: String,
                status: Int,
                hitCache: Boolean,
                code: Int,
                msg: String
            ) {
                if (status == 1) { //status: 1 成功，其他失败
                    val extra = buildResultMap(viewId, action, status)
                    extra["hit_cache"] = hitCache
                    onSuccess(callback, extra)
                } else {
                    // For example, status 2, code 40 and msg "x" reply with bridge code 0 and
                    // {data: {view_id, action, status: 2}, sdk_error_code: 40, error_msg: "x",
                    // hit_cache}.
                    val extra = buildResultMap(viewId, action, status)
                    extra["sdk_error_code"] = code
                    extra["error_msg"] = msg
                    extra["hit_cache"] = hitCache
                    onFailure(callback, 0, "Render view failed.", extra)
                }
            }
        })
    }

    /**
     * Nests the three fields under "data" and returns a mutable outer map, so callers can add
     * top-level keys such as hit_cache beside it.
     */
    private fun buildResultMap(
        viewId: String?,
        action: String?,
        status: Int
    ): MutableMap<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val data = mutableMapOf<String, Any?>()
        data["view_id"] = viewId
        data["action"] = action
        data["status"] = status
        result["data"] = data
        return result
    }

    private fun isRenderParamsValid(params: BridgeParams): Boolean {
        // This is a round trip: the param value is serialized to JSON and read back as a
        // RenderObject. A null value becomes the JSON text null, which Gson reads back as null.
        renderObject = gson.toJson(params.value)?.let {
            gson.fromJson(
                it,
                RenderObject::class.java
            )
        }
        if (renderObject == null) {
            Logger.e(tag, "Render object is null.")
            return false
        }
        // action and view_id are required for every action.
        if (TextUtils.isEmpty(renderObject?.action) || TextUtils.isEmpty(renderObject?.view_id)) {
            Logger.e(tag, "Render action or view id is null.")
            return false
        }
        // Only the "show" action also needs ad_rit and a positive bounds width. For example, width
        // 0 fails here, while other actions skip this check entirely.
        if (renderObject!!.action == "show") {
            if (TextUtils.isEmpty(renderObject?.ad_rit) || renderObject!!.bounds.width <= 0) {
                Logger.e(tag, "Render rit or bounds is null.")
                return false
            }
        }
        return true
    }
}
