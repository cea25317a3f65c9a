/*
 * Shows a centered welfare prompt that cannot be dismissed by back or outside taps, and resolves
 * to a Boolean callback. The callback gets true when the user taps the root layout or an optional
 * countdown runs out, and false when the cancel text is tapped. Whether the countdown runs comes
 * from a stored preference read when the dialog is constructed. Every path ends in dismiss, which
 * reports a close event after the show, click or cancel event, so one cancel reports cancel then
 * close.
 */
package app.dialog

import ad.util.setClickDebounced
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import app.analytics2.AnalyticsHelper
import app.common.PrefsHelper
import analytics.Analytics
import event.DialogAction
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogNewUserWelfareBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NewUserWelfareDialog(val activity: Activity, val callBack: (Boolean) -> Unit) : BaseBindingDialog<DialogNewUserWelfareBinding>(activity) {
    override fun getLayoutId() = R.layout.dialog_new_user_welfare
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidthRate(): Float {
        return 0.8f
    }

    /**
     * Left empty so the back key cannot close the dialog; with setCanceledOnTouchOutside(false),
     * the only exits are the cancel text, a claim, or the countdown.
     */
    override fun onBackPressed() {

    }

    // 是否需要自动播放看广告
    private val autoLaunch = PrefsHelper.getBoolean("auto_lunch_new_user_welfare_ad", false) // 默认不自动播放
    override fun init(savedInstanceState: Bundle?) {

        if (autoLaunch) {
            startTimer()
        }

        setCanceledOnTouchOutside(false)
        AnalyticsHelper.trackEventValues("dialog_new_user_welfare_show")
        Analytics.reportDialogEvent("new_user_welfare", DialogAction.show)
        binding.tvCancel.setClickDebounced {
            callBack.invoke(false)
            Analytics.reportDialogEvent("new_user_welfare", DialogAction.cancle)
            dismiss()
        }

        binding.clRoot.setClickDebounced {
            claim()
        }
    }

    /**
     * Also the number of ticks taken, so the label shows 5s, 4s … 0s and then auto-claims about
     * five seconds after init.
     */
    private val countdownSeconds = 5L
    private fun startTimer() {
        var remaining = countdownSeconds
        binding.videoText.text = "免费特权 点击领取(${remaining}s)"

        // The first tick comes after one second and take receives the starting value 5, so exactly
        // five onNext calls bring remaining to 0 before onComplete. The disposable is handed to
        // the base dialog through addReqDisposable.
        Observable
            .interval(1, 1, TimeUnit.SECONDS)
            .take(remaining)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    addReqDisposable(d)
                }

                override fun onNext(t: Long) {
                    remaining--
                    binding.videoText.text = "免费特权 点击领取(${remaining}s)"
                }

                // Errors take the same path as completion, so a failing timer still claims rather
                // than leaving the dialog waiting.
                override fun onError(e: Throwable) {
                    // 如果出错，直接确认选择
                    claim()
                }

                override fun onComplete() {
                    // 倒计时结束后自动确认选择
                    claim()
                }
            })
    }

    /**
     * Shared by the root-layout tap and the end of the countdown; it invokes the callback with
     * true, reports the click, then closes.
     */
    private fun claim() {
        callBack.invoke(true)
        Analytics.reportDialogEvent("new_user_welfare", DialogAction.click)
        AnalyticsHelper.trackEventValues("dialog_new_user_welfare_click")
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        Analytics.reportDialogEvent("new_user_welfare", DialogAction.close)
    }
}
