/*
 * Runs the VIP recharge screen, which holds a login/VIP header, a horizontal list of combos, a
 * WeChat/Alipay choice and the RechargeButtonView purchase bar. The view model drives it through
 * the RechargeView callbacks: onRechargeListReturn fills the list and picks the preselected combo,
 * onUserRes and onResume refresh the header, and loadingStatus shows or hides a dialog. Picking an
 * item updates chooseIndex and the purchase bar through updateChooseComboItem. The bar's click
 * builds a pay order after the login and agreement checks. Two activity-result launchers handle
 * the return from login and from payment.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.codes.EventType
import app.codes.PayChannel
import app.common.AppSession
import app.common.DateUtils
import app.common.PrivacyAgreements
import app.common.RxBus
import app.common.ToastUtils
import app.config2.NamedConfig
import app.update2.LoadingDialog
import com.hk.draberex.bean.CouponInfo
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.draberex.bean.RechargeComboWrapper
import com.hk.draberex.bean.RechargeListRes
import com.hk.draberex.bean.UserEntity
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentRechargeBinding
import com.hk.zalratec.module.info.edit.getAvatar
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.mine.MineFragment
import com.hk.zalratec.module.novel.NovelInfoActivity
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.module.recharge.RechargeRecordActivity
import com.hk.zalratec.module.recharge.experience.ExperienceRechargeManager
import com.hk.zalratec.module.recharge.v2.RechargeConfirmDialog
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.BoughtItemBinder
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.ItemChangeClick
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.RechargeItemBinder
import com.hk.zalratec.widget.LoginWarningDialog
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.orEmpty
import ad.util.setClickDebounced
import ad.util.visible
import analytics.Analytics
import org.greenrobot.eventbus.EventBus

/**
 * Argument key for the recharge scene. initForSave reads the same literal string, so the two must
 * stay equal.
 */
const val KEY_RECHARGE_SCENE = "key_recharge_scene"

class RechargeFragment : BaseMvvmFragment<RechargeViewModel, FragmentRechargeBinding, RechargeView>(),
    RechargeView {

    /**
     * 选择的充值套餐
     */
    private var chooseIndex: Int = 0
    /**
     * Created on the first loading request and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null
    private var multiAdapterHelper: MultiTypeAdapter2? = null

    /**
     * 充值场景，用于埋点上报
     */
    lateinit var rechargeScene: String

    override val layoutId: Int get() = R.layout.fragment_recharge

    /**
     * First coupon from the latest list response, or null. It is used both to preselect a combo
     * and to pick the coupon id sent with the order.
     */
    private var couponInfo: CouponInfo? = null


    /**
     * Runs on return from login whatever the result code. It posts refresh events to the mine
     * page, the recharge activity, the reading screen and the novel detail page, then redraws the
     * header unless the activity is finishing.
     */
    private val registerLoginForResult: ActivityResultLauncher<Intent> by lazy {
        bActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            RxBus.getInstance().post(RefreshRechargeEvent())
            EventBus.getDefault().post(NamedConfig(MineFragment::class.java.simpleName, EventType.刷新用户信息.value))
            EventBus.getDefault().post(
                NamedConfig(
                    RechargeV2Activity::class.java.simpleName,
                    EventType.刷新充值页面内容.value
                )
            )
            EventBus.getDefault().post(NamedConfig("ReadActivity", EventType.正文阅读.value))
            EventBus.getDefault().post(NamedConfig(NovelInfoActivity.TAG, EventType.详情页下载.value))
            if (!bActivity.isFinishing) {
                initLoginStatus()
            }
        }
    }


    /**
     * When a payment screen returns and the user is now VIP but has no bound phone, a warning
     * dialog opens that can launch login.
     */
    private val registerPayForResult: ActivityResultLauncher<Intent> by lazy {
        bActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!bActivity.isFinishing() && !AppSession.getInstance().isBindMobile && AppSession.getInstance().isVip()) {
                val dialog = LoginWarningDialog(bActivity) {
                    registerLoginForResult.launch(
                        OneKeyLoginActivity.obtainIntent(
                            bActivity
                        )
                    )
                }
                dialog.show()
            }
        }
    }


    override fun initForSave(savedInstanceState: Bundle?) {
        // Reading the lazy launchers forces registerForActivityResult to run here, during setup.
        // AndroidX requires registration before the activity reaches STARTED, and a first use from
        // a click would come too late.
        registerLoginForResult.hashCode()
        registerPayForResult.hashCode()
        // Falls back to the mine-page scene when no argument is given. The scene is passed into
        // the order request and into analytics.
        rechargeScene = arguments?.getString("key_recharge_scene")
                ?: RechargeScene.recharge_scene_mine.name
        binding.tvRechargeRecord.setClickDebounced {
            val intent = Intent(bActivity, RechargeRecordActivity::class.java)
            startActivity(intent)
        }

        binding.tvServiceAgreement.setClickDebounced {
            PrivacyAgreements.openAgreement(bActivity, PrivacyAgreements.vipAgreement)
        }

        binding.tvPrivacyAgreement.setClickDebounced {
            PrivacyAgreements.openAgreement(bActivity, PrivacyAgreements.privacyPolicy)
        }

        initRcy()


        // WeChat is used only when its radio button is checked; any other state, including none
        // checked, pays with Alipay.
        binding.rechargeButton.onRechargeClick = {
            val payChannel: PayChannel = when (binding.rgPay.checkedRadioButtonId) {
                binding.rbWx.id -> {
                    PayChannel.微信
                }

                else -> {
                    PayChannel.支付宝
                }
            }
            /**
             * 组装优惠卷的数据，默认传递的是使用优惠卷
             */
            val coupon = couponInfo
            val useCoupon = coupon?.match_content_ids?.contains(it.id) ?: false
            val userCouponId = if (useCoupon) {
                // Reached only when the coupon lists this combo's id; otherwise 0 is sent as the
                // coupon id.
                coupon?.user_coupon_id ?: 0
            } else {
                0
            }

            fun doRequest() {
                viewModel?.rechargeModel?.createPayOrder(
                    this,
                    it.code,
                    payChannel,
                    it,
                    rechargeScene,
                    userCouponId
                )
            }

            /**
             * 在合规包下，发起支付之前需要两个拦截：
             * 1、没有登录，跳转登录页，不给支付；
             * 2、登录后，未同意协议时弹出一个协议确认窗
             */
            if (!AppSession.getInstance().isCompliantAdModel) {
                // Outside the compliant ad mode the order is requested with no login or agreement
                // check.
                doRequest()
            } else {
                // Payment needs a bound phone. Without one, the login screen opens, the toast
                // explains why, and no order is made.
                if (AppSession.getInstance().isBindMobile) {
                    //如果是绑定了手机号，则需要二次弹窗
                    if (!binding.rechargeButton.isPolicyAgree()) {
                        // Confirming only ticks the policy box. The order is not sent until the
                        // user taps the button again.
                        val dialog = RechargeConfirmDialog(bActivity) {
                            binding.rechargeButton.setPolicyAgree()
                        }
                        dialog.show()
                    } else {
                        doRequest()
                    }
                } else {
                    //跳转登陆
                    registerLoginForResult.launch(OneKeyLoginActivity.obtainIntent(bActivity))
                    ToastUtils.showCenterToast("为防止会员信息丢失，请登录后再开通会员！")
                }
            }
        }


        binding.llVipItem.setClickDebounced {
            val dialog = VipInterestShowDialog(bActivity)
            dialog.show()
        }
    }


    override fun loadingStatus(showLoading: Boolean) {
        if (showLoading) {
            // The dialog is built on first use and shown only when it is not already showing, so
            // repeated true calls do not stack dialogs.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this.bActivity)
            }
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog?.show()
            }
        } else {
            try {
                // Dismissing is skipped once the activity is finishing, and any exception thrown
                // by dismiss is only printed.
                if (bActivity.isFinishing) {
                    return
                }
                loadingDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onObtainError(data: String?) {
        ToastUtils.showShortToast(data)
    }


    override fun onRechargeListReturn(data: RechargeListRes) {
        //匹配可用的优惠卷索引
        couponInfo = kotlin.run {
            val mutableList = data.coupons ?: mutableListOf()
            mutableList.getOrNull(0)
        }

        // Preselects the first combo the coupon applies to. indexOfFirst returns -1 when nothing
        // matches, and coerceAtLeast turns that into 0. Example: combo ids [5, 7, 9] with a coupon
        // for 7 give index 1, and no match gives 0.
        chooseIndex = data.list?.let {
            val couponMatchResultIndex = it.indexOfFirst {
                couponInfo?.match_content_ids?.contains(it.id) ?: false
            }
            couponMatchResultIndex.coerceAtLeast(0)
        } ?: 0



        // 设置提示
        binding.tvNotice.text = "温馨提示： \n\n${data.desc}"
        // 设置为可点击链接
        PrivacyAgreements.setAgreementTextByFlag(binding.tvNotice, binding.tvNotice.text.toString(),true)

        val boughtItem = data.bought_content
        // Contracted users see only their bought combo, wrapped so that BoughtItemBinder draws it.
        // The bar gets showBuyView = true, which blanks the description. A missing bought_content
        // only shows an error toast.
        if (AppSession.getInstance().userEntity?.contracted == true) {

            boughtItem?.let {
                multiAdapterHelper?.setItems(
                    listOf(
                        RechargeComboWrapper(it)
                    ), true, true
                )
                //设置充值按钮数据
                updateChooseComboItem(boughtItem, true)
                binding.tvVipStatus.text = boughtItem.name
            } ?: ToastUtils.showShortToast("数据异常，001   请联系客服解决")
        } else {
            // Other users see the full list only after ExperienceRechargeManager answers through
            // its callback flag. When the flag is true, vip_book_act_discount is put at the front
            // of the list.
            data.list?.takeIf { it.isNotEmpty() }?.let { comboList ->
                ExperienceRechargeManager.checkShowFirstInRechargeList(
                    bActivity,
                    comboList.get(0),
                    ""
                ) {
                    if (it) {
                        data.vip_book_act_discount?.let {
                            comboList.add(0, it)
                        }
                    }
                    multiAdapterHelper?.setItems(
                        comboList,
                        true,
                        true
                    )
                    // The purchase bar is filled with the combo at chooseIndex only after the list
                    // items are set.
                    if (data.list.orEmpty().isNotEmpty()) {
                        updateChooseComboItem(data.list?.get(chooseIndex))
                    }
                }
            }
        }
    }

    /**
     * Each resume redraws the header from the cached session and lets the recharge model run
     * checkResume. It also requests fresh user info, whose reply lands in onUserRes and redraws
     * the header again.
     */
    override fun onResume() {
        super.onResume()
        initLoginStatus()
        viewModel?.rechargeModel?.checkResume()
        viewModel?.queryUserInfo()
    }


    override fun onUserRes(data: UserEntity) {
        initLoginStatus()
    }


    /**
     * 刷新登录状态
     * 刷新VIP状态
     */
    private fun initLoginStatus() {
        // The listener is replaced on each refresh. A tap opens login only while no phone is
        // bound.
        binding.tvToLogin.setClickDebounced {
            if (!AppSession.getInstance().isBindMobile) {
                registerLoginForResult.launch(OneKeyLoginActivity.obtainIntent(bActivity))
            }
        }
        //当前未登录的情况下显示登录
        val isLogin = AppSession.getInstance().isBindMobile

        val isVip = AppSession.getInstance().isVip()
        val userEntity = AppSession.getInstance().userEntity
        // The header is updated only when a user entity exists; with null, the views keep their
        // previous state.
        userEntity?.let {
            binding.tvToLogin.run {
                // A bound phone counts as logged in. Logged-in users see their nickname, golden
                // for VIP and white otherwise; logged-out users see a login prompt in white.
                if (isLogin) {
                    text = it.nick
                    setTextColor(
                        bActivity.getColorLegacy(
                            if (!isVip) R.color.white else R.color.color_FBE0B3
                        )
                    )
                } else {
                    setTextColor(bActivity.getColorLegacy(R.color.white))
                    text = "点击登录"
                }
            }

            binding.tvVipStatus.run {
                if (isLogin) {
                    visible()
                    // Contracted VIPs get an empty status, other VIPs get their expiry day, and
                    // non-VIPs get a not-yet-opened message. The status line is hidden when the
                    // user is not logged in.
                    text = if (isVip) {
                        if (it.contracted) ""
                        else
                            "会员有效期至：%s".format(DateUtils.formatDay(it.vip_end_time - 1000 * 60 * 24))
                    } else {
                        "暂未开通特权"
                    }
                } else gone()
            }

            // The arrow icon has separate images for VIP, non-VIP and logged-out users.
            binding.ivArrow.run {
                if (isLogin) {
                    setImageResource(if (isVip) R.drawable.icon_vip_checked else R.drawable.icon_vip_normal)
                } else {
                    setImageResource(R.drawable.icon_return_arrow)
                }
            }
            binding.ivAvatar.setImageResource(getAvatar(it.avatar))
        }
    }

    private fun initRcy() {
        // A horizontal list with diffing and no load-more. Plain combos use RechargeItemBinder,
        // and the bought-combo wrapper uses BoughtItemBinder.
        multiAdapterHelper = MultiTypeAdapter2.create(binding.rvCombo).setLoadMoreEnabled(false)
            .setLayoutManager(LinearLayoutManager(bActivity).apply { orientation = LinearLayoutManager.HORIZONTAL })
            .setDiffEnabled(true)
            .register(RechargeComboEntity::class.java, RechargeItemBinder(object : ItemChangeClick {
                // Called by the item binder when the user picks a combo. It stores the index and
                // reports change_recharge_combo with the amount, package name, code and scene,
                // where a null name or code becomes empty. It then refreshes the purchase bar.
                override fun changeChooseIndex(index: Int, data: RechargeComboEntity) {
                    chooseIndex = index
                    val params = LinkedHashMap<String, Any>()
                    params["pay_amount"] = data.final_money
                    params["package_name"] = data.order_subject ?: ""
                    params["package_code"] = data.code ?: ""
                    params["recharge_scene"] = rechargeScene
                    Analytics.report("change_recharge_combo", params)
                    updateChooseComboItem(data)
                }

                // Lets the binder read the current selection, including the one set by
                // onRechargeListReturn.
                override fun obtainChooseIndex(): Int {
                    return chooseIndex
                }

                // The theme flag passed to the items is always false here.
                override fun fetchTheme(): Boolean {
                    return false
                }
            }))
            .register(RechargeComboWrapper::class.java, BoughtItemBinder())


    }

    /**
     * 更新充值Item
     */
    private fun updateChooseComboItem(data: RechargeComboEntity?, showBuyView: Boolean = false) {
        // Null data leaves the pay rows and the purchase bar unchanged.
        data?.apply {
            // pay_type is a comma-separated string of channel codes. Each pay row is shown when
            // the string contains that channel's code as text.
            if (this.pay_type?.contains(PayChannel.支付宝.code.toString()) == true) {
                binding.rlAli.visible()
            } else {
                binding.rlAli.gone()
            }

            if (this.pay_type?.contains(PayChannel.微信.code.toString()) == true) {
                binding.rlWx.visible()
            } else {
                binding.rlWx.gone()
            }
            // Alipay is the default choice. It switches to WeChat only when the first listed code
            // equals WeChat's code, and a null pay_type keeps Alipay.
            binding.rbAli.isChecked = true
            if ((this.pay_type?.split(",")?.firstOrNull()?.toInt()
                        ?: 0).toInt() == (PayChannel.微信.code)
            ) {
                binding.rbWx.isChecked = true
            }
            // showBuyView blanks the description; it is used for the bought combo of contracted
            // users.
            binding.tvDesc.text = if (showBuyView) "" else this.desc

            //设置充值按钮数据
            binding.rechargeButton.setData(data, couponInfo)
        }
    }
}
