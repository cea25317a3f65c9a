/*
 * Binds a recharge option card and handles taps that move the chosen position, which is held by
 * the ItemChangeClick callback. Theme styling applies only when the callback's fetchTheme returns
 * true. Taps rebind the old and new rows around a call to changeChooseIndex.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list.binder.sp

import android.text.TextUtils
import android.view.View
import com.hk.draberex.bean.RechargeComboEntity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderItemRechargeSpBinding
import com.hk.zalratec.module.read.SettingManager
import com.hk.zalratec.module.recharge.v2.recharge_list.binder.ItemChangeClick
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class SpItemBinder(var callBack: ItemChangeClick?): BindingItemAdapter<RechargeComboEntity, BinderItemRechargeSpBinding>() {
    override fun coverBinding(binding: BinderItemRechargeSpBinding, item: RechargeComboEntity, i: Int, payloads: MutableList<Any>?) {
        // deepTheme only means the callback supports theming, and isDeepTheme also needs the
        // reader setting. With support, the texts are enabled only outside deep theme, and in deep
        // theme the background is dimmed to half opacity. Without support, the enabled states are
        // not touched.
        val deepTheme =callBack?.fetchTheme()==true
        val isDeepTheme =deepTheme&& SettingManager.getInstance().isDeepTheme
        if(deepTheme){
            if(isDeepTheme){
                binding.backgroundView.alpha=0.5f
            }
            binding.rechargeMoneyText.setEnabledPlus(isDeepTheme!=true)
            binding.yuanText.setEnabledPlus(isDeepTheme!=true)
            binding.getSpText.setEnabledPlus(isDeepTheme!=true)
            binding.extraCoupleText.setEnabledPlus(isDeepTheme!=true)
            binding.extraTipText.setEnabledPlus(isDeepTheme!=true)
        }
        // Only the row at the chosen index gets setEnableCanClick(true), and a null callback
        // leaves every row false.
        binding.backgroundView.setEnableCanClick(i == callBack?.obtainChooseIndex())
        binding.rechargeMoneyText.text = item.final_money.toInt().toString()
        binding.getSpText.text = item.desc
        binding.extraCoupleText.text = item.long_desc
        binding.extraTipText.text = item.give_desc
        if (TextUtils.isEmpty(item.give_desc)) {
            binding.extraTipText.visibility = View.GONE
        } else {
            binding.extraTipText.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(v: View, i: Int, item: RechargeComboEntity) {
        super.onItemClick(v, i, item)
        // This works like a regular recharge row: a null callback counts as index 0, and tapping
        // the chosen row returns early.
        val currentIndex = callBack?.obtainChooseIndex() ?: 0
        if (currentIndex == i) return
        adapter.notifyItemChanged(currentIndex, "")
        callBack?.changeChooseIndex(i, item)
        adapter.notifyItemChanged(i, "")
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_item_recharge_sp
    }

}
