/*
 * Shows a coupon that expires at a set time, with a live countdown to its expiry that uses server
 * time. Back presses and outside taps cannot close it. Only the close icon, the recharge button or
 * the end of the countdown can. Show, cancel and close events are reported. The close event comes
 * from the dismiss override, so it fires however the dialog closes.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import ad.util.setClickDebounced
import app.analytics2.AnalyticsHelper
import app.common.StringUtils
import app.feedback.ServerTime
import analytics.Analytics
import event.DialogAction
import com.hk.draberex.bean.CouponInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogLimitCouponBinding
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity
import com.dalreto.base.mvvm.dialog.BaseBindingDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 限时赠送优惠券弹窗弹窗
 */

class LimitCouponDialog(
    mContext: Context, private val coupon: CouponInfo
) : BaseBindingDialog<DialogLimitCouponBinding>(
    mContext
) {

    private val layoutId: Int = R.layout.dialog_limit_coupon

    override fun getLayoutId(): Int = layoutId

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWidthRate(): Float = 0.8f

    /**
     * The empty body swallows the back key.
     */
    override fun onBackPressed() {}


    override fun init(bundle: Bundle?) {
        setCanceledOnTouchOutside(false)
        Analytics.reporter.report("limit_coupon", DialogAction.show)
        AnalyticsHelper.trackEventValues("event_obtain_coupons")

        binding.ivClose.setClickDebounced {
            Analytics.reporter.report("limit_coupon", DialogAction.cancle)
            dismiss()
        }
        binding.tvRecharge.setClickDebounced {
            RechargeV2Activity.startMethod(mContext, RechargeScene.recharge_scene_limit_time_cupons)
            dismiss()
        }
        // A formatted price longer than three characters is set to 20 text size. For example,
        // "12.5" shrinks and "9.9" keeps the layout size.
        if (coupon.getFormatPrice().length > 3) {
            binding.priceText.setTextSize(20f)
        }
        binding.priceText.text = coupon.getFormatPrice()
        binding.priceDescText.text = coupon.price_desc
        binding.conditionText.text = coupon.condition_desc
        startCountdown()
    }

    /**
     * Tapping the close icon reports cancel first, then this close event.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.reporter.report("limit_coupon", DialogAction.close)
    }

    /**
     * 开启倒计时
     */
    private fun startCountdown() {
        // Both values are treated as milliseconds and the remainder is cut off by integer
        // division. For example, 90,500 ms left gives 90 seconds.
        val duration = (coupon.expire_time - ServerTime.getInstance()
            .getServerTimeMillis()) / 1000

        // A coupon that is already expired, or expires within the current second, closes the
        // dialog before any countdown shows.
        if (duration > 0) {
            updateCountdownText(duration, 0)
            // Emits 0, 1, 2, … once per second, and take stops after duration ticks. For duration
            // 3, the display shows 3 at start, 2, 1, 0 on the ticks, then completes.
            Observable.interval(1, 1, TimeUnit.SECONDS).take(duration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(disposable: Disposable) {
                        addReqDisposable(disposable)
                    }

                    override fun onNext(timerSecond: Long) {
                        // The interval's first value is 0 and arrives one second after start, so
                        // one is added to match the seconds elapsed.
                        updateCountdownText(duration, timerSecond + 1)
                    }

                    // An error and normal completion both end in dismiss(), so the dialog never
                    // stays up with a frozen countdown.
                    override fun onError(e: Throwable) {
                        dismiss()
                    }

                    override fun onComplete() {
                        dismiss()
                    }
                })
        } else {
            dismiss()
        }
    }

    /**
     * The remaining seconds are split into hours, minutes and seconds, and hours are not capped at
     * 24. For example, 3,725 seconds shows as 01:02:05 后失效.
     */
    private fun updateCountdownText(duration: Long, timerSecond: Long) {
        val diff = (duration - timerSecond).toInt()
        val hour = diff / 3600
        val minute = diff % 3600 / 60
        val second = diff % 60
        binding.countdownText.text =
            StringUtils.padTwoDigits(hour) + ":" + StringUtils.padTwoDigits(minute) + ":" + StringUtils.padTwoDigits(
                second
            ) + " 后失效"
    }

}
