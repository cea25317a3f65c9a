/*
 * Gates a fixed set of URL fragments on the outcome of a one-time settings refresh. asyncRefresh
 * creates a latch and runs RefreshTask on a ThreadPlus worker, which asks RewardInitializer for
 * data up to three times. The callback applies the settings, records the block flag and releases
 * the latch. shouldBlockUrl waits on that latch for matching URLs and then returns the flag, while
 * getFallbackResponse supplies a canned response.
 */
package app.refresh

import android.os.Looper
import app.reward.RewardCallback
import app.reward.RewardInitializer
import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.CountDownLatch

object RSManager {
    /**
     * Matched by substring, so any URL that contains one of these fragments anywhere is gated.
     */
    private val blockList: List<String> = Collections.synchronizedList(mutableListOf<String>().apply {
        add("/task/done/")
        add("custom/get_reward")
        add("relation/valid_invite_code")
        add("task/task_info")
    })
    var blocked = false
        private set
    @Volatile
    private var refreshLatch: CountDownLatch? = null

    /**
     * Each failed request calls this again with one less. Starting from 3, three requests are made
     * before the count reaches 0, which clears the flag and releases waiters instead of leaving
     * them stuck.
     */
    private fun refreshWithRetry(maxRetry: Int) {
        if (maxRetry <= 0) {
            blocked = false
            refreshLatch?.countDown()
        } else {
            RewardInitializer.requestReward(RefreshCallback(maxRetry))
        }
    }

    private class RefreshCallback(private val retries: Int) : RewardCallback {
        override fun onResult(isBlock: Boolean, data: JSONObject) {
            Logger.d("RSManager", "request success, is block? $isBlock")
            // Settings are applied before the flag is set and the latch released, so a thread
            // woken in shouldBlockUrl already sees them.
            ServiceManager.getInstance().getService(ILuckyCatService::class.java).onSettingData(data)
            SettingsManager.applySettings(data)
            blocked = isBlock
            refreshLatch?.countDown()
        }

        override fun onError() {
            Logger.d("RSManager", "request fail")
            refreshWithRetry(retries - 1)
        }
    }

    private object RefreshTask : Runnable {
        override fun run() {
            refreshWithRetry(3)
        }
    }

    @JvmStatic
    @Synchronized
    fun asyncRefresh() {
        Logger.v("RSManager", "asyncRefresh")
        // Nothing clears the latch, so only the first call starts a refresh and later calls return
        // here.
        refreshLatch?.let { return }
        refreshLatch = CountDownLatch(1)
        ThreadPlus.submitRunnable(RefreshTask)
    }

    fun setRefreshBlock(block: Boolean) {
        Logger.v("RSManager", "refreshBlock $block")
        blocked = block
    }

    // For listed URLs, waits until the pending refresh has finished before answering
    fun shouldBlockUrl(url: String): Boolean {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            throw RuntimeException("you must not call in ui thread!")
        }
        val hitBlockItem = ArrayList<String>()
        for (block in blockList) {
            if (url.contains(block)) {
                hitBlockItem.add(block)
            }
        }
        if (hitBlockItem.isNotEmpty()) {
            Logger.d("RSManager", "url block, url = $url, should await? ${(refreshLatch?.count ?: 0L) != 0L}")
            // With no latch yet, this does not wait and returns the current flag, which is false
            // unless setRefreshBlock changed it.
            refreshLatch?.await()
            Logger.d("RSManager", "is_block = $blocked")
            return blocked
        }
        return false
    }

    fun getFallbackResponse(): NetResponse {
        val fallbackJson = JSONObject()
        fallbackJson
                .put("err_no", 10009)
                .put("err_tips", "恭喜发财")
        return NetResponse(true, 200, "", fallbackJson.toString(), "")
    }
}
