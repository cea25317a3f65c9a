/*
 * Drives the bookshelf screen. loadBooks reads the local shelf, shows it with a trailing
 * placeholder entry, and fills two comma-joined buffers: queryUpdates sends one to the server to
 * check for updates, and reportShelfRecommend sends the other as a display event. syncBookshelf
 * pulls a recommended list through fetchNovelList, stores it in the local shelf, and reloads the
 * local shelf on error. A separate reward-video flow (onVideoButtonClick, then showVideoAd)
 * extends a stored free-time window and counts views per server day, and isVideoAvailable reads
 * that count back. refreshSign pushes this state to the view, either on demand or once a minute
 * while the startTimer timer runs.
 */
package com.hk.zalratec.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.DbBookshelfList;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.VideoCount;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.req.BaseReq;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.adcallback.AdStatusListener;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.BookshelfView;
import com.hk.zalratec.service.req.QueryNovelListReq;
import com.hk.zalratec.service.resp.QueryContentListResp;
import com.hk.zalratec.sqlite.entry.DbBookshelf;

import app.network.ApiClient;
import app.util.AppSession;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.NovelConverter;
import app.util.RxUtils;
import app.common.PreferenceHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 书架
 */
public class BookshelfPresenter extends BasePresenter<BookshelfView> {

    private final String tag = BookshelfPresenter.class.getSimpleName();
    private ReaderApi novelApi;
    /**
     * Comma-joined ids of the eligible shelf books, rebuilt by loadBooks and read by queryUpdates;
     * while it is empty, queryUpdates skips the request, so loadBooks must run first.
     */
    private StringBuffer bookIds = new StringBuffer();
    /**
     * Comma-joined id|name|kind entries built alongside bookIds, where kind is 1 for type 0 and 2
     * for any other type; reportShelfRecommend sends the whole string.
     */
    private StringBuffer bookInfos = new StringBuffer();
    /**
     * Read once when the presenter is created, so refreshSign does not see a later change to the
     * stored sign text until a new presenter is built.
     */
    private String signText = PreferenceHelper.getInstance().getString(AppConstants.keySignText, null);
    /**
     * Host for the reward ad; setActivity must be called before showVideoAd.
     */
    private Activity activity;
    /**
     * Handle of the latest startTimer subscription, used by cancelTimer; a second startTimer call
     * replaces it, so only the newest timer can be cancelled through this field.
     */
    private Disposable timerDisposable;
    /**
     * 失败重试标记
     */
    private boolean adRetryPending;

    /**
     * 记录观看广告的次数
     */
    private void recordVideoCount() {
        // The stored record is a serialized VideoCount, so its generic Type is captured through a
        // TypeToken subclass for the lookup.
        Type type = new TypeToken<VideoCount>() {
        }.getType();
        VideoCount videoCount = (VideoCount) PreferenceHelper.getInstance().getObject(AppConstants.signVideoCount, type);
        String serverDate = ServerTimeManager.getInstance().getDay();
        // No record yet, so the counter starts at one for the current server day.
        if (videoCount == null) {
            videoCount = new VideoCount(ServerTimeManager.getInstance().getDay(), 1);
        } else {
            String date = videoCount.getDate();
            int count = videoCount.getCount();
            // Counts are kept per server day: a stored (dayA, 2) becomes (dayA, 3) on the same
            // day, but on dayB it is reset to (dayB, 1).
            if (TextUtils.equals(date, serverDate)) {
                videoCount.setCount(count + 1);
            } else {
                videoCount.setCount(1);
                videoCount.setDate(serverDate);
            }

        }
        // Written back on every path, including the very first view.
        PreferenceHelper.getInstance().putObject(AppConstants.signVideoCount, videoCount);
    }

    /**
     * Calls refreshSign once a minute on the main thread until cancelTimer runs; attach cancels
     * the timer, so start it after attaching.
     */
    public void startTimer() {
        Logger.info(tag, "=================启动定时器==================");
        // interval emits its first tick only after one full minute, so a caller that wants an
        // immediate refresh has to call refreshSign itself.
        Observable.interval(1, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                Logger.info(tag, "=================onSubscribe==================");
                refreshSign();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns true when there is no record, when the record is from an earlier server day, or when
     * fewer than the daily maximum of videos were watched today. With a maximum of 3, a record
     * (today, 3) gives false and a record (yesterday, 3) gives true.
     */
    public boolean isVideoAvailable() {
        Type type = new TypeToken<VideoCount>() {
        }.getType();
        VideoCount videoCount = (VideoCount) PreferenceHelper.getInstance().getObject(AppConstants.signVideoCount, type);
        String serverDate = ServerTimeManager.getInstance().getDay();
        // Defaults to 0 when unset, and in that case any record for today counts as used up.
        int maxVideoCount = PreferenceHelper.getInstance().getInt(AppConstants.keySignMaxVideo, 0);
        if (videoCount == null) {
            return true;
        } else {
            String date = videoCount.getDate();
            int count = videoCount.getCount();
            return !TextUtils.equals(date, serverDate) || count < maxVideoCount;
        }
    }

    public boolean isBookInShelf(String bookId) {
        return BookRecordManager.getInstance().getShelfManager().isInBookshelf(bookId);
    }

    /**
     * Shows a reward video on the stored activity. When the video closes, it extends the free
     * time, increments the daily count and refreshes the view; a load failure or timeout only
     * hides the loading state and shows a toast.
     */
    public void showVideoAd() {
        AdRewardManager.getInstance().showRewardAd(activity, new AdStatusListener() {
            @Override
            public void onAdClose(boolean isCompleted, boolean isPlayCompleted) {
                // key_chapter_locked holds the server time at which the current free window
                // started (-1 when there is none), key_free_time holds the window length in
                // minutes, and rewardTime is the number of minutes this view adds.
                long lockChapterTime = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1);
                long currentFreeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0);
                int rewardTime = AdRewardManager.getInstance().getOldUserRewardAbTest();
                long lockDuration = 0;

                // First reward ever: the window starts now and lasts rewardTime minutes.
                if (lockChapterTime == -1) {
                    lockDuration = rewardTime;
                    PreferenceHelper.getInstance().putLong("key_chapter_locked", ServerTimeManager.getInstance().getTimeMillis());
                } else {
                    long currentTime = ServerTimeManager.getInstance().getTimeMillis();
                    long currentLock = currentTime - lockChapterTime;

                    // Inside the window, the length is extended and the start is kept. With the
                    // start at T, 30 stored minutes and rewardTime 20, a view at T+10 min stores
                    // 50 minutes. A view at T+40 min, or one where server time is not after T,
                    // restarts the window now with 20 minutes.
                    if (currentLock > 0 && currentLock < currentFreeTime * 60 * 1000) {
                        lockDuration = currentFreeTime + rewardTime;
                    } else {
                        lockDuration = rewardTime;
                        PreferenceHelper.getInstance().putLong("key_chapter_locked", ServerTimeManager.getInstance().getTimeMillis());
                    }
                }
                // The view is counted only when the ad closes, so the refreshSign call below
                // already sees the new count through isVideoAvailable.
                recordVideoCount();
                PreferenceHelper.getInstance().putLong("key_free_time", lockDuration);
                if (mView != null) {
                    // The view is told the minutes this single video granted, not the new total.
                    mView.videoDurationSuccess(rewardTime);
                }
                EventLogger.logEvent("event_shelf_video_success", "bookshelf", String.valueOf(rewardTime));
                refreshSign();
            }

            @Override
            public void onError() {
                ToastUtils.showCenteredToast("视频加载失败，请稍后重试");
                if (mView != null) {
                    mView.hideLoading();
                }
                adRetryPending = false;
            }

            @Override
            public void onRequestAd() {
                if (mView != null) {
                    mView.showLoading();
                }
                adRetryPending = false;
                EventLogger.logEvent("ad_read_reward_request");
            }

            @Override
            public void requestTimeout() {
                if (mView != null) {
                    mView.hideLoading();
                }
                ToastUtils.showCenteredToast("视频广告加载失败，请稍后重试");
                // Only a timeout leaves adRetryPending set; a new request or an error clears it.
                adRetryPending = true;
            }
        });
    }

    /**
     * Does nothing when no view is attached. Otherwise it rebuilds bookIds and bookInfos from the
     * local shelf, shows the shelf, and then runs queryUpdates with the fresh ids.
     */
    public void loadBooks(boolean showLoading, boolean isBookshelfFragment) {
        if (mView != null) {

            DbBookshelfList books = BookRecordManager.getInstance().getShelfManager().getBookshelfList();
            // The buffers are emptied first so that repeated loads do not accumulate old ids.
            bookIds.setLength(0);
            bookInfos.setLength(0);
            for (DbBookshelf book : books) {
                // Books with an empty id, or an id of exactly 32 characters, stay in the displayed
                // list but are left out of both buffers. Two books, '12' (type 0, name A) and '34'
                // (type 1, name B), give '12,34' and '12|A|1,34|B|2'.
                if (!TextUtils.isEmpty(book.getBook_id()) && book.getBook_id().length() != 32) {
                    bookIds.append(book.getBook_id() + ",");
                    bookInfos.append(book.getBook_id() + "|" + book.getName() + "|" + (book.getType() == 0 ? "1," : "2,"));
                }
            }

            // Each entry was appended with a trailing comma, so the last character is dropped; an
            // empty shelf leaves both buffers empty.
            if (bookIds.length() > 0) {
                bookIds.delete(bookIds.length() - 1, bookIds.length());
            }

            if (bookInfos.length() > 0) {
                bookInfos.delete(bookInfos.length() - 1, bookInfos.length());
            }

            // A placeholder entry with id 0 and showType 3 is appended as the last item shown,
            // even when the shelf is empty.
            DbBookshelf empty = new DbBookshelf();
            empty.setBook_id("0");
            empty.setShowType(3);
            empty.setName("发现更多好书");

            books.add(empty);
            mView.showBooks(books, isBookshelfFragment);

            queryUpdates(showLoading);
        }
    }

    /**
     * Fetches the recommended list, upserts it into the local shelf and then reports success to
     * the view. On failure it reports the error message and reloads the local shelf through
     * loadBooks.
     */
    public void syncBookshelf() {
        // Must be set before fetchNovelList runs, because fetchNovelList reads novelApi to build
        // the request.
        novelApi = ApiClient.getInstance().create(ReaderApi.class);
        addDisposable(fetchNovelList()
                .doOnSuccess(novels -> {
                    List<DbBookshelf> bookshelves = NovelConverter.infosToBookshelves(novels);
                    BookRecordManager.getInstance().getShelfManager().upsertBookshelves(bookshelves);
                })
                .compose(RxUtils::asyncSchedule)
                .subscribe(novelList -> {
                    if (mView != null) {
                        mView.onSuccess(new BaseResult(false, true));
                    }

                }, (throwable) -> {
                    if (mView != null) {
                        mView.onError(new BaseResult(throwable.getMessage()));
                        // Runs only while a view is attached, because loadBooks itself needs one.
                        loadBooks(false, true);
                    }

                }));
    }

    /**
     * Asks the server for updates to the books in bookIds and routes the result to the view.
     * setUpdateNovel is called before updateSuccess, and onComplete follows a normal finish.
     */
    public void queryUpdates(boolean showLoading) {
        // Without a network it returns with no view callback at all, not even onComplete.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        // No eligible books, so the refresh is ended directly instead of sending an empty id list.
        if (TextUtils.isEmpty(bookIds.toString())) {
            if (mView != null) {
                mView.onComplete();
            }
            return;
        }
        novelApi = ApiClient.getInstance().create(ReaderApi.class);
        QueryNovelListReq req = new QueryNovelListReq(bookIds.toString());
        novelApi.queryNovelList(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(QueryContentListResp<NovelList> resp) {
                        // Server time is synced from every response before the success flag is
                        // checked.
                        ServerTimeManager.getInstance().sync(resp.getNow());
                        // A false flag produces no update callback; only onComplete follows.
                        if (resp.isFlag()) {
                            if (mView != null) {
                                NovelList novels = resp.getData();
                                if (novels != null && !novels.isEmpty()) {
                                    mView.setUpdateNovel(novels, showLoading);
                                    mView.updateSuccess(new BaseResult(resp.has_cache(), true));
                                } else {
                                    // A missing or empty list is reported as an update error with
                                    // an empty message.
                                    mView.updateError(new BaseResult<String>(""));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.updateError(new BaseResult<String>(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * Sends the view the cached sign text, the session's free minutes, and whether another reward
     * video is allowed today.
     */
    public void refreshSign() {
        if (mView != null) {
            long freeTime = AppSession.getInstance().getFreeMinutes();
            boolean showVideoEntry = isVideoAvailable();
            mView.refreshSign(signText, freeTime, showVideoEntry);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * Attaching stops any running sign timer, so startTimer must be called after attach.
     */
    @Override
    public void attach(BookshelfView view) {
        super.attach(view);
        cancelTimer();
    }

    /**
     * Does nothing if no timer was started or the timer is already disposed.
     */
    public void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Sends one display event listing bookInfos through the shared RecordManager; when there is
     * nothing to list, it only ends the refresh.
     */
    public void reportShelfRecommend() {
        if (StringUtils.isBlank(bookInfos.toString())) {
            if (mView != null) {
                mView.onComplete();
            }
            return;
        }
        Logger.info("RecordManager", "展示[书架推荐书籍]");
        RecordManager.getInstance().setEvent("ev.bookshelf.book");
        RecordManager.getInstance().setAction("action_show");
        RecordManager.getInstance().setShelfNovels(bookInfos.toString());
        RecordManager.getInstance().send();
        // Cleared after sending so that later events from the shared RecordManager do not carry
        // this shelf list.
        RecordManager.getInstance().setShelfNovels(null);
    }

    /**
     * Checks the network, logs the click with the reward minutes, and then starts showVideoAd;
     * when offline it only shows a toast.
     */
    public void onVideoButtonClick() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastRes(2131755504);
            return;
        }
        EventLogger.logEvent("event_shelf_video_btn", "bookshelf",
                String.valueOf(AdRewardManager.getInstance().getOldUserRewardAbTest()));
        showVideoAd();
    }

    /**
     * Returns the recommended list as a Single and syncs server time from the response; novelApi
     * must already exist, as syncBookshelf ensures.
     */
    public Single<NovelList> fetchNovelList() {
        BaseReq baseReq = new BaseReq();
        return novelApi.queryRecommendList(baseReq).map(response -> {
            if (response != null) {
                ServerTimeManager.getInstance().sync(response.getNow());
            }
            return response.getData();
        });

    }
}
