package com.tt.ug.alvenix.game

import android.text.format.DateUtils
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper
import java.util.TimeZone
import org.json.JSONObject

object ScreenAdQuota {
    private const val CURRENT_AMOUNT_KEY = "current_amount"
    private const val TOTAL_AMOUNT_KEY = "screen_total_amount"
    private const val SHOW_PROBABILITY_KEY = "screen_show_probability"
    private const val ZERO_TIME_STAMP_KEY = "zero_time_stamp"

    private var totalAmount: Long = SharePrefHelper.getInstance().getPref(TOTAL_AMOUNT_KEY, 0L)
    /**
     * -1 marks a count never stored; updateConfig replaces it with the total.
     */
    private var remainingAmount: Long = SharePrefHelper.getInstance().getPref(CURRENT_AMOUNT_KEY, -1L)
    private var zeroTimeStamp: Long = SharePrefHelper.getInstance().getPref(ZERO_TIME_STAMP_KEY, 0L)

    /**
     * -1 when neither stored nor configured.
     */
    var showProbability: Long = SharePrefHelper.getInstance().getPref(SHOW_PROBABILITY_KEY, -1L)
        private set

    // Refills the remaining amount with the total once a new day has started
    val currentAmount: Long
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            // Today's local midnight: the local time (shifted by the zone's raw offset) floored to
            // the day, shifted back, so the key changes once per local day. With a +8h offset,
            // 07:00 local on the 17th gives 00:00 local on the 17th (16:00 UTC on the 16th).
            val rawOffset = TimeZone.getDefault().rawOffset
            val todayZeroTS = (currentTimeMillis + rawOffset) / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS - rawOffset
            // The first read after the day key changes, or with no stored stamp, resets the count
            // to the full total.
            if (zeroTimeStamp != todayZeroTS) {
                remainingAmount = totalAmount
                SharePrefHelper.getInstance().setPref(CURRENT_AMOUNT_KEY, remainingAmount)
                zeroTimeStamp = todayZeroTS
                SharePrefHelper.getInstance().setPref(ZERO_TIME_STAMP_KEY, zeroTimeStamp)
            }
            return remainingAmount
        }

    fun decrementCurrentAmount() {
        // Never drops below zero, and a -1 sentinel is left unchanged.
        if (remainingAmount > 0) {
            remainingAmount--
            SharePrefHelper.getInstance().setPref(CURRENT_AMOUNT_KEY, remainingAmount)
        }
    }

    fun updateConfig(data: JSONObject) {
        val adConfig = data.optJSONObject("ad_params")
        if (adConfig != null) {
            showProbability = adConfig.optLong(SHOW_PROBABILITY_KEY, -1L)
            totalAmount = adConfig.optLong(TOTAL_AMOUNT_KEY, 0)
            if (remainingAmount == -1L) {
                remainingAmount = totalAmount
                SharePrefHelper.getInstance().setPref(CURRENT_AMOUNT_KEY, remainingAmount)
            }
            // Lowering the total caps what remains for today.
            if (remainingAmount > totalAmount) {
                remainingAmount = totalAmount
                SharePrefHelper.getInstance().setPref(CURRENT_AMOUNT_KEY, remainingAmount)
            }
        }

        // Written even when ad_params is absent, re-persisting the current values.
        SharePrefHelper.getInstance().setPref(SHOW_PROBABILITY_KEY, showProbability)
        SharePrefHelper.getInstance().setPref(TOTAL_AMOUNT_KEY, totalAmount)
    }
}
