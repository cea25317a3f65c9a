/*
 * Holds the state shared by reward video adapters: the completion and reward flags reported on
 * close, plus the activity and callback, which release drops after marking the adapter destroyed.
 */
package ad.reward

import android.app.Activity
import ad.listener.AdCallback
import ad.listener.BaseAdAdapter

/**
 * 激励视频转接器
 */
abstract class RewardVideoAdapter<T>(activity: Activity?, tagInfo:String, callBack: AdCallback<T>?): BaseAdAdapter(
    tagInfo) {
    var isComplete = false
    var rewardVerify = false
    var activity: Activity? = activity
    var callBack:AdCallback<T>? = callBack
    /**
     * 停止广告加载：标记为已销毁，加载内部之后触发的回调不再处理
     */
    fun stopLoader() {
        isDestroy = true
    }

    override fun release() {
        super.release()
        stopLoader()
        activity = null
        callBack = null
    }
}
