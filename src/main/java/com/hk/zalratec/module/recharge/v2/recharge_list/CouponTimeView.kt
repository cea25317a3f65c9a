/*
 * Shows a coupon's condition and discount, with a countdown to its expiry that updates once per
 * second. setData fills the labels and starts the timer from expire_time measured against
 * ServerTime. When the countdown ends or fails, or the view leaves the window, stopTimer disposes
 * the subscription and calls gone(). onThemeChange swaps the label image for the current theme.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import ad.util.gone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.common.StringUtils
import com.hk.draberex.bean.CouponInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutCouponTimeBinding
import com.hk.zalratec.module.read.SettingManager
import app.feedback.ServerTime
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CouponTimeView(val mContext: Context, attrs: AttributeSet? = null) : FrameLayout(mContext, attrs) {

    private val binding = DataBindingUtil.inflate<LayoutCouponTimeBinding>(LayoutInflater.from(mContext), R.layout.layout_coupon_time, this, true)


    /**
     * Subscription of the running countdown; each startTimer call replaces it, so only one timer
     * ticks at a time.
     */
    var mDisposable: Disposable? = null

    private fun startTimer(endTime: Long) {
        this.mDisposable?.dispose()
        // Whole seconds left, floored at 0; for example, an expiry 3725500 ms after server time
        // gives 3725.
        val remainTime = ((endTime - ServerTime.getInstance().getServerTimeMillis()) / 1000).coerceAtLeast(0L)
        // take(remainTime) emits ticks 0 to remainTime-1, so the display runs from remainTime down
        // to 1 and then completes; with 0 it completes at once and the view is hidden.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(remainTime).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                    stopTimer()
                }

                override fun onError(e: Throwable) {
                    stopTimer()
                }

                override fun onNext(t: Long) {

                    // For remain 3725 this gives hour 1, min 2 and second 5, shown as 01:02:05.
                    val remain = (remainTime - t).toInt()
                    val hour = remain / 3600
                    val min = remain % 3600 / 60
                    val second = remain % 60

                    binding.expireTimeText.run {
                        text = "${StringUtils.padTwoDigits(hour)}:${StringUtils.padTwoDigits(
                            min
                        )}:${StringUtils.padTwoDigits(second)} 后失效"
                    }

                }

                override fun onSubscribe(d: Disposable) {
                    // Stored here so a later startTimer or stopTimer can cancel this countdown.
                    this@CouponTimeView.mDisposable = d
                }
            })
    }

    private fun stopTimer() {
        this.mDisposable?.dispose()
        this.gone()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    fun onThemeChange() {
        val isDeep = SettingManager.getInstance().isDeepTheme
        binding.labelImage.setImageResource(if (isDeep) R.mipmap.quan_dark else R.mipmap.quan_light)
        binding.couponType.setEnabledPlus(isDeep.not())
    }

    /**
     * Calling this again restarts the countdown for the new coupon.
     */
    fun setData(coupon: CouponInfo) {
        binding.couponType.text = coupon.condition_desc
        binding.reducePriceText.text = "-¥${coupon.getFormatPrice()}"
        startTimer(coupon.expire_time)
    }

}
