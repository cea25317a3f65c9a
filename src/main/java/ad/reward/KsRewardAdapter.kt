/*
 * Loads a Kuaishou reward video for one AdUnit and passes the first returned ad to the callback in
 * a RewardVideoHolder, with a KsInteractionListener attached. load resets the shared flags, issues
 * the request and reports onAdLoad at once. Results arrive asynchronously and are dropped if
 * release has set isDestroy in the meantime.
 */
package ad.reward

import android.app.Activity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.AdCallback
import app.image.LogUtils

class KsRewardAdapter(
    activity: Activity,
    tagInfo: String,
    callBack: AdCallback<RewardVideoHolder>,
    isLandscape: Boolean = false,
) : RewardVideoAdapter<RewardVideoHolder>(activity, tagInfo, callBack) {
    override val platform: AdPlatform = AdPlatform.KS

    override fun load(adUnit: AdUnit) {
        rewardVerify = false
        isComplete = false
        isDestroy = false
        // A null ad_code reaches the trailing elvis branch and reports -10002 without making any
        // request.
        adUnit.ad_code?.let { adCode ->
            try {
                if (isDestroy) return
                LogUtils.info(tag, platform.getShowName() + "激励视频广告位ID：" + adCode)
                callBack?.onAdClick(platform, adUnit)
                // ad_code must parse as a number. A non-numeric code throws NumberFormatException,
                // which the catch below reports as -10002.
                val scene = KsScene.Builder(adCode.toLong()).build()
                KsAdSDK.getLoadManager().loadRewardVideoAd(
                    scene, object : KsLoadManager.RewardVideoAdListener {
                        override fun onError(code: Int, message: String) {
                            LogUtils.info(
                                tag,
                                "============onError========code：$code"
                            )
                            if (isDestroy) return
                            callBack?.onAdFail(platform, adUnit, code, message)
                        }

                        override fun onRewardVideoResult(list: List<KsRewardVideoAd>?) {

                        }

                        override fun onRewardVideoAdLoad(list: List<KsRewardVideoAd>?) {
                            if (isDestroy) return
                            // A null or empty list reports -1. Otherwise only the first ad is used
                            // and any others are ignored.
                            if (list.isNullOrEmpty()) {
                                callBack?.onAdFail(
                                    platform, adUnit, -1, "空数据返回"
                                )
                            } else {
                                RewardVideoHolder(platform, adUnit).also {
                                    it.ksAd = list[0]
                                    it.platform = platform
                                    it.ksAd?.setRewardAdInteractionListener(
                                        KsInteractionListener(this@KsRewardAdapter, adUnit)
                                    )
                                    callBack?.onAdResult(platform, adUnit, it)
                                }
                            }
                        }
                    })
                // Fires synchronously once the request is issued, before onRewardVideoAdLoad or
                // onError can arrive.
                callBack?.onAdLoad(
                    platform, adUnit
                )
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onAdFail(
                    platform, adUnit, -10002, "广告初始化失败"
                )
            }
        } ?: callBack?.onAdFail(
            platform, adUnit, -10002, "广告id为空"
        )


    }

    /**
     * This adapter holds no ad to release, so only the destroyed flag is set, which makes pending
     * load callbacks and the listener's play-end and play-error handlers return early.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========" + isDestroy)
        isDestroy = true
    }
}
