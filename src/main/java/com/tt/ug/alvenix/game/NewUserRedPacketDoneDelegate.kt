/*
 * Drives the screen shown after a new-user red packet is credited, inside a host that supplies
 * views, activity and finishing. show() inflates the layout and binds views, then bindModel stores
 * the model and picks the title, amount, and the confirm button's label and click action. The
 * button either withdraws at once through WithdrawService, plays a rewarded video first (then
 * withdraws or closes), or simply closes. The model field set by bindModel is read later by
 * startExcitingVideoAd and the ad callbacks, so binding must come before any click. Each exit path
 * finishes the host, then reports RedManager.onDismiss and usually onEnd with a status.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.impl.withdraw.view.WithDrawResultDialogActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import org.json.JSONObject
import app.common.StackTraceUtils

/**
 * The host owns the real window; a null initialModel makes show() report STATUS_UNKNOWN and finish
 * instead of binding.
 */
class NewUserRedPacketDoneDelegate(
        private val host: HostView,
        private val initialModel: RedPacketDoneModel?
) : WithdrawPresenter {

    /**
     * Null until bindModel runs; startExcitingVideoAd dereferences it with !!, which holds because
     * its click listeners are only installed from bindModel or bindOkState.
     */
    private var model: RedPacketDoneModel? = null

    /**
     * All lateinit views are assigned in bindViews, so reading any of them before show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var countDownView: CountDownView
    private lateinit var title: TextView
    private lateinit var moneyText: TextView
    private lateinit var confirmButton: TextView
    private lateinit var tagText: TextView
    private lateinit var tipText: TextView
    private lateinit var redTagText: TextView


    private fun startExcitingVideoAd() {
        // A takeCashType equal to RedPacketConstants.getValueZero() selects withdrawRit and the
        // withdraw-after-video path; any other type uses taskRit and the task path.
        val isTakeCash = model?.takeCashType == RedPacketConstants.getValueZero()
        val model = model!!
        Logger.d(DIALOG_TAG, "startExcitingVideoAd: isTakeCashAfterWatchingVideo = $isTakeCash, takeCashRit = ${if(isTakeCash) model.withdrawRit else model.taskRit}")
        val rit = if (isTakeCash) model.withdrawRit.toString() else model.taskRit.toString()
        // The scene JSON sent with the ad request carries the task key, reward amount, chosen rit
        // and the fixed alias position "box".
        val ritScene = JSONObject()
        ritScene.put("task_key", model.adTaskKey)
        ritScene.put("amount", model.rewardAmount)
        ritScene.put("ad_rit", rit)
        ritScene.put("ad_alias_position", "box")
        // Withdraw path: a fully watched video leads to takeCash, while an error or early close
        // finishes the screen and ends with STATUS_FAIL_WATCH_AD_VIDEO.
        if (isTakeCash) {
            val request = CommonAdLoader.ExcitingVideoAdRequest(rit, ritScene, "newbie_redpack")
            CommonAdLoader.startExcitingVideoAd(host.activity, request, object : AdCallback() {
                override fun onError(errorCode: Int, errorMsg: String, errorType: Int) {
                    super.onError(errorCode, errorMsg, errorType)
                    AlveNixConfigManager.getInstance().showToast(host.context, "播放失败，请稍后重试")
                    host.finish()
                    RedManager.onDismiss(DialogType.RED_DONE)
                    RedManager.onEnd(EndStatus.STATUS_FAIL_WATCH_AD_VIDEO)
                }

                override fun onVideoWatched(videoWatched: Boolean) {
                    if (videoWatched) {
                        Logger.d(DIALOG_TAG, "Watching ad video success, goto take cash.")
                        // Passes the field rather than the shadowing local; takeCash handles a
                        // null model by logging a stack trace and returning.
                        takeCash(this@NewUserRedPacketDoneDelegate.model)
                    } else {
                        Logger.d(DIALOG_TAG, "Watching ad video: close ad.")
                        host.finish()
                        RedManager.onDismiss(DialogType.RED_DONE)
                        RedManager.onEnd(EndStatus.STATUS_FAIL_WATCH_AD_VIDEO)
                    }
                }
            })
        } else {
            // Task path: the reward is tied to adTaskKey through startExcitingVideoAdWithTask, and
            // both error and completion close the screen with STATUS_REWARD_SUCCESS_CLICK_AD.
            val request = CommonAdLoader.ExcitingVideoAdRequest(rit, ritScene, "newbie_redpack")
            val taskKey = model.adTaskKey
            val eventParams = mutableMapOf<String, String>()
            // Entry from H5 is marked by pangrowth_alvenix_source = "1"; takeCash adds the same
            // marker to its withdraw requests.
            if (RedManager.isFromH5) {
                eventParams["pangrowth_alvenix_source"] = "1"
            }
            CommonAdLoader.startExcitingVideoAdWithTask(
                    host.activity,
                    request,
                    taskKey, eventParams, false,
                    object : AdCallback() {
                        override fun onError(errorCode: Int, errorMsg: String, errorType: Int) {
                            super.onError(errorCode, errorMsg, errorType)
                            AlveNixConfigManager.getInstance().showToast(host.context, "播放失败，请稍后重试")
                            host.finish()
                            RedManager.onDismiss(DialogType.RED_DONE)
                            RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_CLICK_AD)
                        }

                        // Closes whatever the videoWatched value is, unlike the withdraw path,
                        // which branches on it.
                        override fun onVideoWatched(videoWatched: Boolean) {
                            super.onVideoWatched(videoWatched)
                            host.finish()
                            RedManager.onDismiss(DialogType.RED_DONE)
                            RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_CLICK_AD)
                        }
                    })
        }
    }

    /**
     * Opens a full-screen page with the bars hidden through AlveNixManager; called when a
     * withdrawal fails or cannot start.
     */
    private fun openSchema() {
        val schemaModel = SchemaModel.Builder().setPageType(9).setHideBar(true).setHideStatusBar(true).setNeedEncode(false).build()
        AlveNixManager.getInstance().openSchemaModel(host.context, schemaModel)
    }

    /**
     * Fallback state used when no withdrawal button applies; it hides the tag and tip and sets its
     * own label and listener, replacing whatever bindModel set before.
     */
    private fun bindOkState(model: RedPacketDoneModel) {
        tagText.visibility = View.GONE
        tipText.visibility = View.GONE
        val tempModel = model
        val buttonText: String
        if (RewardValidator.isAdRequired(tempModel)) {
            reportAdAgainShow()
            // Loads the taskRit video ahead of the click; the result goes to the no-op
            // EmptyRewardVideoCallback.
            requestRewardVideo(tempModel, false)
            confirmButton.setOnClickListener {
                RedManager.onClick(DialogType.RED_DONE, "ad")
                startExcitingVideoAd()
                clickAdAgain()
            }
            buttonText = "看视频再领最高666金币"
        } else {
            confirmButton.setOnClickListener {
                RedManager.onClick(DialogType.RED_DONE, "ok")
                host.finish()
                RedManager.onDismiss(DialogType.RED_DONE)
                RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_CLICK_OK)
            }
            buttonText = "好的"
        }
        confirmButton.text = buttonText
        // displayTitle replaces the default label only when fitTextSize returns a positive size; a
        // null or zero result leaves "好的" or the ad label in place.
        if (tempModel.displayTitle.isNotEmpty()) {
            // Called with the current size in px, the text, a 240dp width in px and a 12sp floor;
            // the same call shape sizes the title and withdraw label in bindModel.
            val buttonTextSize = TextSizeFitter.fitTextSize(
                    confirmButton.textSize.toInt(),
                    tempModel.displayTitle,
                    UIUtils.dip2Px(host.context, 240f).toInt(),
                    UIUtils.sp2px(12f))
            if (buttonTextSize != null && buttonTextSize > 0) {
                confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
                confirmButton.text = tempModel.displayTitle
            }
        }
        // The red tag becomes visible only when displayTag fits into 100dp at no less than 8sp;
        // otherwise its visibility is left as the layout set it.
        if (tempModel.displayTag.isNotEmpty()) {
            val redTagSize = TextSizeFitter.fitTextSize(
                    redTagText.textSize.toInt(),
                    tempModel.displayTag,
                    UIUtils.dip2Px(host.context, 100f).toInt(),
                    UIUtils.sp2px(8f))
            if (redTagSize != null && redTagSize > 0) {
                redTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, redTagSize.toFloat())
                redTagText.text = tempModel.displayTag
                redTagText.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Must run after host.setContentView so findView resolves against the inflated layout.
     */
    private fun bindViews() {
        countDownView = host.findView(R.id.pangrowth_dialog_redpacket_done_close)
        title = host.findView(R.id.dialog_redpacket_done_title)
        moneyText = host.findView(R.id.pangrowth_dialog_redpacket_done_money_text)
        confirmButton = host.findView(R.id.pangrowth_dialog_redpacket_done_btn)
        tagText = host.findView(R.id.pangrowth_dialog_tag)
        tipText = host.findView(R.id.pangrowth_dialog_redpacket_done_tip)
        redTagText = host.findView(R.id.pangrowth_tv_dialog_red_done_tag)
    }

    /**
     * Stores the model first so later ad and withdraw callbacks can read it, then fills title,
     * amount and button.
     */
    private fun bindModel(model: RedPacketDoneModel) {
        this.model = model
        val titleSize = TextSizeFitter.fitTextSize(
                title.textSize.toInt(),
                model.displayTitleFirst,
                UIUtils.dip2Px(host.context, 240f).toInt(),
                UIUtils.sp2px(12f))
        if (titleSize != null && titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
            title.text = model.displayTitleFirst
        } else {
            title.text = "恭喜！红包入账"
        }
        moneyText.text = RedUtils.formatAmount(model.hongbaoAmount)

        Logger.d(DIALOG_TAG, "model.canWithdraw() = ${RewardValidator.canWithdraw(model)}, model taskCashType = ${model.takeCashType}")
        // Withdrawable models branch on takeCashType; all others go straight to bindOkState.
        if (RewardValidator.canWithdraw(model)) {
            val withDrawTextSize = TextSizeFitter.fitTextSize(
                    confirmButton.textSize.toInt(),
                    model.withdrawBtn,
                    UIUtils.dip2Px(host.context, 240f).toInt(),
                    UIUtils.sp2px(12f))
            if (withDrawTextSize != null && withDrawTextSize > 0) {
                confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, withDrawTextSize.toFloat())
                confirmButton.text = model.withdrawBtn
            } else {
                confirmButton.text = "立即提现"
            }
            // One and Two withdraw on click, Zero needs a video first, Three shows the OK state.
            when (model.takeCashType) {
                RedPacketConstants.getValueOne(), RedPacketConstants.getValueTwo() -> {
                    val appLogInfo = AlveNixConfigManager.getInstance()
                    val reportExtras = JSONObject()
                    // The path extra is "coin" for H5 entry and "app" otherwise, used identically
                    // for the show and click events.
                    reportExtras.put("path", if (RedManager.isFromH5) "coin" else "app")
                    appLogInfo.reportAppLogEvent("withdraw_new_redpack_show", reportExtras)

                    confirmButton.setOnClickListener {
                        val appLogInfoClick = AlveNixConfigManager.getInstance()
                        val reportExtrasClick = JSONObject()
                        reportExtrasClick.put("path", if (RedManager.isFromH5) "coin" else "app")
                        appLogInfoClick.reportAppLogEvent("withdraw_new_redpack_click", reportExtrasClick)
                        RedManager.onClick(DialogType.RED_DONE, "withdraw")
                        Logger.d(RedManager.TAG, "done click withdraw")
                        takeCash(model)
                    }
                }
                RedPacketConstants.getValueZero() -> {
                    // resources is read null-safely, so a missing Resources leaves the tag text
                    // empty.
                    val watchingVideoTakeMoney = host.context.resources?.getText(R.string.watching_video_take_cash_out)
                    tagText.text = watchingVideoTakeMoney ?: ""
                    Logger.d(DIALOG_TAG, "start ad video, takeCashRit = ${model.withdrawRit}")
                    // A withdrawRit of 0 skips the video and falls back to bindOkState, which also
                    // hides the tag text set just above.
                    if (model.withdrawRit != 0) {
                        reportAdAgainShow()
                        requestRewardVideo(model, true)
                        confirmButton.setOnClickListener {
                            RedManager.onClick(DialogType.RED_DONE, "ad")
                            startExcitingVideoAd()
                            clickAdAgain()
                        }
                    } else {
                        bindOkState(model)
                    }
                }
                RedPacketConstants.getValueThree() -> {
                    bindOkState(model)
                }
            }
        } else {
            bindOkState(model)
        }
    }

    /**
     * Logs the click event for the rewarded-video button, tagged with task_name newbie_redpack.
     */
    private fun clickAdAgain() {
        val appLogInfo = AlveNixConfigManager.getInstance()
        val reportExtras = JSONObject()
        reportExtras.put("task_name", "newbie_redpack")
        appLogInfo.reportAppLogEvent("inspire_ad_again_click", reportExtras)
    }

    /**
     * Logs the matching show event, fired whenever a video button is bound.
     */
    private fun reportAdAgainShow() {
        val appLogInfo = AlveNixConfigManager.getInstance()
        val reportExtras = JSONObject()
        reportExtras.put("task_name", "newbie_redpack")
        appLogInfo.reportAppLogEvent("inspire_ad_again_show", reportExtras)
    }

    /**
     * takeCashRit true picks withdrawRit, false picks taskRit, matching the rit that
     * startExcitingVideoAd later plays.
     */
    private fun requestRewardVideo(model: RedPacketDoneModel, takeCashRit: Boolean) {
        val rit = if (!takeCashRit) model.taskRit else model.withdrawRit
        AlveNixConfigManager.getInstance().loadExcitingVideoAd(host.context,
                rit.toString(), JSONObject(), EmptyRewardVideoCallback())
    }

    /**
     * Discards load results; requestRewardVideo only needs the load to start.
     */
    private class EmptyRewardVideoCallback : IRewardVideoAdCallback {
        override fun onRewardFail(errorCode: Int, errorMsg: String, sdkErrorCode: Int) {

        }

        override fun onRewardSuccess(rewardData: RewardData) {

        }
    }

    /**
     * Order matters: content view, then views, then model, because bindModel writes into the views
     * found by bindViews.
     */
    override fun show(layoutId: Int) {
        host.setContentView(layoutId)
        bindViews()
        host.disableOutsideTouch()
        host.lockPortraitOrientation()
        if (initialModel != null) {
            bindModel(initialModel)
            RedManager.onShow(DialogType.RED_DONE)
        } else {
            RedManager.onEnd(EndStatus.STATUS_UNKNOWN)
            host.finish()
        }
        // The close listener is installed even when initialModel is null and the host is already
        // finishing.
        countDownView.setOnClickListener {
            RedManager.onCloseClick(DialogType.RED_DONE)
            host.finish()
            RedManager.onDismiss(DialogType.RED_DONE)
            RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_USER_CANCEL)
        }
        // A dialogCloseType of 0 starts no countdown; otherwise ConfigStore.dialogCloseCountDown
        // is passed along with whether the type equals 1.
        if (ConfigStore.dialogCloseType != 0) {
            countDownView.startCountDown(ConfigStore.dialogCloseCountDown, ConfigStore.dialogCloseType == 1)
        }
    }

    /**
     * Resets the countdown so a dismissed screen does not keep ticking.
     */
    override fun onDismissed() {
        countDownView.reset()
    }

    /**
     * Sends one withdraw request from the ad cash fields, plus a second from the video cash fields
     * only when videoCashTaskKey is non-empty.
     */
    private fun takeCash(model: RedPacketDoneModel?) {
        if (model == null) {
            Logger.d(DIALOG_TAG, "mode is null.\n stacktrace = ${StackTraceUtils.getStackTraceString(Throwable())}")
            return
        }
        Logger.d(DIALOG_TAG, "takingCashOut: first type = ${model.adCashTaskKey}, amount = ${model.adCashTaskMoney}, " +
                "second type = ${model.videoCashTaskKey}, amount = ${model.videoCashTaskMoney}")

        // Without a live activity, the run branch below treats the withdrawal as failed.
        host.activity?.let {
            RewardTracker.trackWithdrawStart()
            val service = ServiceManager.getInstance().getService(WithdrawService::class.java)
            val firstWithdrawRequest = WithdrawRequest(it,
                        RedUtils.parseWithDrawType(model.adCashTaskKey), model.adCashTaskMoney, model.adCashTaskKey,
                    mutableMapOf<String,String>().let { if (RedManager.isFromH5) {it["pangrowth_alvenix_source"] = "1"} ; it }, "RED_PACKET")
            val secondWithdrawRequest = if (model.videoCashTaskKey.isNullOrEmpty()) {
                null
            } else {
                WithdrawRequest(it, RedUtils.parseWithDrawType(model.videoCashTaskKey), model.videoCashTaskMoney, model.videoCashTaskKey,
                        mutableMapOf<String,String>().let { if (RedManager.isFromH5) {it["pangrowth_alvenix_source"] = "1"} ; it }, "RED_PACKET")
            }
            service.withdraw(firstWithdrawRequest, secondWithdrawRequest, object : WithdrawCallback {
                override fun onSuccess(resp: WithdrawResponse) {
                    Logger.d(DIALOG_TAG, "withdraw success, $resp")
                    RewardTracker.trackWithdrawResult(0)
                    // Dialog mode with a live activity shows WithdrawDialog2 in place; otherwise
                    // the result activity is started from the config manager's context.
                    val isDialogMode = AlveNixConfigManager.getInstance().isRedPackageDialogMode
                    val activity = host.activity
                    if (isDialogMode && activity != null) {
                        Logger.v(TAG, "NewUserRedPacketLogicDelegate, show RedPacketResultDialog.")
                        WithdrawDialog2(activity, resp.amount, resp.payType).show()
                    } else {
                        Logger.v(TAG, "NewUserRedPacketLogicDelegate, start WithDrawResultDialogActivity.")
                        val context = AlveNixConfigManager.getInstance().context
                        WithDrawResultDialogActivity.start(context, resp.amount, resp.payType)
                    }
                    host.finish()
                    RedManager.onDismiss(DialogType.RED_DONE)
                }

                // Failure records the error code, opens the schema page, and ends with
                // STATUS_REWARD_SUCCESS_WITHDRAW_FAIL.
                override fun onFailure(errorCode: Int, msg: String) {
                    RewardTracker.trackWithdrawResult(errorCode)
                    openSchema()
                    host.finish()
                    RedManager.onDismiss(DialogType.RED_DONE)
                    RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_FAIL)
                }
            })
            // A progress toast appears right after the request is sent, only for the video-first
            // type whose first key parses to PayType.WX.
            if (model.takeCashType == RedPacketConstants.getValueZero() &&
                    RedUtils.parseWithDrawType(model.adCashTaskKey) == PayType.WX) {
                val newToast = Toast(it)
                newToast.setGravity(Gravity.CENTER, 0, 0)
                newToast.view = LayoutInflater.from(it).inflate(R.layout.alvenix_indeterminate_progress_toast, null)
                newToast.duration = Toast.LENGTH_SHORT
                newToast.show()
            }
        } ?: run {
            openSchema()
            host.finish()
            RedManager.onDismiss(DialogType.RED_DONE)
            RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_FAIL)
        }
    }

    /**
     * Reports a user-cancel end and dismissal to RedManager without finishing the host itself.
     */
    override fun dismiss() {
        RedManager.onDismiss(DialogType.RED_DONE)
        RedManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_USER_CANCEL)
    }

    /**
     * DIALOG_TAG labels the screen's logs, and TAG labels the withdraw result logs.
     */
    companion object {
        private const val TAG = "NewUserRedPacketDoneLogicDelegate"
        private const val DIALOG_TAG = "RedPacketDoneDialogActivity"
    }
}
