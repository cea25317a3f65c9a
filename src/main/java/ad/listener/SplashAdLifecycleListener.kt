package ad.listener

import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.splash.SplashAdModel

/**
 * 广告加载的回调
 */
interface SplashAdLifecycleListener {

    /**
     * 广告加载失败
     */
    fun onAdFail(platform: AdPlatform, adUnit: AdUnit, code: Int, message: String?)

    /**
     * 当广告加载数据成功
     */
    fun onAdLoad(platform: AdPlatform, adUnit: AdUnit)

    /**
     * 广告点击
     */
    fun onAdClick(platform: AdPlatform, adUnit: AdUnit)

    /**
     * 广告关闭
     */
    fun onAdClose(platform: AdPlatform, adUnit: AdUnit)

    /**
     * 如果广告类型是视频广告，当播放状态改变
     */
    fun onAdPlayStateChanged(
        platform: AdPlatform,
        adUnit: AdUnit,
        isPlaying: Boolean,
        isMute: Boolean
    )

    /**
     * 广告曝光
     */
    fun onAdExpose(platform: AdPlatform, adUnit: AdUnit)

    /**
     * 返回统一的模板数据
     */
    fun onSplashLoaded(platform: AdPlatform, adUnit: AdUnit, model: SplashAdModel)


}
