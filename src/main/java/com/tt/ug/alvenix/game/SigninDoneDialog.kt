/*
 * Shows the sign-in completion dialog and serves as the SigninView that SigninPresenter drives.
 * The constructor sets the window flags, inflates the layout, finds the views and then attaches
 * itself to the presenter. After that, the presenter pushes the title, subtitle, button text,
 * enabled state and day progress through the overridden setters. Close and confirm clicks are
 * passed back to the presenter instead of being handled here. Each setter quietly does nothing
 * when its view is missing from the layout.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.impl.signin.SigninProgressView
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import org.json.JSONObject

/**
 * Sign-in done dialog driven by SigninPresenter through the SigninView callbacks; it also reports
 * its show and dismiss to mEventListener and EventTracker.
 */
class SigninDoneDialog(context: Context, private val presenter: SigninPresenter) :
    Dialog(context, R.style.pangrowth_alvenix_dialog), IExposeView, SigninView {

    companion object {
        const val TAG = "SigninProgressDialog"

        const val rewardPrefix: String = "恭喜你获得 "
    }

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var confirmButton: TextView? = null
    private var tagView: TextView? = null
    private var closeView: ImageView? = null
    private var progressView: SigninProgressView? = null
    private var model: SigninDetailModel? = null

    override var mEventListener: IEventListener? = null
    private val paint = Paint()

    init {
        // Lets the window extend past the screen limits; together with the translucent status flag
        // and fullscreen layout, the content draws behind the status bar.
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.pangrowth_alvenix_dialog_signin_done)
        // ownerActivity is set only when the context resolves to an Activity; getActivity and
        // requestReward read it and may otherwise see null.
        ContextUtils.getActivity(context)?.let {
            ownerActivity = it
        }
        // Must run after setContentView, or findViewById would return null for every view.
        initViews()
    }

    private fun initViews() {
        titleView = findViewById(R.id.pangrowth_tv_dialog_signin_done_title)
        subtitleView = findViewById(R.id.pangrowth_tv_dialog_signin_done_subtitle)
        confirmButton = findViewById(R.id.pangrowth_tv_dialog_signin_done_btn)
        tagView = findViewById(R.id.pangrowth_tv_dialog_signin_done_tag)
        progressView = findViewById(R.id.pangrowth_tv_dialog_signin_done_pb)

        // The close view only notifies the presenter; it never calls dismiss itself.
        findViewById<CountDownView>(R.id.pangrowth_dialog_signin_close)?.let {
            it.setOnClickListener {
                presenter.onCloseClick()
            }
        }
        // A dialogCloseType of 0 skips the countdown; any other value starts one lasting
        // dialogCloseCountDown, and the flag passed is true only when the type is 1.
        if (ConfigStore.dialogCloseType != 0) {
            findViewById<CountDownView>(R.id.pangrowth_dialog_signin_close)?.let {
                it.startCountDown(
                    ConfigStore.dialogCloseCountDown,
                    ConfigStore.dialogCloseType == 1
                )
            }
        }
        // Together with the earlier touch-outside setting, this stops back presses and outside
        // taps from closing the dialog, so it closes only when dismiss is called.
        setCancelable(false)

        confirmButton?.setOnClickListener {
            presenter.onConfirmClick()
        }
        // Attached last, so any setter call the presenter makes during attachView finds the views
        // and listeners already bound.
        presenter.attachView(this)

    }

    /**
     * Size is applied in raw pixels, not sp, here and in the confirm and subtitle setters, so
     * callers must pass pixel values.
     */
    override fun setTitle(size: Int, title: CharSequence) {
        titleView?.apply {
            this.text = title
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
    }

    override fun setConfirmText(size: Int, text: CharSequence) {
        confirmButton?.apply {
            this.text = text
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
    }

    override fun setSubtitle(size: Int, text: CharSequence) {
        subtitleView?.apply {
            this.text = text
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())

        }
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        confirmButton?.isEnabled = enabled
    }

    override fun bindDays(days: List<DayReward>, todayIndex: Int, signedToday: Boolean) {
        progressView?.apply {
            this.bindDays(days, todayIndex, signedToday)
        }
    }

    /**
     * Ignores days and todayIndex and triggers only the progress view's own signIn.
     */
    override fun signIn(days: List<DayReward>, todayIndex: Int) {
        progressView?.apply {
            this.signIn()
        }
    }

    override fun getProgressView(): View? {
        return progressView
    }

    /**
     * Loads a rewarded video ad hosted by ownerActivity, passing the task id as a string and an
     * empty JSON object as extras.
     */
    private fun requestReward(reward: SigninRewardTask) {
        AlveNixConfigManager.getInstance().loadExcitingVideoAd(ownerActivity,
            reward.taskId.toString(),
            JSONObject(),
            object : IRewardVideoAdCallback {
                override fun onRewardFail(errCode: Int, errMsg: String?, showSource: Int) {

                }

                override fun onRewardSuccess(rewardInfo: RewardData) {


                }

            })
    }

    fun getPresenter(): SigninPresenter {
        return presenter
    }

    /**
     * super.dismiss runs first, so the window is gone before the listener, the tracker and
     * presenter.onDismiss react.
     */
    override fun dismiss() {
        super.dismiss()
        mEventListener?.onEvent("dismiss", null)
        EventTracker.trackEvent("done_dialog_finish", "task_name" to "sign_in")
        presenter.onDismiss()
    }

    /**
     * The dialog is on screen before the show event and the tracking fire.
     */
    override fun show() {
        super.show()
        mEventListener?.onEvent("show", null)
        EventTracker.trackEvent("done_dialog_show", "task_name" to "sign_in")

    }

    /**
     * Returns null when the constructor's context did not resolve to an Activity.
     */
    override fun getActivity(): Activity? {
        return ownerActivity
    }


}
