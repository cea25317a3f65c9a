/*
 * Listener for splash ad click, close, show, error and exposure events.
 */
package ad.listener

import com.melronia.ad.AdPlatform
import ad.splash.SplashAdModel

interface SplashEventListener {
    fun onAdClick()
    /**
     * The close event reports the platform and two flags: success and userClick.
     */
    fun onSplashAdClose(platform:AdPlatform, success: Boolean, userClick: Boolean)
    fun onSplashAdShow(model: SplashAdModel)
    fun onSplashError(message: String)
    fun onSplashExposure(platform:AdPlatform)
}
