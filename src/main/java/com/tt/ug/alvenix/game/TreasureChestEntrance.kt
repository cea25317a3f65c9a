/*
 * Shows a fixed-size treasure chest button whose label is a default text, a daily-done text, or an
 * hh:mm:ss countdown until the next chest. State comes from AlveNixManager.checkTaskReward on
 * construction and on refresh. A click that is not blocked by isRequesting or isCountingDown
 * checks the task again, and when taskStatus is 0 it opens the reward page via goReward. Every
 * response goes through refreshTextView, which compares the server's cur_time and next_time to
 * pick a label or start a TreasureCountDownTimer. That timer holds the view weakly and drives
 * isCountingDown and the label tick by tick.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class TreasureChestEntrance @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context), ITaskEntrance {
    /**
     * Used both as a label and, on click, to recognise the done state by comparing the current
     * label text.
     */
    private val textTaskDone by lazy { context.getString(R.string.task_treasure_chest_done) }

    /**
     * Set on each timer tick and cleared when the timer finishes; while true, clicks only show a
     * waiting toast and refresh does nothing.
     */
    private var isCountingDown = false
    /**
     * Blocks overlapping reward requests; every success and failure path of requestTreasureReward
     * clears it again.
     */
    private var isRequesting = false

    private var viewCache: java.util.HashMap<Int, View?>? = null
    private lateinit var taskEntranceTv: TextView
    private lateinit var entranceImageView: ImageView

    init {
        // Inflated without a parent and then added with an explicit 75.5 dp square, because a
        // parentless inflation drops the layout root's own layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.luckcat_open_treasure_chest_entrance, null, false)
        addView(view, LayoutParams(UIUtils.dip2Px(context, 75.5f).toInt(), UIUtils.dip2Px(context, 75.5f).toInt()))
        taskEntranceTv = this.findViewById(R.id.tv_task_entrance)
        entranceImageView = this.findViewById(R.id.iv_task_entrance)


        // Loads the initial label as soon as the view is built.
        AlveNixManager.getInstance().checkTaskReward("treasure", object : ICheckRewardCallback {
            override fun onFail(errCode: Int, msg: String?) {
                Logger.d(TAG, "checkTaskReward failed")
            }

            override fun onSuccess(result: CheckRewardResult) {
                result.data?.let {
                    refreshTextView(it)
                }
            }
        })

        setOnClickListener {
            if (isRequesting) return@setOnClickListener
            if (isCountingDown) {
                // The label decides the toast: the done text means the next chest is tomorrow, and
                // anything else means a countdown is running.
                if (taskEntranceTv.text.equals(textTaskDone)) {
                    AlveNixConfigManager.getInstance().showToast(context, context.getString(R.string.task_treasure_chest_toast_waiting_tomorrow))
                } else {
                    AlveNixConfigManager.getInstance().showToast(context, context.getString(R.string.task_treasure_chest_toast_waiting_count))
                }
                return@setOnClickListener
            }
            // Set before the request starts, so a second tap during the round trip returns early.
            isRequesting = true
            requestTreasureReward()

            EventTracker.trackEvent("do_task_click", "task_name" to "treasure")
        }

    }

    override fun refresh() {
        // Skipped during a countdown so that a response cannot start a second timer over the
        // running one.
        if (isCountingDown) return

        AlveNixManager.getInstance().checkTaskReward("treasure", object : ICheckRewardCallback {
            override fun onFail(errCode: Int, msg: String?) {
                Logger.d(TAG, "checkTaskReward failed")
            }

            override fun onSuccess(result: CheckRewardResult) {
                result.data?.let {
                    refreshTextView(it)
                }
            }
        })
    }


    override fun create(x: Float, y: Float) {
    }

    override fun destroy() {
    }

    override fun getView(): View {
        return this
    }

    private fun updateText(txt: String) {
        taskEntranceTv.text = txt
    }

    companion object {
        const val TAG = "TreasureChestTaskEntrance"
    }

    /**
     * Holds the entrance weakly so a pending timer does not keep a detached view alive; once the
     * view is collected, ticks and finish do nothing.
     */
    class TreasureCountDownTimer(
        val ref: WeakReference<TreasureChestEntrance>,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            ref.get()?.isCountingDown = false
            ref.get()?.let {
                it.updateText(it.context.getString(R.string.task_treasure_chest))
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            ref.get()?.isCountingDown = true

            // Example: millisUntilFinished 3725000 gives 3725 s; h = 1 leaves 125, so m = 2 and s
            // = 5, and the label shows 01:02:05.
            var sTime = (millisUntilFinished / 1000)

            val h = sTime / 3600
            sTime %= 3600

            val m = sTime / 60
            sTime %= 60

            val s = sTime

            // Each part is padded to two digits; hours of 100 or more show all their digits.
            val time = "${if (h < 10) "0$h" else "$h"}:${if (m < 10) "0$m" else "$m"}:${if (s < 10) "0$s" else "$s"}"
            ref.get()?.let {
                it.updateText(time)
            }
        }
    }

    private fun requestTreasureReward() {
        // Second step of a click: its result refreshes the label and ends the request either way.
        val goRewardCallback = object : IGoRewardCallback {
            override fun onFail(errCode: Int, msg: String?) {
                msg?.apply {
                    AlveNixConfigManager.getInstance().showToast(context, this)
                }
                isRequesting = false
            }

            override fun onSuccess(extra: JSONObject?, view: IExposeView?) {
                extra?.apply {
                    refreshTextView(this)
                }

                isRequesting = false
            }
        }

        AlveNixManager.getInstance().checkTaskReward("treasure", object : ICheckRewardCallback {
            override fun onFail(errCode: Int, msg: String?) {
                msg?.apply {
                    AlveNixConfigManager.getInstance().showToast(context, this)
                }
                isRequesting = false
            }

            override fun onSuccess(result: CheckRewardResult) {
                result.data?.let {
                    refreshTextView(it)
                }

                // status 0: reward not collected yet
                if (result.taskStatus == 0) {
                    val urlRequest = SchemaModel.Builder().setUrl(result.schema)
                    AlveNixManager.getInstance().goReward(context, urlRequest.build(), goRewardCallback)
                } else {
                    isRequesting = false
                }
            }
        })
    }

    /**
     * cur_time and next_time are read as seconds and multiplied by 1000 for date formatting and
     * for the timer.
     */
    private fun refreshTextView(jsonObject: JSONObject) {
        try {
            val currentTime = jsonObject.getLong("cur_time")
            val nextTime = jsonObject.getLong("next_time")
            // Days are compared as yyyyMMdd strings in the device's default time zone; the locale
            // only affects formatting.
            val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            val currentDate = format.format(currentTime * 1000)
            val nextDate = format.format(nextTime * 1000)
            // A next_time on a later calendar day means today's chests are used up, so the done
            // label is shown and no timer starts.
            if (currentDate != nextDate) {
                updateText(textTaskDone)
                return
            }
            // Example: cur_time 1000 and next_time 1600 give 600 s, which starts a 600000 ms timer
            // ticking every second; a gap of 1 s or less shows the default label at once.
            val time = nextTime - currentTime

            if (time > 1) {
                TreasureCountDownTimer(
                    ref = WeakReference(this),
                    millisInFuture = time * 1000,
                    countDownInterval = 1000
                ).start()

            } else {
                updateText(context.getString(R.string.task_treasure_chest))
            }
        } catch (e: Exception) {
            Logger.e("An exception occurred on process reward data.")
        }
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null lookup is stored but still counts as a miss, so absent ids are searched again on
        // every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
