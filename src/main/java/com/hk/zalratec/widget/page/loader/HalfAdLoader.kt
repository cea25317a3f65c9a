/*
 * Supplies the shared native ad manager with fixed settings: a log tag, a width of 320, a height
 * of 350 and the AD_NEW_INFORM rule code.
 */
package com.hk.zalratec.widget.page.loader

import android.app.Activity
import com.hk.zalratec.widget.page.advert.nativead.NativeAdManager

class HalfAdLoader(activity: Activity) : NativeAdManager(activity) {
    override fun logTag(): String {
        return "HalfAdLoader"
    }

    override fun adWidth(): Int {
        return 320
    }

    override fun adHeight(): Int {
        return 350
    }

    override val ruleCode: String
        get() = "AD_NEW_INFORM"
}
