/*
 * Decides whether a given ad type may be shown, based on a stored user group (1 to 4) and the
 * number of calendar days since the first check. Both values are read once, when the object first
 * loads, so a change to the preference or to the date during the process is not seen until
 * restart. Callers use isAdAllowed; outside days 2–6 or groups 1–4 every type is allowed.
 */
package com.hk.zalratec.ad

import app.common.PreferenceHelper
import com.hk.zalratec.support.ServerTimeManager
import java.text.SimpleDateFormat
import java.util.Date

object AdPlanManager {
    private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Defaults to 0 when unset, which falls outside 1..4 and so turns off all filtering.
     */
    var newUserPlan = PreferenceHelper.getInstance().getInt("key_new_user_seven_ad_plan", 0)
    var adDays = countAdDays()

    private val rewardDownloadListenerAds = listOf(
        AdType.REWARD_VIDEO,
        AdType.DOWN_LOAD,
        AdType.LISTENER
    )
    private val bannerFlowAds = listOf(
        AdType.BANNER,
        AdType.FLOW_INFORMATION
    )
    private val rewardBannerAds = listOf(
        AdType.REWARD_VIDEO,
        AdType.BANNER
    )
    private val rewardFlowAds = listOf(
        AdType.REWARD_VIDEO,
        AdType.FLOW_INFORMATION
    )

    private val plansByUserGroup: Map<Int, Plan> = mapOf(
        1 to Plan(
            plan2_3 = rewardDownloadListenerAds,
            plan4_6 = rewardBannerAds
        ),
        2 to Plan(
            plan2_3 = rewardDownloadListenerAds,
            plan4_6 = rewardFlowAds
        ),
        3 to Plan(
            plan2_3 = bannerFlowAds,
            plan4_6 = rewardBannerAds
        ),
        4 to Plan(
            plan2_3 = bannerFlowAds,
            plan4_6 = rewardFlowAds
        )
    )

    // 首次调用时记录当前时间并返回 0，之后返回自首次记录起的自然天数（含当天）
    private fun countAdDays(): Int {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the result counts
        // calendar days; e.g. first stored yesterday evening and checked this morning gives a
        // difference of 1, plus 1 makes 2.
        var isFirstDate = PreferenceHelper.getInstance().getLong("key_intersitital", -1L)
        if (isFirstDate == -1L) {
            PreferenceHelper.getInstance().putLong("key_intersitital", ServerTimeManager.getInstance().getTimeMillis())
            return 0
        }
        val first = DATE_FORMAT.format(Date(isFirstDate))
        val last = DATE_FORMAT.format(Date(ServerTimeManager.getInstance().getTimeMillis()))
        val firstDate = DATE_FORMAT.parse(first)
        val lastDate = DATE_FORMAT.parse(last)
        val idx = (((lastDate?.time ?: 0L) - (firstDate?.time ?: 0L)) / 1000 / 60 / 60 / 24).toInt() + 1
        return idx
    }



    fun isAdAllowed(adType: AdType): Boolean {

        // Day 0 (the first run), day 1 and days 7 onward land here, as does an unknown group, so
        // every ad type passes.
        if (adDays !in 2..6 || newUserPlan !in 1..4){
            return true
        }
        val currentPlan = plansByUserGroup[newUserPlan] ?: return true

        // For group 3 on day 5, plan4_6 holds reward video and banner, so BANNER returns true and
        // FLOW_INFORMATION returns false.
        return when (adDays) {
            in 2..3 -> currentPlan.plan2_3.contains(adType)
            in 4..6 -> currentPlan.plan4_6.contains(adType)
            else -> true
        }
    }
}
