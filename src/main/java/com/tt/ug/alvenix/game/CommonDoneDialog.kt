/*
 * Shows a full-screen, non-cancelable result dialog built from a RewardModel. bindModel sets the
 * icon, a title with an optional red subtitle, a tag and an optional schema button, shrinking each
 * text to fit a fixed width, and then calls show. bindButton decides what the confirm button does.
 * When the model qualifies for a video, the click listener set in initViews calls requestReward,
 * which plays a rewarded video through RewardVideoCallback; otherwise that listener is replaced by
 * one that only dismisses. RewardVideoCallback submits the task reward through TaskRewardApi,
 * keeping separate once-only flags for the first reward and the "again" reward.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONException
import org.json.JSONObject

open class CommonDoneDialog(context: Activity) :
    Dialog(context, R.style.pangrowth_alvenix_dialog), IExposeView {

    /**
     * Receives "show" and "dismiss" events from show and dismiss.
     */
    override var mEventListener: IEventListener? = null

    private var titleView: TextView? = null
    private var confirmView: TextView? = null
    private var tagView: TextView? = null
    private var bottomButton: TextView? = null
    private var iconView: View? = null
    private var model: RewardModel? = null

    init {
        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // With both cancel paths off, the dialog closes only through the close view, the confirm
        // button or the bottom button.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(R.layout.pangrowth_alvenix_dialog_common_done)
        ownerActivity = context
        // Runs after setContentView, because the findViewById calls need the inflated layout.
        initViews()
    }

    private fun initViews() {
        titleView = findViewById(R.id.pangrowth_tv_dialog_common_done_title)
        confirmView = findViewById(R.id.pangrowth_tv_dialog_common_done_btn)
        tagView = findViewById(R.id.pangrowth_tv_dialog_red_done_tag)
        iconView = findViewById(R.id.pangrowth_v_dialog_common_done_icon)
        bottomButton = findViewById(R.id.pangrowth_tv_dialog_common_done_btm_btn)
        bottomButton?.let {
            UIUtils.expandViewTouchDelegate(it, UIUtils.dip2Px(context, 10f).toInt())
        }
        val countDownView: CountDownView? = findViewById(R.id.pangrowth_dialog_common_close)

        countDownView?.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // A close type of 0 skips the countdown; any other type starts it, and the flag passed is
        // true only for type 1.
        if (ConfigStore.dialogCloseType != 0) {
            countDownView?.startCountDown(
                ConfigStore.dialogCloseCountDown,
                ConfigStore.dialogCloseType == 1
            )
        }
        confirmView?.run {
            // bindButton replaces this listener when the model does not qualify for a video, so
            // requestReward only runs for models that passed that check. requestReward needs
            // bindModel to have run first, because it dereferences model with !!.
            setOnClickListener { view ->
                requestReward()
                onDismissed()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun requestReward() {
        // The same JSON object is given to RewardVideoCallback, which later sends it as the
        // submitTask params.
        val json = JSONObject()
        json.put("task_key", model!!.taskKey)
        json.put("amount", model!!.amount)
        json.put("ad_rit", model!!.adRit.toString())
        json.put("ad_alias_position", "box")
        AlveNixConfigManager.getInstance().startExcitingVideoAd(
            ownerActivity,
            model!!.adRit.toString(),
            json,
            taskName,
            RewardVideoCallback(json)
        )
    }

    /**
     * Besides closing, this notifies the event listener, resets the close countdown view and
     * records the finish event under taskName.
     */
    override fun dismiss() {
        super.dismiss()
        mEventListener?.onEvent("dismiss", null)
        val countDownView: CountDownView? = findViewById(R.id.pangrowth_dialog_common_close)
        countDownView?.reset()
        EventTracker.trackEvent(
            "done_dialog_finish",
            "task_name" to taskName
        )
    }


    override fun show() {
        super.show()
        mEventListener?.onEvent("show", null)
        EventTracker.trackEvent(
            "done_dialog_show",
            "task_name" to taskName
        )
    }

    /**
     * Hook for subclasses; bindButton calls it just before preloading the video.
     */
    @Throws(JSONException::class)
    open fun onAdPrepared() {}

    open fun onDismissed() {}

    /**
     * The default empty name is used in both tracking events and in the ad start call unless a
     * subclass overrides it.
     */
    open val taskName: String
        get() = ""

    /**
     * Loads the video with empty callbacks, so load results are ignored; playback and reward
     * handling happen in requestReward.
     */
    protected fun showRewardAd(model: RewardModel) {
        AlveNixConfigManager.getInstance().loadExcitingVideoAd(
            ownerActivity, model.adRit.toString(), JSONObject(), object : IRewardVideoAdCallback {
                override fun onRewardSuccess(rewardData: RewardData) {
                }

                override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {

                }

            }
        )
    }

    @Throws(JSONException::class)
    fun bindModel(model: RewardModel) {
        this.model = model
        iconView?.run {
            if (model.status == 0) {
                background = this@CommonDoneDialog.context.getDrawable(R.drawable.pangrowth_alvenix_dialog_success_icon)
            } else {
                background = this@CommonDoneDialog.context.getDrawable(R.drawable.pangrowth_alvenix_dialog_fail_icon)
            }
        }
        // Example: title "Win" and subtitle "+5" give "Win +5", and the span runs from index 3 to
        // 6, so " +5" turns red, including the space.
        val title: CharSequence = if (model.title.isNotEmpty() && model.subtitle.isNotEmpty()) {
            SpannableString(model.title + " " + model.subtitle).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4242")),
                    model.title.length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else if (model.title.isNotEmpty()) {
            model.title
        } else {
            "恭喜发财"
        }
        // Fits the title within 260dp, shrinking no lower than 16sp; a result of 0 means no size
        // fits, and the fallback greeting is shown at the unchanged size instead.
        val titleTextSize = measureTextSize(
            titleView?.textSize?.toInt() ?: 0,
            title.toString(),
            UIUtils.dip2Px(context, 260f).toInt(),
            UIUtils.sp2px(16f)
        )
        if (titleTextSize > 0) {
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
            titleView?.text = title
        } else {
            titleView?.text = "恭喜发财"
        }
        bindButton(confirmView, model)
        // The tag appears only if it fits within 100dp at 8sp or larger; otherwise its view keeps
        // its layout visibility.
        if (model.tag.isNotEmpty()) {

            val tagTextSize = measureTextSize(
                tagView?.textSize?.toInt() ?: 0,
                model.tag,
                UIUtils.dip2Px(context, 100f).toInt(),
                UIUtils.sp2px(8f)
            )
            if (tagTextSize > 0) {
                tagView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize.toFloat())
                tagView?.text = model.tag
                tagView?.visibility = View.VISIBLE
            }
        }

        // The bottom button needs both its text and a schema. Tapping it opens the schema and then
        // dismisses.
        if (model.buttonText.isNotEmpty() && model.schema.isNotEmpty()) {
            bottomButton?.text = model.buttonText
            bottomButton?.visibility = View.VISIBLE
            bottomButton?.setOnClickListener { view ->
                AlveNixManager.getInstance().openSchema(context, model.schema)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        // Called last, so the dialog appears with every view already filled.
        show()
    }

    @Throws(JSONException::class)
    open fun bindButton(view: TextView?, model: RewardModel) {
        val text: String
        // All four conditions must hold for the video path; for example, a model with amount 0
        // falls to the plain "OK" branch.
        if (model.isVideoReward && model.taskKey.isNotEmpty() && model.adRit != 0 && model.amount > 0) {
            onAdPrepared()
            showRewardAd(model)
            text = "看视频再领最高666金币"
        } else {
            view?.setOnClickListener { v ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            text = "好的"
        }
        view?.text = text
        // A custom confirm text replaces the default label only if it fits within 240dp at 12sp or
        // larger.
        if (model.confirmText.isNotEmpty()) {
            val size = measureTextSize(
                view?.textSize?.toInt() ?: 0,
                model.confirmText,
                UIUtils.dip2Px(context, 240f).toInt(),
                UIUtils.sp2px(12f)
            )
            if (size > 0) {
                view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
                view?.text = model.confirmText
            }
        }
    }

    // Largest text size from size down to minSize at which text fits into width, or 0 if none fits.
    fun measureTextSize(size: Int, text: String, width: Int, minSize: Int): Int {
        if (text.isEmpty()) return 0
        fun measure(size: Int, width: Int): Boolean {
            paint.textSize = size.toFloat()
            return (paint.measureText(text) <= width)
        }
        // If the starting size already fits, it is returned at once. If size is below minSize, the
        // downTo range is empty, so a starting size that does not fit yields 0.
        if (measure(size, width)) return size
        for (i in size downTo minSize) {
            if (measure(i, width)) return i
        }
        return 0
    }

    /**
     * This initializer runs after the init block, so measureTextSize must not be called during
     * construction.
     */
    private var paint = Paint()

    /**
     * Both flags are set from TaskRewardApi callbacks and read on later reward events; they are
     * volatile so those writes are visible across threads.
     */
    inner class RewardVideoCallback(private val params: JSONObject) : IRewardVideoAdCallback {

        @Volatile
        var rewarded = false

        @Volatile
        var awardAgain = false

        override fun onRewardSuccess(rewardData: RewardData) {

            class FirstRewardCallback(private val owner: RewardVideoCallback) :
                RewardCallback {
                override fun onSuccess(reward: RewardMoney) {
                    owner.rewarded = true
                }

                override fun onError(errCode: Int, errMsg: String) {
                }
            }

            class AgainRewardCallback(private val owner: RewardVideoCallback) :
                RewardCallback {
                override fun onSuccess(reward: RewardMoney) {
                    owner.awardAgain = true
                }

                override fun onError(errCode: Int, errMsg: String) {
                }
            }

            // Any result code other than 2 is ignored, and nothing is submitted.
            if (rewardData.resultCode != 2) {
                return
            }
            if (!rewardData.isAwardAgain) {
                // The flag is set only after a successful submit, so a failed first submission can
                // be retried on a later callback, while a successful one blocks any repeat.
                if (rewarded) return
                TaskRewardApi.submitTask(
                    model!!.taskKey,
                    params,
                    false,
                    FirstRewardCallback(this)
                )
            } else {
                // The "again" reward uses its own flag and passes true to submitTask, so it is
                // tracked apart from the first reward.
                if (awardAgain) return
                TaskRewardApi
                    .submitTask(model!!.taskKey, params, true, AgainRewardCallback(this))
            }
        }

        // The failure JSON is built only for the log line; the user sees a retry toast, and the
        // dialog is already dismissed.
        override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
            val json = JSONObject()
            try {
                json.put("error_code", errorCode)
                json.put("error_msg", "start exciting video ad error")
                json.put("detail_error_sdk", sdkErrorCode)
                json.put("detail_error_msg", errorMsg)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AlveNixConfigManager.getInstance().showToast(context, "播放失败，请稍后重试")
            Logger.e(TAG, "start exciting video ad error, error info = $json")
        }
    }

    companion object {

        const val TAG = "CommonDoneDialog"

    }

}
