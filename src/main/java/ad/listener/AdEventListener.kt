/*
 * Listener for ad events where a load can yield a list of AdBannerItem. Only onAdLoad has a
 * default body.
 */
package ad.listener

import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.gromore.AdBannerItem

interface AdEventListener {
    fun onAdFail(platform: AdPlatform, adUnit: AdUnit, code: Int, message: String?)

    fun onAdLoad(platform: AdPlatform, adUnit: AdUnit) {

    }

    fun onAdClick(platform: AdPlatform, adUnit: AdUnit)
    fun onAdClose(platform: AdPlatform, adUnit: AdUnit)
    /**
     * Implementers must expose an integer type.
     */
    val type: Int


    fun onAdListLoaded(platform: AdPlatform, adUnit: AdUnit, list: List<AdBannerItem>)

    /**
     * info defaults to null.
     */
    fun onAdShow(platform: AdPlatform, adUnit: AdUnit, info: String? = null)
}
