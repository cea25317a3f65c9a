/*
 * Holds the pedometer result codes and messages and builds the bridge reply from them. sendResult
 * packs detail_status, is_support, is_init and has_permission into a map. It then calls onSuccess
 * only for code 0 and onFailure with an empty message for every other code. checkDeviceSupport
 * decides from the device brand and OS level whether a missing permission blocks initialization.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.os.Build
import bridge.ServiceProvider
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import org.json.JSONException
import java.util.Locale

internal object PedometerConstants {
    /**
     * Android 10 (API 29) is the lowest level at which checkDeviceSupport can return true for a
     * real context.
     */
    const val MIN_SDK_VERSION = Build.VERSION_CODES.Q

    const val ERROR_NO_PERMISSION_CODE = -6
    const val MSG_NO_PERMISSION = "no activity recognition permission"

    const val ERROR_NOT_INIT_CODE = -16
    const val MSG_NOT_INIT = "pedometer not init"

    const val ERROR_NOT_WORK_CODE = -1000
    const val MSG_NOT_WORK = "physical pedometer not work"

    const val STATUS_SUPPORTED_CODE = 1
    const val MSG_SUPPORTED = "pedometer is support"

    const val MSG_INIT_SUCCESS = "pedometer init success, now is support"

    fun reportResult(
        method: AbstractJsbMethod,
        jsbCallback: ServiceProvider.JsbCallback,
        code: Int,
        isSupport: Boolean,
        hasPermission: Boolean,
        isInit: Boolean,
        detailStatus: String,
    ) {
        sendResult(
            method,
            jsbCallback,
            code,
            isSupport,
            hasPermission,
            isInit,
            detailStatus
        )
    }

    private fun sendResult(
        method: AbstractJsbMethod,
        jsbCallback: ServiceProvider.JsbCallback,
        code: Int,
        isSupport: Boolean,
        hasPermission: Boolean,
        isInit: Boolean,
        detailStatus: String,
    ) {
        val data = mutableMapOf<String, Any>()
        try {
            data.put("detail_status", detailStatus)
            data.put("is_support", isSupport)
            data.put("is_init", isInit)
            data.put("has_permission", hasPermission)
        } catch (e: JSONException) {
            Logger.e(e.toString())
        }
        // No code constant here equals 0, so every reply built from them is sent through onFailure
        // with the flags in data.
        if (code == 0) {
            method.onSuccess(jsbCallback, data)
        } else {
            method.onFailure(jsbCallback, code, "", data)
        }
    }

    /**
     * A null context or null applicationInfo returns true. Otherwise the result is false for the
     * matched brand or for a device below MIN_SDK_VERSION. For example, API 28 gives false and API
     * 30 on another brand gives true.
     */
    fun checkDeviceSupport(context: Context?): Boolean {
        if (context != null) {
            context.applicationInfo ?: return true
        } else {
            return true
        }
        // The brand is compared case-insensitively by lowercasing with the default locale.
        val flag = Build.BRAND.lowercase(Locale.getDefault()) == "xiaomi"
        return if (flag || Build.VERSION.SDK_INT < MIN_SDK_VERSION) {
            false
        } else {
            true
        }
    }
}
