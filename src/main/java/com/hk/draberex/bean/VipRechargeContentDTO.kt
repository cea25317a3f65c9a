/*
 * Mutable record of one VIP recharge plan: ids, display texts, money amounts, renewal settings and
 * flags. Each field has a default, so an instance can start empty and be filled one field at a
 * time.
 */
package com.hk.draberex.bean

class VipRechargeContentDTO {
    var id = 0
    var plan_id = 0
    var name: String? = null
    var order_subject: String? = null
    var pay_type: String? = null
    var high_light: String? = null
    var long_desc: String? = null
    var desc: String? = null
    var code: String? = null
    var times = 0
    var contract = 0
    var status = 0
    var sort = 0
    var ali_contract = 0
    var renew_times = 0
    var time_type = 0
    var auto_renewable = false
    var time_desc: String? = null
    var price_desc: String? = null
    var give_desc: String? = null
    /**
     * Money amounts are Double, not an exact decimal type, so their sums carry binary
     * floating-point rounding.
     */
    var normal_money = 0.0
    var final_money = 0.0
    var renew_money = 0.0
    var recharge_position = 0
    var off_money = 0.0
    var show_normal_money = false
    var selected = false
    var update_time: String? = null
    var create_time: String? = null
}
