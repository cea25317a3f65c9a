/*
 * Shows the reward that follows a watched ad, closing early with a toast if the JSON string under
 * "keyAdExtra" is missing or cannot be parsed. With that data it asks
 * ShortPlayRedPacketPresenter.getReward for the reward through ResultCallback. On success
 * updateView hides the progress bar, shows the amount, wires the open button to the wallet service
 * and posts a TaskProgressEvent on LuckycatEventBus. On error the page shows a toast and finishes.
 * The back key is swallowed, so the page closes only through these paths.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_red_packet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEventBus
import com.tt.ug.alvenix.game.ActionCallback
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.ResponseCallback
import com.tt.ug.alvenix.game.ShortPlayRedPacketPresenter
import com.tt.ug.alvenix.game.ShortPlayTimerTaskRewardModel
import com.tt.ug.alvenix.game.TaskProgressEvent
import java.lang.ref.SoftReference
import org.json.JSONObject

class TimerRedPacketResultActivity : BaseActivity() {

    private var viewCache: HashMap<Int, View?>? = null

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, adExtraData: JSONObject) {
            val intent = Intent(context, TimerRedPacketResultActivity::class.java)
            // The JSONObject travels as its string form because an Intent extra cannot hold a
            // JSONObject directly; onCreate parses it back.
            val data = adExtraData.toString()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("keyAdExtra", data)
            Logger.d("TimerRedPacketResultActivity", "start TimerRedPacketResultActivity, adExtraData: $data")
            context.startActivity(intent)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pangrowth_alvenix_timer_red_packet_result_dialog)
        setFinishOnTouchOutside(false)
        //noinspection SourceLockedOrientationActivity
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val adExtraData: JSONObject?
        val adExtraStr = intent?.getStringExtra("keyAdExtra")
        // A missing extra and a parse failure, such as a truncated string, both leave adExtraData
        // null and take the same toast-and-finish path below.
        adExtraData = if (adExtraStr == null) null else try {
            JSONObject(adExtraStr)
        } catch (t: Throwable) {
            Logger.d("TimerRedPacketResultActivity", "parse ad data failed, msg = ${t.message}")
            null
        }
        if (adExtraData == null) {
            AlveNixConfigManager.getInstance()
                .showToast(this, resources.getString(R.string.timer_red_packet_ad_view_failed))
            finish()
            return
        }
        // The callback holds this activity only softly, so an answer that arrives after the
        // activity is gone does nothing but log.
        ShortPlayRedPacketPresenter.getReward(adExtraData, ResultCallback(this))
    }

    fun findCachedView(id: Int): View? {
        val views = viewCache ?: HashMap()
        viewCache = views
        var view = views[id]
        if (view == null) {
            view = findViewById(id)
            views[id] = view
        }
        return view
    }

    private fun updateView(rewardResult: ShortPlayTimerTaskRewardModel) {
        Logger.d("TimerRedPacketResultActivity", "updateView, $rewardResult")
        // These casts throw if an id is absent from the layout, since findCachedView then returns
        // null.
        val progressBar = findCachedView(R.id.progressbar) as ProgressBar
        progressBar.visibility = View.GONE
        val relativeLayoutRewardResult = findCachedView(R.id.red_packet_result) as RelativeLayout
        relativeLayoutRewardResult.visibility = View.VISIBLE
        val textViewRealAmount = findCachedView(R.id.text_view_real_amount) as TextView
        // realRewardAmount is in hundredths like the maximum shown on the first page, so 88 shows
        // as "0.88".
        textViewRealAmount.text = (rewardResult.realRewardAmount / 100f).toString()
        val textViewOpen = findCachedView(R.id.open_red_packet) as TextView

        textViewOpen.setOnClickListener {
            Logger.d("TimerRedPacketResultActivity", "get reward success.")
            // The wallet service is optional; without it the tap simply finishes the page and no
            // wallet update is sent.
            val walletService = ServiceManager.getInstance().getService(IWalletService::class.java)
            if (walletService != null) {
                val rewardData = CurrentRewardData(
                    rewardResult.gold,
                    rewardResult.amount,
                    rewardResult.rewardTotalGoldAmount,
                    rewardResult.rewardTotalAmount
                )
                // finish is deferred to the ActionCallback, so the page stays open until the
                // wallet service calls execute; the tapped view is passed along as the second
                // argument.
                walletService.notifyUpdateWallet(rewardData, it, object : ActionCallback {
                    override fun execute() {
                        Logger.d("TimerRedPacketResultActivity", "onAnimEnd")
                        finish()
                    }
                })
            } else {
                Logger.d("TimerRedPacketResultActivity", "IWalletService not exist, just finish.")
                finish()
            }
        }

        // 更新任务进度
        val eventBus = LuckycatEventBus.getInstance()
        // This event is posted as soon as the reward is shown, before the user taps open.
        // rewardAmount carries the video viewing duration rather than a money amount, and
        // taskCount carries the remaining task count.
        val taskUpdateEvent = TaskProgressEvent()
        taskUpdateEvent.rewardAmount = rewardResult.videoViewingDuration
        taskUpdateEvent.taskCount = rewardResult.residualTaskCount
        Logger.d(
            "TimerRedPacketResultActivity",
            "send TaskUpdateEvent, videoViewingDuration = ${taskUpdateEvent.rewardAmount}, residualTaskCount = ${taskUpdateEvent.taskCount}"
        )
        eventBus.sendEvent(taskUpdateEvent)
    }

    private class ResultCallback(activity: TimerRedPacketResultActivity) :
        ResponseCallback<ShortPlayTimerTaskRewardModel> {
        /**
         * SoftReference lets the activity be reclaimed while the request is pending; get() then
         * returns null and the result is only logged.
         */
        private val activityRef = SoftReference(activity)

        override fun onSuccess(result: ShortPlayTimerTaskRewardModel) {
            activityRef.get()?.updateView(result)
            Logger.d("TimerRedPacketResultActivity", "InnerCallback onSuccess.")
        }

        override fun onError(errCode: Int, errMsg: String) {
            activityRef.get()?.let {
                AlveNixConfigManager.getInstance()
                    .showToast(it, it.resources.getString(R.string.timer_red_packet_get_reward_failed))
                it.finish()
            }
            Logger.d("TimerRedPacketResultActivity", "InnerCallback onFailed. errCode = $errCode, errMsg = $errMsg")
        }
    }

    /**
     * Overriding without calling super makes the back key do nothing. Together with
     * setFinishOnTouchOutside(false), the page can close only through the open button or the error
     * paths.
     */
    override fun onBackPressed() {
    }

}
