/*
 * Binds one purchased recharge combo, taken from the rechargeComboEntity of a
 * RechargeComboWrapper, into a list row: label, name, final and original price, and description.
 * It keeps no state and handles no clicks, so each bind fully rewrites the row from the item.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list.binder

import android.text.TextUtils
import com.hk.draberex.bean.RechargeComboWrapper
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderBoughtRechargeItemBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import ad.util.gone
import ad.util.visible
//已经购买
class BoughtItemBinder: BindingItemAdapter<RechargeComboWrapper, BinderBoughtRechargeItemBinding>() {
    override fun coverBinding(
        binding: BinderBoughtRechargeItemBinding,
        rechargeItemBinder: RechargeComboWrapper,
        i: Int,
        payloads: MutableList<Any>?
    ) {
        val data = rechargeItemBinder.rechargeComboEntity
        //副标题
        if (TextUtils.isEmpty(data.give_desc)) {
            binding.labelText.gone()
        } else {
            binding.labelText.text = data.give_desc
            binding.labelText.visible()
        }
        //title
        binding.comboNameText.text = data.name
        //金额
        binding.comboPriceText.text = data.formatFinalMoney
        //原价
        binding.originPriceText.text = "¥" +data.formatNormalMoney
        binding.descText.text = data.desc
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_bought_recharge_item
    }

}
