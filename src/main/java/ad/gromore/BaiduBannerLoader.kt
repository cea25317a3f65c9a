/*
 * Loads Baidu express banners for an ad unit and reports each outcome to the shared event
 * listener. load takes the unit's ad code, keeps its sort and expiry, and asks a
 * BaiduNativeManager for ads sized by the loader's width and height. Each returned response is
 * wrapped in an AdBannerItem carrying that sort and expiry, and all of them are delivered as one
 * list. A missing ad code or a setup exception becomes a -10002 failure. Once release has run, the
 * listener is dropped and the failure callbacks return early.
 */
package ad.gromore

import android.app.Activity
import app.image.LogUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.AdEventListener

class BaiduBannerLoader(
    val activity: Activity?,
    tagInfo: String, // 标签信息
    callBack: AdEventListener, // 回调
    draw: Int, // 广告宽度
    height: Int, // 广告高度
) : BannerAdLoader<List<AdBannerItem>>(callBack,tagInfo, draw, height) {
    /**标记顺序id*/
    private var sort = 0
    /**过期时间*/
    private var expireMillis = 0L

    /**
     * Created on the first load and reused afterwards, so later loads keep the ad code of the
     * first call until release clears it.
     */
    private var nativeManager: BaiduNativeManager? = null

    override val platform: AdPlatform = AdPlatform.BAI_DU

    override fun load(adUnit: AdUnit) {
        adUnit.ad_code?.let { adId ->
            try {
                LogUtils.info(tag, "${platform.displayName()}banner广告位ID：${adId}")
                getCallback()?.onAdClick(platform, adUnit)
                sort = adUnit.sort
                // Expiry is stored in minutes on the unit and converted to milliseconds, e.g. 5
                // becomes 5 * 60 * 1000 = 300000. Converting to Long first keeps large values from
                // overflowing Int.
                expireMillis = adUnit.expire_time.toLong() * 60 * 1000

                // 创建百度广告对象
                if (nativeManager == null) {
                    nativeManager = BaiduNativeManager(activity, adId)
                }
                val builder = RequestParameters.Builder()
                builder.setHeight(height)
                builder.setWidth(draw)
                builder.downloadAppConfirmPolicy(1)
                val request: RequestParameters = builder.build()
                nativeManager?.loadExpressAd(request, object :
                    BaiduNativeManager.ExpressAdListener {
                    override fun onNativeFail(errCode: Int, errMsg: String?) {
                        try {
                            // Failures that arrive after release are dropped.
                            if (isDestroy) return
                            getCallback()?.onAdFail(platform, adUnit, errCode, errMsg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNativeLoad(responses: MutableList<ExpressResponse>?) {
                        try {
                            // A null response list reports nothing, while an empty one reports an
                            // empty list.
                            responses?.let {
                                val bannerItems = mutableListOf<AdBannerItem>()
                                if (it.isNotEmpty()) {
                                    it.forEach { expressResponse ->
                                        bannerItems.add(
                                            AdBannerItem(
                                                platform,
                                                adUnit,
                                                sort = sort,
                                                expireMillis = expireMillis,
                                                baiduResponse = expressResponse
                                            )
                                        )
                                    }
                                }
                                getCallback()?.onAdListLoaded(platform, adUnit, bannerItems)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNoAd(errCode: Int, errMsg: String?) {
                        try {
                            if (isDestroy) return
                            getCallback()?.onAdFail(platform, adUnit, errCode, errMsg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onVideoDownloadSuccess() {

                    }

                    override fun onLpClosed() {

                    }

                    override fun onVideoDownloadFailed() {

                    }

                })
                // Reported as soon as the request has been issued, whatever its later result.
                getCallback()?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception while building or issuing the request is turned into the same
                // -10002 failure code used for a missing ad code, with a different message.
                getCallback()?.onAdFail(
                    platform,
                    adUnit,
                    -10002,
                    "广告初始化失败"
                )
            }
        } ?: run {
            // No ad code means no request is made; the failure is reported straight away.
            getCallback()?.onAdFail(
                platform,
                adUnit,
                -10002,
                "广告id为空"
            )
        }

    }

    /**
     * super.release has already flagged the loader destroyed and cleared the listener, so the log
     * shows true and later callbacks find no listener.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========" + isDestroy)
        nativeManager = null
        isDestroy = true
    }

}
