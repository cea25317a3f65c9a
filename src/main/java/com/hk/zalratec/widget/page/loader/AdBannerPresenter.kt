/*
 * Configures the shared banner ad manager with fixed values: a log tag, position 60, widget type
 * 360 and the AD_NEW_BANNER strategy key.
 */
package com.hk.zalratec.widget.page.loader

import android.app.Activity
import com.hk.zalratec.widget.page.advert.nativead.BannerAdManager

class AdBannerPresenter(activity: Activity) : BannerAdManager(activity) {

    override fun getLogTag(): String {
        return "BannerAdLoader"
    }

    override fun getPosition(): Int {
        return 60
    }

    override fun getWidgetType(): Int {
        return 360
    }

    override fun getStrategyKey(): String {
        return "AD_NEW_BANNER"
    }
}
