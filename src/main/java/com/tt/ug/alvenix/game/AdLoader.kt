/*
 * Base class for ad loaders that keeps load, show and reward timestamps and offers four overloaded
 * loadAd entry points, which do nothing unless a subclass overrides them. isValid measures age
 * from loadTime against a one-hour limit, so loadTime must be set from SystemClock.elapsedRealtime
 * when an ad loads. buildExtraJson turns a uid and extra pairs into a JSON array of name/value
 * objects.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.os.SystemClock
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONArray
import org.json.JSONObject

abstract class AdLoader {
    var loadTime: Long = 0
    var showTime: Long = 0
    var rewardTime: Long = 0

    //判断是否有效（加载后一小时内有效）
    fun isValid(): Boolean {
        val diff: Long = SystemClock.elapsedRealtime() - loadTime
        Logger.d("IAdLoader", "check valid, expire after" + diff + "ms")
        // 60 * 60 * 1000 ms is one hour; an ad loaded 30 minutes ago gives diff 1,800,000, which
        // is under 3,600,000, so it is still valid.
        return diff < 60 * 60 * 1000
    }

    open fun isReusable(): Boolean {
        return true
    }

    open fun loadAd(
        activity: Activity, adKey: AdKey, userData: Map<String, String>,
        listener: AuthListener
    ) {
    }

    open fun loadAd(
        context: Activity,
        pageHost: PageHost?,
        rit: String,
        userData: Map<String, String>,
        callback: ScreenAdCallback
    ) {
    }

    open fun loadAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        callback: NativeAdHolder
    ) {
    }

    open fun loadAd(
        adKey: AdKey,
        userData: Map<String, String>,
        async: Boolean,
        listener: AdPreloadCallback
    ) {
    }

    open fun buildExtraJson(externalUid: Long, extraMap: Map<String, String>): String {
        try {
            val jsonArray = JSONArray()

            val externalJson = JSONObject()
            if (externalUid > 0) {
                externalJson.put("name", "external_uid")
                externalJson.put("value", externalUid.toString())
            }
            // The uid object is appended even when externalUid is zero or negative, which leaves
            // an empty {} as the first element.
            jsonArray.put(externalJson)

            // For example, uid 42 with extras {a=b} gives
            // [{"name":"external_uid","value":"42"},{"name":"a","value":"b"}].
            for (key in extraMap.keys) {
                val json = JSONObject()
                json.put(
                    "name",
                    key
                )
                json.put(
                    "value",
                    extraMap[key]
                )
                jsonArray.put(json)
            }
            return jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any JSON failure returns an empty string instead of partial output.
            return ""
        }
    }
}
