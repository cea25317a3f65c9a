/*
 * Shows a recharge promotion page built from the activity data cached in ActivityPopupManager.
 * initForSave asks the view model for that data, which calls back into onActivityDetailRes or
 * onActivityDetailError. The success path sets the colour, images and rule text, and makes the
 * main image open RechargePayActivity. When the payment screen returns, a login guide dialog may
 * appear, and dismissing it finishes this screen.
 */
package com.hk.zalratec.module.act

import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.popup.ActivityPopupManager
import app.util.AppSession
import app.util.ToastUtils
import app.util.PrivacyAgreements
import com.hk.draberex.bean.ActivityBean
import com.hk.zalratec.R
import com.hk.zalratec.databinding.AbstractHeaderBinding
import com.hk.zalratec.module.recharge.RechargePayActivity
import com.hk.zalratec.widget.LoginGuideDialog
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import com.dalreto.base.ext.getResourceColor
import com.dalreto.base.ext.loadRoundedImage
import com.dalreto.base.ext.setDebouncedClick
class ActDetailActivity : BaseMvvmActivity<ActViewModel, AbstractHeaderBinding, ActView>(),
    ActView {

    // 支付结果注册
    private val registerPayForResult by lazy {
        bActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (!bActivity.isFinishing) {
                // The guide appears only for a user with no bound mobile whose checkVip returns
                // true; the result code is not examined.
                if (!AppSession.getInstance().hasBoundMobile() && AppSession.getInstance()
                        .checkVip()
                ) {
                    LoginGuideDialog(bActivity, {

                    }).apply {
                        setOnDismissListener {
                            finish()
                        }
                        show()
                    }
                }
            }
        }
    }


    private fun fetchData(bean: ActivityBean) {
        if (ActivityPopupManager.shouldShow()) {
            val rechargeContentDetail = bean.rechargeContentDetail
            // A null or malformed back_color makes parseColor throw, so the page falls back to the
            // bgPage colour resource.
            val color = try {
                Color.parseColor(rechargeContentDetail?.back_color)
            } catch (e: Exception) {
                bActivity.getResourceColor(R.color.bgPage)
            }
            binding.container.setBackgroundColor(color)
            // 加载图片
            binding.imBg.loadRoundedImage(rechargeContentDetail?.head_image)
            binding.imMain.loadRoundedImage(rechargeContentDetail?.main_image)

            PrivacyAgreements.highlightLinksByFlag(
                binding.subtitleView,
                rechargeContentDetail?.rule,

                true
            )
            binding.imMain.setDebouncedClick {
                // If vipRechargeContent is null, the click does nothing.
                rechargeContentDetail?.vipRechargeContent?.let {
                    RechargePayActivity.startMethod(
                        bActivity,
                        registerPayForResult,
                        it.code,
                        it.order_subject,
                        it.final_money,
                        it.pay_type,
                        0,
                        it.auto_renewable,
                        null,
                        null,
                        0
                    )
                }
            }
        } else {
            ToastUtils.showToastText("数据错误")
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.abstract_header
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        binding.tvBack.setDebouncedClick {
            finish()
        }
        // Reading the lazy property here registers the launcher early enough; this must stay
        // before the activity reaches the started state.
        registerPayForResult.toString()
        viewModel?.getActivityDetail()
    }

    override fun onActivityDetailError(msg: String?, shouldFinish: Boolean) {
        // The toast still shows after finish is requested.
        if (shouldFinish) {
            finish()
        }
        ToastUtils.showToastText(msg)
    }

    override fun onActivityDetailRes(bean: ActivityBean) {
        fetchData(bean)
    }
}
