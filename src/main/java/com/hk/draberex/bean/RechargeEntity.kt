/*
 * Mutable recharge option model with price and description fields much like RechargeComboEntity
 * but without formatting helpers. Here off_money is a Double rather than an Int, and the renewal
 * field is named renew_money.
 */
package com.hk.draberex.bean

class RechargeEntity {
    var id: Int = 0
    var code: String? = null
    var name: String? = null
    var desc: String? = null
    var normal_money: Double = 0.toDouble()
    var final_money: Double = 0.toDouble()
    var pay_type: String? = null
    var isSelected: Boolean = false
    var off_money: Double = 0.toDouble()
    var time_desc: String? = null
    var order_subject: String? = null
    var countdown: String? = null
    var renew_money: Double = 0.toDouble()
    var give_desc: String? = null
    var isShow_normal_money: Boolean = false
    var high_light: String? = null
    var price_desc: String? = null
    var long_desc: String? = null

}
