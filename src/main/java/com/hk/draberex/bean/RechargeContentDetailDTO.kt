/*
 * Recharge content detail model holding image strings, rule text, colours and status for one piece
 * of content, plus an optional recharge plan.
 */
package com.hk.draberex.bean

/**
 * 充值详情
 */
class RechargeContentDetailDTO {
    var id: Int = 0
    var content_id: Int = 0
    var name: String? = null
    var banner_image: String? = null
    var pop_image: String? = null
    var bookshelf_image: String? = null
    var launch_image: String? = null
    var rule: String? = null
    var main_image: String? = null
    var head_image: String? = null
    var back_color: String? = null
    var font_color: String? = null  //字体颜色
    var status: Int = 0

    /**
     * Null when no plan is attached; when set, its formatted price getters apply.
     */
    var vipRechargeContent: RechargeComboEntity? = null

}
