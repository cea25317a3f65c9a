/*
 * Mutable record of one activity: an id, an attach flag, a code string and optional recharge
 * detail, with zero, false and null as defaults.
 */
package com.hk.draberex.bean

class ActivityBean {
    var id = 0
    var attach = false
    var code: String? = null
    var rechargeContentDetail: RechargeContentDetailDTO? = null
}
