/*
 * Immutable data-class wrapper around a single recharge plan entity.
 */
package com.hk.draberex.bean

data class RechargeComboWrapper(val rechargeComboEntity: RechargeComboEntity)
