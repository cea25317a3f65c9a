/*
 * Shows a full-screen sign-in dialog that offers a reward video and turns the user's choice into a
 * sign-in completion request. showSignin fills the layout from a SigninDetailModel's popup data
 * and may start the close countdown. It then stores the ExposeCallback and the task id parsed from
 * the rit, and shows the dialog. The video button loads an ad through CommonAdLoader, and both ad
 * success and ad failure call requestDoneReward; tapping the message text calls it too.
 * requestDoneReward asks SigninDoneApi to finish the sign-in, then either hands a SigninDoneDialog
 * to the callback and shows it, or reports an error. The show and each click are logged as app log
 * events.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject

/**
 * Must be shown through showSignin, which sets callback and taskId before calling super.show();
 * until then both are null, so the video button loads nothing and no callback is told anything.
 */
class RadicalSigninDialog(mContext: Context) :
    Dialog(mContext, R.style.pangrowth_alvenix_dialog) {
    val hostContext = mContext
    companion object {
        const val TAG = "RadicalSigninDialog"
    }

    private var callback: ExposeCallback? = null
    /**
     * Null when the popup rit is not an integer; both null and 0 leave the video button without an
     * ad request.
     */
    private var taskId: Int? = null
    private fun reportShow() {
        val lsInstance = AlveNixConfigManager.getInstance()
        val jo = JSONObject()
        jo.put("task_name", "sign_in")
        jo.put("source", "client")
        lsInstance.reportAppLogEvent("radical_task_show", jo)
    }

    /**
     * Every path out of the dialog comes through here (close, skip, finished request, failed
     * request), so the close view is reset before the window goes away.
     */
    override fun dismiss() {
        findViewById<CountDownView>(R.id.iv_close).reset()
        super.dismiss()
    }

    init {
        // The window draws under the status bar without layout limits, and touches outside the
        // dialog do not cancel it.
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.pangrowth_alvenix_radical_dialog_signin)
        // The dialog takes the host Activity as owner only when the context resolves to one.
        val context = ContextUtils.getActivity(mContext)
        if (context != null) {
            ownerActivity = context
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Closing reports onComplete without any completion request, then dismisses the dialog and
        // logs the close click.
        findViewById<CountDownView>(R.id.iv_close).setOnClickListener {
            callback?.onComplete()
            Logger.d("SigninHelper", "RadicalSigninDialog onClose")
            dismiss()
            reportClickZone("close")
        }
        findViewById<FrameLayout>(R.id.fl_video_btn).setOnClickListener {
            // The click is logged even when no ad loads; for example, a rit of "12345" gives
            // taskId 12345, which is passed back as the string "12345".
            reportClickZone("ad")
            if (taskId != null && taskId != 0) {
                requestAd(taskId.toString())
            }
        }
        findViewById<TextView>(R.id.tittle_msg).setOnClickListener {
            // This path requests completion without ad extras and dismisses the dialog at once,
            // before the request answers; the done dialog is shown later from the listener.
            reportClickZone("little")
            requestDoneReward()
            Logger.d("SigninHelper", "RadicalSigninDialog onSkip")
            dismiss()
        }
    }
    private fun reportClickZone(clickZone: String) {
        val lsInstance = AlveNixConfigManager.getInstance()
        val jo = JSONObject()
        jo.put("task_name", "sign_in")
        jo.put("click_zone", clickZone)
        jo.put("source", "client")
        lsInstance.reportAppLogEvent("radical_task_click", jo)
    }

    /**
     * Only onSuccess passes extra carrying ad_rit, whatever isComplete is; an ad error still
     * requests completion, but without extras.
     */
    private fun requestAd(rit: String) {
        val extra = JSONObject()
        extra.put("ad_rit", rit)
        CommonAdLoader.startExcitingVideoAd(
            hostContext,
            CommonAdLoader.ExcitingVideoAdRequest(rit, extra, "sign_in"),
            object : AdCallback() {
                override fun onSuccess(isComplete: Boolean) {
                    requestDoneReward(extra)
                }

                override fun onError(errorCode: Int, errorMsg: String, serverCode: Int) {
                    requestDoneReward()
                }
            })
    }

    private fun requestDoneReward(params: JSONObject? = null) {
        SigninDoneApi.requestDone(params, object : ResultListener {
            override fun onResult(doneModel: SigninDetailModel) {
                val doneDialog =
                    SigninDoneDialog(context, SigninRewardInfo(doneModel))
                val activity = ContextUtils.getActivity(context)
                // The done dialog is shown only while the dialog's context resolves to a live
                // Activity; in the other branch the callback gets CODE_CONTEXT_ILLEGAL and this
                // dialog is not dismissed.
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    // onExpose receives the done dialog before show() is called on it.
                    callback?.onExpose(doneDialog)
                    doneDialog.show()
                    dismiss()
                } else {
                    callback?.onError(
                        IGoRewardCallback.CODE_CONTEXT_ILLEGAL.first,
                        IGoRewardCallback.CODE_CONTEXT_ILLEGAL.second
                    )
                }
                // The wallet refresh and the do_task_done event run after either branch, so they
                // fire even when the done dialog could not be shown.
                ServiceManager.getInstance().getService(IWalletService::class.java)
                    .notifyUpdateWallet()
                val lsInstance = JSONObject().apply {
                    put("task_name", "sign_in")
                    put("source", "client")
                }
                AlveNixConfigManager.getInstance()
                    .reportAppLogEvent("do_task_done", lsInstance)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                callback?.onError(errorCode, errorMsg)
                dismiss()
            }

        })
    }

    fun showSignin(
        signinDetailModel: SigninDetailModel,
        callback: ExposeCallback
    ) {
        reportShow()
        // Type 0 skips the countdown; any other type starts it with dialogCloseCountDown, and the
        // second argument is true only for type 1.
        if (ConfigStore.dialogCloseType != 0) {
            findViewById<CountDownView>(R.id.iv_close).startCountDown(
                ConfigStore.dialogCloseCountDown,
                ConfigStore.dialogCloseType == 1
            )
        }
        // Each text view keeps its layout text when its popup field is empty; likewise an amount
        // of 0 leaves tv_max unchanged.
        if (signinDetailModel.taskPopup.displayTitleFirst.isNotEmpty()) {
            findViewById<TextView>(R.id.title_top).setText(signinDetailModel.taskPopup.displayTitleFirst)
        }
        if (signinDetailModel.taskPopup.displayTitleSecond.isNotEmpty()) {
            findViewById<TextView>(R.id.title_middle).setText(signinDetailModel.taskPopup.displayTitleSecond)
        }
        if (signinDetailModel.taskPopup.displayBtn.isNotEmpty()) {
            findViewById<TextView>(R.id.title_btn).setText(signinDetailModel.taskPopup.displayBtn)
        }
        // tv_gold gets one fixed label for "gold" and another for "rmb"; any other reward type
        // keeps the layout text.
        when (signinDetailModel.taskPopup.rewardType) {
            "gold" -> {
                findViewById<TextView>(R.id.tv_gold).setText("金币")

            }
            "rmb" -> {
                findViewById<TextView>(R.id.tv_gold).setText("现金")
            }
            else -> {
            }
        }
        if (signinDetailModel.taskPopup.amount != 0) {
            findViewById<TextView>(R.id.tv_max).setText(signinDetailModel.taskPopup.amount.toString())
        }
        if (signinDetailModel.taskPopup.displayTitleThird.isNotEmpty()) {
            findViewById<TextView>(R.id.tittle_msg).setText(signinDetailModel.taskPopup.displayTitleThird)
        }
        // An empty or missing rit leaves the video button without an ad to load
        taskId = signinDetailModel.taskPopup.rit.toIntOrNull()
        this.callback = callback
        super.show()
    }
}
