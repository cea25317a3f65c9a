/*
 * Recharge list response: a plan list, coupons, and separate optional plans for discount and
 * bought content.
 */
package com.hk.draberex.bean

class RechargeListRes {
    var list: ArrayList<RechargeComboEntity>? = null
    var coupons: List<CouponInfo>? = null
    var vip_book_act_discount: RechargeComboEntity? = null
    var bought_content: RechargeComboEntity? = null
    var desc: String? = null
}
