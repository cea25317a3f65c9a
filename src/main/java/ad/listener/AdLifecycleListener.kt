/*
 * Lifecycle listener for ads delivered as AdContainer items, covering fail, load, click, close,
 * play-state, exposure and list events. onAdLoad and onAdPlayStateChanged have empty defaults, so
 * implementers must supply only the other methods and the integer type property.
 */
package ad.listener

import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.item.AdContainer

interface AdLifecycleListener {


    /**
     * 广告加载失败
     */
    fun onAdFail(platform: AdPlatform, adUnit: AdUnit, code: Int, message: String?)

    /**
     * 当广告加载数据成功
     */
    fun onAdLoad(platform: AdPlatform, adUnit: AdUnit) {

    }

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
    fun onAdPlayStateChanged(platform: AdPlatform, adUnit: AdUnit, isPlaying: Boolean, isMute: Boolean) {

    }

    /**
     * 广告类型标识
     */
    val type: Int

    /**
     * Receives a mutable list, so the listener may change the list it is given.
     */
    fun onAdListLoaded(platform: AdPlatform, adUnit: AdUnit, list: MutableList<AdContainer>)

    /**
     * 广告曝光
     */
    fun onAdExpose(platform: AdPlatform, adUnit: AdUnit)
}
