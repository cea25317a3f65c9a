/*
 * Builds a full-screen recharge page that lists recharge combos, lets the user pick a combo and a
 * payment channel, and creates a pay order. init binds the click handlers, applies the theme and
 * requests the list. onRechargeListLoaded then builds the adapter and preselects a combo through
 * onTabChanged, which rebuilds the channel list, the auto-renew layout and the coupon panel. The
 * recharge button reads the selected combo and tab, passes the login and policy checks, and calls
 * model.createPayOrder. The methods share the base-class state tabs, tab, selectedIndex,
 * comboEntity and couponInfo.
 */
package reader.recharge

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.ad2.ReaderPageAdLoader
import app.codes.PayChannel
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.PrefsHelper
import app.common.PrivacyAgreements
import app.common.ToastUtils
import app.image.ScreenUtils
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.toPx
import ad.util.visible
import analytics.Analytics
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.draberex.bean.RechargeListRes
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DelegateRechargeFullPageBinding
import com.hk.zalratec.module.login.OneKeyLoginActivity
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.recharge.v2.RechargeConfirmDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2

class RechargeFullPageDelegate : RechargeBasePage<DelegateRechargeFullPageBinding>() {
    private fun refreshPayChannels() {
        // Each channel row is shown only when its channel is in tabs, which onTabChanged rebuilds
        // from the combo's pay_type.
        binding.rlWx.visibility = if (tabs.contains(PayChannel.微信)) View.VISIBLE else View.GONE
        binding.rlAli.visibility = if (tabs.contains(PayChannel.支付宝)) View.VISIBLE else View.GONE
        // PayChannel.支付宝 is checked when it is listed first; otherwise PayChannel.微信 is checked
        // only if tab already holds it, so the group can keep its previous check.
        if (tabs.firstOrNull() == PayChannel.支付宝) {
            binding.rgPayMethod.check(binding.rbAli.id)
        } else if (tab == PayChannel.微信) {
            binding.rgPayMethod.check(binding.rbWx.id)
        }
        // Each call replaces the listener, which keeps tab in step with the user's choice; any
        // checked id other than rbWx maps to PayChannel.支付宝.
        binding.rgPayMethod.setOnCheckedChangeListener { group, checkedId, _ ->
            tab = if (checkedId == binding.rbWx.id) {
                PayChannel.微信
            } else {
                PayChannel.支付宝
            }
        }
    }

    private fun setComboAdapter(isSingleLine: Boolean) {
        // Resets the selection to 0 and builds a fresh adapter with load-more off, so callers must
        // set selectedIndex after this call.
        selectedIndex = 0
        multiAdapterHelper = MultiTypeAdapter2.create(binding.rvRecharge).setLoadMoreEnabled(false)
        // The single-line binder is used only when the list has exactly one combo; both binders
        // share the same selector.
        if (isSingleLine) {
            multiAdapterHelper?.run {
                register(
                    RechargeComboEntity::class.java,
                    RechargeVipSingleLineBinder(selector)
                )
            }
        } else {
            multiAdapterHelper?.run {
                register(
                    RechargeComboEntity::class.java,
                    RechargeVipStyleLargeBinder(selector)
                )
            }
        }
    }

    private fun bindClickListeners() {
        binding.btnRecharge.setClickDebounced {
            onRechargeButtonClick()
        }
        PrivacyAgreements.setAgreementText(
            binding.cbPolicy,
            binding.cbPolicy.text.toString(),
            Color.parseColor("#D3B584")
        )
        // The box starts checked outside the compliant ad model, the only mode where
        // onRechargeButtonClick reads it.
        binding.cbPolicy.isChecked = !AppSession.getInstance().isCompliantAdModel
        binding.flRecharge.setClickDebounced {
            delegate?.onDelegateClick()
        }
        binding.imNotice.setClickDebounced {
            delegate?.onDelegateClick()
        }
    }

    private fun onRechargeButtonClick() {
        // Nothing happens before an adapter exists. comboEntity is replaced only when
        // selectedIndex is in range and the item there is a RechargeComboEntity; otherwise the
        // previously stored combo is used.
        multiAdapterHelper?.run {
            (if (items.size > selectedIndex && selectedIndex > -1) items[selectedIndex] else null)?.run {
                if (this is RechargeComboEntity) {
                    comboEntity = this
                }
            }
            val combo = comboEntity
            if (combo == null) {
                ToastUtils.showShortToast("套餐信息获取失败")
                // return@run leaves the outer run block, so no order is created.
                return@run
            }
            val currentTab = tab
            if (currentTab == null) {
                ToastUtils.showShortToast("请选择支付方式")
                return@run
            }

            // Deferred so that both branches below can start the same order once their checks
            // pass.
            val createOrderTask = {
                // 优惠券只对其适用的套餐生效
                val id =
                    if (couponInfo?.match_content_ids?.contains(combo.id) == true) {
                        couponInfo?.user_coupon_id ?: 0
                    } else {
                        0
                    }

                model.createPayOrder(
                    this@RechargeFullPageDelegate,
                    combo.code,
                    currentTab,
                    combo,
                    rechargeScene.name,
                    id
                )
            }
            // An unbound mobile opens one-key login instead. An unticked policy opens
            // RechargeConfirmDialog, whose callback only ticks the box, so the user must tap again
            // to order.
            if (AppSession.getInstance().isCompliantAdModel) {
                if (!AppSession.getInstance().isBindMobile) {
                    OneKeyLoginActivity.startMethod(mContextOnViewParentDelegate)
                    ToastUtils.showCenterToast("为防止会员信息丢失，请登录后再开通会员！")
                } else if (!binding.cbPolicy.isChecked) {
                    RechargeConfirmDialog(mContextOnViewParentDelegate) {
                        binding.cbPolicy.isChecked = true
                    }.show()
                } else {
                    createOrderTask()
                }
            } else {
                createOrderTask()
            }
        }
    }


    override fun refreshStyle() {
        val pageStyle = SettingManager.getInstance().realPageStyle
        pageStyle.run {
            val textColor = context.getColorLegacy(fontColor)
        }
        val deepTheme = SettingManager.getInstance().isDeepTheme()
        // In deep theme the icons switch to their night versions, the text turns grey, and
        // setEnableCanClick receives false for the styled containers.
        binding.imClose.setImageResource(if (deepTheme) R.mipmap.ic_close_night else R.mipmap.exit_close)
        binding.sclRecharge.setEnableCanClick(!deepTheme)
        binding.rbAli.setTextColor(
            context.getColorLegacy(
                if (deepTheme)
                    com.hk.ixvetec.R.color.color_999999
                else
                    com.hk.ixvetec.R.color.color_333333
            )
        )
        binding.rbWx.setTextColor(
            context.getColorLegacy(
                if (deepTheme)
                    com.hk.ixvetec.R.color.color_999999
                else
                    com.hk.ixvetec.R.color.color_333333
            )
        )

        binding.cbPolicy.setTextColor(
            context.getColorLegacy(
                if (deepTheme) com.hk.ixvetec.R.color.color_999999 else com.hk.ixvetec.R.color.halfBlack
            )
        )
        // Rebinds the visible combos so that their binders pick up the new theme.
        multiAdapterHelper?.run {
            notifyDataSetChanged()
        }
        binding.tvTitle.setEnableCanClick(!deepTheme)
        binding.layoutCouponBg.setEnableCanClick(!deepTheme)
        binding.layoutCoupon.onThemeChange()
        binding.bgPayMethod.setEnableCanClick(!deepTheme)
        binding.imNotice.setImageResource(if (deepTheme) R.mipmap.new_recharge_night else R.mipmap.new_recharge_light)
    }

    override fun onTabChanged(index: Int) {
        try {
            // Any exception here, such as an out-of-range index or a non-combo item, is caught and
            // printed, and the page is left partly updated.
            val item = multiAdapterHelper!!.items[index] as RechargeComboEntity
            Analytics.reporter.report(
                "change_recharge_combo", mapOf(
                    "pay_amount" to item.final_money,
                    "package_name" to (item.order_subject ?: ""),
                    "package_code" to (item.code ?: ""),
                    "recharge_scene" to rechargeScene.name
                )
            )

            // pay_type is split on commas: "2" maps to PayChannel.支付宝 and any other token to
            // PayChannel.微信. For example, "1,2" gives [微信, 支付宝] and tab becomes 微信. A null
            // pay_type leaves tabs empty and tab unchanged.
            tabs.clear()
            item.pay_type?.split(Regex(","))?.toTypedArray()?.run {
                forEach { one ->
                    tabs.add(if (TextUtils.equals("2", one)) PayChannel.支付宝 else PayChannel.微信)
                }
                tab = tabs.first()
            }
            refreshPayChannels()
            // Refreshes only the last item, with payload 0.
            multiAdapterHelper!!.notifyItemChanged(multiAdapterHelper!!.items.size - 1, 0)
            val btn_margin: Int = (ScreenUtils.getScreenWidth() - 24.toPx()) / 4
            // Auto-renewable combos show the auto-buy layout with their high_light text under the
            // price.
            if (item.auto_renewable) {
                binding.llAutoBuy.visible()
                binding.llNotAutoBuy.gone()
                binding.tvUnderPrice.text = item.high_light
                binding.llDesc.translationX = 0f
            } else {
                binding.llAutoBuy.gone()
                binding.llNotAutoBuy.visible()
            }
            // The coupon panel appears only when the combo's id is among the coupon's
            // match_content_ids.
            if (couponInfo?.match_content_ids?.contains(item.id) == true) {
                binding.layoutCoupon.setData(couponInfo!!)
                binding.layoutCouponBg.visible()
            } else {
                binding.layoutCouponBg.gone()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int = R.layout.delegate_recharge_full_page

    override fun init(savedInstanceState: Bundle?) {
        bindClickListeners()
        refreshStyle()
        loadRechargeList()
        // The close button is wired only when this preference is true; otherwise it is hidden.
        if (PrefsHelper.getBoolean("key_reader_recharge_show_close", false)) {
            binding.imClose.setClickDebounced {
                delegate?.exitClick()
            }
        } else {
            binding.imClose.gone()
        }
    }

    override fun show() {
        super.show()
        checkCouponRefresh()

    }

    override fun onRechargeListLoaded(rechargeListRes: RechargeListRes?) {
        // couponInfo takes the first coupon, or null. An empty or null list returns early and
        // leaves the previous adapter in place.
        onRechargeListReceived(rechargeListRes)
        couponInfo = rechargeListRes?.coupons?.firstOrNull()
        val list = rechargeListRes?.list
        if (list.isNullOrEmpty()) return
        val ls = mutableListOf<RechargeComboEntity>()
        val single = list.size == 1
        var selected = 0
        // Because ls.size equals the current index, selected ends at the last combo flagged
        // selected, or stays 0 if none is flagged.
        list.forEachIndexed { index, rechargeComboEntity ->
            if (rechargeComboEntity.selected) {
                selected = ls.size
            }
            rechargeComboEntity.singleLine = single
            ls.add(rechargeComboEntity)
        }
        // The adapter must be built before selectedIndex is assigned, because setComboAdapter
        // resets it to 0.
        setComboAdapter(single)
        selectedIndex = selected
        multiAdapterHelper!!.setItems(ls, true, true)
        onTabChanged(selectedIndex)
        // When this preference is set, the button is clicked automatically, which runs the full
        // checks in onRechargeButtonClick.
        if (PreferenceHelper.getInstance().getBoolean("key_single_recharge_pull_up") && list.isNotEmpty()) {
            binding.btnRecharge.performClick()
        }
    }

    override fun bindAd(readerAdLoader: ReaderPageAdLoader, index: Int) {
        // 全屏充值页不展示广告
    }
}
