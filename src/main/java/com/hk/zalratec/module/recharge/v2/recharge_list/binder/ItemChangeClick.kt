/*
 * Callback contract for setting the chosen recharge combo by index, and for querying that index
 * and a Boolean theme flag.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list.binder

import com.hk.draberex.bean.RechargeComboEntity

interface ItemChangeClick {

    fun changeChooseIndex(x: Int, entity: RechargeComboEntity)

    fun obtainChooseIndex(): Int

    fun fetchTheme(): Boolean

}
