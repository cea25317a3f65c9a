/*
 * Shows the reader's bottom recharge sheet: it lists recharge combos, lets the user pick one and a
 * payment channel, and places the order through RechargeModel. init wires the click handlers, then
 * runs initScene, fetchTheme, initRcy and reqRechargeList in that order, so the adapter exists
 * before the list response fills it. chooseIndex and coupon are shared state: the list response
 * sets them, the item binder reads and updates chooseIndex, and the pay path reads coupon to pick
 * the coupon id. When a LifecycleOwner is passed, the dialog observes it from init until dismiss
 * and forwards ON_RESUME to RechargeModel.checkResume.
 */
package com.hk.zalratec.module.read

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.hk.draberex.bean.CouponInfo
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.draberex.bean.RechargeComboWrapper
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogReaderRechargeBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.recharge.experience.ExperienceRechargeManager
import com.hk.zalratec.module.recharge.v2.RechargeConfirmDialog
import com.hk.zalratec.module.recharge.v2.recharge_list.ModelCallBack
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeModel
import com.hk.zalratec.module.recharge.v2.recharge_list.VipInterestShow2Dialog
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.BoughtItemBinder
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.ItemChangeClick
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.RechargeItemBinder
import com.hk.zalratec.widget.page.FeedsAdController
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.orEmpty
import ad.util.setClickDebounced
import ad.util.toPx
import ad.util.visible
import app.codes.PayChannel
import app.common.AppSession
import app.common.PrivacyAgreements
import app.common.ToastUtils
import analytics.Analytics
import event.DialogAction

/**
 * 充值对话框
 */
class ReaderRechargeDialog(
    context: Context,
    val scene: RechargeScene,
    private val rewardAdEnable: Boolean = true,
    val novelId: String = "",
    val callBack: ClickCallBack? = null,
    private val lifecycleOwner: LifecycleOwner? = null
) : BindingDialog<DialogReaderRechargeBinding>(context), LifecycleObserver {

    /**
     * Built in initRcy and null before it, so every setItems call goes through a safe call.
     */
    private var multiAdapterHelper: MultiTypeAdapter2? = null

    //充值选中的档次 这样好判断是否使用券
    var chooseIndex = 0

    /**
     * First coupon of the list response; its match_content_ids decide both the initial selection
     * and whether a pay order carries user_coupon_id.
     */
    var coupon: CouponInfo? = null

    //深色主题下调整弹窗配色
    private fun fetchTheme() {
        // Only the deep theme recolors views, but rechargeView.onThemeChange runs in both themes
        // so the view can set its own colors.
        if (SettingManager.getInstance().isDeepTheme) {
            val colorMain = mContext.getColorLegacy(R.color.color_D0D0D0)
            binding.imDismiss.setImageResource(R.mipmap.ic_arrow_down_gray)
            val radius = 20.toPx().toFloat()
            val color = Color.parseColor("#4F4A41")
            binding.layoutContent.applyRadiusAndColors(
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                color,
                color
            )
            binding.tvTrialTip.setTextColor(colorMain)
            binding.tvTitle.setTextColor(colorMain)
            binding.tvCloseAdTitle.setTextColor(colorMain)
            binding.tvCloseAd.setTextColor(colorMain)
            binding.tvVideoForFree.setTextColor(colorMain)
            binding.vDivider.setBackgroundColor(Color.parseColor("#635D54"))
            binding.rbAli.setTextColor(context.getColorLegacy(R.color.color_999999))
            binding.rbWx.setTextColor(context.getColorLegacy(R.color.color_999999))
        }
        binding.rechargeView.onThemeChange()
    }

    /**
     * Lazy, so the model is built on first use rather than at construction; the cast needs the
     * dialog's context to be an Activity. The model's show/hide callbacks map to
     * callBack.loading(true/false), and dismissDialog closes this dialog.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel(context as Activity, this, false, object : ModelCallBack {
            override fun dismissDialog() {
                this@ReaderRechargeDialog.dismiss()
            }

            override fun hideDialog() {
                callBack?.loading(false)
            }

            override fun showDialog() {
                callBack?.loading(true)
            }

        })
    }

    /**
     * Horizontal list with two row types: RechargeComboEntity rows use RechargeItemBinder for
     * normal selection, and a RechargeComboWrapper row uses BoughtItemBinder for the
     * already-bought combo shown to contracted users.
     */
    private fun initRcy() {
        multiAdapterHelper = MultiTypeAdapter2.create(binding.rvCombo)
            .setLoadMoreEnabled(false)
            .setLayoutManager(LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL })
            .build()
            .register(
                RechargeComboEntity::class.java,
                RechargeItemBinder(
                    object : ItemChangeClick {
                        override fun changeChooseIndex(
                            index: Int,
                            combo: RechargeComboEntity
                        ) {
                            // Stored before tracking and refreshing, so obtainChooseIndex already
                            // returns the new index when the binder redraws.
                            chooseIndex = index
                            Analytics.trackEvent(
                                "change_recharge_combo",
                                mapOf(
                                    Pair("pay_amount", combo.final_money),
                                    Pair("package_name", combo.order_subject.orEmpty()),
                                    Pair("package_code", combo.code.orEmpty()),
                                    Pair("recharge_scene", scene.name)
                                )
                            )
                            // false marks a selectable combo, so its desc is shown under the list.
                            this@ReaderRechargeDialog.updateChooseComboItem(combo, false)
                        }

                        override fun obtainChooseIndex() = chooseIndex

                        override fun fetchTheme() = true
                    }
                ))
            .register(RechargeComboWrapper::class.java, BoughtItemBinder())
    }

    private fun initScene() {
        binding.tvVideoForFree.visibility = if (rewardAdEnable) View.VISIBLE else View.GONE
        // The VIP background and font trial scenes hide the ad rows and interest entries; the
        // gone() here overrides the visibility set from rewardAdEnable just above.
        if (scene == RechargeScene.recharge_scene_vip_bg || scene == RechargeScene.recharge_scene_vip_font) {
            binding.tvCloseAdTitle.gone()
            binding.tvCloseAd.gone()
            binding.tvVideoForFree.gone()
            binding.tvViewAllInterests.gone()
            binding.llInterests.gone()
        }

        // The close-ad button stays visible only in the close-ad scene.
        if (scene != RechargeScene.recharge_scene_close_ad) {
            binding.tvCloseAd.gone()
        }


        when (scene) {
            RechargeScene.recharge_scene_vip_bg -> {
                binding.tvTrialTip.text = "正在试用VIP背景 体验时长1分钟"
                binding.tvBenefit.text = "开通会员 背景免费使用 全场免广告"
            }

            RechargeScene.recharge_scene_vip_font -> {
                binding.tvTrialTip.text = "正在试用VIP字体 体验时长1分钟"
                binding.tvBenefit.text = "开通会员 字体免费使用 全场免广告"
            }

            else -> {
                binding.tvTrialTip.text = ""
                binding.tvBenefit.text = ""
            }
        }
        // The minutes shown come from FeedsAdController.getClearUnlockDuration().
        binding.tvVideoForFree.text = "看视频免" + FeedsAdController.getClearUnlockDuration() + "分钟广告"
        // Both the reward and close-ad buttons notify the caller first, then dismiss, which also
        // logs the close event.
        binding.tvVideoForFree.setClickDebounced {
            callBack?.onRewardVideoClick()
            dismiss()
        }
        binding.tvCloseAd.setClickDebounced {
            Analytics.trackDialog("reader_recharge", DialogAction.cancle, scene.name)
            callBack?.onCloseAdClick()
            dismiss()
        }
        binding.llInterests.setClickDebounced(
            onClick = {
                VipInterestShow2Dialog(mContext).show()
            }
        )
        binding.tvViewAllInterests.setClickDebounced(
            onClick = {
                VipInterestShow2Dialog(mContext).show()
            }
        )
    }

    private fun reqRechargeList() {
        rechargeModel.getRechargeList {
            coupon = it.coupons?.firstOrNull()
            // indexOfFirst gives -1 when no combo matches, and coerceAtLeast turns that into 0; a
            // null list gives 0 too. Example: if the coupon matches the third combo's id,
            // chooseIndex is 2; with no coupon it is 0.
            chooseIndex = (it.list?.indexOfFirst { tbi ->
                coupon?.match_content_ids?.contains(tbi.id) ?: false
            } ?: 0).coerceAtLeast(0)

            binding.tvTips.text = "温馨提示： \n\n" + it.desc
            // Reads back the text just set, so the agreement formatting applies to the full tips
            // text including the prefix.
            PrivacyAgreements.setAgreementTextByFlag(binding.tvTips, binding.tvTips.text.toString(), true)
            val boughtItem = it.bought_content
            // Contracted users see only their bought combo. If the response lacks it, a toast
            // appears and the list stays empty.
            if (AppSession.instance.userEntity?.contracted == true) {
                if (boughtItem != null) {
                    multiAdapterHelper?.setItems(listOf(RechargeComboWrapper(boughtItem)), true, true)
                    updateChooseComboItem(boughtItem, true)
                } else {
                    ToastUtils.showShortToast("数据异常，001   请联系客服解决")
                }
            } else {
                // The non-contracted path fills the adapter only inside
                // ExperienceRechargeManager's callback, which receives the first combo and the
                // novelId.
                it.list?.takeIf { l -> l.isNotEmpty() }?.let { list ->
                    ExperienceRechargeManager.checkShowFirstInRechargeList(
                        mContext, list[0], novelId
                    ) { first ->
                        if (first && it.vip_book_act_discount != null) {
                            // Inserting at 0 shifts every combo right by one, so chooseIndex is
                            // recomputed over the new list. Example: a coupon match at old index 1
                            // becomes index 2, and no match falls back to 0.
                            list.add(0, it.vip_book_act_discount!!)
                            chooseIndex = list.indexOfFirst { tbi ->
                                coupon?.match_content_ids?.contains(tbi.id) ?: false
                            }.coerceAtLeast(0)
                        }
                        multiAdapterHelper?.setItems(list, true, true)
                        // Refreshes the pay panel with the combo at chooseIndex, so the initially
                        // highlighted row and the shown price agree.
                        if (it.list.orEmpty().isNotEmpty()) {
                            updateChooseComboItem(it.list?.get(chooseIndex))
                        }
                    }

                }

            }
        }
    }

    /**
     * pay_type is read as a comma-separated list of channel codes. Each channel row is shown when
     * its code string appears in it. Alipay is checked by default, and WeChat replaces it only
     * when WeChat's code is the first entry. Example: if WeChat's code comes first, rbWx ends up
     * checked; otherwise rbAli stays checked. A null item leaves every view unchanged.
     */
    private fun updateChooseComboItem(item: RechargeComboEntity?, isBoughtItem: Boolean = false) {
        item?.let {
            if (it.pay_type?.contains(PayChannel.支付宝.code.toString()) == true) {
                binding.rlAli.visible()
            } else {
                binding.rlAli.gone()
            }
            if (it.pay_type?.contains(PayChannel.微信.code.toString()) == true) {
                binding.rlWx.visible()
            } else {
                binding.rlWx.gone()
            }
            binding.rbAli.isChecked = true

            val firstPayType = it.pay_type?.split(",")?.firstOrNull()?.toInt() ?: 0
            if (firstPayType == PayChannel.微信.code) {
                binding.rbWx.isChecked = true
            }
            binding.tvComboDesc.text = if (isBoughtItem) "" else it.desc
            // The view keeps this combo and the current coupon; its recharge click later hands the
            // same entity back as it.
            binding.rechargeView.setData(it, coupon, true)
        }
    }

    /**
     * Removing the observer stops ON_RESUME from reaching a closed dialog. Every dismiss path logs
     * close, and the cancel paths log cancel just before it.
     */
    override fun dismiss() {
        super.dismiss()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        Analytics.trackDialog("reader_recharge", DialogAction.close, scene.name)
    }

    /**
     * The dialog is full width, bottom-anchored and slides in with the bottom animation.
     */
    override val layoutId: Int = R.layout.dialog_reader_recharge

    override val widthRate: Float get() = 1f

    override val animationId: Int get() = R.style.AnimBottom

    override val gravity: Int get() = Gravity.BOTTOM

    override fun init(data: Bundle?) {
        // The observer is added here and removed in dismiss, so it lives exactly as long as the
        // shown dialog.
        lifecycleOwner?.lifecycle?.addObserver(this)
        Analytics.trackDialog("reader_recharge", DialogAction.show, scene.name)
        // A tap on the root area outside the content counts as a cancel.
        binding.rlRoot.setClickDebounced {
            Analytics.trackDialog("reader_recharge", DialogAction.cancle, scene.name)
            dismiss()
        }
        binding.imDismiss.setClickDebounced {
            Analytics.trackDialog("reader_recharge", DialogAction.cancle, scene.name)
            dismiss()
        }
        binding.rechargeView.onRechargeClick = onRechargeClick@{
            Analytics.trackDialog("reader_recharge", DialogAction.click, scene.name)

            // pay is kept as a lambda so both mode branches share it. The coupon id is sent only
            // when the selected combo's id is in the coupon's match list, else 0. The channel is
            // WeChat only when rbWx is checked; any other state falls back to Alipay.
            val pay = {
                // 如果不是优惠券商品，那就是原价
                val isPreferential = coupon?.match_content_ids?.contains(it.id) ?: false
                val selectCouponId = if (isPreferential) coupon?.user_coupon_id ?: 0 else 0
                val payChannel =
                    if (binding.rgPayType.checkedRadioButtonId == binding.rbWx.id) PayChannel.微信 else PayChannel.支付宝
                rechargeModel.createPayOrder(
                    this,
                    it.code,
                    payChannel,
                    it,
                    scene.name,
                    selectCouponId
                )
            }

            // In compliant ad mode an order needs a bound phone and policy agreement. Without a
            // bound phone, login opens and the click stops. Without agreement, the confirm
            // dialog's callback only marks agreement, so the user has to tap again to pay.
            if (AppSession.instance.isCompliantAdModel()) {
                if (!AppSession.instance.isBindMobile()) {
                    OneKeyLoginActivity.startMethod(mContext)
                    ToastUtils.showCenterToast("为防止会员信息丢失，请登录后再开通会员！")
                    return@onRechargeClick
                }
                if (!binding.rechargeView.isPolicyAgree()) {
                    RechargeConfirmDialog(mContext, {
                        binding.rechargeView.setPolicyAgree()
                    }).show()
                    return@onRechargeClick
                }
                pay()
            } else {
                pay()
            }
        }

        // Scene, theme and adapter must be ready before the request, because its callback writes
        // into the adapter and the pay panel.
        initScene()
        fetchTheme()
        initRcy()
        reqRechargeList()
    }

    /**
     * Registered only when a lifecycleOwner was given; it lets the model check the result when the
     * user returns from a payment app.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifeResume() {
        rechargeModel.checkResume()
    }
}
