/*
 * Binds a selectable recharge combo row and moves the selection when a row is tapped. The chosen
 * position and theme support are held by the ItemChangeClick callback, not by the binder.
 * coverBinding reads obtainChooseIndex to style the row, and onItemClick writes the new choice
 * through changeChooseIndex and asks the adapter to rebind the old and new rows.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list.binder

import android.text.TextUtils
import android.view.View
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRechargeItemBinding
import com.hk.zalratec.module.read.SettingManager
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.visible
class RechargeItemBinder(val callback: ItemChangeClick? = null):
    BindingItemAdapter<RechargeComboEntity, BinderRechargeItemBinding>() {

    override fun coverBinding(binding: BinderRechargeItemBinding,item: RechargeComboEntity,i: Int,payloads: MutableList<Any>?){
        //副标题
        if (TextUtils.isEmpty(item.give_desc)) {
            binding.buyButton.gone()
        } else {
            binding.buyButton.text = item.give_desc
            binding.buyButton.visible()
        }
        //title
        binding.amountText.text = item.name
        //金额
        binding.discountText.text = item.formatFinalMoney
        //原价
        binding.originPriceText.text = "¥" +item.formatNormalMoney
        // selected only when a callback exists and points at this position
        val isSelected = callback?.obtainChooseIndex() == i
        val supportTheme =callback?.fetchTheme()==true
        // Night colors and the night background apply only when the callback reports theme support
        // and the reader setting is in deep theme. The selected background is the same in both
        // branches.
        if(supportTheme&&SettingManager.getInstance().isDeepTheme){
            binding.amountText.setTextDisableColor(mContextOnItemBinder.getColorLegacy(R.color.color_999999))
            binding.bonusText.setTextDisableColor(mContextOnItemBinder.getColorLegacy(R.color.color_D0D0D0))
            binding.discountText.setTextDisableColor(mContextOnItemBinder.getColorLegacy(R.color.color_D0D0D0))
            binding.originPriceText.setTextDisableColor(mContextOnItemBinder.getColorLegacy(R.color.color_999999))
            binding.container.setBackgroundResource(if(isSelected) R.drawable.shape_recharge_bg_select else R.drawable.shape_recharge_bg_unselect_night)
        }else{
            binding.container.setBackgroundResource(if(isSelected) R.drawable.shape_recharge_bg_select else R.drawable.shape_recharge_bg_unselect)
        }
        // The enabled state follows the selection, so only the chosen row's texts are enabled.
        binding.discountText.setEnabledPlus(isSelected)
        binding.originPriceText.setEnabledPlus(isSelected)
        binding.bonusText.setEnabledPlus(isSelected)
        binding.amountText.setEnabledPlus(isSelected)
    }

    override fun onItemClick(view: View?, i: Int, item: RechargeComboEntity){
        // Without a callback the current index is taken as 0. Example: with row 2 chosen, tapping
        // row 5 rebinds row 2, tells the callback 5, then rebinds row 5, so each row reads the new
        // index when it redraws. Tapping the chosen row does nothing.
        val currentIndex = callback?.obtainChooseIndex() ?: 0
        if (currentIndex == i) return
        adapter.notifyItemChanged(currentIndex, "")
        callback?.changeChooseIndex(i, item)
        adapter.notifyItemChanged(i, "")
    }


    override fun getViewLayoutId(): Int {
        return R.layout.binder_recharge_item
    }

}
