/*
 * Loads a GDT reward video and forwards its SDK events to AdCallback, with the adapter itself
 * acting as the RewardVideoADListener. load stores the AdUnit in a field that the listener methods
 * read, resets the completion and reward flags, then creates and loads the RewardVideoAD. The ad
 * reaches the caller through onAdResult when the video is cached. Reward and completion events set
 * rewardVerify and isComplete, which the close event reports. release marks the adapter destroyed,
 * so most later events are ignored.
 */
package ad.reward

import android.app.Activity
import ad.listener.AdCallback
import app.image.LogUtils
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * 广点通 激励视频
 */
class GdtRewardVideoAdapter(activity: Activity, tagInfo:String, callBack: AdCallback<RewardVideoHolder>): RewardVideoAdapter<RewardVideoHolder>(activity, tagInfo, callBack), RewardVideoADListener {
    override val platform: AdPlatform
        get() = AdPlatform.GDT

    private var rewardVideoAD: RewardVideoAD? = null
    /**
     * Assigned in load before the SDK object is created. A listener method that ran before the
     * first load would throw, because the field would still be uninitialized.
     */
    private lateinit var adUnit: AdUnit

    override fun load(adUnit: AdUnit) {
        rewardVerify = false
        isComplete = false
        isDestroy = false
        this.adUnit = adUnit
        val id = adUnit.ad_code
        if (id != null) {
            try {
                if (isDestroy) return
                LogUtils.info(tag, "广点通激励视频广告位ID：$id")
                callBack?.onAdClick(platform, adUnit)
                // Passes this adapter as the listener, so every SDK event below reads the adUnit
                // and flags that load set.
                rewardVideoAD = RewardVideoAD(activity, id, this)
                rewardVideoAD?.loadAD()
                callBack?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } else {
            callBack?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }
    }

    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        rewardVideoAD = null
        isDestroy = true
    }

    override fun onADClick() {
        callBack?.onAdClose(platform, adUnit)
    }

    override fun onADClose() {
        LogUtils.info(tag, "onADClose==========$isDestroy")
        if (isDestroy) return
        // Reports the flags at close, then clears rewardVerify so the next show starts unrewarded.
        callBack?.onAdPlayStateChanged(platform, adUnit, isComplete, rewardVerify)
        rewardVerify = false
    }

    override fun onADExpose() {
        callBack?.onAdExpose(platform, adUnit)
    }

    override fun onADLoad() {
        LogUtils.info(tag,"onADLoad==========$isDestroy")
    }

    override fun onADShow() {
        LogUtils.info(tag, "onADShow==========$isDestroy")
    }

    override fun onError(adError: AdError) {
        LogUtils.info(tag, "onError==========${adError.errorCode}")
        if (isDestroy) return
        val errorCode = adError.errorCode
        val errorMsg = adError.errorMsg
        // Unlike the local -10002 failures, this passes on the SDK's own code and message.
        callBack?.onAdFail(platform, adUnit, errorCode, errorMsg)
        rewardVerify = false
    }

    override fun onReward(map: MutableMap<String, Any>?) {
        LogUtils.info(tag, "onReward==========$isDestroy")
        // The reward map is not read, so any reward event counts as verified.
        rewardVerify = true
        callBack?.onAdStateChanged(true, adUnit)
    }

    override fun onVideoCached() {
        LogUtils.info(tag, "onVideoCached==========$isDestroy")
        if (isDestroy) return
        callBack?.onAdResult(platform, adUnit, RewardVideoHolder(
            platform = platform,
            adUnit = adUnit
        ).apply {
            this.gdtAd = rewardVideoAD
            this.platform = AdPlatform.GDT
        })
    }

    override fun onVideoComplete() {
        LogUtils.info(tag, "onVideoComplete==========$isDestroy")
        if (isDestroy) return
        isComplete = true
        callBack?.onAdComplete(platform, adUnit)
    }
}
