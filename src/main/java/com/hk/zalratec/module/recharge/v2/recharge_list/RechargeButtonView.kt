/*
 * Shows the purchase bar for one selected recharge combo: its name, current and original price, an
 * optional coupon block, a policy checkbox, the buy button and a countdown for discount combos.
 * setData is the entry point. It stores the combo that the debounced button later hands to
 * onRechargeClick, and it starts or stops the RxJava countdown. The countdown subscription is kept
 * in mDisposable, and stopTimer disposes it before each restart and when the view leaves the
 * window.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.hk.draberex.bean.CouponInfo
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutRechargeButtonBinding
import com.hk.zalratec.module.read.SettingManager
import app.common.AppSession
import app.common.DateUtils
import app.common.PrivacyAgreements
import app.common.StringUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.feedback.ServerTime
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import java.util.concurrent.TimeUnit

class RechargeButtonView constructor(val mContext: Context, attrs: AttributeSet? = null) :
    FrameLayout(mContext, attrs) {
    private val binding: LayoutRechargeButtonBinding
    /**
     * Null until the first setData call; while it is null, button taps do nothing.
     */
    private var chooseRechargeCombo: RechargeComboEntity? = null
    var mDisposable: Disposable? = null
    var onRechargeClick: ((combo: RechargeComboEntity) -> Unit)? = null

    init {
        val layoutInflater = LayoutInflater.from(mContext)
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.layout_recharge_button, this, true)
        // The policy box starts checked outside the compliant ad mode, so the user only has to
        // tick it in that mode.
        binding.cbPolicyAgree.isChecked = !AppSession.getInstance().isCompliantAdModel
        binding.tvToRecharge.setClickDebounced {
            val chooseRechargeCombo = this.chooseRechargeCombo
            if (chooseRechargeCombo != null) {
                onRechargeClick?.invoke(chooseRechargeCombo)
            }
        }
    }

    // Counts down the remaining seconds of the discount once per second
    private fun startTimer() {
        // Disposes any previous countdown first, so repeated setData calls do not leave two
        // intervals writing to tvTimer. This also hides tvTimer, which is why setData shows it
        // again after calling startTimer.
        stopTimer()
        val until = DateUtils.secondsUntilMidnight(ServerTime.getInstance().serverTimeMillis)
        // interval emits 0, 1, 2 and so on once a second, starting at once, and take stops after
        // `until` values, so the smallest remaining time shown is 1 second. observeOn moves the
        // callbacks to the main thread because onNext writes to a view.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(until.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(aLong: Long) {
                    // Example: until = 3725 and aLong = 0 give rest = 3725, which splits into 1
                    // hour, 2 minutes and 5 seconds; each later tick shows one second less.
                    val rest = (until - aLong).toInt()
                    val hour = rest / 3600
                    val minute = rest % 3600 / 60
                    val second = rest % 60
                    binding.tvTimer.text = "距活动结束还有：" + StringUtils.padTwoDigits(hour) + ":" + StringUtils.padTwoDigits(
                        minute
                    ) + ":" + StringUtils.padTwoDigits(
                        second
                    )
                }

                override fun onError(e: Throwable) {
                    stopTimer()
                }

                // Runs when the count to midnight runs out, and hides the timer.
                override fun onComplete() {
                    stopTimer()
                }
            })
    }

    private fun stopTimer() {
        // The field is not cleared, so later calls dispose the same subscription again, which
        // RxJava treats as a no-op.
        mDisposable?.dispose()
        binding.tvTimer.gone()
    }

    fun isPolicyAgree(): Boolean {
        return binding.cbPolicyAgree.isChecked
    }

    /**
     * Stops the interval so it no longer updates a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    fun onThemeChange() {
        binding.layoutCoupon.onThemeChange()
        // The coupon background is clickable only outside the deep theme.
        binding.layoutCouponBg.setEnableCanClick(!SettingManager.getInstance().isDeepTheme())
    }

    fun setData(
        item: RechargeComboEntity, couponInfo: CouponInfo? = null, reInitTheme: Boolean = false
    ) {
        this.chooseRechargeCombo = item
        // The coupon block is shown only when the coupon lists this combo's id. A null coupon or a
        // null id list counts as no match, so couponInfo is never null when the !! below runs.
        val bindCoupon = couponInfo?.match_content_ids?.contains(item.id) ?: false
        if (bindCoupon) {
            binding.layoutCoupon.setData(couponInfo!!)
            binding.layoutCouponBg.visible()
        } else {
            binding.layoutCouponBg.gone()
        }

        // Auto-renewing combos add the renewal agreement to the checkbox text, next to the service
        // agreement.
        if (item.auto_renewable) {
            PrivacyAgreements.setAgreementText(
                binding.cbPolicyAgree,
                "充值前请阅读《会员服务协议》《会员续费协议》",
                Color.parseColor("#D3B584")
            )
        } else {
            PrivacyAgreements.setAgreementText(
                binding.cbPolicyAgree,
                "充值前请阅读《会员服务协议》",
                Color.parseColor("#D3B584")
            )
        }
        // A contracted VIP has nothing to buy here, so the whole bar is hidden. Everyone else gets
        // the combo's texts, and the button shows the renew label for contracted users and the
        // open label otherwise.
        if (AppSession.getInstance().userEntity.contracted && AppSession.getInstance()
                .isVip()
        ) {
            this.gone()
        } else {
            binding.tvComboName.text = item.name
            binding.tvCurrPrice.text = item.formatFinalMoney
            binding.tvOriginPrice.text = "¥" + item.formatNormalMoney
            binding.tvToRecharge.text =
                if (AppSession.getInstance()
                        .userEntity.contracted
                ) "立即续费" else "立即开通"
            this.visible()
        }
        // Deep-theme colours are applied only when the caller passes reInitTheme = true.
        if (reInitTheme && SettingManager.getInstance().isDeepTheme) {
            binding.rootLayout.setBackgroundColor(mContext.getColorLegacy(R.color.color_4F4A41))
            binding.tvTimer.setBackgroundColor(Color.parseColor("#5E4B43"))
            binding.tvTimer.setTextColor(Color.parseColor("#EE5E5E"))
        }
        // Only discount combos get a countdown; for other combos any running countdown is stopped.
        if (item.for_discount) {
            startTimer()
            binding.tvTimer.visible()
        } else {
            stopTimer()
            binding.tvTimer.gone()
        }
    }

    fun setPolicyAgree() {
        binding.cbPolicyAgree.isChecked = true
    }
}
