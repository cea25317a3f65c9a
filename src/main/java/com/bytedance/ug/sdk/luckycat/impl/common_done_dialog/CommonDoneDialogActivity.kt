/*
 * Shows a reward result as a dialog-style activity built from a RewardModel passed in the intent
 * extra "model". bindModel picks a success or fail icon, builds and sizes the title and tag, and
 * bindButton picks between a video-ad button and a plain dismiss button. On the ad path the
 * rewarded video is preloaded while binding; tapping confirm then starts it, and RewardCallback
 * submits the task reward once the ad reports a rewarded result. finish reports a dismiss event
 * carrying the end status plus a tracking event. Subclasses hook in through onAdPrepare,
 * onConfirmClicked, getTaskName and the end-status accessors.
 */
package com.bytedance.ug.sdk.luckycat.impl.common_done_dialog

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.base.BaseActivity
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.tt.ug.alvenix.game.EventTracker
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.RewardModel
import com.tt.ug.alvenix.game.ConfigStore
import com.tt.ug.alvenix.game.TaskRewardApi
import com.tt.ug.alvenix.game.TextSizeFitter
import org.json.JSONException
import org.json.JSONObject

open class CommonDoneDialogActivity : BaseActivity(), IExposeView {
    private var titleView: TextView? = null
    private var confirmButton: TextView? = null
    private var tagView: TextView? = null
    private var bottomButton: TextView? = null
    private var iconView: View? = null
    /**
     * Set only by bindModel; requestRewardAd and RewardCallback read it with !!, so the confirm
     * tap must come after binding.
     */
    private var model: RewardModel? = null
    override var mEventListener: IEventListener? = null
    /**
     * Stays null unless setEndStatus runs, which the confirm tap does with "ad"; finish sends it
     * as an empty string when null.
     */
    private var endStatus: String? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pangrowth_alvenix_dialog_common_done)
        setFinishOnTouchOutside(false)
        // 仅在 Android O 以下锁定竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        initViews()
        // The show event goes out before the model is read, so it is sent even when the activity
        // then closes for a missing model.
        mEventListener?.onEvent(EVENT_SHOW, null)
        val tmpModel = intent?.getParcelableExtra<RewardModel>("model")
        // With no model the dialog closes at once, and finish still sends dismiss and
        // done_dialog_finish.
        if (tmpModel == null) {
            finish()
        } else {
            bindModel(tmpModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the close view's countdown when the activity is destroyed.
        findViewById<CountDownView?>(R.id.pangrowth_dialog_common_close)?.reset()
    }

    private fun initViews() {
        titleView = findViewById(R.id.pangrowth_tv_dialog_common_done_title)
        confirmButton = findViewById(R.id.pangrowth_tv_dialog_common_done_btn)
        tagView = findViewById(R.id.pangrowth_tv_dialog_common_done_tag)
        iconView = findViewById(R.id.pangrowth_v_dialog_common_done_icon)
        bottomButton = findViewById(R.id.pangrowth_tv_dialog_common_done_btm_btn)
        // Widens the bottom button's touch area by 10dp on each side; no click listener is set on
        // it here.
        bottomButton?.let {UIUtils.expandViewTouchDelegate(it, UIUtils.dip2Px(this, 10f).toInt())}
        findViewById<FrameLayout?>(R.id.pangrowth_dialog_common_close)?.setOnClickListener { finish() }
        // A dialogCloseType of 0 starts no countdown; any other value starts one, passing true as
        // the second argument only when the type is 1.
        if (ConfigStore.dialogCloseType != 0) {
            findViewById<CountDownView?>(R.id.pangrowth_dialog_common_close)?.startCountDown(
                ConfigStore.dialogCloseCountDown,
                ConfigStore.dialogCloseType == 1
            )
        }
        // Starts the ad before finishing so the activity is still alive for the call, and sets
        // "ad" as the end status so finish reports it. On the plain path bindButton replaces this
        // listener with one that only finishes.
        confirmButton?.setOnClickListener {
            requestRewardAd()
            onConfirmClicked()
            setEndStatus("ad")
            finish()
        }
    }

    /**
     * Holds the same params object sent to startExcitingVideoAd and passes it to submitTask when
     * the ad rewards.
     */
    private class RewardCallback(
        private val activity: CommonDoneDialogActivity,
        private val params: JSONObject
    ) : IRewardVideoAdCallback {
        // 分别记录普通奖励与再得奖励是否已领取，避免重复提交
        @Volatile
        private var claimed = false

        /**
         * Each flag turns true only in a submit's onSuccess, so a failed submit leaves the
         * matching reward open to a later success callback.
         */
        @Volatile
        private var claimedAgain = false

        /**
         * Builds the error JSON only for the log line; the user sees a toast and nothing is
         * submitted.
         */
        override fun onRewardFail(errorCode: Int, errorMsg: String?, detailErrorCode: Int) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("error_code", errorCode)
                jsonObject.put("error_msg", "start exciting video ad error")
                jsonObject.put("detail_error_sdk", detailErrorCode)
                jsonObject.put("detail_error_msg", errorMsg)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AlveNixConfigManager.getInstance().showToast(activity, "播放失败，请稍后重试")
            Logger.e(TAG, "start exciting video ad error, error info = $jsonObject")
        }

        override fun onRewardSuccess(rewardData: RewardData) {
            // Only result code 2 leads to a submission; any other code is ignored.
            if (rewardData.resultCode == RESULT_CODE_REWARDED) {
                if (rewardData.isAwardAgain) {
                    if (claimedAgain) {
                        return
                    }
                    // The true argument marks the award-again submission; errors are ignored,
                    // leaving claimedAgain false.
                    TaskRewardApi.submitTask(activity.model!!.taskKey, params, true,
                        object : com.tt.ug.alvenix.game.RewardCallback {
                            override fun onSuccess(reward: RewardMoney) {
                                claimedAgain = true
                            }

                            override fun onError(errorCode: Int, errMsg: String) {

                            }
                        })
                } else {
                    if (claimed) {
                        return
                    }
                    // The false argument marks the normal reward, tracked separately by claimed.
                    TaskRewardApi.submitTask(activity.model!!.taskKey, params, false,
                        object : com.tt.ug.alvenix.game.RewardCallback {
                            override fun onSuccess(reward: RewardMoney) {
                                claimed = true
                            }

                            override fun onError(errorCode: Int, errMsg: String) {

                            }
                        })
                }
            }
        }

    }

    fun bindModel(model: RewardModel) {
        this.model = model
        // Status 0 shows the success icon; every other status shows the fail icon.
        if (model.status == 0) {
            iconView?.background =
                getDrawable(R.drawable.pangrowth_alvenix_dialog_success_icon)
        } else {
            iconView?.background =
                getDrawable(R.drawable.pangrowth_alvenix_dialog_fail_icon)
        }
        // With prefix "Got" and highlight "10" the text is "Got 10", and the red span runs from
        // index 3 to 6, covering the space and "10". A highlight without a prefix is dropped, and
        // an empty prefix falls back to the default title.
        val title: CharSequence = if (model.prefix.isNotEmpty() && model.highlight.isNotEmpty()) {
            val spannableString = SpannableString(model.prefix + " " + model.highlight)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4242")),
                model.prefix.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString
        } else if (model.prefix.isNotEmpty()) {
            model.prefix
        } else {
            "恭喜发财"
        }
        // Passes the title view's current pixel size, the title text, a 260dp width and a 16sp
        // value; a result of zero or less shows the default title at the layout's size instead.
        val textSizeTitle = TextSizeFitter.fitTextSize(
            titleView?.textSize?.toInt() ?: 0, title.toString(), UIUtils.dip2Px(
                this, 260f
            ).toInt(), UIUtils.sp2px(16f).toInt()
        )
        if (textSizeTitle > 0) {
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle.toFloat())
            titleView?.text = title
        } else {
            titleView?.text = "恭喜发财"
        }
        bindButton(confirmButton, model)
        // The tag becomes visible only when it is non-empty and gets a positive fitted size;
        // otherwise the view keeps its layout visibility.
        if (model.tag.isNotEmpty()) {
            val size = TextSizeFitter.fitTextSize(
                tagView?.textSize?.toInt() ?: 0,
                model.tag,
                UIUtils.dip2Px(this, 100f).toInt(),
                UIUtils.sp2px(8f).toInt()
            )
            if (size > 0) {
                tagView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
                tagView?.text = model.tag
                tagView?.visibility = View.VISIBLE
            }
        }
        EventTracker.trackEvent("done_dialog_show", "task_name" to getTaskName())
    }

    open fun bindButton(button: TextView?, model: RewardModel) {
        // All four conditions must hold for the ad button, so for example an amount of 0 gives the
        // plain "好的" button.
        val text = if (model.adEnabled &&
            model.taskKey.isNotEmpty() &&
            model.adRit != 0 &&
            model.amount > 0
        ) {
            // onAdPrepare runs before the preload starts.
            onAdPrepare()
            loadRewardAd(model)
            "看视频再领最高666金币"
        } else {
            button?.setOnClickListener { finish() }
            "好的"
        }
        button?.text = text
        // A non-empty message replaces either button text when it fits, but the click behaviour
        // chosen above stays.
        if (model.message.isNotEmpty()) {
            val size = TextSizeFitter.fitTextSize(
                button?.textSize?.toInt() ?: 0,
                model.message,
                UIUtils.dip2Px(this, 240f).toInt(),
                UIUtils.sp2px(12f).toInt()
            )
            if (size > 0) {
                button?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
                button?.text = model.message
            }
        }
    }

    open fun onAdPrepare() {

    }

    open fun onConfirmClicked() {

    }

    /**
     * 关闭时上报 dismiss 事件（附带 end_status）及 done_dialog_finish 埋点
     */
    override fun finish() {
        // getEndStatus is read here, so subclasses overriding it control what the dismiss event
        // reports.
        mEventListener?.onEvent(
            EVENT_DISMISS, hashMapOf(KEY_END_STATUS to getEndStatus().orEmpty())
        )
        EventTracker.trackEvent("done_dialog_finish", "task_name" to getTaskName())
        super.finish()
    }

    open fun setEndStatus(endStatus: String?) {
        this.endStatus = endStatus
    }

    open fun getEndStatus(): String? = endStatus

    /**
     * The empty default goes into both tracking events and into startExcitingVideoAd.
     */
    open fun getTaskName(): String = ""

    override fun registerListener() {
        // Chooses IExposeView's default implementation over any from BaseActivity.
        super<IExposeView>.registerListener()
    }

    override fun registerListener(eventListener: IEventListener) {
        super<IExposeView>.registerListener(eventListener)
    }

    /**
     * Left empty so the back key does not close the dialog; with setFinishOnTouchOutside(false),
     * it closes through its buttons, the close view or a missing model.
     */
    override fun onBackPressed() {
    }

    private fun loadRewardAd(model: RewardModel) {
        // Preloads with empty params and a callback that does nothing; the reward is handled by
        // the callback given in requestRewardAd.
        AlveNixConfigManager.getInstance().loadExcitingVideoAd(
            this,
            model.adRit.toString(),
            JSONObject(),
            object : IRewardVideoAdCallback {
                override fun onRewardFail(
                    errorCode: Int, errorMsg: String?,
                    detailErrorCode: Int
                ) {

                }

                override fun onRewardSuccess(rewardData: RewardData) {

                }

            })
    }

    companion object {
        private const val TAG = "CommonDoneDialogActivity"
        private const val EVENT_SHOW = "show"
        private const val EVENT_DISMISS = "dismiss"
        private const val KEY_END_STATUS = "end_status"
        private const val RESULT_CODE_REWARDED = 2
    }

    /**
     * The params carry the task key, amount, ad rit as a string and the "box" alias, and the same
     * object later goes to submitTask.
     */
    private fun requestRewardAd() {
        val params = JSONObject()
        params.put("task_key", model!!.taskKey)
        params.put("amount", model!!.amount)
        params.put("ad_rit", model!!.adRit.toString())
       params.put("ad_alias_position", "box")
        AlveNixConfigManager.getInstance().startExcitingVideoAd(
            this,
            model!!.adRit.toString(),
            params,
            getTaskName(),
            RewardCallback(this, params)
        )
    }

}
