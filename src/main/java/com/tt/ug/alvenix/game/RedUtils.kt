/*
 * Turns amounts counted in hundredths of a yuan into display text and single digits, and maps a
 * withdraw key to a pay type.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.utils.Logger
import java.text.DecimalFormat

object RedUtils {

    private const val TAG = "RedUtils"

    /**
     * Trailing zero decimals are dropped: 300 gives "3", 350 gives "3.5" and 356 gives "3.56".
     */
    @JvmStatic
    fun formatAmount(amount: Int): String {
        return if (amount % 100 == 0) {
            "${amount / 100}"
        } else {
            if (amount % 10 == 0) {
                DecimalFormat("0.0").format(amount.toFloat() / 100)
            } else {
                DecimalFormat("0.00").format(amount.toFloat() / 100)
            }
        }
    }

    /**
     * Whole yuan are capped at 99. From 10 up the tens digit is returned, otherwise the units
     * digit, so 2350 gives 2 and 350 gives 3.
     */
    @JvmStatic
    fun getIntegerPart(amount: Int): Int {
        val yuan = (amount / 100).coerceAtMost(99)
        return if (yuan >= 10) {
            yuan / 10
        } else {
            yuan
        }
    }

    @JvmStatic
    fun isLessThanTenYuan(amount: Int): Boolean {
        return amount / 100 < 10
    }

    /**
     * Pairs with getIntegerPart. From 10 yuan up it returns the units digit of the yuan, otherwise
     * the first decimal digit, so 2350 gives 3 and 356 gives 5.
     */
    @JvmStatic
    fun getDecimalDigit(amount: Int): Int {
        val yuan = (amount / 100).coerceAtMost(99)
        val digit1 = yuan % 10
        val decimal1 = amount % 100
        val digit2 = decimal1 / 10
        return if (yuan >= 10) {
            digit1
        } else {
            digit2
        }
    }

    /**
     * Only the first comma-separated entry counts. If it ends in _weixin, ignoring case, the
     * result is WX, so "a_weixin,b" gives WX. Any other key, or any exception, gives ALIPAY.
     */
    @JvmStatic
    fun parseWithDrawType(withDrawKey: String): PayType {
        Logger.d(TAG, "getWithDrawType: withDrawKey = $withDrawKey")
        return runCatching {
            val withDrawTypeStr = withDrawKey.split(",").first().trim()
            if (withDrawTypeStr.endsWith("_weixin", true)) PayType.WX else PayType.ALIPAY
        }.getOrElse { t ->
            Logger.d(TAG, "getWithDrawType error, withDrawKey = $withDrawKey, msg = ${t.message}")
            PayType.ALIPAY
        }
    }
}
