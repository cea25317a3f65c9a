/*
 * Process-wide cache of the current reward balance, with change listeners. Fetches run on a
 * ThreadPlus worker through QueryRewardTask, and the wrapper callbacks feed results back into
 * updateReward, which stores the value and notifies listeners. refreshReward can answer from the
 * cache, queryCurrentReward always fetches, and a Timer started when the object is first used
 * refetches once a day.
 */
package com.tt.ug.alvenix.game

import android.util.Log
import androidx.annotation.MainThread
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus
import java.util.Timer

object WalletManager {

    const val TAG = "WalletManager"

    internal var currentReward: CurrentRewardData? = null

    /**
     * Each listener is stored with a null value. updateReward compares these values with a
     * non-null reward, so every listener is notified on each update.
     */
    internal val listeners = HashMap<IRewardChangeListener, CurrentRewardData?>()

    // 更新金币数
    @MainThread
    internal fun updateReward(rewardData: CurrentRewardData) {
        currentReward = rewardData
        // The loop works on a snapshot from toList, so a listener that registers or unregisters
        // during notification does not disturb the iteration.
        listeners.toList().filter { it.second != rewardData }.forEach {
            it.first.notifyRewardChange(rewardData)
        }
    }

    /**
     * The period 24 * 60 * 60 * 1000 ms is one day. The task runs on the Timer's own thread, and
     * it only submits a fetch.
     */
    init {
        // 从下一个凌晨开始，每天刷新一次余额
        Timer().schedule(object : java.util.TimerTask() {
            override fun run() {
                Log.d(TAG, "info for NoticeDesTroy")
                queryCurrentReward()
            }
        }, AlarmUtils.getSecondsNextEarlyMorning(0), 24 * 60 * 60 * 1000)
    }

    // 只获取余额，不走缓存
    fun queryCurrentReward(callback: IGetRewardOneTimeCallback? = null) {
        fetchReward(WalletUpdateCallback(callback))
    }

    fun refreshReward(refreshEvenReady: Boolean, callback: IGetRewardOneTimeCallback) {
        // When cached data exists and refreshEvenReady is false, callback gets the cached data at
        // once, with no fetch.
        if (refreshEvenReady || currentReward == null) {
            fetchReward(WalletFetchCallback(callback))
        } else {
            callback.onSuccess(currentReward!!)
        }
    }

    fun registerListener(listener: IRewardChangeListener) {
        // Registering the same listener twice is ignored, so it is not notified a second time.
        if (!listeners.containsKey(listener)) {
            listeners[listener] = null
            // 不等待返回值直接返回已有数据
            currentReward?.apply {
                // With a cached value, the new listener is told at once. Otherwise a fetch starts,
                // and its result reaches this listener through updateReward.
                listener.notifyRewardChange(this)
            } ?: kotlin.run {
                queryCurrentReward()
            }
        }
    }

    fun unregisterListener(listener: IRewardChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Both public fetch paths end here. The task runs off the calling thread, so results arrive
     * later through the wrapped callback.
     */
    private fun fetchReward(callback: IGetRewardOneTimeCallback) {
        Logger.d(TAG, "queryCurrentReward")
        ThreadPlus.submitRunnable(QueryRewardTask(callback))
    }
}
