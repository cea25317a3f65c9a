/*
 * Supplies the shared native ad manager with fixed settings: a log tag, a width of 330, a height
 * of 0 and the AD_NEW_INFORM rule code.
 */
package com.hk.zalratec.widget.page.loader

import android.app.Activity
import com.hk.zalratec.widget.page.advert.nativead.NativeAdManager

class FullAdLoader(activity: Activity) : NativeAdManager(activity) {
    override fun logTag(): String {
        return "FullAdLoader"
    }

    override fun adWidth(): Int {
        return 330
    }

    override fun adHeight(): Int {
        return 0
    }

    override val ruleCode: String
        get() = "AD_NEW_INFORM"
}
