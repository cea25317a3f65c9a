/*
 * Shows a recharge page inside the reader, built on RechargeBasePage. init picks the plan layout,
 * wires the buttons, applies the reading theme and starts the list load; the loaded list arrives
 * in onRechargeListLoaded. That method builds the package adapter, restores the preselected
 * package and calls onTabChanged, which rebuilds the pay channel tabs, the coupon banner and the
 * auto-renew panels for that package. doRecharge reads the shared selectedIndex, tab, comboEntity
 * and couponInfo fields and, once the compliance checks pass, creates a pay order through model.
 */
package reader.recharge

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad2.NativeAdHolder
import com.melronia.ad.AdUnit
import app.ad2.ReaderPageAdLoader
import app.analytics2.AnalyticsHelper
import app.codes.PayChannel
import app.common.AppSession
import app.common.DensityUtils
import app.common.PrefsHelper
import app.common.PreferenceHelper
import app.common.PrivacyAgreements
import app.common.ToastUtils
import app.image.ScreenUtils
import analytics.Analytics
import com.hk.draberex.bean.AB
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.draberex.bean.RechargeListRes
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DelegateRechargePageBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.recharge.v2.RechargeConfirmDialog
import com.dalreto.base.ui.widget.NestRadioGroup
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.toPx
import ad.util.visible

class RechargePageDelegate : RechargeBasePage<DelegateRechargePageBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.delegate_recharge_page
    }

    override fun bindAd(readerAdLoader: ReaderPageAdLoader, page: Int) {

    }

    override fun init(bundle: Bundle?) {
        // AB.C for this book shows the plan C strip and hides plan B; any other value, including
        // null, shows plan B.
        if (RechargeUnlockHelper.getAbConfig(delegate?.bookId()) == AB.C) {
            binding.llPlanC.visible()
            binding.clPlanB.gone()
        } else {
            binding.llPlanC.gone()
            binding.clPlanB.visible()
        }
        // The close button stays hidden unless the stored flag is true, and the flag defaults to
        // false when unset.
        if (PrefsHelper.getBoolean(KEY_SHOW_CLOSE, false)) {
            binding.imClose.setClickDebounced { delegate?.exitClick() }
        } else {
            binding.imClose.gone()
        }
        
        // Initialize button click listeners
        setupButtons()
        
        // refreshStyle runs before any list exists, so its multiAdapterHelper?. call does nothing
        // until setupAdapterHelper has run.
        refreshStyle()
        loadRechargeList()
    }
    
    override fun onRechargeListLoaded(data: RechargeListRes?) {
        onRechargeListReceived(data)
        // Only the first coupon is kept; it later decides the coupon banner in onTabChanged and
        // the voucher id sent in doRecharge.
        couponInfo = data?.coupons?.firstOrNull()

        val listRes = data?.list ?: return
        if (listRes.isEmpty()) return

        val listData = ArrayList<RechargeComboEntity>()
        // When several packages have selected set, the last one wins because each match overwrites
        // preselected; with none, index 0 is used. For example, flags false, true, true give 2.
        var preselected = 0
        for (bean in listRes) {
            if (bean.selected) {
                preselected = listData.size
            }
            // singleLine is true only for a one-package list, which matches the vertical binder
            // chosen in setupAdapterHelper.
            bean.singleLine = listRes.size == 1
            listData.add(bean)
        }

        setupAdapterHelper(listData.size == 1)
        // This must follow setupAdapterHelper, which resets selectedIndex to 0.
        selectedIndex = preselected
        multiAdapterHelper!!.setItems(listData, true, true)

        // Runs once for the initial package, so the pay channels, coupon and auto-renew panels
        // match it before any tap.
        onTabChanged(selectedIndex)

        // 单套餐挽留拉起
        if (PreferenceHelper.getInstance().getBoolean(SP_SINGLE_PULL_UP) && listRes.isNotEmpty()) {
            // When the stored pull-up flag is on, the pay flow starts at once, through the same
            // debounced listener that setupButtons set on btnRecharge.
            binding.btnRecharge.performClick()
        }
    }

    override fun onTabChanged(position: Int) {
        // Any failure inside, such as a position outside the list, a failed cast or a null adapter
        // helper, is only printed, and the views stay as they were.
        try {
            val listInfo = multiAdapterHelper!!.getItems()[position] as RechargeComboEntity
            val map = mutableMapOf(
                "pay_amount" to listInfo.final_money,
                "package_name" to (listInfo.order_subject ?: ""),
                "package_code" to (listInfo.code ?: ""),
                "recharge_scene" to rechargeScene.name,
            )
            Analytics.track("change_recharge_combo", map)

            tabs.clear()
            listInfo.pay_type?.split(",")?.toTypedArray()?.let { payTypes ->
                payTypes.forEach {
                    // pay_type is a comma list; "2" maps to PayChannel.支付宝 and every other token
                    // to PayChannel.微信. So "2,1" gives [支付宝, 微信] and tab becomes 支付宝, and
                    // duplicate tokens are kept.
                    val channel = if (TextUtils.equals("2", it)) PayChannel.支付宝 else PayChannel.微信
                    tabs.add(channel)
                }
                tab = tabs.first()
            }

            // If pay_type is null, tabs is left empty and both pay methods are hidden.
            updatePayMethodVisibility()
            multiAdapterHelper!!.notifyItemRangeChanged(multiAdapterHelper!!.getItems().size - 1, 1)

            val w = (ScreenUtils.getScreenWidth() - 24.toPx()) / 4

            if (listInfo.auto_renewable) {
                binding.llAutoBuy.visible()
                binding.llNotAutoBuy.gone()
                binding.tvHighLight.text = listInfo.high_light
                // The indicator goes back to its start position each time an auto-renew package is
                // shown.
                binding.autoBuyIndicator.translationX = 0f
            } else {
                binding.llAutoBuy.gone()
                binding.llNotAutoBuy.visible()
            }
            // The banner shows only when the kept coupon lists this package's id among its
            // matching content ids.
            if (couponInfo != null && couponInfo?.match_content_ids?.contains(listInfo.id) == true) {
                binding.couponTimeView.setData(couponInfo!!)
                binding.layoutCouponBg.visible()
            } else {
                binding.layoutCouponBg.gone()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun refreshStyle() {
        val pageStyle = SettingManager.getInstance().realPageStyle

        val color = context.getColorLegacy(pageStyle.fontColor)
        binding.tvTitle.setTextColor(color)
        binding.tvContent.setTextColor(color)
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingManager.getInstance().readFontSize.toFloat())
        // The title is the reading font size plus 8sp converted to px, so it stays larger than the
        // body text at any reading size.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingManager.getInstance().readFontSize.toFloat() + DensityUtils.spToPx(8))

        val isDeepTheme = SettingManager.getInstance().isDeepTheme
        binding.imClose.setImageResource(if (isDeepTheme) R.mipmap.ic_close_night else R.mipmap.exit_close)
        binding.layoutBg.setBackgroundResource(if (isDeepTheme) R.mipmap.recharge_v2_bg_night else R.mipmap.recharge_v2_bg_light)
        binding.layoutContent.setBackgroundResource(if (isDeepTheme) R.drawable.bg_recharge_v2_night else R.drawable.bg_recharge_v2_light)

        binding.rbAlipay.setTextColor(context.getColorLegacy(if (isDeepTheme) com.hk.ixvetec.R.color.color_999999 else com.hk.ixvetec.R.color.color_333333))
        binding.rbWechat.setTextColor(context.getColorLegacy(if (isDeepTheme) com.hk.ixvetec.R.color.color_999999 else com.hk.ixvetec.R.color.color_333333))
        binding.cbPolicy.setTextColor(context.getColorLegacy(if (isDeepTheme) com.hk.ixvetec.R.color.color_999999 else com.hk.ixvetec.R.color.halfBlack))
        // Rebinds the package items so the binders pick up the new theme; this does nothing before
        // the adapter exists.
        multiAdapterHelper?.notifyDataSetChanged()

        binding.tvContinue.setBackground(*intArrayOf(context.getColorLegacy(pageStyle.payBtnColor)))
        binding.tvTip.setTextColor(context.getColorLegacy(if (isDeepTheme) com.hk.ixvetec.R.color.color_DAB55E else com.hk.ixvetec.R.color.color_6F4F23))

        // Coupon banner clicks are enabled only in the light theme.
        binding.layoutCouponBg.setEnableCanClick(!isDeepTheme)

        binding.couponTimeView.onThemeChange()
    }

    private fun updatePayMethodVisibility() {
        binding.rlWechat.visibility = if (tabs.contains(PayChannel.微信)) View.VISIBLE else View.GONE
        binding.rlAlipay.visibility = if (tabs.contains(PayChannel.支付宝)) View.VISIBLE else View.GONE

        // 默认选择支付方式
        if (tabs.firstOrNull() == PayChannel.支付宝) {
            binding.rgPayType.check(binding.rbAlipay.id)
        } else if (tab == PayChannel.微信) {
            binding.rgPayType.check(binding.rbWechat.id)
        }

        // The listener is set again on each package change and keeps tab in step with the user's
        // choice; any id other than rbWechat maps to 支付宝.
        binding.rgPayType.setOnCheckedChangeListener { _: NestRadioGroup?, checkedId: Int, _ ->
                tab = if (checkedId == binding.rbWechat.id) PayChannel.微信 else PayChannel.支付宝
            }
    }

    /**
     * A new helper is built on each list load. A single package gets a vertical list with the
     * single-line binder, and more packages get a horizontal list; both binders take selector.
     */
    private fun setupAdapterHelper(isSingleLine: Boolean) {
        selectedIndex = 0
        multiAdapterHelper = MultiTypeAdapter2
            .create(binding.rvCombo)
            .setLoadMoreEnabled(false)
        if (isSingleLine) {
            multiAdapterHelper?.setLayoutManager(LinearLayoutManager(context))
                ?.register(RechargeComboEntity::class.java, RechargeVipSingleLineBinder(selector))
        } else {
            multiAdapterHelper?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                ?.register(RechargeComboEntity::class.java, RechargeVipStyleBinder(selector))
        }
    }

    private fun setupButtons() {
        binding.llPlanC.setClickDebounced {
            delegate?.onDelegateClick()
        }

        // The ad unlock button is shown and wired only when this stored flag is true, and the flag
        // defaults to false.
        if (PrefsHelper.getBoolean(KEY_RECHARGE_SHOW_AD, false)) {
            binding.btnAdUnlock.setClickDebounced {
                delegate?.onRewardAdLoad()
                // The chapter-unlock reward ad (UnlockChapterRewardAdLoader's rule) is the one this button shows.
                val unlockRuleCode = NativeAdHolder.ruleCodeOfV2(AdUnit.AD_REAL_UNLOCK.name)
                // The event records whether the unlock rule is enabled. It also records the rule
                // code with a _G suffix when an ad entity exists for that rule, or a fixed no-slot
                // label otherwise.
                Analytics.track(
                    "recharge_page_unlock_click",
                    mutableMapOf(
                        "click_label" to if (NativeAdHolder.isEnabled(unlockRuleCode)) "广告可用" else "广告不可用",
                        "click_title" to (NativeAdHolder.getAdEntity(unlockRuleCode)?.let { unlockRuleCode + "_G" } ?: "无广告位"),
                    )
                )
                AnalyticsHelper.trackEventValues("event_reader_recharge_page_unlock_button_click")
            }
            binding.btnAdUnlock.visible()
        } else {
            binding.btnAdUnlock.gone()
        }

        // Initialize all button listeners
        binding.tvContinue.setClickDebounced { doRecharge() }
        binding.btnRecharge.setClickDebounced { doRecharge() }

        // 合规广告模式下默认不勾选
        val agrement = binding.cbPolicy.text.toString()
        // The checkbox's own text is reused as the agreement text and passed to PrivacyAgreements
        // with a fixed highlight color.
        PrivacyAgreements.setAgreementText(binding.cbPolicy, agrement, Color.parseColor("#D3B584"))
        binding.cbPolicy.isChecked = AppSession.getInstance().isCompliantAdModel.not()

        binding.flRecharge.setClickDebounced { delegate?.onDelegateClick() }
    }

    private fun doRecharge() {
        // Nothing happens until onRechargeListLoaded has created the helper.
        val helper = multiAdapterHelper ?: return
        helper.getItems().let {
            // An out-of-range index or a non-entity item leaves comboEntity at its earlier value,
            // so the last chosen package may still be used.
            if (it.size > selectedIndex && selectedIndex > -1) {
                val item = it[selectedIndex]
                if (item is RechargeComboEntity) {
                    comboEntity = item
                }
            }
        }

        if (comboEntity == null) {
            ToastUtils.showShortToast("套餐信息获取失败")
            return
        }

        // tab stays null only while no package with a pay_type has been shown.
        if (tab == null) {
            ToastUtils.showShortToast("请选择支付方式")
            return
        }

        val body = comboEntity ?: return
        val rnRunnable = Runnable {
            // The voucher id is sent only when the kept coupon matches this package's id;
            // otherwise it is 0.
            val phVoucherId = couponInfo?.takeIf {
                it.match_content_ids?.contains(body.id) == true
            }?.user_coupon_id ?: 0
            model.createPayOrder(
                this@RechargePageDelegate,
                body.code,
                tab!!,
                body,
                rechargeScene.name,
                phVoucherId,
            )
        }
        // In compliant ad mode, a bound mobile and a checked policy box are both needed. The
        // confirm dialog only ticks the box, so the user must tap again to pay. Without a bound
        // mobile the login screen opens instead. Outside that mode the order is created at once.
        if (AppSession.getInstance().isCompliantAdModel) {
            if (AppSession.getInstance().isBindMobile) {
                if (binding.cbPolicy.isChecked.not()) {
                    RechargeConfirmDialog(mContextOnViewParentDelegate) {
                        binding.cbPolicy.isChecked = true
                    }.show()
                } else {
                    rnRunnable.run()
                }
            } else {
                OneKeyLoginActivity.startMethod(mContextOnViewParentDelegate)
                ToastUtils.showCenterToast("为防止会员信息丢失，请登录后再开通会员！")
            }
        } else {
            rnRunnable.run()
        }
    }

    companion object {
        /**
         * Unlike the other keys this one is public; here it decides whether btnAdUnlock is shown.
         */
        const val KEY_RECHARGE_SHOW_AD = "key_reader_recharge_show_ad"

        private const val KEY_SHOW_CLOSE = "key_reader_recharge_show_close"
        /**
         * When true, a loaded non-empty list opens the pay flow at once.
         */
        private const val SP_SINGLE_PULL_UP = "key_single_recharge_pull_up" // 单套餐挽留拉起
    }
}
