/*
 * Singleton holding the current reading session and the ad-related counters for the reader.
 * onStartReading stores the PageLoader, its recommend position and page position, and resets the
 * reading timer; onStopReading clears them only for the same loader. onPageShown counts pages,
 * which drives the forced-click rule in shouldShowFeeds. recordReadingTime adds elapsed time to
 * daily counters that checkReadDuration compares against a pref threshold, and buildReportParams
 * turns a session into a map of report fields.
 */
package com.hk.zalratec.widget.page

import androidx.lifecycle.MutableLiveData

import app.ad2.NativeAdHolder
import app.chapterend.isRechargeType
import com.hk.draberex.bean.AB
import com.hk.zalratec.ChannelType
import com.hk.zalratec.module.read.SettingManager
import com.melronia.ad.AdUnit
import app.common.PrefsHelper
import app.daily.DailyCounter
import app.database.DatabaseManager2
import reader.recharge.RechargeUnlockHelper
import app.redpacket.IntegralTaskManager
import app.feedback.ServerTime

object FeedsAdController {

    private val clickInterval: Int = 5

    /**
     * It is exposed as mutable LiveData through getFeedsVisibleLiveData, so outside code can set
     * it; shouldShowFeeds reads it to avoid forcing a feed that is already visible.
     */
    private val feedsVisible = MutableLiveData(false)
    fun getFeedsVisibleLiveData(): MutableLiveData<Boolean> {
        return feedsVisible
    }

    // 页面展示次数
    private var pageCount: Int = 0;

    private var currentSession: PageLoader? = null
    fun getCurrentSession() = currentSession
    private var lastShowTime: Long = 0
    private var lastUpdateTime = ServerTime.getInstance().serverTimeMillis
    fun getTodayListenTime() = DailyCounter.getCount("key_today_listen_time")

    private var todayReadSeconds: Int = 0;
    fun getTodayReadTime() = DailyCounter.getCount("key_today_read_time")

    fun getCurrentNovelId() = currentSession?.novelInfo?.id

    /**
     * 是否关闭广告
     */
    fun isAdDisabled(): Boolean {
        return false
    }

    fun getPagePosition() = pagePosition
    private var pagePosition: String? = null

    fun getRecommendType() = recommendType
    private var recommendType: String? = null

    fun shouldShowFeeds(): Boolean {

        if(isAdDisabled()) {
            val interval = ServerTime.getInstance().serverTimeMillis - lastShowTime
            return interval > clickInterval * 1000
        }

        // When the forced-click rule applies, feeds show only while none is visible, with a null
        // value counting as not visible; otherwise the result is true.
        return if(shouldForceFeedsClick()) {
            !(feedsVisible.value ?: false)
        } else {
            true
        }
    }

    /**
     * True only when ChannelType.isDouyin() holds, the pref flag is on and the page count is a
     * nonzero multiple of five: pageCount 5, 10 and 15 match, but 0 does not.
     */
    fun shouldForceFeedsClick() = ChannelType.isDouyin() && PrefsHelper.getBoolean("key_feeds_ad_force_click", false) && pageCount % clickInterval == 0 && pageCount != 0

    //页面中的数据
    fun getReportParams() = buildReportParams(currentSession)

    /**
     * Returns null for a null loader and for any exception inside the try, including a null
     * novelInfo hitting !!, so callers get either a full map or nothing.
     */
    fun buildReportParams(h: PageLoader?): Map<String, Any?>? {
        h ?: return null
        val map = mutableMapOf<String, Any?>()

        try {
            val novel = h.novelInfo!!
            map["novel_id"] = novel.id
            map["novel_name"] = novel.name
            map["novel_tag"] = novel.tag
            map["novel_auth"] = novel.author
            map["novel_keywords"] = novel.key
            map["novel_completed"] = novel.isCompleted

            map["chapter_index"] = h.chapterIndex
            val chap = h.getCurChapter()
            if (chap != null) {
                map["chapter_name"] = chap.name
                map["chapter_code"] = chap.chapter_id
                map["chapter_free"] = !chap.isLocked

                // page_type is set only for locked chapters. Recharge-type unlocks map the AB
                // group to a channel-specific name, other AB values leave it unset, and
                // non-recharge unlocks use the reward-ad name.
                if (chap.isLocked) {
                    val rh = RechargeUnlockHelper
                    val unlockType = rh.getUnlockType(novel.id)
                    if (isRechargeType(unlockType)) {
                        val ab = rh.getAbConfig(novel.id)
                        if (!ChannelType.isDouyin()) {
                            when (ab) {
                                AB.A -> {
                                    map["page_type"] = "reader_text_lock_reward_ad"
                                }

                                AB.B -> {
                                    map["page_type"] = "reader_text_lock_recharge_page"
                                }

                                AB.C -> {
                                    map["page_type"] = "reader_text_lock_recharge_page_plan_c"
                                }

                                else -> {}
                            }
                        } else {
                            when (ab) {
                                AB.A -> {
                                    map["page_type"] = "reader_text_lock_a"
                                }

                                AB.B -> {
                                    map["page_type"] = "reader_text_lock_b"
                                }

                                AB.C -> {
                                    map["page_type"] = "reader_text_lock_c"
                                }

                                else -> {}
                            }
                        }
                    } else {
                        map["page_type"] = "reader_text_lock_reward_ad"
                    }
                }
            }

            map["reader_slide_method"] = SettingManager.getInstance().pageMode.name
            map["reader_theme_index"] = SettingManager.getInstance().realPageStyle.theme

            // Absent values are sent as empty strings rather than omitted.
            map["recommend_type"] = recommendType ?: ""
            map["page_position"] = pagePosition ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }


        return map
    }

    fun onPageShown() {
        pageCount++
        lastShowTime = ServerTime.getInstance().serverTimeMillis
    }

    /**
     * 当开始阅读
     */
    fun onStartReading(pageLoader: PageLoader?, pagePosition: String?) {
        currentSession = pageLoader
        // Looks up the stored novel record by book id; a missing record leaves recommendType null.
        recommendType = DatabaseManager2.getInstance().novelStore.findByBookId(
            currentSession?.novelInfo?.id
        )?.position_name
        FeedsAdController.pagePosition = pagePosition
        // Resets the timer so the first recordReadingTime call measures from the start of the
        // session.
        lastUpdateTime = ServerTime.getInstance().serverTimeMillis
    }

    /**
     * 当停止阅读
     */
    fun onStopReading(h: PageLoader?) {
        // A stop from any loader other than the current one is ignored, so a late stop from an old
        // page cannot clear a newer session.
        if (h == currentSession) {
            currentSession = null
            pagePosition = null
            recommendType = null
        }
    }

    fun recordReadingTime(isListen: Boolean) {
        // Elapsed time since the previous record, capped at one minute and truncated to whole
        // seconds. A 90s gap adds 60; a 2.7s gap adds 2, and its remainder is dropped when
        // lastUpdateTime is reset below.
        val duration = (ServerTime.getInstance().serverTimeMillis - lastUpdateTime).coerceAtMost(60000L)

        if (isListen) {
            DailyCounter.addCount("key_today_listen_time", (duration / 1000).toInt())
            IntegralTaskManager.checkListenRewardTasks()
        } else {
            todayReadSeconds = (duration / 1000).toInt()
            DailyCounter.addCount("key_today_read_time", todayReadSeconds)
            IntegralTaskManager.checkReadRewardTasks()
        }

        lastUpdateTime = ServerTime.getInstance().serverTimeMillis
    }

    /**
     * Baseline read time, read once when the object is initialised.
     */
    private var lastFeedsTime = getTodayReadTime()

    fun checkReadDuration(callBack: (Boolean) -> Unit) {

        val feedsDuration = PrefsHelper.getInt("key_reader_time_show_feeds_duration")
        // Fires only when the pref duration is positive and read time has grown past the baseline
        // by more than it. With duration 300 and baseline 100, a read time of 401 fires and moves
        // the baseline to 401; the callback never receives false.
        if(getTodayReadTime()-lastFeedsTime > feedsDuration && feedsDuration > 0) {
            callBack(true)

            lastFeedsTime = getTodayReadTime()
        }
    }

    fun getClearUnlockDuration(): Int {
        // Falls back to 30 when no ad entity or no clear_duration exists for the clear-unlock
        // unit.
        return NativeAdHolder.getAdEntity(NativeAdHolder.ruleCodeOf(AdUnit.AD_CLEAR_UNLOCK.name))?.clear_duration ?: 30
    }
}
