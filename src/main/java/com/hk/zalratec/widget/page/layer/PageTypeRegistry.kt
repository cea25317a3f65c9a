/*
 * Maps page type strings to the layer classes that render them, and sorts type strings into the
 * two ad types and the two reserved types, which have no map entry.
 */
@file:JvmName("PageTypeRegistry")

package com.hk.zalratec.widget.page.layer

import android.text.TextUtils
import com.hk.zalratec.widget.page.delegate.full_ad.FullAdDelegate
import com.hk.zalratec.widget.page.delegate.half_ad.HalfAdDelegate

val typeClasses: Map<String, Class<out BasePageLayer>> = mapOf(
    "half_ad" to HalfAdDelegate::class.java,

    "full_ad" to FullAdDelegate::class.java,

    "recommend" to RecommendPageLayer::class.java

)

/**
 * A null type matches neither string, so it returns false.
 */
fun isAdType(type: String?): Boolean {
    return TextUtils.equals(type, "half_ad") || TextUtils.equals(type, "full_ad")
}

/**
 * Null or any unlisted string counts as not reserved.
 */
fun isNotReserved(type: String?): Boolean {
    return !TextUtils.equals(type, "content") && !TextUtils.equals(type, "recharge")
}
