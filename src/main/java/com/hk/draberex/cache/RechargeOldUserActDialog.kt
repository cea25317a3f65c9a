/*
 * Shows a returning-user VIP offer dialog filled from the combo in
 * BookshelfActivityManager.oldVipActivity, and dismisses itself when that combo is missing. The
 * pay button picks a channel from the radio group and hands the combo to
 * RechargeModel.createPayOrder. In compliant-ad mode it first asks for a bound mobile and an
 * accepted policy. The dialog observes the host lifecycle from init until dismiss, so resuming the
 * host calls rechargeModel.checkResume. Show, click, cancel and close are each logged to both
 * analytics helpers.
 */
package com.hk.draberex.cache

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.analytics2.AnalyticsHelper
import app.codes.PayChannel
import app.common.AppSession
import app.common.PrivacyAgreements
import app.common.ToastUtils
import bookshelf.BookshelfActivityManager
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogRechargeOldUserActBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.v2.RechargeConfirmDialog
import com.hk.zalratec.module.recharge.v2.recharge_list.ModelCallBack
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeModel
import com.dalreto.base.ui.base.dialog.BindingDialog
import app.daily.DailyCounter.formatNumber
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import analytics.Analytics
import event.DialogAction

class RechargeOldUserActDialog(context: Context, private val lifecycleOwner: LifecycleOwner?) :
    BindingDialog<DialogRechargeOldUserActBinding>(context), LifecycleObserver {
    /**
     * Built lazily on first pay click or host resume; the cast means the context must be an
     * Activity. Of the callbacks, only dismissDialog does anything, closing this dialog.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel(context as Activity, this, false, object : ModelCallBack {
            override fun hideDialog() {

            }

            override fun showDialog() {

            }

            override fun dismissDialog() {
                dismiss()
            }

        })
    }
    override val layoutId = R.layout.dialog_recharge_old_user_act

    override val widthRate: Float
        get() = 0.94f

    override fun init(bundle: Bundle?) {
        // Paired with removeObserver in dismiss; without that the owner would keep calling
        // lifeResume after the dialog is gone.
        lifecycleOwner?.lifecycle?.addObserver(this)
        val oldVipComboFrame = BookshelfActivityManager.oldVipActivity?.rechargeContentDetail?.vipRechargeContent
        // When the combo is null, the trailing elvis calls dismiss, which still logs a close
        // event.
        oldVipComboFrame?.let { comboEntity ->
            Analytics.onEvent(
                "bookshelf_welfare_new_user",
                DialogAction.show
            )
            AnalyticsHelper.trackEventValues(
                "bookshelf_welfare_new_user_" + DialogAction.show.name
            )
            binding.comboNameText.text = comboEntity.name
            binding.realPriceText.text = formatNumber(comboEntity.final_money)
            binding.originPriceText.text = "¥" + formatNumber(comboEntity.normal_money)
            //支付方式
            if (comboEntity.pay_type != null
                && comboEntity.pay_type!!.contains(PayChannel.支付宝.code.toString())
            ) {
                binding.rbAli.visible()
            } else {
                binding.rbAli.gone()
            }
            if (comboEntity.pay_type != null
                && comboEntity.pay_type!!.contains(PayChannel.微信.code.toString())
            ) {
                binding.rbWx.visible()
            } else {
                binding.rbWx.gone()
            }
            // Alipay is the default, and WeChat replaces it only when the first entry in pay_type
            // is the WeChat code. For example, a list that starts with the WeChat code checks
            // WeChat even if Alipay is listed too.
            binding.rbAli.isChecked = true
            if (comboEntity.pay_type?.split(",")?.firstOrNull()?.toInt() == PayChannel.微信.code) {
                binding.rbWx.isChecked = true
            }
            // 同意条款
            PrivacyAgreements.setAgreementText(
                binding.policyCheckBox,
                binding.policyCheckBox.text.toString(),
                Color.parseColor("#D3B584")
            )
            binding.tvRecharge.text =
                "￥" + formatNumber(comboEntity.final_money) + " 立即开通"
            binding.comboDescText.text = comboEntity.long_desc
            binding.tvRecharge.setClickDebounced {
                val confirm = {
                    Analytics.onEvent(
                        "bookshelf_welfare_new_user",
                        DialogAction.click
                    )
                    AnalyticsHelper.trackEventValues(
                        "bookshelf_welfare_new_user_" + DialogAction.click
                    )
                    val channel = if (binding.payMethodGroup.checkedRadioButtonId == binding.rbWx.id) {
                        PayChannel.微信
                    } else {
                        PayChannel.支付宝
                    }
                    rechargeModel.createPayOrder(
                        this@RechargeOldUserActDialog,
                        comboEntity.code,
                        channel,
                        comboEntity, from = RechargeScene.recharge_scene_bookshelf_vip_old_user.name
                    )
                }

                // In compliant-ad mode an unbound user is sent to login with a toast, and no order
                // is made. An unchecked policy opens RechargeConfirmDialog, whose callback only
                // ticks the box, so the user must tap pay again. Outside this mode the order
                // starts at once.
                if (AppSession.getInstance().isCompliantAdModel) {
                    if (!AppSession.getInstance().isBindMobile) {
                        OneKeyLoginActivity.startMethod(mContext)
                        ToastUtils.showCenterToast("为防止会员信息丢失，请登录后再开通会员！")
                    } else {
                        if (!binding.policyCheckBox.isChecked) {
                            RechargeConfirmDialog(mContext) {
                                binding.policyCheckBox.isChecked = true
                            }.show()
                        } else {
                            confirm()
                        }
                    }
                } else {
                    confirm()
                }
            }
        } ?: dismiss()

        // Tapping close logs cancle and then calls dismiss, which logs close as well, so one tap
        // records both events.
        binding.ivClose.setClickDebounced {
            Analytics.onEvent(
                "bookshelf_welfare_new_user",
                DialogAction.cancle
            )
            AnalyticsHelper.trackEventValues(
                "bookshelf_welfare_new_user_" + DialogAction.cancle
            )
            dismiss()
        }
    }

    /**
     * Reading rechargeModel here creates it if it does not exist yet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifeResume(){
        rechargeModel.checkResume()
    }
    /**
     * Reached from the close button, the model's dismissDialog callback and the missing-combo
     * path; each of these logs one close event.
     */
    override fun dismiss() {
        super.dismiss()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        Analytics.onEvent("bookshelf_welfare_new_user", DialogAction.close)
        AnalyticsHelper.trackEventValues(
            "bookshelf_welfare_new_user_" + DialogAction.close
        )
    }
}
