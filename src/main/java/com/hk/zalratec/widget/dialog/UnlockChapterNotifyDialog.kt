/*
 * Shows a modal prompt for unlocking chapters and reports the user's choice through callBack: true
 * for the watch-ad path, false for the close path. Both choices go through toWatch, which invokes
 * the callback and then dismisses. An optional countdown also ends in toWatch. On one channel, the
 * first recharge combo is offered as well, and tapping it opens the pay screen and dismisses
 * without invoking the callback. The dialog observes the owner's lifecycle from init until
 * dismiss, and forwards each resume to the recharge model.
 */
package com.hk.zalratec.widget.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.hk.zalratec.ChannelType
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogUnlockChapterNotifyBinding
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.RechargePayActivity
import com.hk.zalratec.module.recharge.v2.recharge_list.ModelCallBack
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeModel
import com.dalreto.base.ui.base.dialog.BindingDialog
import ad.util.setClickDebounced
import ad.util.visible
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import analytics.Analytics
import event.DialogAction
import app.codes.PayChannel
import app.analytics2.AnalyticsHelper

class UnlockChapterNotifyDialog(
    mContext: Context,
    private val countdownEnabled: Boolean = false,
    private val chapterCount: Int,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val callBack: (Boolean) -> Unit
) :
    BindingDialog<DialogUnlockChapterNotifyBinding>(mContext), LifecycleObserver {

    override val layoutId: Int =
        R.layout.dialog_unlock_chapter_notify


    /**
     * Number of one-second ticks in the countdown, and the starting value of remaining.
     */
    private val timerSeconds = 5L

    /**
     * Built on first use. mContext must be an Activity, or the cast throws.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel(mContext as Activity, this, false, object : ModelCallBack {
            override fun showDialog() {
            }

            override fun hideDialog() {
            }

            override fun dismissDialog() {
                this@UnlockChapterNotifyDialog.dismiss()
            }
        })
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered first so lifeResume fires while the dialog is up; dismiss removes it again.
        lifecycleOwner?.lifecycle?.addObserver(this)
        setCanceledOnTouchOutside(false)
        Analytics.trackDialog("unlock_chapter_notify", DialogAction.show)
        AnalyticsHelper.trackEventValues("unlock_chapter_notify_${DialogAction.show.name}")
        binding.run {
            chapterCountText.setText(chapterCount.toString())
            imClose.setClickDebounced {
                toWatch(false)
            }
            btnToWatchAd.setClickDebounced {
                toWatch(true)
            }

            if (countdownEnabled) {
                startTimer()
            } else {
                watchText.setText("领免费时长")
            }

            // Only when this check passes is the recharge offer loaded, and only then is
            // rlRecharge made visible.
            if (ChannelType.isDouyin()){
                loadRechargeList()
            }

        }
    }


    private fun loadRechargeList() {
        rechargeModel.getRechargeList(14) {
            // Only the first combo is used; a null or empty list leaves the recharge row never
            // made visible.
            it.list?.firstOrNull()?.let { combo ->
                binding.rechargeMoneyText.text = combo.formatFinalMoney + "元开通会员"
                binding.rlRecharge.visible()
                binding.rlRecharge.setClickDebounced {
                    RechargePayActivity.startMethod(
                        mContext,
                        null,
                        combo.code,
                        combo.order_subject, combo.final_money,
                        combo.pay_type,
                        if (TextUtils.equals("3", combo.pay_type?.split(",")?.firstOrNull()))
                            PayChannel.微信.code else PayChannel.支付宝.code,
                        combo.auto_renewable,
                        RechargeScene.recharge_scene_unlock_chapter_dialog.name,
                        null,
                        0
                    )
                    AnalyticsHelper.trackEventValues("event_unlock_dialog_recharge")
                    // Closes without calling callBack, so the caller gets neither true nor false
                    // on this path.
                    dismiss()
                }
            }
        }

    }

    private fun startTimer() {
        // Seconds left in the countdown, shown on the watch button
        var remaining = timerSeconds
        // First tick comes after one second and take limits it to 5 ticks; remaining goes 4, 3, 2,
        // 1, 0, so the button shows "(4s)" first and "(0s)" last before onComplete.
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(remaining)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    addReqDisposable(d)
                }

                override fun onNext(aLong: Any) {
                    remaining -= 1
                    onTick(remaining)
                }

                override fun onError(e: Throwable) {
                    // A timer failure is handled like the close button, giving callBack(false).
                    toWatch(false)
                }

                override fun onComplete() {
                    // Running out the countdown counts as choosing the ad, giving callBack(true).
                    toWatch(true)
                }

            })

    }

    private fun onTick(secondsLeft: Long) {
        binding.watchText.text = "领免费时长(${secondsLeft}s)"
    }


    private fun toWatch(ad: Boolean) {
        // Click analytics are logged only for the ad path; every path then logs a close event in
        // dismiss.
        if (ad) {
            Analytics.trackDialog("unlock_chapter_notify", DialogAction.click)
            AnalyticsHelper.trackEventValues("unlock_chapter_notify_${DialogAction.click}")
        }
        callBack(ad)
        dismiss()
    }

    /**
     * Each call logs a close event, including calls from toWatch and from the recharge row.
     */
    override fun dismiss() {
        super.dismiss()
        lifecycleOwner?.lifecycle?.removeObserver(this)

        Analytics.trackDialog("unlock_chapter_notify", DialogAction.close)
        AnalyticsHelper.trackEventValues("unlock_chapter_notify_${DialogAction.close}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifeResume() {
        // Touching rechargeModel here builds it even if loadRechargeList never ran, which needs
        // mContext to be an Activity.
        rechargeModel.checkResume()
    }

    override fun onBackPressed() {
        // The back key does not close this dialog
    }

    override val widthRate: Float = 0.8F

}
