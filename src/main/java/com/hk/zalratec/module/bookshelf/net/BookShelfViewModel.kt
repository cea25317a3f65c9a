/*
 * Builds the bookshelf list shown by BookShelfView from the local database and reacts to app-wide
 * events that change it. The list holds book groups and ungrouped books sorted by recent reading,
 * plus a daily recommendation card, an optional ad cell, a trailing "discover more" entry and a
 * Top header. queryDatabaseNovelList refills cacheShelfList and the comma-joined updateBuffer.
 * queryUpdateBook sends that buffer to the server, stores the update flags it returns, and
 * rebuilds the list without starting another check. doSign plays a rewarded video and, on reward,
 * extends the stored free time and the daily video count. startInterval and stopInterval drive a
 * one-minute tick on refreshFreeTimeLiveData.
 */
package com.hk.zalratec.module.bookshelf.net

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import ad.callback.NovelActionListener
import ad.item.AdContainer
import ad.reward2.RewardAdManager
import ad.util.orEmpty
import api.ReaderApi
import app.analytics2.AnalyticsHelper
import app.codes.Gender
import app.common.AppSession
import app.common.LogUtils
import app.util.NetworkUtils
import app.common.NovelConverter
import app.common.PreferenceHelper
import app.common.PrefsHelper
import app.common.RxBus
import app.common.StackTraceUtils
import app.common.ToastUtils
import app.database.DatabaseManager2
import app.feedback.ServerTime
import app.network.ApiClient
import com.google.gson.reflect.TypeToken
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.NovelList
import com.hk.draberex.bean.SignStatusRes
import com.hk.draberex.bean.VideoCount
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent
import com.hk.draberex.bean.rxbus.BookShelfRecommendBookChangeEvent
import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent
import com.hk.draberex.bean.rxbus.SignStatusChangeEvent
import com.hk.draberex.bean.rxbus.TeenagerModeChangeEvent
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.ad.entity.RewardAdModel
import com.hk.zalratec.module.bookshelf.net.binder.Top
import com.hk.zalratec.module.bookshelf.net.i.BookShelfView
import com.hk.zalratec.service.req.ActivityReq
import com.hk.zalratec.service.req.QueryNovelListReq
import com.hk.zalratec.service.resp.QueryContentListResp
import com.hk.zalratec.service.resp.QueryRecommendListResp
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.dalreto.base.ui.base.BaseViewModel
import com.melronia.ad.AdPlatform
import app.ad2.BookShelfAdLoader
import observer.BaseObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import config.AdKeys
import java.util.concurrent.TimeUnit

class BookShelfViewModel(application: Application) : BaseViewModel<BookShelfView>(application) {
    private val TAG = "BookShelfViewModel"
    /**
     * Created on first use from the view's activity, so the view must already be attached before
     * isAdEnable or requestAd is first called; otherwise the !! throws.
     */
    private val adLoader: BookShelfAdLoader by lazy {
        BookShelfAdLoader(view!!.obtainActivity())
    }
    /**
     * The most recently loaded ad, with its position taken from adLoader. queryDatabaseNovelList
     * inserts it into the list. It is destroyed before it is replaced and whenever ads turn out to
     * be disabled.
     */
    private var adModel: AdContainer? = null
    /**
     * Read once when the view model is constructed; isVerified returns this stored value even if
     * the session changes later.
     */
    private val verified: Boolean = AppSession.getInstance().needsLogin()
    val refreshRecharge = MutableLiveData<RefreshRechargeEvent>()
    /**
     * Both buffers are cleared and rebuilt on every queryDatabaseNovelList. updateBuffer holds
     * "id1,id2". exposureBuffer holds "id|name|1" entries, where 1 means type 0 and 2 means any
     * other type, joined by commas.
     */
    private val updateBuffer = StringBuffer()
    private val exposureBuffer = StringBuffer()
    /**
     * Cleared and refilled from the database on every rebuild, so other code should not hold onto
     * its contents.
     */
    val cacheShelfList = mutableListOf<DbBookshelf>()

    var timerDisposable: Disposable? = null
    /**
     * Posted true after a rewarded video succeeds and on every timer tick, so observers can
     * re-read the stored free time.
     */
    val refreshFreeTimeLiveData = MutableLiveData<Boolean>()
    /**
     * True while a rewarded ad is being requested, and false once it loads, times out, errors or
     * closes.
     */
    val dialogShowLiveData = MutableLiveData<Boolean>()

    /**
     * The last distinct recommendation event. It is inserted as the first cell after Top, and its
     * list is handed to Top.
     */
    var dailyRecommend: BookShelfRecommendBookChangeEvent? = null

    fun isVerified(): Boolean {
        return verified
    }

    fun isAdEnable(): Boolean {
        // Ads require the loader's own check and that the session has not disabled ads.
        return adLoader.isAdEnable() && "douyin" != "huawei" && !AppSession.getInstance().isAdDisabled()
    }

    /**
     * When true, startInterval and stopInterval do nothing, so no refresh timer runs for these
     * users.
     */
    fun isNewUser(): Boolean {
        return AppSession.getInstance().shouldShowInterstitial() || PrefsHelper.getBoolean(
            "key_douyin_only_vip_unlock"
        )
    }


    /**
     * Each subscription is registered through addReqDisposable, so it lives as long as the base
     * class keeps those disposables.
     */
    init {
        addReqDisposable(RxBus.getInstance().toObservable(BookShelfChangeEvent::class.java).subscribe {
            queryDatabaseNovelList(false, false)
        })
        addReqDisposable(RxBus.getInstance().toObservable(GenderChangeEvent::class.java).subscribe {
            checkBookShelfRec();
        });
        // Recharge and teenager-mode changes both re-request the ad, which may drop it if ads are
        // now disabled, and then rebuild the list with an update check.
        addReqDisposable(RxBus.getInstance().toObservable(RefreshRechargeEvent::class.java).subscribe {
            refreshRecharge.postValue(it)
            requestAd()
            queryDatabaseNovelList(false, false)
        })
        addReqDisposable(RxBus.getInstance().toObservable(TeenagerModeChangeEvent::class.java).subscribe {
            refreshRecharge.postValue(RefreshRechargeEvent())
            requestAd()
            queryDatabaseNovelList(false, false)
        })

        addReqDisposable(RxBus.getInstance().toObservable(SignStatusChangeEvent::class.java).subscribe {
            querySignStatus()
        })
        addReqDisposable(RxBus.getInstance().toObservable(BookShelfRecommendBookChangeEvent::class.java).subscribe {
            // Repeated equal events are ignored. The rebuild skips the update check because only
            // the card changed, not the books.
            if (it != dailyRecommend) {
                this.dailyRecommend = it
                queryDatabaseNovelList(false, false, false)
            }
        })
    }


    /**
     * The stored count applies only to the current server date string, so a record from another
     * day allows playback. Example: stored date equals today, count 3, limit 3 gives false. With
     * the default limit 0, any record for today blocks playback.
     */
    fun isAllowVideo(): Boolean {
        val type = object : TypeToken<VideoCount>() {}.type
        val videoCount = PreferenceHelper.getInstance().getObject(AdKeys.videoCountKey, type) as VideoCount?
        val date = ServerTime.getInstance().serverTimeString
        val videoLimit = PreferenceHelper.getInstance().getInt(AdKeys.videoLimitKey, 0)
        return if (videoCount == null || !TextUtils.equals(
                videoCount.date, date
            )
        ) {
            true
        } else {
            videoCount.count < videoLimit
        }
    }

    /**
     * Keeps a per-day counter. With no record, it starts at 1 for today. If the record is from
     * today, it adds one (for example 2 becomes 3). If the record is from another day, it resets
     * to 1 with today's date.
     */
    private fun addVideoCount() {
        val type = object : TypeToken<VideoCount>() {}.type
        var videoCount = PreferenceHelper.getInstance().getObject(AdKeys.videoCountKey, type) as VideoCount?
        val date = ServerTime.getInstance().serverTimeString
        if (videoCount == null) {
            videoCount = VideoCount(ServerTime.getInstance().serverTimeString, 1)
        } else {
            val date1 = videoCount.date
            val videoCount1 = videoCount.count
            if (TextUtils.equals(date1, date)) {
                videoCount.count = videoCount1 + 1
            } else {
                videoCount.count = 1
                videoCount.date = date
            }
        }
        PreferenceHelper.getInstance().putObject(AdKeys.videoCountKey, videoCount)
    }

    fun doSign(activity: Activity) {
        // Without a network connection, the user gets a toast and no ad is requested or tracked.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(R.string.net_error)
            return;
        }
        AnalyticsHelper.trackEventValues(
            "event_shelf_video_btn",
            "bookshelf",
            RewardAdManager.getInstance().oldUserRewardAbValue.toString()
        )

        RewardAdManager.getInstance().showAd(activity, object : NovelActionListener {
            // Set when the request times out, so that a late onAdLoaded does not record a playback
            // event.
            private var isVideoTimeOut = false
            override fun requestTimeout() {
                dialogShowLiveData.postValue(false)
                ToastUtils.showCenterToast("视频广告加载失败，请稍后重试")
                isVideoTimeOut = true

            }

            override fun onRequestAd() {
                dialogShowLiveData.postValue(true)
                isVideoTimeOut = false
                AnalyticsHelper.trackEventValues("ad_read_reward_request")
            }

            override fun onAdLoaded(rewardAd: RewardAdModel) {
                dialogShowLiveData.postValue(false)
                if (isVideoTimeOut) return
                AnalyticsHelper.trackEventValues(
                    "event_sign_video_player",
                    "激励视频开始播放"
                )

            }

            // Only a rewarded close grants time. chapterLockedTime marks the start of the current
            // window, and key_free_time is treated as minutes. Example: a reward value of 30, a
            // stored 30 and a lock 10 minutes ago gives 600000 < 1800000 ms, so 60 is stored. If
            // the lock was 40 minutes ago, 30 is stored and the lock moves to now.
            override fun onAdClose(rewarded: Boolean, closedEarly: Boolean) {
                dialogShowLiveData.postValue(false)
                if (!rewarded) return
                var mFreeTime = 0L
                val chapterLockedTime =
                    PreferenceHelper.getInstance().getLong("key_chapter_locked", -1)

                val freeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0)
                val oldUserRewardAbValue = RewardAdManager.getInstance().oldUserRewardAbValue
                mFreeTime = oldUserRewardAbValue.toLong()
                if (chapterLockedTime != -1L) {
                    val compareTime = (ServerTime.getInstance().serverTimeMillis - chapterLockedTime)
                    // Requiring compareTime > 0 means a lock time at or after the current server
                    // time also restarts the window instead of adding to it.
                    if (compareTime > 0 && compareTime < freeTime * 60 * 1000L) {
                        mFreeTime += freeTime
                    } else {
                        //超过观看时间，重开计时
                        mFreeTime = oldUserRewardAbValue.toLong()
                        PreferenceHelper.getInstance().putLong(
                            "key_chapter_locked",
                            ServerTime.getInstance().serverTimeMillis
                        )
                    }
                } else {
                    mFreeTime = oldUserRewardAbValue.toLong()
                    PreferenceHelper.getInstance().putLong(
                        "key_chapter_locked",
                        ServerTime.getInstance().serverTimeMillis
                    )
                }
                // The daily video counter that isAllowVideo checks is incremented only here, after
                // a rewarded close.
                addVideoCount()
                PreferenceHelper.getInstance().putLong("key_free_time", mFreeTime)
                ToastUtils.showToast(
                    activity.getString(
                        R.string.video_duration_success,
                        oldUserRewardAbValue
                    ), Toast.LENGTH_LONG
                )
                AnalyticsHelper.trackEventValues(
                    "event_shelf_video_success",
                    "bookshelf",
                    oldUserRewardAbValue.toString()
                )
                refreshFreeTimeLiveData.postValue(true)


            }

            override fun onError() {
                ToastUtils.showCenterToast("视频加载失败，请稍后重试")
                dialogShowLiveData.postValue(false)
                isVideoTimeOut = false
            }

        })
    }


    /**
     * Needs updateBuffer from the last queryDatabaseNovelList, and returns early if it is empty or
     * there is no network. The status request falls back to an empty response on error so the zip
     * can still finish. A failure of queryNovelListV2 ends the whole chain in error.
     */
    private fun queryUpdateBook(novelList: List<DbBookshelf>, show: Boolean) {
        if (!NetworkUtils.isNetworkAvailable()) return
        if (TextUtils.isEmpty(updateBuffer.toString())) return
        val novelListReq = QueryNovelListReq(updateBuffer.toString())
        // Only ids that pass NovelConverter.isValidBookId are sent for the status check.
        val list = novelList.filter { NovelConverter.isValidBookId(it.book_id) }.map { it.book_id }

        val api = ApiClient.getInstance().create(ReaderApi::class.java)
        val statusReq = FromReq.create().addParam("check_novel_ids", list)
        Observable.zip(api.checkBookStatus(statusReq)
            .onErrorReturn { BaseResp<List<String?>>() },
            ApiClient.getInstance().create(ReaderApi::class.java).queryNovelListV2(novelListReq),
            BiFunction<BaseResp<List<String?>>, QueryContentListResp<NovelList>, ZipModel> { t1, t2 ->
                return@BiFunction ZipModel(t1, t2)
            }).map { t: ZipModel ->
                if (t.updateListResp.isFlag && t.updateListResp.data != null && t.statusListResp.isFlag) {
                    // read_type becomes 1 for books whose ids the status call returned and 0 for
                    // the rest. A row is written only when that value actually changed.
                    val updateBookIds = t.statusListResp.data.orEmpty()
                    for (dbBookshelf in novelList) {
                        val oldReType = dbBookshelf.read_type
                        dbBookshelf.read_type = if (updateBookIds.contains(dbBookshelf.book_id)) 1 else 0
                        if (dbBookshelf.read_type != oldReType) {
                            DatabaseManager2.getInstance().bookshelfManager.insert(dbBookshelf)
                        }
                    }
                }
                t.updateListResp
            }.subscribe(object : BaseObserver<QueryContentListResp<NovelList>>() {
                // Registered with the view model so that this request is disposed along with the
                // other requests.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqDisposable(d)
                }

                // For each valid shelf book, the first server entry with the same id that is
                // either a VIP book or valid is used. Books without such an entry keep their
                // stored data untouched.
                override fun onNext(novelInfoListResp: QueryContentListResp<NovelList>) {
                    if (novelInfoListResp.isFlag) {
                        if (novelInfoListResp.data != null) {
                            val infoList = novelInfoListResp.data
                            val filter = novelList.filter { NovelConverter.isValidBookId(it.book_id) }
                            var updateCount = 0
                            for (dbBookshelf in filter) {
                                var activeInfo: NovelInfo? = null
                                for (oldInfo in infoList!!) {
                                    if (TextUtils.equals(oldInfo.id, dbBookshelf.book_id) && (oldInfo.isVip_book || oldInfo.isValid)) {
                                        activeInfo = oldInfo
                                        break
                                    }
                                }
                                if (activeInfo == null) continue
                                dbBookshelf.completed = activeInfo.isCompleted
                                dbBookshelf.sortId = if (activeInfo.isVip_book) 1 else 0

                                dbBookshelf.free_chapter_count = activeInfo.free_chapter_count
                                // isUpdate is set only when the server has a non-empty version
                                // that differs from the stored one. An empty server version always
                                // clears it.
                                dbBookshelf.isUpdate =
                                    !TextUtils.isEmpty(activeInfo.last_version_v2) && !TextUtils.equals(
                                        activeInfo.last_version_v2,
                                        dbBookshelf.last_version_v2
                                    )

                                // The tip flag is only ever set here, never cleared. It needs a
                                // server version, a different newest chapter name and more
                                // chapters. Example: stored 100 chapters and server 102 with a new
                                // name sets it.
                                if ((!TextUtils.isEmpty(activeInfo.last_version_v2)
                                        && !TextUtils.equals(activeInfo.newest_chapter_name, dbBookshelf.newest_chapter_name)
                                        ) && (activeInfo.chapter_count > dbBookshelf.chapter_count)) {
                                    dbBookshelf.isTipUpdate = true
                                }

                                // When forced checking is on, an unfinished book is also flagged
                                // if its locally stored chapter count differs from the server's. A
                                // count of 0 means nothing is cached, so that case is skipped.
                                if (PreferenceHelper.getInstance().getBoolean("key_force_check_update_book")) {

                                    if (!activeInfo.completed() && !dbBookshelf.isUpdate) {
                                        val chapterCount =
                                            DatabaseManager2.getInstance().bookStore.countChapters(dbBookshelf.book_id)
                                        if (chapterCount != 0 && chapterCount != activeInfo.chapter_count) {
                                            dbBookshelf.isUpdate = true
                                            dbBookshelf.isTipUpdate = true
                                        }
                                    }
                                }
                                // The count is taken before the stored fields are overwritten with
                                // server values, so the next comparison is made against these new
                                // values.
                                if (dbBookshelf.isTipUpdate) updateCount++
                                dbBookshelf.newest_chapter_name = activeInfo.newest_chapter_name
                                dbBookshelf.chapter_count = activeInfo.chapter_count
                                dbBookshelf.completed = activeInfo.isCompleted
                                dbBookshelf.last_version_v2 = activeInfo.last_version_v2
                                DatabaseManager2.getInstance().bookshelfManager.insert(dbBookshelf)
                            }
                            // The toast is posted to the main looper whichever thread onNext runs
                            // on. The rebuild passes false for the update check so it does not
                            // trigger another queryUpdateBook.
                            if (updateCount != 0) {
                                if (show) {
                                    Handler(Looper.getMainLooper()).post { ToastUtils.showShortToast(updateCount.toString() + " 本书有更新") }
                                }
                                queryDatabaseNovelList(false, false, false)
                            }
                        }
                    }
                }
            })
    }

    /**
     * If the general flag or the current gender's flag is set, it only rebuilds the list with a
     * toast and an ad. Otherwise it fetches recommendations and sets the gender flag, so later
     * calls for that gender only rebuild.
     */
    fun checkBookShelfRec() {
        if ((PreferenceHelper.getInstance()
                .getBoolean("reader_shelf_empty")) || (AppSession.getInstance().getGardenFlag() == Gender.BOY.code && PreferenceHelper.getInstance().getBoolean(
                "reader_shelf_empty_boy"
            )) || (AppSession.getInstance().getGardenFlag() == Gender.GIRL.code && PreferenceHelper.getInstance().getBoolean(
                "reader_shelf_empty_girl"
            ))
        ) {
            queryDatabaseNovelList(true, true)
        } else {
            queryRecommendList()
            if (AppSession.getInstance().getGardenFlag() == Gender.BOY.code) {
                PreferenceHelper.getInstance().putBoolean("reader_shelf_empty_boy", true)
            } else if (AppSession.getInstance().getGardenFlag() == Gender.GIRL.code) {
                PreferenceHelper.getInstance().putBoolean("reader_shelf_empty_girl", true)
            }
        }
    }

    /**
     * @param checkBookRefresh 是否检测章节更新 true检测
     */
    @Synchronized
    fun queryDatabaseNovelList(showToast: Boolean, loadAd: Boolean, checkBookRefresh: Boolean = true) {
        // Synchronized because this method is called from RxBus subscribers, network callbacks and
        // the ad callback.
        cacheShelfList.clear()
        val options = DatabaseManager2.getInstance().bookshelfManager.getBookshelfList()
        if (options.isNotEmpty()) cacheShelfList.addAll(options)
        val bookGroups = DatabaseManager2.getInstance().bookGroupStore.getNonEmptyGroups()
        //配置的排行
        val configGroup = cacheShelfList.filter { it.showType == 2 }.groupBy { it.category_name }
        configGroup.forEach { (_, u) ->
            u.forEachIndexed { i, t ->
                t.rankIndex = i + 1
            }
        }

        updateBuffer.setLength(0)
        exposureBuffer.setLength(0)
        cacheShelfList.forEach {
            // Only ids that are non-empty and not exactly 32 characters long go into the buffers,
            // so such ids are never checked for updates.
            if (!TextUtils.isEmpty(it.book_id) && it.book_id.length != 32) {
                updateBuffer.append("${it.book_id},")
                exposureBuffer.append("${it.book_id}|${it.name}|${if (it.type == 0) "1," else "2,"}")
            }
        }
        // Removes the trailing separator, for example "a,b," becomes "a,b".
        if (updateBuffer.isNotEmpty()) updateBuffer.delete(updateBuffer.length - 1, updateBuffer.length)
        if (exposureBuffer.isNotEmpty()) exposureBuffer.delete(exposureBuffer.length - 1, exposureBuffer.length)

        val results = mutableListOf<Any>()
        if (bookGroups.isNotEmpty()) results.addAll(bookGroups)
        // Grouped books do not appear as top-level cells; they are reachable only through their
        // non-empty group.
        val filter = cacheShelfList.filter { it.group_id == 0L }.toMutableList()
        results.addAll(filter)
        try {
            // Sorts by most recent read time first. If sorting throws, the error is reported and
            // the list keeps whatever order it has.
            results.sortWith { o1: Any, o2: Any -> getOperaTime(o2).compareTo(getOperaTime(o1)) }
        } catch (e: Exception) {
            AnalyticsHelper.reportError(
                "分组排序异常： ",
                results.size.toString(),
                StackTraceUtils.getStackTraceString(e)
            )
            e.printStackTrace()
        }
        // The day's recommendation card (DailyRecommendBinder) is the shelf's first cell.
        dailyRecommend?.let { results.add(0, it) }
        // The ad's position counts the recommendation card but not Top, which is added later.
        // Example: size 3 with position 5 inserts at index 2, before the last cell. Size 1 gives
        // index 0, so the ad is appended.
        if (isAdEnable() && adModel != null) {
            val adModel = this.adModel
            if (results.size <= adModel!!.position) {
                //防止越界
                val index = results.size - 1
                if (index > 0) {
                    results.add(index, adModel)
                } else {
                    results.add(adModel)
                }
            } else {
                results.add(adModel.position, adModel)
            }
        }

        // A placeholder entry with book_id "0" and showType 3 always sits at the end of the list.
        val dbBookshelf = DbBookshelf()
        dbBookshelf.book_id = "0"
        dbBookshelf.showType = 3
        dbBookshelf.name = "发现更多好书"
        results.add(dbBookshelf)
        results.add(0, Top(dailyRecommend?.list))
        view?.freshBookShelf(ArrayList(results))
        if (checkBookRefresh) {
            // A snapshot is passed because cacheShelfList is cleared by the next rebuild, which
            // can happen before the request completes.
            queryUpdateBook(cacheShelfList.toList(), showToast)
        }
        if (loadAd) {
            requestAd()
        }
    }

    /**
     * A group uses the newest read time among its books. An empty group or a missing date throws,
     * the exception is caught, and 0 is returned, which sorts that cell last.
     */
    private fun getOperaTime(o: Any?): Long {
        var time: Long = 0
        try {
            when (o) {
                is DbBookGroup -> {
                    time = o.books.sortedByDescending { it.read_datetime }[0].read_datetime.time
                }
                is DbBookshelf -> {
                    time = o.read_datetime.time
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }


    /**
     * @description 解析书架推荐小说数据
     */
    fun queryRecommendList() {
        // Syncs the server clock, saves the recommended books, and removes the id stored under
        // track_novel_id. On success it rebuilds with a toast and an ad. On failure it rebuilds
        // without the toast but still requests an ad.
        ApiClient.getInstance().create(ReaderApi::class.java).queryRecommendList(BaseReq())
            .map { t: QueryRecommendListResp<NovelList> ->
                ServerTime.getInstance().sync(t.now)
                t.data
            }.doOnSuccess { t: NovelList ->
                DatabaseManager2.getInstance().bookshelfManager.saveAll(
                    NovelConverter.novelInfosToBookshelves(
                        t
                    )
                )
                val trackBookId: String? =
                    PrefsHelper.getString("track_novel_id")
                if (!TextUtils.isEmpty(trackBookId)) {
                    DatabaseManager2.getInstance().bookshelfManager.deleteByBookId(trackBookId.toString())
                }
            }.subscribe({
                queryDatabaseNovelList(true, true)
            }, {
                queryDatabaseNovelList(false, true)
            })
    }

    /**
     * Status 1 and 2 map to their images. Any other status is still reported to the view, with
     * image 0.
     */
    fun querySignStatus() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .getSignStatus(ActivityReq("sign"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<SignStatusRes>>(this) {
                override fun onNext(baseResp: BaseResp<SignStatusRes>) {
                    val statusRes: SignStatusRes? = baseResp.data
                    if (baseResp.isFlag && statusRes != null) {
                        val status: Int = statusRes.signStatus
                        var statusImage = 0
                        if (status == 1) {
                            statusImage = R.mipmap.sign_get_vip_time
                        } else if (status == 2) {
                            statusImage = R.mipmap.sign_fan_reward
                        }
                        this@BookShelfViewModel.view?.onSignStatusChange(status, statusImage)
                    }
                }
            })
    }

    /**
     * Results with NO_AD are ignored, so the current ad stays in place. isAdEnable is checked
     * again after the asynchronous load because the ad state may have changed while it was
     * loading.
     */
    fun requestAd() {
        if (isAdEnable()) {
            adLoader.obtainAdView {
                if (it.platform != AdPlatform.NO_AD) {
                    adModel?.destroy()
                    adModel = it
                    adModel?.position = adLoader.getPosition()
                    if (isAdEnable()) {
                        queryDatabaseNovelList(false, false, false)
                    } else {
                        adModel?.destroy()
                        adModel = null
                    }
                }
            }
        } else {
            adModel?.destroy()
            adModel = null
        }
    }


    /**
     * The first tick arrives one minute after starting, not immediately. Only one timer runs at a
     * time, and its disposable is also registered with the view model so it is disposed along with
     * the requests.
     */
    fun startInterval() {
        if (isNewUser()) {
            return
        }
        if ((timerDisposable == null || timerDisposable!!.isDisposed())) {
            LogUtils.logInfo(TAG, "=================启动定时器==================")
            Observable.interval(1, TimeUnit.MINUTES).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    addReqDisposable(d)
                    timerDisposable = d
                }

                override fun onNext(telAdRes: Long) {
                    LogUtils.logInfo(TAG, "=================onSubscribe==================")
                    refreshFreeTimeLiveData.postValue(true)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}
            })
        }
    }

    /**
     * Disposes only a timer that is still running. Calling it when no timer exists does nothing.
     */
    fun stopInterval() {
        if (isNewUser()) {
            return
        }
        if (timerDisposable != null && !timerDisposable!!.isDisposed()) {
            timerDisposable!!.dispose()
        }
    }


}
