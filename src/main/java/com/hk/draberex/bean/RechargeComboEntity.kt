/*
 * Serializable recharge plan model whose raw money fields become display strings through computed
 * properties. The final and normal price formatters drop the fraction when the amount is whole and
 * otherwise round to one decimal place. The renewal formatter prints the full Double instead.
 * priceDesc prefers the server text and falls back to the final price.
 */
package com.hk.draberex.bean

import android.text.TextUtils
import java.io.Serializable

class RechargeComboEntity : Serializable {
    var give_desc: String? = null
    var id: Int = 0
    var code: String? = null
    var name: String? = null
    var normal_money: Double = 0.0
    var final_money: Double = 0.0
    var off_money: Int = 0
    var new_renew_money: Double = 0.0
    var desc: String? = null
    var time_desc: String? = null
    var order_subject: String? = null
    var pay_type: String? = null
    var auto_renewable: Boolean = false
    var for_discount: Boolean = false
    var selected: Boolean = false
    var singleLine: Boolean = false
    var show_normal_money: Boolean = false
    var price_desc: String? = null
    var high_light: String? = null
    var long_desc: String? = null


    /**
     * 获取规范化后的最终价格
     */
    val formatFinalMoney: String
        get() {
            // A positive remainder after truncation marks a fraction: 12.5 minus 12 is 0.5, so the
            // result is "12.5", while 12.0 gives "12". Because %.1f rounds, 9.99 shows "10.0".
            if (final_money - final_money.toInt() > 0) {
                return String.format("%.1f", final_money)
            } else {
                return final_money.toInt().toString() + ""
            }
        }

    /**
     * 获取规范化后的续费价格
     */
    val formatRenewMoney: String
        get() {
            if (new_renew_money - new_renew_money.toInt() > 0) {
                // Double.toString keeps every digit, so 9.99 renders as "9.99" rather than being
                // rounded.
                return new_renew_money.toString() + ""
            } else {
                return new_renew_money.toInt().toString() + ""
            }
        }

    /**
     * 获取规范化后的原价
     */
    val formatNormalMoney: String
        get() {
            if (normal_money - normal_money.toInt() > 0) {
                return String.format("%.1f", normal_money)
            } else {
                return normal_money.toInt().toString() + ""
            }
        }

    /**
     * When price_desc is null or empty, this uses a yen sign plus the raw Double, for example
     * "¥12.0".
     */
    val priceDesc: String
        get() = if (TextUtils.isEmpty(price_desc)) "¥" + final_money else price_desc!!
}
