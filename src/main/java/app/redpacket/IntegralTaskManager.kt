/*
 * Decides when ad-linked red-packet and gold tasks may show, and pays them out through RewardSDK.
 * Every payout goes through the same two steps. First, requestRewardToken asks the server for a
 * token for the task. Then the token is placed under "token" in the JSON extra of a RewardSDK
 * update call, which runs only after the token arrives. The canShow* checks combine
 * RedPacketVisibility, a bit of the "key_csj_integral_task_controller" preference and per-day
 * markers. Read and listen gold progress is cached in two fields; ensure* fills them lazily and
 * check* refreshes them.
 */
package app.redpacket

import android.graphics.RectF
import android.text.TextUtils
import api.ReaderApi
import app.network.ApiClient
import com.bytedance.applog.AppLog
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.sdk.luckycat.api.custom_task.AutoRewardResult
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskProgress
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskStatus
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskStep
import com.hk.draberex.bean.CsjTokenRes
import com.hk.zalratec.service.req.IntegralTokenReq
import com.hk.zalratec.widget.page.FeedsAdController
import com.melronia.ad.AdUnit
import ad.util.ioThenMain
import ad.util.toPx
import app.ad2.NativeAdHolder
import app.analytics2.AnalyticsHelper
import app.common.AppSession
import app.common.NovelHelper
import app.common.PrefsHelper
import app.common.ToastUtils
import app.image.JsonUtils
import app.image.LogUtils
import app.image.ScreenUtils
import app.reward2.IntegralManager
import observer.BaseObserver
import org.json.JSONObject
import com.dalreto.base.BaseAppManager
import kotlin.math.abs

object IntegralTaskManager {

    /**
     * Log tag shared by every LogUtils call in this object.
     */
    private val tag = "IntegralTaskManager"

    /**
     * 记录今天已不再展示正文红包
     */
    private val dayRedPacketShownKey = "local_day_show_red_package"

    /**
     * 展示的的次数
     */
    val showIndexKey = "local_show_index"

    /**
     * 展示次数清零时的步数
     */
    var lastStepValue = 0

    /**
     * 条幅Banner尺寸 335*183
     */
    val bannerRect by lazy {
        val margin = 20.toPx().toFloat()
        // The rect is inset by margin on the left, and its right edge is screenWidth - margin. The height
        // keeps the 335:183 ratio of the inner width; for example, width 1080 and margin 60 give 960 /
        // 335 * 183 ≈ 524.4.
        RectF(margin, 0f, ScreenUtils.getScreenWidth() - margin * 2 + margin, ((ScreenUtils.getScreenWidth() - margin * 2).toFloat() / 335 * 183))
    }

    /**
     * 页边距
     */
    val pagePadding = 15.toPx()

    /**
     * 宽条幅Banner尺寸 1005*174
     */
    val wideBannerRect by lazy {
        val margin = 20.toPx().toFloat()
        // Same layout as bannerRect but with a 1005:174 ratio; for example, inner width 960 gives
        // a height of 960 / 1005 * 174 ≈ 166.2.
        RectF(margin, 0f, ScreenUtils.getScreenWidth() - margin * 2 + margin, ((ScreenUtils.getScreenWidth() - margin * 2).toFloat() / 1005 * 174))
    }

    /**
     * Cached read-gold progress. ensureReadProgress fills it when it is null, and
     * checkReadRewardTasks replaces it with each fresh SDK result. It lives only in memory, so a
     * new process starts with null and queries again.
     */
    private var readGoldProgress: TaskProgress? = null

    /**
     * Cached listen-gold progress, kept the same way as readGoldProgress: ensureListenProgress
     * fills it and checkListenRewardTasks refreshes it.
     */
    private var listenGoldProgress: TaskProgress? = null

    /**
     * 是否可以展示正文红包
     */
    fun canShowReaderRedPacket(stepValue: Int): Boolean {
        // Every condition must hold. The step must be above 1 and, once lastStepValue is set,
        // differ from it by more than 2: with lastStepValue 10, step 12 fails and step 13 passes.
        // The persisted show count must also be below 7, and the day marker written for low ecpm
        // must not be set for today.
        return NovelHelper.hasFlags(PrefsHelper.getInt("key_csj_integral_task_controller"), RedPacketTask.READER_RED_PACKET.reward)
                && RedPacketVisibility.shouldShowIntegral()
                && !NovelHelper.isToday(dayRedPacketShownKey)
                && stepValue > 1
                && (lastStepValue == 0 || abs(lastStepValue - stepValue) > 2)
                && PrefsHelper.getInt(showIndexKey, 0) < 7
                && NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOf(AdUnit.READ_ENVELOPE_TEXT.name))
    }

    /**
     * 正文红包奖励
     */
    fun rewardReaderRedPacket(stepValue: Int, showIndex: Int, ecpm: Int, callBack: (Boolean, Float) -> Unit) {
        // A low-ecpm result writes the day marker before any reward is attempted, so
        // canShowReaderRedPacket returns false for the rest of the day whatever the payout
        // outcome.
        if (ecpm <= 30) {
            NovelHelper.recordToday(dayRedPacketShownKey)
        }
        // Skips the payout when the stored show count already has this index's flags, so the same
        // index is not paid twice within one count cycle.
        if (!isShowIndexEqual(showIndex)) {
            // Maps ecpm to an amount in hundredths: 500+ gives 20, 200+ gives 10, 100+ gives 5,
            // 50+ gives 2, and anything lower gives 1. For example, ecpm 250 gives 10, reported as
            // 0.10.
            val maxCount = if (ecpm >= 500) 20 else if (ecpm >= 200) 10 else if (ecpm >= 100) 5 else if (ecpm >= 50) 2 else 1
            // The true flag asks requestRewardToken for an "rmb" token; maxCount is sent as mrd
            // and also as the TaskExtra amount.
            requestRewardToken(RedPacketTask.READER_RED_PACKET, true, maxCount) { token ->
                RewardSDK.updateOneTimeTaskDoneByExtra(RedPacketTask.READER_RED_PACKET.taskName, true, TaskExtra(1, 0, maxCount, "", "rmb"), object : IUpdateOneTimeTaskCallback {
                    override fun onFailed(code: Int, errMsg: String) {
                        ToastUtils.showShortToast("失败 $code,  $errMsg")
                        //统计错误信息
                        AnalyticsHelper.trackEventValues("event_csj_red_packet_error", "code：$code, errMsg:$errMsg")
                    }

                    override fun onSuccess(taskStatus: TaskStatus, autoRewardResult: AutoRewardResult) {
                        // The index is added to the stored count only on success. For example,
                        // indices 1, 2 and 4 added in turn bring the count to 7, which triggers
                        // the reset below.
                        PrefsHelper.putInt(showIndexKey, PrefsHelper.getInt(showIndexKey, 0) + showIndex)
                        //累计达到7次后清零
                        if (PrefsHelper.getInt(showIndexKey, 0) >= 7) {
                            // Remembers the step at reset. Until the reader moves more than 2
                            // steps away from it, canShowReaderRedPacket stays false. The value
                            // lives only in memory.
                            lastStepValue = stepValue
                            PrefsHelper.putInt(showIndexKey, 0)
                        }
                        // Converts hundredths to the value passed back; for example, maxCount 5
                        // becomes 0.05.
                        callBack(true, maxCount / 100f)
                        //统计任务奖励
                        AnalyticsHelper.trackEventValues("event_csj_red_packet_reward", "金额：$maxCount")
                    }

                }, JSONObject().apply {
                    put("token", token)
                })
            }
        }
    }

    /**
     * 已展示次数是否包含该索引标志位
     */
    fun isShowIndexEqual(index: Int): Boolean {
        // Reads the same accumulated count that rewardReaderRedPacket adds to, and tests it
        // against the index with NovelHelper.hasFlags.
        val count = PrefsHelper.getInt(showIndexKey, 0)
        return NovelHelper.hasFlags(count, index)
    }


    /**
     * 传入x轴内的坐标 ，根据三分屏幕计算出当前处于哪个区域
     */

    fun calcSegmentMask(position: Int): Int {
        // Boundaries use integer division. For example, a 1080-pixel width with a 45-pixel padding
        // gives (990 / 3) + 45 = 375, so the thresholds are 375, 750 and 1125.
        val item = (ScreenUtils.getScreenWidth() - pagePadding * 2) / 3 + pagePadding
        // Returns 1, 2 or 4 for the first threshold the position falls below. With the numbers
        // above, position 400 returns 2.
        for (i in 1..3) {
            if (position < i * item) {
                return 1 shl (i - 1)
            }
        }
        // Positions at or past the third threshold map to no segment.
        return 0
    }

    /**
     * 重复阶段红包任务
     */
    fun checkListenRewardTasks() {
        // The listen-gold gate is checked here and again inside ensureListenProgress; if it fails,
        // nothing runs.
        if (canShowListenGold()) {
            LogUtils.info(tag, "检查可以领取的听书红包任务：${FeedsAdController.getTodayListenTime()}")
            ensureListenProgress {
                listenGoldProgress?.apply {
                    val todayListenTime = FeedsAdController.getTodayListenTime()
                    var find: TaskStep? = null
                    // Scans every step without stopping early, so find ends as the last step in
                    // list order that is unclaimed (rewardStatus 0) and below today's listen time.
                    this.detailTaskSteps.forEach {
                        if (it.rewardStatus == 0 && it.stepValue < todayListenTime) {
                            find = it
                        }
                    }
                    find?.apply {
                        LogUtils.info(tag, "有可以领取的听书红包 时长值：${this.stepValue}")
                        //通知更新
                        RewardSDK.getMultiTimeTaskProgress(RedPacketTask.LISTEN_GOLD.taskName, object : IMultiTimeTaskCallback {
                            // Fetches fresh progress before paying and caches it. A task the SDK
                            // already reports as done stops here, without requesting a token.
                            override fun onSuccess(taskProgress: TaskProgress) {
                                listenGoldProgress = taskProgress
                                if (taskProgress.isTaskDone) return
                                LogUtils.warn(tag, "获取token")
                                // Requests a gold token with mrd 10. The update that follows sends
                                // the found step's stepValue, which is reached through the apply
                                // receiver, along with a gold TaskExtra of 10.
                                requestRewardToken(RedPacketTask.LISTEN_GOLD, false, 10) { token ->
                                    RewardSDK.updateTaskProgressByExtra(RedPacketTask.LISTEN_GOLD.taskName, false, stepValue, TaskExtra(0, 0, 10, "", "gold"), object : IUpdateMultiTimeTaskCallback {
                                        override fun onSuccess(taskProgress: TaskProgress, autoRewardResult: AutoRewardResult) {
                                            if (BaseAppManager.getInstance().isDebug)
                                                ToastUtils.showShortToast("更新金币成功")
                                            LogUtils.info(tag, "任务更新成功")
                                        }

                                        override fun onFailed(code: Int, errMsg: String) {
                                            if (BaseAppManager.getInstance().isDebug)
                                                ToastUtils.showShortToast("失败 $code,  $errMsg")
                                            LogUtils.warn(tag, "获取token 失败: $code,  $errMsg")
                                            AnalyticsHelper.trackEventValues("event_csj_red_packet_error", "code：$code, errMsg:$errMsg")
                                        }
                                    }, JSONObject().apply {
                                        put("token", token)
                                    })
                                }
                            }

                            override fun onFailed(code: Int, errMsg: String) {
                                if (BaseAppManager.getInstance().isDebug)
                                    ToastUtils.showShortToast("任务状态获取异常：$code $errMsg")
                                LogUtils.warn(tag, "任务状态获取异常：$code $errMsg")
                            }
                        })
                    } ?: LogUtils.info(tag, "暂无可以领取的听书阶段任务：${FeedsAdController.getTodayListenTime()}")
                }
            }
        }
    }

    /**
     * 重复阶段红包任务
     */
    fun checkReadRewardTasks() {
        // Read-gold version of checkListenRewardTasks: the same gate, scan, refresh and token
        // flow, applied to the read task and today's read time.
        if (canShowReadGold()) {
            LogUtils.info(tag, "检查可以领取的阅读红包任务：${FeedsAdController.getTodayReadTime()}")
            ensureReadProgress {
                readGoldProgress?.apply {
                    val todayListenTime = FeedsAdController.getTodayReadTime()
                    var find: TaskStep? = null
                    // As in the listen version, the last matching step in list order wins.
                    this.detailTaskSteps.forEach {
                        if (it.rewardStatus == 0 && it.stepValue < todayListenTime) {
                            find = it
                        }
                    }
                    find?.apply {
                        LogUtils.info(tag, "有可以领取的红包 时长值：${this.stepValue}")
                        //通知更新
                        RewardSDK.getMultiTimeTaskProgress(RedPacketTask.READ_GOLD.taskName, object : IMultiTimeTaskCallback {
                            override fun onSuccess(taskProgress: TaskProgress) {
                                // Replaces the cached read progress with the fresh SDK result
                                // before the done check, so later progress queries see the latest
                                // step statuses.
                                readGoldProgress = taskProgress
                                if (taskProgress.isTaskDone) return
                                LogUtils.warn(tag, "获取token")
                                requestRewardToken(RedPacketTask.READ_GOLD, false, 10) { token ->
                                    RewardSDK.updateTaskProgressByExtra(RedPacketTask.READ_GOLD.taskName, false, stepValue, TaskExtra(0, 0, 10, "", "gold"), object : IUpdateMultiTimeTaskCallback {
                                        override fun onSuccess(taskProgress: TaskProgress, autoRewardResult: AutoRewardResult) {
                                            if (BaseAppManager.getInstance().isDebug)
                                                ToastUtils.showShortToast("更新金币成功")
                                            LogUtils.info(tag, "任务更新成功")
                                        }

                                        override fun onFailed(code: Int, errMsg: String) {
                                            if (BaseAppManager.getInstance().isDebug)
                                                ToastUtils.showShortToast("失败 $code,  $errMsg")
                                            LogUtils.warn(tag, "获取token 失败: $code,  $errMsg")
                                            AnalyticsHelper.trackEventValues("event_csj_red_packet_error", "code：$code, errMsg:$errMsg")
                                        }
                                    }, JSONObject().apply {
                                        put("token", token)
                                    })
                                }
                            }

                            override fun onFailed(code: Int, errMsg: String) {
                                if (BaseAppManager.getInstance().isDebug)
                                    ToastUtils.showShortToast("任务状态获取异常：$code $errMsg")
                                LogUtils.warn(tag, "任务状态获取异常：$code $errMsg")
                            }
                        })
                    } ?: LogUtils.info(tag, "暂无可以领取的阅读阶段任务：${FeedsAdController.getTodayReadTime()}")
                }
            }
        }
    }

    /**
     * 广告视频领取金币
     */
    fun updateVideoRewardTask(callBack: (Boolean, Int) -> Unit) {
        LogUtils.info(tag, "看视频领取金币任务更新开始")
        // Video gold uses a gold token with mrd 200; no ecpm tiering applies here.
        requestRewardToken(RedPacketTask.VIDEO_RED_PACKET, false, 200) { token ->
            RewardSDK.updateOneTimeTaskDoneByExtra(RedPacketTask.VIDEO_RED_PACKET.taskName, true, TaskExtra(0, 0, 200, "", "gold"), object : IUpdateOneTimeTaskCallback {
                override fun onSuccess(taskStatus: TaskStatus, autoRewardResult: AutoRewardResult) {
                    // Pays only when the auto reward both succeeded and returned code 0. Otherwise
                    // it shows a toast.
                    if (autoRewardResult.isSuccess && autoRewardResult.code == 0) {
                        LogUtils.info(tag, "看视频领取金币任务 更新成功：${taskStatus.target},  已完成：${taskStatus.current}")
                        // Falls back to 1 when the result carries no reward amount.
                        callBack(true, autoRewardResult.taskReward?.rewardAmount ?: 1)
                        //统计任务奖励
                        AnalyticsHelper.trackEventValues("event_csj_red_packet_reward", "金币：${autoRewardResult.taskReward?.rewardAmount}")
                        // Marks the daily video limit when exactly one completion is left; for
                        // example, target 5 and current 4 records
                        // "today_video_for_gold_max_times".
                        if (taskStatus.target - taskStatus.current == 1) {
                            NovelHelper.recordToday("today_video_for_gold_max_times")
                        }
                    } else {
                        ToastUtils.showShortToast("自动领取金币失败")
                    }
                }

                override fun onFailed(code: Int, errMsg: String) {
                    ToastUtils.showShortToast("失败 $code,  $errMsg")
                    callBack(false, 0)
                    //统计错误信息
                    AnalyticsHelper.trackEventValues("event_csj_red_packet_error", "code：$code, errMsg:$errMsg")
                }
            }, JSONObject().apply {
                put("token", token)
            })
        }
    }

    /**
     * Runs the listener once listen progress is available. If nothing is cached, it queries
     * IntegralManager once; otherwise it calls the listener at once. If the gate fails, the
     * listener is never called.
     */
    fun ensureListenProgress(listener: () -> Unit) {
        if (canShowListenGold()) {
            if (listenGoldProgress == null) {
                IntegralManager.queryTaskProgress(RedPacketTask.LISTEN_GOLD.taskName) {
                    listenGoldProgress = it
                    // The listener runs even when the query returned null; the callers'
                    // `listenGoldProgress?.apply` blocks then do nothing.
                    listener()
                    if (listenGoldProgress == null) {
                        if (BaseAppManager.getInstance().isDebug)
                            ToastUtils.showShortToast("获取多阶段任务状态异常，请查看数据")
                    }
                }
            } else {
                listener()
            }
        }
    }

    /**
     * Read-gold version of ensureListenProgress, with the same caching and callback order.
     */
    fun ensureReadProgress(listener: () -> Unit) {
        if (canShowReadGold()) {
            if (readGoldProgress == null) {
                IntegralManager.queryTaskProgress(RedPacketTask.READ_GOLD.taskName) {
                    readGoldProgress = it
                    listener()
                    if (readGoldProgress == null) {
                        if (BaseAppManager.getInstance().isDebug)
                            ToastUtils.showShortToast("获取多阶段任务状态异常，请查看数据")
                    }
                }
            } else {
                listener()
            }
        }
    }

    /**
     * Reports the reward of the next unclaimed read step and the fraction of the way to it. When
     * the gate fails, or no such step exists, it reports (0, 0f).
     */
    fun getReadRewardProgress(listener: (Int, Float) -> Unit) {
        if (canShowReadGold()) {
            ensureReadProgress {
                readGoldProgress?.apply {
                    val alreadyRead = FeedsAdController.getTodayReadTime()
                    // Holds the stepValue of the last step passed before the target, whatever that
                    // step's status; it stays 0 when the first step is the target.
                    var from: Int = 0
                    var found: TaskStep? = null
                    // Stops at the first step above today's read time that is still unclaimed. For
                    // example, with steps 10, 30 and 60 and read time 20, from becomes 10 and 30
                    // is found.
                    for (step in detailTaskSteps) {
                        if (step.stepValue > alreadyRead && step.rewardStatus == 0) {
                            found = step;
                            break
                        }
                        from = step.stepValue
                    }
                    // Continuing the example, already is 30 - 20 = 10 and total is 30 - 10 = 20,
                    // so the progress is 1 - 10 / 20 = 0.5.
                    if (found != null) {
                        //距离该阶段还差多长时间
                        val already = (found.stepValue - alreadyRead) * 1f
                        //从from 到 to，一共多长的时间
                        val total = (found.stepValue - from) * 1f
                        //当前进度
                        listener(found.rewardAmount, 1 - already / total)
                    } else {
                        listener(0, 0f)
                    }
                }
            }
        } else {
            listener(0, 0f)
        }
    }

    /**
     * 请求发放token
     * @param updateType true 发放rmb，false 发放金币
     */
    private fun requestRewardToken(task: RedPacketTask, updateType: Boolean, mrd: Int, callBack: (String) -> Unit) {
        // A user id of 0 is sent as null.
        val uid = AppSession.getInstance().userIdFromToken.let { if (it == 0L) null else "$it" }
        val did: String = AppLog.getDid()
        // Nothing is requested without a device id from AppLog, and then the callback is never
        // invoked, so no SDK update runs.
        if (!TextUtils.isEmpty(did)) {
            val rewardType = if (updateType) "rmb" else "gold"

            val service = ApiClient.getInstance().create(ReaderApi::class.java)
            // The reward type and mrd are serialized to JSON and sent as the last field of
            // IntegralTokenReq.
            JsonUtils.toJson(mapOf<String, Any>(
                    "rewardType" to rewardType,
                    "mrd" to mrd
            )).run {
                service.getCsjToken(IntegralTokenReq("YOUR_APP_ID", uid, did, task.taskName, this))
            }.ioThenMain().run {
                subscribe(object : BaseObserver<CsjTokenRes>() {
                    override fun onNext(resp: CsjTokenRes) {
                        // The callback fires only when the response carries data. A response
                        // without data shows its error number and tips in debug builds only.
                        if (resp.data != null) {
                            callBack(resp.data.token)
                        } else if (BaseAppManager.getInstance().isDebug) {
                            ToastUtils.showShortToast(resp.err_no.toString() + "-" + resp.err_tips)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        ToastUtils.showShortToast("请求错误")
                    }
                })
            }
        } else {
            if (BaseAppManager.getInstance().isDebug) {
                ToastUtils.showShortToast("did 为空， 积分系统${if (IntegralManager.initialized) "已经初始化" else "未初始化"}")
            }
        }
    }

    /**
     * 是否可以展示老用户每日红包任务
     */
    fun canShowDailyRedPacket(): Boolean {
        // The old-user daily packet needs visibility, its controller bit, no marker for today
        // under "daily_red_packet_old_user", no pending interstitial, and the envelope ad rule
        // enabled.
        return RedPacketVisibility.shouldShowIntegral()
                && NovelHelper.hasFlags(PrefsHelper.getInt("key_csj_integral_task_controller"), RedPacketTask.DAILY_RED_PACKET.reward)
                && !NovelHelper.isToday("daily_red_packet_old_user")
                && !AppSession.getInstance().shouldShowInterstitial()
                && NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOf(AdUnit.READ_ENVELOPE_TEXT.name))
    }

    /**
     * 是否可以展示正文退出红包
     */
    fun canShowReaderExitRedPacket(): Boolean {
        // Same gates as the daily packet, but with the exit packet's controller bit and the
        // "key_sp_read_exit_red_packet" day marker. rewardReaderExitRedPacket sets that marker.
        return RedPacketVisibility.shouldShowIntegral()
                && NovelHelper.hasFlags(PrefsHelper.getInt("key_csj_integral_task_controller"), RedPacketTask.READER_EXIT_RED_PACKET.reward)
                && !NovelHelper.isToday("key_sp_read_exit_red_packet")
                && !AppSession.getInstance().shouldShowInterstitial()
                && NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOf(AdUnit.READ_ENVELOPE_TEXT.name))
    }

    /**
     * 是否可以展示听书领取金币
     */
    fun canShowListenGold(): Boolean {
        // Only visibility and the listen bit are checked; there are no day or count limits here.
        return RedPacketVisibility.shouldShowIntegral()
                && NovelHelper.hasFlags(PrefsHelper.getInt("key_csj_integral_task_controller"), RedPacketTask.LISTEN_GOLD.reward)
    }

    /**
     * 是否可以展示阅读领取金币
     */
    fun canShowReadGold(): Boolean {
        return RedPacketVisibility.shouldShowIntegral()
                && NovelHelper.hasFlags(PrefsHelper.getInt("key_csj_integral_task_controller"), RedPacketTask.READ_GOLD.reward)
    }

    /**
     * 是否可以展示视频获取金币
     */
    fun canShowVideoRedPacket(count: Int): Boolean {
        // Shows on every third count only; for example, counts 3 and 6 pass, while 0 and 4 fail.
        return RedPacketVisibility.shouldShowIntegral()
                && NovelHelper.hasFlags(PrefsHelper.getInt("key_csj_integral_task_controller"), RedPacketTask.VIDEO_RED_PACKET.reward)
                && count > 0 && count % 3 == 0
                && NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOf(AdUnit.READ_ENVELOPE_TEXT.name))
    }

    /**
     * 老用户每日任务奖励领取
     */
    fun rewardDailyRedPacket(ecpm: Int, callBack: (Boolean, Float) -> Unit) {
        LogUtils.info(tag, "老用户每日任务ecpm：$ecpm")
        // Uses the same ecpm tiers as the reader packet; for example, ecpm 120 gives 5, reported
        // as 0.05.
        val maxCount = if (ecpm >= 500) 20 else if (ecpm >= 200) 10 else if (ecpm >= 100) 5 else if (ecpm >= 50) 2 else 1
        requestRewardToken(RedPacketTask.DAILY_RED_PACKET, true, maxCount) { token ->
            RewardSDK.updateOneTimeTaskDoneByExtra(RedPacketTask.DAILY_RED_PACKET.taskName, true, TaskExtra(1, 0, maxCount, "", "rmb"), object : IUpdateOneTimeTaskCallback {
                override fun onSuccess(taskStatus: TaskStatus, autoRewardResult: AutoRewardResult) {
                    // Success is reported without checking the AutoRewardResult, unlike
                    // updateVideoRewardTask.
                    callBack(true, (maxCount / 100f))
                    LogUtils.info(tag, "老用户每日任务更新任务成功，rmb：${maxCount / 100f}")
                    //统计任务奖励
                    AnalyticsHelper.trackEventValues("event_csj_red_packet_reward", "金额：$maxCount")
                }

                override fun onFailed(code: Int, errMsg: String) {
                    ToastUtils.showShortToast("失败 $code,  $errMsg")
                    //统计错误信息
                    AnalyticsHelper.trackEventValues("event_csj_red_packet_error", "code：$code, errMsg:$errMsg")
                    LogUtils.info(tag, "老用户每日任务更新错误，code：$code, errMsg:$errMsg")
                }
            }, JSONObject().apply {
                put("token", token)
            })
        }
    }

    /**
     * 正文退出红包奖励领取
     */
    fun rewardReaderExitRedPacket(ecpm: Int, callBack: (Boolean, Float) -> Unit) {
        LogUtils.info(tag, "正文退出红包 ecpm：$ecpm")
        //记录本日已完成
        NovelHelper.recordToday("key_sp_read_exit_red_packet")
        // The day marker above is written before the token request, so the exit packet stays
        // hidden for the day even if the payout fails.
        val maxCount = if (ecpm >= 500) 20 else if (ecpm >= 200) 10 else if (ecpm >= 100) 5 else if (ecpm >= 50) 2 else 1
        requestRewardToken(RedPacketTask.READER_EXIT_RED_PACKET, true, maxCount) { token ->
            RewardSDK.updateOneTimeTaskDoneByExtra(RedPacketTask.READER_EXIT_RED_PACKET.taskName, true, TaskExtra(1, 0, maxCount, "", "rmb"), object : IUpdateOneTimeTaskCallback {
                override fun onSuccess(taskStatus: TaskStatus, autoRewardResult: AutoRewardResult) {
                    // As in the other rmb payouts, hundredths become the reported value; for
                    // example, 20 becomes 0.2.
                    callBack(true, maxCount / 100f)
                    LogUtils.info(tag, "正文退出红包任务更新任务成功，rmb：${maxCount / 100f}")
                    //统计任务奖励
                    AnalyticsHelper.trackEventValues("event_csj_red_packet_reward", "金额：$maxCount")
                }

                override fun onFailed(code: Int, errMsg: String) {
                    ToastUtils.showShortToast("失败 $code,  $errMsg")
                    //统计错误信息
                    AnalyticsHelper.trackEventValues("event_csj_red_packet_error", "code：$code, errMsg:$errMsg")
                    LogUtils.info(tag, "正文退出红包任务更新错误，code：$code, errMsg:$errMsg")
                }
            }, JSONObject().apply {
                put("token", token)
            })
        }
    }

}
