/*
 * Bottom-anchored dialog that shows the chapter price and the user's gold balance, lists recharge
 * combos in a two-column grid, and creates a pay order for the selected combo through the selected
 * pay channel. RechargeModel loads the combo list and builds the order, and its callback can
 * dismiss this dialog. SpItemBinder reads and writes chooseIndex through ItemChangeClick, which
 * also shows only the pay buttons that a combo supports. The auto-buy checkbox mirrors an inverted
 * preference and reports each change to callBack.
 */
package com.hk.zalratec.module.read

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import app.codes.PayChannel
import app.common.AppSession
import app.common.PrefsHelper
import app.common.ToastUtils
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogRechargeSpBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.recharge.v2.recharge_list.ModelCallBack
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeModel
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.ItemChangeClick
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.sp.SpItemBinder
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
/**
 * A price of 0 hides the price and notice lines. fetchTheme turns on deep-theme styling and is
 * also given to the item binder. callBack gets the checkbox's new state.
 */
class RechargeSpDialog(
    context: Context,
    val fetchTheme: Boolean = false,
    val price: Long,
    val callBack: ((isChecked: Boolean) -> Unit)? = null
) : BindingDialog<DialogRechargeSpBinding>(context) {

    /**
     * Lazy, so it is built on first use in init. The cast throws ClassCastException if the dialog
     * was made with a non-Activity context. Only dismissDialog does anything; the show and hide
     * callbacks are empty.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel(context as Activity, this, false, object : ModelCallBack {
            override fun showDialog() {
            }

            override fun dismissDialog() {
                dismiss()
            }

            override fun hideDialog() {
            }
        })
    }
    /**
     * Stays null until initRcy runs, so the list callback and the pay click reach it through safe
     * calls.
     */
    private var multiAdapterHelper: MultiTypeAdapter2? = null
    /**
     * Adapter position of the selected combo. It starts at 0, so paying without tapping an item
     * uses the item at position 0.
     */
    private var chooseIndex = 0

    override val layoutId: Int
        get() = R.layout.dialog_recharge_sp

    override fun init(savedInstanceState: Bundle?) {
        val userGolds = AppSession.getInstance().gold
        // For example, price 30 with balance 12 renders "本章价格30书币，余额12书币".
        if (price != 0L) {
            binding.tvPrice.setText("本章价格" + price + "书币，余额" + userGolds + "书币")
        } else {
            binding.tvPrice.gone()
            binding.tvNotice.gone()
        }
        // The adapter is created before the list request, so the result callback has somewhere to
        // put the items.
        initRcy()
        rechargeModel.getRechargeList(16) {
            multiAdapterHelper?.setItems(it.list, true, true)
        }
        binding.imClose.setClickDebounced {
            dismiss()
        }
        // Views are restyled by the deep-theme flag only when fetchTheme is set; otherwise the
        // layout's own styling stays.
        if (fetchTheme) {
            val isDeep = SettingManager.getInstance().isDeepTheme
            binding.rootLayout.setEnableCanClick(!isDeep)
            binding.thirdButton.setEnableCanClick(!isDeep)
            binding.tvPrice.setEnableCanClick(!isDeep)
            binding.tvNotice.setEnableCanClick(!isDeep)
            binding.tvToRecharge.setEnableCanClick(!isDeep)

            binding.rbWx.setTextColor(
                mContext.getColorLegacy(if (isDeep) R.color.color_DDDDDD else R.color.color_333333
                )
            )
            binding.rbAli.setTextColor(
                mContext.getColorLegacy(if (isDeep) R.color.color_DDDDDD else R.color.color_333333
                )
            )
            binding.checkBox.setTextColor(Color.parseColor(if (isDeep) "#4DFFFFFF" else "#4D000000"))
            binding.checkBox.setButtonDrawable(if (isDeep) R.drawable.checkbox_auto_buy_dark else R.drawable.checkbox_auto_buy_light)
        }
        binding.tvToRecharge.setClickDebounced {
            // Reads the checked radio button at click time. Any state other than rbWx being
            // checked falls through to 支付宝. An order is created only if the chosen item is a
            // RechargeComboEntity.
            val block: () -> Unit = {
                var payChannel = if (binding.payMethodGroup.checkedRadioButtonId == binding.rbWx.id) PayChannel.微信 else {
                    PayChannel.支付宝
                }
                val item = multiAdapterHelper?.getItem(chooseIndex)
                if (item is RechargeComboEntity) {
                    rechargeModel.createPayOrder(
                        this,
                        item.code,
                        payChannel,
                        item,
                        RechargeScene.recharge_scene_recharge_sp.name
                    )
                }
            }
            // In compliant-ad mode, a user without a bound mobile is sent to one-key login with a
            // toast, and no order is created.
            if (AppSession.getInstance().isCompliantAdModel) {
                if (!AppSession.getInstance().isBindMobile()) {
                    OneKeyLoginActivity.startMethod(mContext)
                    ToastUtils.showCenterToast("为防止会员信息丢失，请登录后再开通会员！")
                } else {
                    block.invoke()
                }
            } else {
                block.invoke()
            }
        }
        // The preference stores "cancelled", so it is inverted: a missing key reads false and the
        // box starts checked.
        binding.checkBox.isChecked = !PrefsHelper.getBoolean(
            "key_cancel_auto_buy_chapter", false
        )
        // The listener is attached after the initial isChecked assignment, so setting up the box
        // neither writes the preference nor fires callBack.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            PrefsHelper.putBoolean("key_cancel_auto_buy_chapter", !isChecked)
            callBack?.invoke(isChecked)
        }
    }

    private fun initRcy() {
        multiAdapterHelper =
            MultiTypeAdapter2.create(binding.optionList).setLoadMoreEnabled(false).setSpanCount(2).build()
                .register(
                    RechargeComboEntity::class.java,
                    SpItemBinder(object : ItemChangeClick {
                        override fun obtainChooseIndex(): Int {
                            return chooseIndex
                        }

                        override fun fetchTheme(): Boolean {
                            return fetchTheme
                        }

                        // pay_type is matched as a string against each channel's code, so a null
                        // pay_type hides both buttons.
                        override fun changeChooseIndex(
                            chooseIndex: Int, combo: RechargeComboEntity
                        ) {
                            this@RechargeSpDialog.chooseIndex = chooseIndex
                            if (combo.pay_type?.contains(PayChannel.支付宝.code.toString()) == true) {
                                binding.rbAli.visible()
                            } else {
                                binding.rbAli.gone()
                            }
                            if (combo.pay_type?.contains(PayChannel.微信.code.toString()) == true) {
                                binding.rbWx.visible()
                            } else {
                                binding.rbWx.gone()
                            }

                            // Alipay is the default. WeChat is selected only when the first
                            // comma-separated entry of pay_type parses to WeChat's code. A null
                            // pay_type gives 0, and a non-numeric first entry makes toInt throw
                            // NumberFormatException.
                            binding.rbAli.isChecked = true
                            val type = combo.pay_type?.split(",")?.firstOrNull()?.toInt() ?: 0
                            if (type == PayChannel.微信.code) {
                                binding.rbWx.isChecked = true
                            }
                        }
                    })
                )
    }

    /**
     * Full width, anchored to the bottom, and animated with AnimBottom.
     */
    override val widthRate: Float
        get() = 1f

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val animationId: Int
        get() = R.style.AnimBottom

}
