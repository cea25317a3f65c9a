/*
 * Fills a large membership recharge card from one combo entity and marks it as chosen when its
 * position equals the TabSelector's selected index. The selected background applies in either
 * theme, while unselected cards and the disabled text colours follow SettingManager's deep theme
 * flag. Taps store the position in the listener, and coverBinding reads it again on the next bind,
 * so both must use the same index.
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
import com.hk.zalratec.databinding.BinderRechargeVipStyleLargeBinding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

/**
 * 会员充值套餐 - 大尺寸
 */
class RechargeVipStyleLargeBinder(private var listener: TabSelector?):
    BindingItemAdapter<RechargeComboEntity, BinderRechargeVipStyleLargeBinding>() {

    override fun coverBinding(
        binding: BinderRechargeVipStyleLargeBinding,
        item: RechargeComboEntity,
        position: Int,
        list: MutableList<Any>?
    ) {
        // The label is hidden when give_desc is null or empty, so a reused card does not show the
        // previous combo's tag.
        if (!TextUtils.isEmpty(item.give_desc)) {
            binding.tvLabelHot.text = item.give_desc
            binding.tvLabelHot.visible()
        } else {
            binding.tvLabelHot.invisible()
        }
        binding.tvComboName.text = item.name
        binding.tvPrice.text = item.formatFinalMoney
        binding.tvDesc.text = item.price_desc
        // A null listener makes this compare null with the position, which is false, so nothing is
        // highlighted.
        val isSelected = listener?.getSelectedIndex() == position
        val deepTheme = SettingManager.getInstance().isDeepTheme
        binding.comboBg.setBackgroundResource(
            if (isSelected) R.drawable.bg_binder_recharge2_select
            else if (deepTheme) R.drawable.bg_binder_recharge2_unselect_night
            else R.drawable.bg_binder_recharge2_unselect)
        // Every colour is set in both branches, so switching themes or recycling a card leaves no
        // stale colour behind.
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
        // All four views get the same flag, applied after their colours are chosen for the theme.
        binding.tvComboName.setEnabledPlus(isSelected)
        binding.tvYuanLabel.setEnabledPlus(isSelected)
        binding.tvPrice.setEnabledPlus(isSelected)
        binding.tvDesc.setEnabledPlus(isSelected)
    }

    /**
     * Calls the base handler first, then stores the tapped position for the next bind.
     */
    override fun onItemClick(v: View, position: Int, item: RechargeComboEntity) {
        super.onItemClick(v, position, item)
        listener?.setSelectedIndex(position)
    }

    override fun getViewLayoutId() = R.layout.binder_recharge_vip_style_large
}
