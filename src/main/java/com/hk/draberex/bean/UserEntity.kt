/*
 * Mutable user account state filled by JSON parsing, holding gold balances, VIP period, contract
 * and login-expiry flags.
 */
package com.hk.draberex.bean

import json.JsonField

class UserEntity {
    var userId = 0
    var nick = ""
    var avatar = 0
    var mobile = ""
    var gold = 0
    var cwty: TokenEntity? = null

    /**
     * JsonField maps the snake_case key, and private set leaves writes to parsing or this class.
     */
    @JsonField(value = "normal_gold")
    var normalGold = 0
        private set

    @JsonField(value = "give_gold")
    var giveGold = 0
        private set
    var vip = false
    var vip_start_time: Long = 0
    var vip_end_time: Long = 0

    /**
     * 是否已经签署合同
     */
    var contracted = false
        private set
    var login_expire = false // FALSE=未过期；TRUE=过期
        private set

    private var minMoneyForVip: Double? = null

    /**
     * A null value yields the text "null"; otherwise the value is truncated, so 29.9 gives "29".
     */
    fun getMinMoneyForVipText() = minMoneyForVip.let { "${it?.toInt()}" }

    /**
     * Null counts as 0.0, so only a positive amount shows recharge.
     */
    fun isShowRecharge(): Boolean = (minMoneyForVip ?: 0.0) > 0
}
