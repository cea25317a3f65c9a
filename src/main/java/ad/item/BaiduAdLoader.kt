/*
 * Requests express native ads from the Baidu SDK for one ad unit and relays the outcome to the
 * listener. load reads the unit's code, sort and expiry, builds the manager once, and sends the
 * request. The anonymous listener turns each ExpressResponse into an AdContainer and reports the
 * list, or reports a failure with the SDK's code and message. Failure callbacks are dropped once
 * release has set isDestroy.
 */
package ad.item

import android.app.Activity
import app.image.LogUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.AdLifecycleListener

class BaiduAdLoader(paramActivity: Activity?, callBack: AdLifecycleListener, tag: String
                    , width: Int, height: Int) : AbstractAdLoader(paramActivity, callBack, tag, width, height) {

    private var baiduManager: BaiduNativeManager? = null
    private var sort = 0
    private var expireMillis: Long = 0

    override val platform = AdPlatform.BAI_DU


    /**
     * Every failure path ends in onAdFail with code -10002: a null ad_code through the elvis
     * branch, and any exception while building or sending the request through the catch.
     */
    override fun load(adUnit: AdUnit) {
        adUnit.ad_code?.let { thirdAdCode ->
            try {
                LogUtils.info(tag, platform.platformName() + "banner广告位ID：" + thirdAdCode)
                callback?.onAdClick(platform, adUnit)
                sort = adUnit.sort
                // expire_time is treated as minutes and converted to milliseconds; converting to
                // Long first keeps the product out of Int overflow, e.g. 30 gives 1,800,000.
                expireMillis = adUnit.expire_time.toLong() * 60 * 1000
                // The manager is created on the first load and reused by later loads until release
                // sets it to null; activity!! throws when no activity was given, which the catch
                // reports as an init failure.
                if (baiduManager == null) {
                    baiduManager = BaiduNativeManager(activity!!.applicationContext, thirdAdCode)
                }
                val requestParameters = RequestParameters.Builder()
                        .setHeight(height).setWidth(width)
                        .downloadAppConfirmPolicy(1).build()
                baiduManager?.loadExpressAd(requestParameters, object : BaiduNativeManager.ExpressAdListener {
                    override fun onLpClosed() {}

                    override fun onNoAd(errCode: Int, s: String) {
                        try {
                            if (isDestroy) return
                            callback?.onAdFail(platform, adUnit, errCode, s)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onVideoDownloadFailed() {}

                    override fun onNativeFail(errCode: Int, s: String) {
                        try {
                            if (isDestroy) return
                            callback?.onAdFail(platform, adUnit, errCode, s)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onVideoDownloadSuccess() {}

                    // A null list returns with no callback at all, while an empty list still
                    // reaches onAdListLoaded as an empty container list.
                    override fun onNativeLoad(expressResponseList: List<ExpressResponse>?) {
                        if (expressResponseList == null) return
                        try {
                            val adContainers = ArrayList<AdContainer>()
                            if (!expressResponseList.isEmpty()) {
                                for (expressResponse in expressResponseList) {
                                    // sort and expireMillis are read from the loader's fields when
                                    // the response arrives, not from adUnit.
                                    adContainers.add(AdContainer(platform, adUnit, sort,
                                            expireMillis, expressResponse = expressResponse))
                                }
                            }
                            callback?.onAdListLoaded(platform, adUnit, adContainers)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
                // Reported right after loadExpressAd returns, separate from the result callbacks
                // above.
                callback?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: callback?.onAdFail(platform, adUnit, -10002, "广告id为空")

    }

    /**
     * Base release marks the loader destroyed and clears the callback; dropping the manager makes
     * the next load build a new one.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        baiduManager = null
        isDestroy = true
    }


}
