/*
 * Requests one native ad from KsAdSDK's load manager for an ad unit and wraps each returned ad in
 * a view-backed AdBannerItem for the shared AdEventListener. load records the unit's sort and
 * expiry, builds a scene whose width is `draw` converted from dip to pixels, and submits it.
 * Results arrive through the NativeAdListener, which either reports a failure or builds one view
 * per ad with createNativeView and delivers the whole list in a single onAdListLoaded call. Show
 * events from each view are forwarded with the same ad unit.
 */
package ad.gromore

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.feed.createNativeView
import ad.init.DisplayUtils
import ad.listener.AdEventListener

class KsNativeAdLoader(
    val activity: Activity?,
    tag: String,
    callBack: AdEventListener,
    width: Int,
    height: Int
) : BannerAdLoader<List<AdBannerItem>>(callBack, tag, width, height) {

    override val platform: AdPlatform
        get() = AdPlatform.KS
    /**
     * Copied from the ad unit on every load and stamped onto each item built from the results.
     */
    var sort: Int = 0
    /**
     * Lifetime given to each built item, in milliseconds, set from the ad unit on every load.
     */
    var expireTime: Long = 0L


    override fun load(adUnit: AdUnit) {
        // With a null ad_code the let block is skipped, so load returns without any callback.
        adUnit.ad_code?.let { id ->
            try {
                getCallback()?.onAdClick(platform, adUnit)
                // expire_time is scaled by 60 × 1000, so a value of 5 becomes 300 000 ms before it
                // reaches the items.
                expireTime = (adUnit.expire_time * 60L * 1000L)
                sort = adUnit.sort
                // The scene asks for a single ad; id.toLong() throws for a non-numeric ad_code,
                // which lands in the outer catch and is reported with code -10002.
                KsAdSDK.getLoadManager()
                    .loadNativeAd(
                        KsScene.Builder(id.toLong())
                            .width(
                                DisplayUtils.dipToPx(
                                    activity,
                                    draw.toFloat()
                                )
                            )
                            .adNum(1).build(),
                        object : KsLoadManager.NativeAdListener {
                            override fun onError(code: Int, msg: String?) {
                                try {
                                    // Errors arriving after the loader is marked destroyed are
                                    // dropped instead of forwarded.
                                    if (isDestroy) return
                                    getCallback()?.onAdFail(platform, adUnit, code, msg)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onNativeAdLoad(list: MutableList<KsNativeAd>?) {
                                try {
                                    val mAdBannerItem = ArrayList<AdBannerItem>()
                                    // An empty list is delivered as a successful load with no
                                    // items rather than as a failure; a null list throws here and
                                    // is reported through the catch below with code -1.
                                    if (list!!.size <= 0) {
                                        getCallback()?.onAdListLoaded(platform, adUnit, mAdBannerItem)
                                        return
                                    }
                                    // Each ad gets its own view and interaction listener, and all
                                    // items share the sort and expireTime read at this point,
                                    // which the most recent load call set.
                                    for (i in list) {
                                        // activity!! throws when the loader was built without an
                                        // Activity, which ends the loop and reports -1 instead of
                                        // a partial list.
                                        val view = createNativeView(
                                            activity!!,
                                            i,
                                            object : KsNativeAd.AdInteractionListener {
                                                override fun onAdClicked(
                                                    view: View?,
                                                    ad: KsNativeAd?
                                                ) {
                                                    getCallback()?.onAdClose(platform, adUnit)
                                                }

                                                // Show events are reported against the ad unit, not
                                                // the individual ad, so the listener receives the
                                                // same arguments for every ad of one request.
                                                override fun onAdShow(ad: KsNativeAd?) {
                                                    getCallback()?.onAdShow(platform, adUnit)
                                                }

                                                override fun handleDownloadDialog(listener: DialogInterface.OnClickListener?): Boolean {
                                                    return false
                                                }

                                                override fun onDownloadTipsDialogShow() {

                                                }

                                                override fun onDownloadTipsDialogDismiss() {

                                                }
                                            })
                                        mAdBannerItem.add(
                                            AdBannerItem(
                                                platform = platform,
                                                adUnit = adUnit,
                                                sort = sort,
                                                expireMillis = expireTime,
                                                view = view,
                                            )
                                        )
                                    }
                                    // The list is delivered once, after every ad has a view.
                                    getCallback()?.onAdListLoaded(platform, adUnit, mAdBannerItem)
                                } catch (e: Exception) {
                                    // Any exception while building views discards the items built
                                    // so far and reports -1.
                                    e.printStackTrace()
                                    getCallback()?.onAdFail(
                                        platform,
                                        adUnit,
                                        -1,
                                        "\u5e7f\u544a\u6570\u91cf\u8fd4\u56de\u9519\u8bef"
                                    )
                                }
                            }
                        }
                    )
                // Fires right after the request is handed to the SDK; it does not wait for the
                // listener.
                getCallback()?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                getCallback()?.onAdFail(platform, adUnit, -10002, "\u5e7f\u544a\u521d\u59cb\u5316\u5931\u8d25")
            }
        }
    }

    override fun release() {
        super.release()
    }
}
