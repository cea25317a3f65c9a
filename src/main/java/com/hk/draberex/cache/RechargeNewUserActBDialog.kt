/*
 * Shows a bottom dialog that sells the VIP recharge item read from ActivityConfig and starts
 * payment for it through RechargeModel. init fills in the price text, shows only the pay channels
 * listed in the item's pay_type, preselects a radio button and wires the pay and close buttons.
 * The dialog observes the given owner's lifecycle from init until dismiss, so each ON_RESUME in
 * that span is forwarded to rechargeModel.checkResume. Show, click, cancel and close events are
 * each sent to both EventTracker and AnalyticsLogger.
 */
package com.hk.draberex.cache

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogRechargeActBBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.v2.RechargeConfirmDialog
import com.hk.zalratec.module.recharge.v2.recharge_list.ModelCallBack
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeModel
import com.dalreto.base.ui.base.dialog.BaseDialog
import config.ActivityConfig
import event.WelfareAction
import pay.PayType
import price.PriceFormatter
import tracker.EventTracker
import ui.ViewUtils
import utils.TextColorUtils
import utils.ToastUtils
import utils.UserManager

/**
 * 用户转化
 */
class RechargeNewUserActBDialog(context: Context, private val lifecycleOwner: LifecycleOwner?) :
    BaseDialog<DialogRechargeActBBinding>(context), LifecycleObserver {

    /**
     * Created on first use, which may be the first ON_RESUME or a pay click; the context must be
     * an Activity or the cast throws.
     */
    private val rechargeModel by lazy {
        RechargeModel(context as Activity, this, false, object : ModelCallBack {
            override fun showDialog() {

            }

            override fun hideDialog() {
            }

            // Only the dismiss callback acts; show and hide requests from the model are ignored.
            override fun dismissDialog() {
                dismiss()
            }
        })
    }

    /**
     * Every dismissal runs this, whether it comes from the close button, the model callback or a
     * missing config, so the observer is always detached and a close event logged.
     */
    override fun dismiss() {
        super.dismiss()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        EventTracker.track("bookshelf_welfare_new_user", WelfareAction.close)
        AnalyticsLogger.log("bookshelf_welfare_new_user_${WelfareAction.close}")
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_recharge_act_b
    }

    override fun init(bundle: Bundle?) {
        lifecycleOwner?.lifecycle?.addObserver(this)
        val rechargeConfig = ActivityConfig.getActivityBean()?.rechargeContentDetail?.vipRechargeContent
        // Without this config no text is filled in and the dialog dismisses itself straight away.
        if (rechargeConfig != null) {
            EventTracker.track("bookshelf_welfare_new_user", WelfareAction.show)
            AnalyticsLogger.log("bookshelf_welfare_new_user_${WelfareAction.show.name}")
            binding.priceView.text = rechargeConfig.name
            binding.descriptionView.text = PriceFormatter.format(rechargeConfig.final_money).toString()
            binding.originPriceView.text = PriceFormatter.format(rechargeConfig.normal_money).toString()
            // pay_type is matched as text against each channel's code; a null pay_type shows both
            // rlAli and rlWx.
            rechargeConfig.pay_type?.let {
                if (!it.contains(PayType.支付宝.code().toString())) {
                    ViewUtils.hide(binding.rlAli)
                } else {
                    ViewUtils.show(binding.rlAli)
                }
                if (!it.contains(PayType.微信.code().toString())) {
                    ViewUtils.hide(binding.rlWx)
                } else {
                    ViewUtils.show(binding.rlWx)
                }
            }?:let{
                ViewUtils.show(binding.rlAli)
                ViewUtils.show(binding.rlWx)
            }
            binding.tvRecharge.text = "¥${PriceFormatter.format(rechargeConfig.final_money)} 立即开通"
            //支付选择
            binding.firstRadio.isChecked = true
            // The first entry of the comma-separated pay_type picks the default radio, with null
            // falling back to 0; only a match with the PayType.微信 code moves the check from
            // firstRadio to secondRadio.
            var checkPosition = rechargeConfig.pay_type?.split(",")?.firstOrNull()?.toInt() ?: 0
            if (checkPosition == PayType.微信.code()) {
                binding.secondRadio.isChecked = true
            }
            TextColorUtils.setColor(
                binding.agreeCheckBox,
                binding.agreeCheckBox.text.toString(),
                Color.parseColor("#D3B584")
            )
            // Passed to RechargeConfirmDialog so that confirming there only ticks the agreement
            // box; no order is placed until the user taps pay again.
            val agree = {
                binding.agreeCheckBox.isChecked = true
            }
            // Places a PayType.微信 order when secondRadio is checked and a PayType.支付宝 order
            // otherwise, tagged with the bookshelf VIP new-user recharge scene.
            val payClick: () -> Unit = {
                EventTracker.track("bookshelf_welfare_new_user", WelfareAction.click)
                AnalyticsLogger.log("bookshelf_welfare_new_user_${WelfareAction.click}")
                rechargeModel.createPayOrder(
                    this, rechargeConfig.code,
                    if (binding.radioGroup.checkedRadioButtonId == binding.secondRadio.id) PayType.微信 else PayType.支付宝,
                    rechargeConfig, RechargeScene.recharge_scene_bookshelf_vip_new_user.name
                )
            }
            // A logged-in user without a bound phone is sent to one-key login, and one who has not
            // ticked the agreement gets the confirm dialog; only after both checks is the order
            // placed. A user who is not logged in goes straight to payment.
            ViewUtils.setThrottleClick(binding.tvRecharge) {
                if (UserManager.instance.isLogin()) {
                    if (!UserManager.instance.isPhoneBound()) {
                        OneKeyLoginActivity.startMethod(mContext)
                        ToastUtils.showToast("为防止会员信息丢失，请登录后再开通会员！")
                    } else if (!binding.agreeCheckBox.isChecked) {
                        RechargeConfirmDialog(mContext, agree).show()
                    } else {
                        payClick.invoke()
                    }
                } else {
                    payClick.invoke()
                }
            }

        } else {
            dismiss()
        }

        // Set even when the config was missing; closing logs a cancel event, then dismiss adds its
        // own close event.
        ViewUtils.setThrottleClick(binding.ivClose) {
            EventTracker.track("bookshelf_welfare_new_user", WelfareAction.cancle)
            AnalyticsLogger.log("bookshelf_welfare_new_user_${WelfareAction.cancle}")
            dismiss()
        }
    }


    /**
     * Fires only while the dialog is registered, that is between init and dismiss.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifeResume() {
        rechargeModel.checkResume()
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }

    override fun getWidthRate(): Float {
        return 1.0f
    }

    override fun getAnimationId(): Int {
        return 2131820555
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
