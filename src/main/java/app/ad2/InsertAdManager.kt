/*
 * Decides when an interstitial ad may be loaded and shown, and keeps shared global state: the
 * current scene, whether a load or show is under way, when the last ad was consumed and when the
 * user was last active. A caller marks a scene with enterScene and then calls loadAd, which checks
 * canShowAd and creates at most one InsertAdLoader. A close or an error releases that loader, and
 * resetState clears the scene, stamps the consume time and restarts the idle clock. startTimer
 * polls every 5 seconds and, once idle time exceeds the configured interval, enters
 * READ_NO_OPERA_DURATION and loads. stopTimer cancels that polling.
 */
package app.ad2

import android.app.Activity
import com.hk.zalratec.GlobalApp
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdUnit
import app.image.LogUtils
import app.daily.DailyCounter
import observer.BaseObserver
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.PrefsHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.feedback.ServerTime
import app.analytics2.AnalyticsHelper
import ad.listener.AdStatusListener

object InsertAdManager {
    /**
     * Set true as soon as a loader starts and again in onAdEnd, and cleared by resetState,
     * startTimer and stopTimer; while true, canShowAd refuses, so a second load cannot start.
     */
    var showing = false
    /**
     * Non-null only from loadAd until a close, an error or the next enterScene releases it; loadAd
     * creates a loader only when this is null.
     */
    var adLoader:InsertAdLoader? = null
    var timerDisposable:Disposable? = null
    var scene:InsertScene = InsertScene.UN_KNOW
        private set
    /**
     * Starts at 0, so the first frequency check passes whenever server time exceeds the frequency
     * gap.
     */
    private var consumeMarkTime = 0L
    private var lastNoOperaTime = 0L

    /**
     * The configured frequency_control is in seconds and is converted to milliseconds, e.g. 60
     * becomes 60000; with no rule entity it is 0, so any positive elapsed time passes. Being lazy,
     * it is read once per process.
     */
    private val frequencyMillis by lazy {
        NativeAdHolder.getAdEntity(NativeAdHolder.ruleCodeOf(AdUnit.AD_INSERT.name))?.frequency_control?.times(1000L) ?: 0L
    }
    private val readIntervalMillis by lazy {
        // The stored value is in seconds with a default of 30 and a floor of 30: 20 gives 30000
        // ms, and 45 gives 45000 ms.
        var duration = PrefsHelper.getInt("sp_no_opera_reader_show_insert_ad_interval", 30)
        if (duration < 30) {
            duration = 30
        }
        duration * 1000L
    }
    private val maxShowCountLazy by lazy {
        // The value is -1 when no rule entity exists; maxShowCount below turns any negative value
        // into no limit.
        NativeAdHolder.getAdEntity(NativeAdHolder.ruleCodeOf(AdUnit.AD_INSERT.name))?.max_show_count ?: -1
    }

    private val maxShowCount get() = if (maxShowCountLazy < 0) Int.MAX_VALUE else maxShowCountLazy
    private val interval get() = readIntervalMillis
    private val frequency get() = frequencyMillis
    /**
     * The stored count is trusted only if it was marked today; otherwise it reads as 0. On the
     * first show of a new day, recordShow therefore writes 1 instead of the stale count plus one.
     */
    private val showCount get() = if (DailyCounter.isCountedToday("key_insert_ad_last_show_time")) {
        PreferenceHelper.getInstance().getInt("key_insert_ad_show_count")
    } else 0
    //记录插屏当日展示次数
    fun recordShow(){
        PreferenceHelper.getInstance().putInt("key_insert_ad_show_count", showCount + 1)
        DailyCounter.markCountedToday("key_insert_ad_last_show_time")
    }
    fun loadAd(activity:Activity){
        // Both checks are needed: canShowAd covers scene, cap and timing, and the null check stops
        // a second loader from replacing a live one.
        if (canShowAd() && adLoader == null){
            adLoader = InsertAdLoader(activity, object : AdStatusListener{
                override fun onAdStart(adPlatform: AdPlatform) {
                    AnalyticsHelper.trackEventValues("event_insert_ad_click",scene.name)
                }
                override fun onAdEnd(adPlatform: AdPlatform) {
                    // A finished show also counts toward the daily cap through recordShow.
                    showing = true
                    recordShow() //记录展示广告
                    AnalyticsHelper.trackEventValues("event_insert_ad_show",scene.name)
                }

                override fun onAdClose(isShowAd: Boolean, isReward: Boolean) {
                    // Close and error share the same teardown, so the consume time and idle clock
                    // restart whether or not an ad appeared.
                    adLoader?.release()
                    adLoader = null
                    resetState()
                }

                override fun onError(msg: String, isPreload: Boolean) {
                    adLoader?.release()
                    adLoader = null
                    resetState()
                }
            })
            // Set before startLoading so that a timer tick or repeated call during loading fails
            // canShowAd.
            showing = true
            LogUtils.info("InsertAdLoader", "InsertScene: ${scene.name}" )
            adLoader?.startLoading()
        }
    }
    fun resetState(){
        showing = false
        // The frequency gap in canShowAd is measured from this stamp, meaning from the last close
        // or error, not from the last show.
        consumeMarkTime = ServerTime.getInstance().serverTimeMillis
        // Returning to UN_KNOW makes canShowAd false until a caller marks a new scene.
        scene = InsertScene.UN_KNOW
        LogUtils.info("InsertAdLoader", "消费标记位置" )
        // Restarting the idle clock makes the timer wait another full interval before its next
        // attempt.
        updateLastNoOperaTime()
    }
    fun canShowAd(): Boolean {
        // All six conditions must hold. For example, with a frequency of 60000 and consumeMarkTime
        // of 1000000, a call at 1050000 gives a difference of 50000, which is not over 60000, so
        // the result is false.
        return scene != InsertScene.UN_KNOW
                && !showing
                && showCount < maxShowCount
                && AppSession.getInstance().checkedFlag
                && NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOf(AdUnit.AD_INSERT.name))
                && (ServerTime.getInstance().serverTimeMillis - consumeMarkTime > frequency)
    }
    //标记广告位置
    fun enterScene(scene: InsertScene) {
        // Any loader from an earlier scene is dropped, so loadAd, which requires adLoader to be
        // null, can build a fresh one for this scene.
        adLoader?.release()
        adLoader = null
        this.scene = scene
        LogUtils.info("InsertAdLoader", "标记位置：$scene" )
    }

    fun startTimer(activity: Activity) {
        // showing is cleared on every start, even when the unit is disabled and no timer runs.
        showing = false
        if (!NativeAdHolder.isEnabled(NativeAdHolder.ruleCodeOf(AdUnit.AD_INSERT.name))) return
        // A running timer is disposed first, so only one interval ticks, for the current activity.
        timerDisposable?.dispose()
        updateLastNoOperaTime()
        // The first tick comes after 5 seconds, then one every 5 seconds, and each is handled on
        // the main thread.
        Observable.interval(5, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Long>() {
                    override fun onNext(t: Long) {
                        // For example, with a 30000 ms interval, the last activity at 0 and a tick
                        // at 35000, the idle time of 35000 exceeds the interval, so a load is
                        // attempted.
                        val lockDura = ServerTime.getInstance().serverTimeMillis - lastNoOperaTime
                        if (lockDura > interval) {
                            // When the resumed activity is excluded, the tick returns without
                            // touching the idle clock, so the check repeats on the next tick.
                            val checkExcludedActivity = (GlobalApp.instance?.insertAdCallbacks?.isResumedActivityExcluded() == true)
                            if (checkExcludedActivity){
                                return
                            }
                            enterScene(InsertScene.READ_NO_OPERA_DURATION)
                            loadAd(activity)
                            // The idle clock is reset whether or not loadAd actually started a
                            // loader, so attempts are spaced at least one interval apart.
                            updateLastNoOperaTime()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription is kept here so that stopTimer, or the next startTimer,
                        // can cancel it.
                        timerDisposable = d
                    }
                })
    }

    fun stopTimer() {
        showing = false
        timerDisposable?.dispose()
        timerDisposable = null
    }

    fun updateLastNoOperaTime() {
        lastNoOperaTime = ServerTime.getInstance().serverTimeMillis
    }
}
