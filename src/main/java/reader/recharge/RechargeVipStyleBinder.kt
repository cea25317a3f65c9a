/*
 * Binds one membership recharge combo into a selectable card: label, name, final price and price
 * description, plus a background and text colours that depend on whether the card is the selected
 * one and whether the deep theme is on. Selection lives in the TabSelector, which onItemClick
 * writes and coverBinding reads, so a tap only changes a card's look when its row is bound again.
 */
package reader.recharge

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import ad.util.getColorLegacy
import ad.util.invisible
import ad.util.visible
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRechargeVipStyleBinding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

/**
 * 会员充值套餐
 */
class RechargeVipStyleBinder(private var listener: TabSelector?):
    BindingItemAdapter<RechargeComboEntity, BinderRechargeVipStyleBinding>() {
    override fun coverBinding(
        binding: BinderRechargeVipStyleBinding,
        item: RechargeComboEntity,
        position: Int,
        list: MutableList<Any>?
    ) {
        if (!TextUtils.isEmpty(item.give_desc)) {
            binding.tvLabelHot.text = item.give_desc
            binding.tvLabelHot.visible()
        } else {
            binding.tvLabelHot.invisible()
        }
        binding.tvComboName.text = item.name
        binding.tvPrice.text = item.formatFinalMoney
        binding.tvDesc.text = item.price_desc
        // With no listener the left side is null, which never equals an Int, so every card binds
        // as unselected.
        val isSelected = listener?.getSelectedIndex() == position

        // The selected background is the same in both themes; only unselected cards pick a night
        // or day drawable.
        val deepTheme = SettingManager.getInstance().isDeepTheme
        binding.comboBg.setBackgroundResource(
            if (isSelected) R.drawable.bg_binder_recharge2_select
            else if (deepTheme) R.drawable.bg_binder_recharge2_unselect_night
            else R.drawable.bg_binder_recharge2_unselect)

        // Both branches assign every colour, so a recycled card never keeps the other theme's
        // values.
        if (deepTheme) {
            binding.tvComboName.setTextDisableColor(mContextOnItemBinder.getColorLegacy(com.hk.ixvetec.R.color.color_999999))
            binding.tvYuanLabel.setTextDisableColor(mContextOnItemBinder.getColorLegacy(com.hk.ixvetec.R.color.color_cccccc))
            binding.tvPrice.setTextDisableColor(mContextOnItemBinder.getColorLegacy(com.hk.ixvetec.R.color.color_cccccc))
            binding.tvDesc.setDisableBackground(mContextOnItemBinder.getColorLegacy(com.hk.ixvetec.R.color.color_ACA294))
        } else {
            binding.tvComboName.setTextDisableColor(mContextOnItemBinder.getColorLegacy(com.hk.ixvetec.R.color.color_666666))
            binding.tvYuanLabel.setTextDisableColor(mContextOnItemBinder.getColorLegacy(com.hk.ixvetec.R.color.color_333333))
            binding.tvPrice.setTextDisableColor(mContextOnItemBinder.getColorLegacy(com.hk.ixvetec.R.color.color_333333))
            binding.tvDesc.setDisableBackground(Color.parseColor("#F6EAD7"))
        }

        // These calls run after the theme colours are set, so each view's state is applied with
        // this bind's colours.
        binding.tvComboName.setEnabledPlus(isSelected)
        binding.tvYuanLabel.setEnabledPlus(isSelected)
        binding.tvPrice.setEnabledPlus(isSelected)
        binding.tvDesc.setEnabledPlus(isSelected)
    }

    /**
     * Records the tapped position; it has no visible effect until coverBinding reads it back
     * through getSelectedIndex.
     */
    override fun onItemClick(v: View, position: Int, item: RechargeComboEntity) {
        super.onItemClick(v, position, item)
        listener?.setSelectedIndex(position)
    }

    override fun getViewLayoutId() = R.layout.binder_recharge_vip_style
}
