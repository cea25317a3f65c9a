/*
 * Shows a full-width, bottom-anchored purchase dialog for the new-user offer read from
 * BookshelfActivityManager.vipActivity, and dismisses itself at once when that offer is absent.
 * init fills the price texts and the payment-channel rows from the offer. The pay button then
 * checks login and agreement state before passing the chosen channel and the offer code to a
 * lazily built RechargeModel. While shown, the dialog observes the optional lifecycleOwner, so
 * each ON_RESUME triggers a recharge status check; dismiss unregisters it and logs a close event.
 */
package com.hk.draberex.cache

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import analytics.Analytics
import bookshelf.BookshelfActivityManager
import app.codes.PayChannel
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogRechargeActBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.v2.RechargeConfirmDialog
import com.hk.zalratec.module.recharge.v2.recharge_list.ModelCallBack
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeModel
import com.dalreto.base.ui.base.dialog.BindingDialog
import app.common.AppSession
import app.common.PrivacyAgreements
import app.common.ToastUtils
import app.daily.DailyCounter
import app.analytics2.AnalyticsHelper
import event.DialogAction
import ad.util.setClickDebounced
import ad.util.gone
import ad.util.visible
/**
 * 充值活动弹框
 */
class RechargeNewUserActDialog(context: Context, private val lifecycleOwner: LifecycleOwner? = null) :
    BindingDialog<DialogRechargeActBinding>(context), LifecycleObserver {
    override val layoutId: Int get() = R.layout.dialog_recharge_act
    /**
     * Built on first use. Casting context to Activity makes a non-Activity context throw
     * ClassCastException.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel(context as Activity,
            this@RechargeNewUserActDialog,
            false,
            object : ModelCallBack {
                // Of the three callbacks, only this one acts: the model can close the dialog, and
                // show and hide requests are ignored.
                override fun dismissDialog() {
                  dismiss()
                }

                override fun showDialog() {
                }

                override fun hideDialog() {
                }
            })
    }

    override fun init(savedInstanceState: Bundle?) {
        // With no owner, no resume checks ever run.
        lifecycleOwner?.lifecycle?.addObserver(this)
        // Everything up to the elvis runs only when the whole offer chain is non-null. Otherwise
        // dismiss runs, and the close button below is still wired.
        BookshelfActivityManager.vipActivity?.rechargeContentDetail?.vipRechargeContent?.apply {
            Analytics.onDialogAction("bookshelf_welfare_new_user", DialogAction.show)
            AnalyticsHelper.trackEventValues("bookshelf_welfare_new_user_" + DialogAction.show.name)
            binding.comboNameText.text = name
            //实际售价
            binding.realPriceText.text = DailyCounter.formatNumber(final_money)
            //原价
            binding.originPriceText.text = DailyCounter.formatNumber(normal_money).toString()
            binding.tvRecharge.text = "¥${DailyCounter.formatNumber(final_money)} 立即开通"
            // Each channel row is shown only if its code occurs in pay_type. A null pay_type hides
            // both rows.
            if (pay_type?.contains(PayChannel.支付宝.code.toString()) == true) {
                binding.rlAli.visible()
            } else {
                binding.rlAli.gone()
            }
            if (pay_type?.contains(PayChannel.微信.code.toString()) == true) {
                binding.rlWx.visible()
            } else {
                binding.rlWx.gone()
            }
            // Alipay is preselected. WeChat replaces it only when the first comma-separated code
            // equals WeChat's code.
            binding.radioAli.isChecked = true
            var defaultChannel: Int = 0
            // toInt throws NumberFormatException if the first entry is not numeric, including the
            // empty entry that an empty pay_type produces.
            pay_type?.split(",")?.firstOrNull()?.toInt()?.let { defaultChannel = it }
            if (defaultChannel == PayChannel.微信.code) {
                binding.radioWx.isChecked = true
            }
            PrivacyAgreements.setAgreementText(
                binding.policyCheckBox,
                binding.policyCheckBox.text.toString(),
                Color.parseColor("#D3B584")
            )
            binding.tvRecharge.setClickDebounced {
                // Logs the click, then creates an order for this offer's code with the bookshelf
                // new-user scene name.
                fun goPay() {
                    Analytics.onDialogAction("bookshelf_welfare_new_user", DialogAction.click)
                    AnalyticsHelper.trackEventValues("bookshelf_welfare_new_user_" + DialogAction.click)
                    // Any checked state other than the WeChat button, including none, maps to
                    // Alipay.
                    val payChannel = if (binding.payMethodGroup.checkedRadioButtonId ==
                        binding.radioWx.id
                    ) PayChannel.微信 else PayChannel.支付宝
                    rechargeModel.createPayOrder(
                        this@RechargeNewUserActDialog,
                        code,
                        payChannel,
                        this@apply,
                        RechargeScene.recharge_scene_bookshelf_vip_new_user.name
                    )
                }
                // The login and agreement gates apply only in compliant-ad mode; otherwise goPay
                // runs directly. Only an explicit false sends the user to login.
                if (AppSession.getInstance().isCompliantAdModel) {
                    if (AppSession.getInstance().isBindMobile == false) {
                        OneKeyLoginActivity.startMethod(mContext)
                        ToastUtils.showCenterToast("为防止会员信息丢失，请登录后再开通会员！")
                        return@setClickDebounced
                    }
                    if (binding.policyCheckBox.isChecked == false) {
                        // The confirm callback only ticks the checkbox, so the user must tap pay
                        // again.
                        RechargeConfirmDialog(mContext) {
                            binding.policyCheckBox.isChecked = true
                        }.show()
                        return@setClickDebounced
                    }
                }
                goPay()
            }
        } ?: dismiss()
        binding.ivClose.setClickDebounced {
            Analytics.onDialogAction("bookshelf_welfare_new_user", DialogAction.cancle)
            AnalyticsHelper.trackEventValues("bookshelf_welfare_new_user_" + DialogAction.cancle)
            dismiss()
        }
    }


    /**
     * 充值状态检查
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifeResume(){
        // Runs only between init and dismiss, and builds the model if it does not exist yet.
        rechargeModel.checkResume()
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }

    override val widthRate: Float get() = 1f
    override val gravity: Int get() = Gravity.BOTTOM
    override val animationId: Int get() = R.anim.dialog_bottom_in
    /**
     * This is also reached from init when no offer exists, so the close event is logged even then.
     * Removing the observer stops further resume checks.
     */
    override fun dismiss() {
        super.dismiss()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        Analytics.onDialogAction("bookshelf_welfare_new_user", DialogAction.close)
        AnalyticsHelper.trackEventValues("bookshelf_welfare_new_user_" + DialogAction.close)
    }
}
