/*
 * Presents reader-screen data for one novel and pushes every result to the attached
 * ReaderCallbackView through mView. It loads the chapter list from the server and falls back to
 * the local database, fetches chapter text and writes it to files, plans batch downloads of unread
 * chapters, and drives an ad countdown. bindNovel must run first, because it sets novelInfo, the
 * API instance and the novel's data directory, which loading, downloading and logging all read.
 * The tasks list is shared between the worker-thread download planner and submitBatchTasks under a
 * lock on the list itself. dettach clears novelInfo and disposes the content request, the
 * composite and the countdown.
 */
package com.hk.zalratec.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.ExtraProperties;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.TaskBean;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.ad.AdConfigManager;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.enums.ResultCode;
import com.hk.zalratec.log.LogReporter;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.ReaderCallbackView;
import com.hk.zalratec.service.req.AdLogReq;
import com.hk.zalratec.service.req.BatchReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.service.req.ReaderRecommendNovelReq;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.widget.page.PageLoader;

import app.hash.HashUtil;
import app.network.ApiClient;
import app.util.AppSession;
import app.util.FileUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.RxUtils;
import app.common.PreferenceHelper;
import app.util.StackTraces;
import app.util.ThreadUtils;
import app.util.ToastUtils;

import observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChapterPresenter extends BasePresenter<ReaderCallbackView> {

    /**
     * Pairs fetched content with the chapter id that was requested, so the id survives when
     * content stays null after an unflagged or empty response; loadChapterContent uses that id to
     * decide whether a failure concerns the chapter the user is waiting for.
     */
    class ContentResult {
        public ContentInfo content;
        public String chapterId;
    }

    private Activity activity;
    private NovelInfo novelInfo;
    private ReaderApi bookApi;
    /**
     * Cached copy of isUnlockedToday taken in bindNovel and changed by unlock and
     * clearUnlockState, so isUnlocked needs no preference read.
     */
    private boolean unlocked;
    /**
     * Subscription of the running ad countdown; startCountdown replaces it and cancelCountdown
     * disposes it.
     */
    private Disposable countdownDisposable;
    /**
     * Per-novel data directory set in bindNovel; startDownload looks for each chapter's file under
     * it using the chapter's path.
     */
    private String currentDir;
    /**
     * Number of chapter ids queued by the last startDownload run; written on the planner thread
     * and read later on the UI thread when reporting to the view.
     */
    private int downloadCount;
    /**
     * Download tasks of up to 20 chapter ids each, rebuilt by startDownload and read by
     * submitBatchTasks; both touch it only while holding its lock.
     */
    private List<TaskBean> tasks = new ArrayList<>();


    /**
     * Composite of subscriptions that dettach disposes.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Maps the chapter-list response to its data and syncs server time on success; an unflagged or
     * empty response yields an empty list instead of an error, which loadChapters answers with
     * local chapters just as it does for a failure.
     */
    private Single<List<Chapter>> fetchChapterList(String id, String key) {
        return bookApi.getChapterList(id, key, new BaseReq()).map(response -> {
            if (response != null && response.isFlag() && response.getData() != null) {
                ServerTimeManager.getInstance().sync(response.getNow());
                return response.getData();
            }
            return new ArrayList<>(1);
        });
    }


    /**
     * Each call produces one ContentResult; only the first element of the returned data is used,
     * and content stays null when the response is unflagged, null or holds an empty list.
     */
    private Observable<ContentResult> fetchChapterContent(String id, String chapterId, String key) {
        return bookApi.getChapterContent(id, chapterId, key, new BaseReq()).map(response -> {
            ContentResult result = new ContentResult();
            result.chapterId = chapterId;
            if (response != null && response.isFlag() && response.getData() != null && !response.getData().isEmpty()) {
                ServerTimeManager.getInstance().sync(response.getNow());
                ContentInfo info = response.getData().get(0);
                result.content = info;
            }
            return result;
        });
    }

    /**
     * Unwraps a batch-content response for the ids carried in batchReq; submitBatchTasks builds
     * one such request per download task.
     */
    private Single<List<ContentInfo>> fetchBatchContents(String id, BatchReq batchReq, String key) {
        return bookApi.getChapterContents(id, batchReq, key).map(response -> {
            if (response != null && response.isFlag() && response.getData() != null) {
                return response.getData();
            }
            return null;
        });
    }

    private Disposable contentDisposable;  // 管理章节内容请求的订阅关系


    /**
     * Forgets today's unlock by removing the stored key, undoing unlock.
     */
    public void clearUnlockState() {
        PreferenceHelper.getInstance().remove(AppConstants.keyChapterUnlockCount);
        unlocked = false;
    }

    /**
     * Sends one action/path pair through LogReporter; the download planner and submitBatchTasks
     * use it to mark a start and the nothing-to-download case.
     */
    public void logAction(String action, String path) {
        LogReq logReq = new LogReq();
        logReq.setAction(action);
        logReq.setPath(path);
        LogReporter.getInstance().sendLog(logReq);
    }

    /**
     * Returns at once when PageLoader.isValidNovel is true for the bound novel. When a novel is
     * bound and no extra object is given, one is built from the novel id and position;
     * Long.parseLong throws NumberFormatException if the id is not numeric.
     */
    public void logPathEvent(String action, String name, Object obj) {
        if (PageLoader.isValidNovel(novelInfo)) {
            return;
        }
        String novelId = null;
        String novelName = null;
        if (novelInfo != null) {
            novelId = novelInfo.getId();
            novelName = novelInfo.getName();
            if (obj == null) {
                ExtraProperties ext = new ExtraProperties();
                ext.setL0(Long.parseLong(novelId));
                ext.setL9((long) novelInfo.getPosition());
                obj = ext;
            }
        }
        LogReporter.getInstance().trackChapterEvent("ev.path.reader", action, name, obj, novelId, novelName, null, 0, null);
    }

    /**
     * Same event channel as logPathEvent, but it passes sub type, value and extra text through,
     * skips the isValidNovel check and builds no default extra object; id and name are null when
     * no novel is bound.
     */
    public void logPathEventDetail(String action, String name, String subType, int subValue, String extra, Object obj) {
        String novelId = null;
        String novelName = null;
        if (novelInfo != null) {
            novelId = novelInfo.getId();
            novelName = novelInfo.getName();
        }
        LogReporter.getInstance().trackChapterEvent("ev.path.reader", action, name, obj, novelId, novelName, subType, subValue, extra);
    }

    /**
     * Stores the current server user key under its own preference key; isSameUser later compares
     * against it.
     */
    public void saveUserKey() {
        String userKey = ServerTimeManager.getInstance().getUserKey();
        PreferenceHelper.getInstance().putString(AppConstants.keyChapterShowNativeDialog, userKey);
    }


    /**
     * Requests recommended novels for the bound novel, sending bookshelf ids so they can be
     * excluded; the more flag is passed to the view unchanged. An unflagged or empty response, or
     * any error, leads to emptyRecommendNovels.
     */
    public void loadRecommendNovels(boolean more) {
        if (PageLoader.isValidNovel(novelInfo)) {
            return;
        }
        ArrayList<DbBookshelf> allBookBars = BookRecordManager.getInstance().getBookshelfDao().queryAll();
        List<String> bookIds = new ArrayList<>();
        for (DbBookshelf bookBar : allBookBars) {
            // Bookshelf ids that are empty or exactly 32 characters long are left out of the
            // request.
            if (TextUtils.isEmpty(bookBar.getBook_id()) || bookBar.getBook_id().length() == 32) {
                continue;
            }
            bookIds.add(bookBar.getBook_id());
        }
        bookApi = ApiClient.getInstance().create(ReaderApi.class);
        ReaderRecommendNovelReq readerRecommendNovelReq = new ReaderRecommendNovelReq(novelInfo.getId(), bookIds);
        bookApi.queryTextRecommend(readerRecommendNovelReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<NovelInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<List<NovelInfo>> resp) {
                        if (mView != null) {
                            if (resp != null && resp.isFlag() && resp.getData() != null) {
                                mView.refreshRecommendNovels(resp.getData(), more);
                            } else {
                                mView.emptyRecommendNovels();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.emptyRecommendNovels();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Refreshes the session user before reading starts: with a view present, every outcome
     * (offline, success, bad response or error) ends in onStartLogic. A bad response sets the
     * session user to null; an error leaves it as it was.
     */
    public void loadUserInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mView != null) {
                mView.onStartLogic();
            }
            return;
        }
        bookApi = ApiClient.getInstance().create(ReaderApi.class);
        BaseReq baseReq = new BaseReq();
        bookApi.getVipInfo(baseReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<UserEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp<UserEntity> resp) {
                        if (mView != null) {
                            if (resp != null && resp.isFlag() && resp.getData() != null) {
                                ServerTimeManager.getInstance().sync(resp.getNow());
                                UserEntity data = resp.getData();
                                AppSession.getInstance().setUser(data);
                            } else {
                                AppSession.getInstance().setUser(null);
                            }
                            mView.onStartLogic();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onStartLogic();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Splits list into consecutive sub-lists of at most partitionSize items; each is a subList
     * view over the input, so the input must not change structurally while they are in use.
     * partitionSize must be positive, because zero never advances i. Example: 45 ids with size 20
     * give ranges 0–20, 20–40 and 40–45.
     */
    public List<List<String>> partitionList(List<String> list, int partitionSize) {
        List<List<String>> partitions = new ArrayList<>();
        for (int i = 0; i < list.size(); i += partitionSize) {
            List<String> partition = list.subList(i, Math.min(i + partitionSize, list.size()));
            partitions.add(partition);
        }
        return partitions;
    }

    /**
     * Stores the activity and novel, then prepares the API, the novel's data directory and the
     * cached unlock flag. A null novel returns right after the two fields are set and leaves the
     * rest untouched; any exception is printed and swallowed.
     */
    public void bindNovel(Activity activity, NovelInfo novel) {
        try {
            this.novelInfo = novel;
            this.activity = activity;
            if (novelInfo == null) {
                return;
            }
            Logger.debug("ApiBaseUrlManager", " 书籍信息 " + this.novelInfo.getName() + ";" + this.novelInfo.getId());
            bookApi = ApiClient.getInstance().create(ReaderApi.class);
            currentDir = FileUtils.getInstance().getDataPath(novel.getId());
            Logger.info("ApiBaseUrlManager", novelInfo.getId() + "   mCurrentDir：" + currentDir);
            unlocked = isUnlockedToday();
            Logger.info("ApiBaseUrlManager", "today Is Unlock " + unlocked);
            //记录下当前的翻页模式
            EventLogger.logEvent("event_reader_animation", SettingManager.getInstance().getPageMode().name());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始广告所需计数的动画
     */
    public void startCountdown() {
        // Disposing any running countdown first keeps a single interval alive, so repeated calls
        // do not tick twice per second.
        cancelCountdown();
        // Emits 0, 1, 2… once per second, starting immediately, and each tick is handled on the
        // main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        Logger.info("ApiBaseUrlManager", "======================onNext=" + time);
                        if (mView != null) {
                            // Remaining seconds are recomputed from the view's countdown value on
                            // every tick. With a value of 5, ticks 0 to 4 show 5, 4, 3, 2, 1, and
                            // tick 5 reaches 0, which stops the interval and shows the reward
                            // video. A value of 0 shows the video on the first tick.
                            Long count = mView.countdown() - time;
                            if (count > 0) {
                                mView.showCountdown(count.intValue());
                            }
                            if (count == 0) {
                                cancelCountdown();
                                mView.showRewardVideo();
                            }
                        }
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
     * Uses the hour of the device clock in 24-hour form: hours 0–5 and 18–23 count as night, so 17
     * gives false and 18 gives true.
     */
    public boolean isNightTime() {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH");
        Date now = new Date();

        int hour = Integer.parseInt(simpleDateformat.format(now));
        if (hour >= 0 && hour < 6) {
            return true;
        }
        if (hour >= 18 && hour < 24) {
            return true;
        }
        return false;
    }




    /**
     * Checks run in order and the first failing one returns false: teenager mode, no network, a
     * missing or disabled interstitial strategy, an interstitial already shown today unless the
     * strategy allows new-user display, and a VIP user unless the strategy allows VIP display.
     */
    public boolean shouldShowInterstitial() {
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }
        //是否联网
        if (!NetworkUtils.isNetworkAvailable()) {
            return false;
        }
        AdStrategy strategy = AdConfigManager.getInstance().getAdStrategy("AD_INTERSTITIAL");
        if (strategy == null) {
            return false;
        }
        //不允许展示插屏
        if (!strategy.isShow_advertise()) {
            return false;
        }
        boolean showIntersToday = AppSession.getInstance().isInterstitialToday();
        boolean vipLook = strategy.isNew_user_show_advertise();
        if (showIntersToday && !vipLook) {
            return false;
        }
        boolean vip = AppSession.getInstance().checkVip();
        boolean canLook = strategy.isVip_show_advertise();
        if (vip && !canLook) {
            return false;
        }
        return true;
    }


    public boolean isUnlocked() {
        return unlocked;
    }

    /**
     * Fetches the server chapter list, reconciles the reading record with it and then hands the
     * list to the view; with no novel bound, the view gets errorChapter at once.
     */
    public void loadChapters() {
        if (novelInfo == null) {
            if (mView != null) {
                mView.errorChapter();
            }
            return;
        }
        // The request is signed with a key derived from the novel id.
        String key = HashUtil.signKey(novelInfo.getId());
        addDisposable(fetchChapterList(novelInfo.getId(), key)
                .doOnSuccess(chapters -> {
                    // dettach may have cleared novelInfo while the request was in flight.
                    if (novelInfo == null) {
                        return;
                    }
                    if (!chapters.isEmpty()) {
                        int index = chapters.size() - 1;
                        Chapter lastChapter = chapters.get(index);
                        LogReporter.getInstance().reportIfAllowed(
                                AdLogReq.create("upload_book_update")
                                        .setNotice("获取章节数量: " + chapters.size() + "，获取最新章节：" + lastChapter.name),
                                true
                        );
                    }
                    //这里还要保持下最新进度
                    int position = 0;
                    BookRecordBean record = BookRecordManager.getInstance().getChapterManager().getBookRecord(novelInfo.getId());
                    Chapter recordChapter = null;
                    // Each chapter is renumbered by list position and given a file name hashed
                    // from its id plus version. loadChapterContent uses the same formula when it
                    // writes content, so files written earlier are found again while the version
                    // stays the same.
                    for (Chapter chapter : chapters) {
                        chapter.setBook_id(novelInfo.getId());
                        chapter.setPath(HashUtil.hashString(chapter.chapter_id + chapter.getVersion()));
                        //要重新赋值下位置信息
                        chapter.setIndex(position);
                        //历史阅读记录的章节
                        if (record != null && TextUtils.equals(record.getChapterId(), chapter.getChapter_id())) {
                            recordChapter = chapter;
                        }
                        position++;
                    }
                    // The recorded chapter is still listed: its name and index are refreshed and
                    // saved only if either differs, and the page is kept.
                    if (recordChapter != null) {
                        if (!TextUtils.equals(record.getChapterName(), recordChapter.getName()) ||
                                record.getIndex() != recordChapter.getIndex()) {
                            record.setIndex(recordChapter.getIndex());
                            record.setChapterName(recordChapter.getName());
                            BookRecordManager.getInstance().getChapterManager().saveBookRecord(record);
                        }
                    } else if (!chapters.isEmpty()) {
                        // No record yet, so reading starts at the first chapter.
                        if (record == null) {
                            Chapter firstChapter = chapters.get(0);
                            record = new BookRecordBean();
                            record.setBookId(novelInfo.getId());
                            record.setChapterId(firstChapter.getChapter_id());
                            record.setChapterName(firstChapter.getName());
                            record.setIndex(firstChapter.getIndex());
                        } else {
                            // The recorded chapter id is gone, so the record moves to the chapter
                            // at the old index, clamped to the last one; for example, index 120
                            // with 100 chapters becomes 99.
                            int index = record.getIndex();
                            if (index >= chapters.size()) {
                                index = chapters.size() - 1;
                            }
                            Chapter lastChapter = chapters.get(index);
                            //把最后的阅读章节进行保存
                            record.setIndex(lastChapter.getIndex());
                            record.setChapterId(lastChapter.getChapter_id());
                            record.setChapterName(lastChapter.getName());
                        }
                        // The page resets to 0 whenever the record is created or moved to another
                        // chapter.
                        record.setPage(0);
                        BookRecordManager.getInstance().getChapterManager().saveBookRecord(record);
                    }
                })
                .compose(RxUtils::asyncSchedule)
                .subscribe(result -> {
                    if (mView != null) {
                        // An empty list, which fetchChapterList also returns for unflagged
                        // responses, falls back to chapters already stored locally, or to
                        // errorChapter when none exist.
                        if (result == null || result.isEmpty()) {
                            boolean hasChapter = BookRecordManager.getInstance().getChapterManager().hasChapters(novelInfo == null ? "" : novelInfo.getId());
                            if (hasChapter) {
                                loadLocalChapters(false);
                            } else {
                                if (mView != null) {
                                    mView.errorChapter();
                                }
                            }
                            return;
                        }
                        mView.refreshRecord();
                        mView.showCategory(result, 0);
                        mView.showNewCategory();
                    }
                }, throwable -> {
                    // A request error gets the same local fallback and is also logged with novel
                    // and user details while a novel is still bound.
                    boolean hasChapter = BookRecordManager.getInstance().getChapterManager().hasChapters(novelInfo == null ? "" : novelInfo.getId());
                    if (hasChapter) {
                        loadLocalChapters(false);
                    } else {
                        if (mView != null) {
                            mView.errorChapter();
                        }
                    }
                    if(novelInfo!=null){
                        EventLogger.logError(AppSession.getInstance().getUid(),novelInfo.getName(),novelInfo.getId(),"章节文件请求出错",AppSession.getInstance().getUid(),AppSession.getInstance().getDeviceId(),StackTraces.getStackTrace(throwable));
                    }
                    throwable.printStackTrace();
                }));


    }


    /**
     * Fetches content for every chapter in chapters, writes each to its file, and tells the view
     * about success only for the chapter named by chapterId; the others are prefetched silently
     * unless writing fails. An empty novel id reports errorPage.
     */
    public void loadChapterContent(final List<Chapter> chapters, String id, final String chapterId) {
        if (TextUtils.isEmpty(id)) {
            if (mView != null) {
                mView.errorPage();
            }
            return;
        }
        Logger.info("ApiBaseUrlManager", "loadChapterContent===============================");
        final int size = chapters.size();
        //先取消之前的订阅数
        if (contentDisposable != null && !contentDisposable.isDisposed()) {
            contentDisposable.dispose();
        }
        List<Observable<ContentResult>> taskList = new ArrayList<>(size);
        try {
            for (int index = 0; index < size; index++) {
                Chapter chapter = chapters.get(index);
                String key = HashUtil.signKeyPair(id, chapter.getChapter_id());
                taskList.add(fetchChapterContent(id, chapter.getChapter_id(), key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (taskList.isEmpty()) {
            return;
        }
        // concatDelayError runs the requests one after another in list order and holds back any
        // error until all have finished, so one failing chapter does not stop the rest.
        Observable.concatDelayError(taskList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentResult>() {
                    // Ids of chapters whose content arrived; onError checks it so that errorPage
                    // is skipped when the awaited chapter already succeeded.
                    private List<String> idList = new ArrayList<>();

                    @Override
                    public void onSubscribe(Disposable d) {
                        contentDisposable = d;
                    }

                    private Chapter findChapter(String search, List<Chapter> list) {
                        Chapter result = null;
                        for (Chapter item : list) {
                            //查找到之前的chapter
                            if (TextUtils.equals(item.chapter_id, search)) {
                                result = item;
                                break;
                            }
                        }
                        return result;
                    }

                    private boolean isMatch(String search) {
                        return TextUtils.equals(chapterId, search);
                    }


                    @Override
                    public void onNext(ContentResult contentResult) {
                        try {
                            if (mView != null) {
                                if (contentResult.content != null) {
                                    //请求返回成功的内容，记录下对应的id，后续防止出现错误
                                    idList.add(contentResult.chapterId);
                                    ContentInfo contentInfo = contentResult.content;
                                    //查找对应的章节，用于确定本地保存路径
                                    Chapter chapter = findChapter(contentInfo.getChapter_id(), chapters);
                                    // A chapter missing from the list gets the same
                                    // id-plus-version hash that loadChapters assigns as its path.
                                    String localPath = chapter != null ? chapter.path : HashUtil.hashString(contentInfo.getChapter_id() + contentInfo.getVersion());
                                    // Only SUCCESS for the awaited chapter finishes the page;
                                    // ENOSPC and ANOTHER report errors whichever chapter was
                                    // written, and success for any other chapter stays silent.
                                    ResultCode pres = BookRecordManager.getInstance().getChapterManager().writeChapterFile(id, localPath, contentInfo.getContent());
                                    //如果匹配当前的id，并且保存成功了，就使用最新的
                                    if (isMatch(contentInfo.getChapter_id()) && pres == ResultCode.SUCCESS) {
                                        mView.finishChapter();
                                    } else if (pres == ResultCode.ENOSPC) {
                                        mView.showNoSpace();
                                        mView.errorPage();
                                    } else if (pres == ResultCode.ANOTHER) {
                                        mView.errorPage();
                                    }
                                } else {
                                    // Empty content only matters for the awaited chapter.
                                    if (isMatch(contentResult.chapterId)) {
                                        mView.errorPage();
                                        Logger.info("ApiBaseUrlManager", "====================isEmpty==========================" + chapterId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            EventLogger.logError(AppSession.getInstance().getUid(), novelInfo != null ? novelInfo.getName() : "书籍对象为空", id, "章节内容请求出错", AppSession.getInstance().getUid(),AppSession.getInstance().getDeviceId(),StackTraces.getStackTrace(e));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because errors are delayed until the end, onError can arrive after the
                        // awaited chapter was already written; idList prevents an errorPage in
                        // that case.
                        if (!TextUtils.isEmpty(chapterId)) {
                            if (!idList.contains(chapterId) && mView != null) {
                                mView.errorPage();
                                Logger.info("ApiBaseUrlManager", "====================onError==========================" + chapterId);
                            }
                        }
                        EventLogger.logError(AppSession.getInstance().getUid(), novelInfo != null ? novelInfo.getName() : "书籍对象为空", id, "\n章节内容请求出错 onError-->", AppSession.getInstance().getUid(),AppSession.getInstance().getDeviceId(),StackTraces.getStackTrace(e));
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Loads stored chapters and shows them; with the two-argument subscribe, chapters is null and
     * throwable is set on failure. When needMatchUpdate is set and the novel is flagged as
     * updated, a server reload follows through loadChapters.
     */
    public void loadLocalChapters(boolean needMatchUpdate) {
        addDisposable(BookRecordManager.getInstance().getChapterManager().loadChaptersObservable(novelInfo.getId())
                .compose(RxUtils::asyncSchedule)
                .subscribe((chapters, throwable) -> {
                    if (mView != null) {
                        mView.showLocalCategory(chapters);
                    }
                    if (needMatchUpdate && novelInfo.isUpdate()) {
                        //加载最近的章节信息
                        loadChapters();
                    }
                }));
    }


    /**
     * Plans a download of up to total chapters after the current reading position that have no
     * file yet. With flag true it submits the tasks at once; otherwise it reports the count
     * through mView.download.
     */
    public void startDownload(int total,boolean flag) {
        if (novelInfo == null || novelInfo.getChapters() == null || novelInfo.getChapters().isEmpty()) {
            ToastUtils.showToastText("数据异常，请稍后");
            return;
        }
        // Planning runs on a worker thread because it checks files on disk; novelInfo is re-read
        // there because dettach may clear it in the meantime.
        ThreadUtils.execute(() -> {
            NovelInfo dataInfo = novelInfo;
            if (dataInfo == null) {
                return;
            }
            List<Chapter> data = dataInfo.getChapters();
            synchronized (tasks) {
            tasks.clear();
            downloadCount = 0;
            int currentIndex = 0;
            //先获取历史记录，根据历史阅读记录查询之前的未阅读的
            BookRecordBean record = BookRecordManager.getInstance().getChapterManager().getBookRecord(dataInfo.getId());
            // The record index marks the current chapter. Without a record, SettingManager's saved
            // progress supplies chapter index and page, and a record built from them is saved.
            if (record != null) {
                currentIndex = record.getIndex();
            } else {
                int[] posArray = SettingManager.getInstance().getReadProgress(dataInfo.getId());
                currentIndex = posArray[0];
                Chapter firstChapter = data.get(currentIndex);
                record = new BookRecordBean();
                record.setBookId(dataInfo.getId());
                record.setChapterId(firstChapter.getChapter_id());
                record.setIndex(currentIndex);
                record.setPage(posArray[1]);
                BookRecordManager.getInstance().getChapterManager().saveBookRecord(record);
            }

            //把所有需要加载的内容ID取出
            List<String> idList = new ArrayList<>();

            // Scanning starts after the current chapter, counts only chapters whose file is
            // missing and stops when the count reaches total; for example, total 50 with 70
            // missing later chapters queues the first 50. Because the test is equality, a total of
            // 0 or less never stops early and queues every missing chapter.
            for (int index = currentIndex + 1; index < data.size(); index++) {
                //下一章
                Chapter chapter = data.get(index);
                String path = currentDir + File.separator + chapter.getPath();
                File file = new File(path);
                if (!file.exists()) {
                    idList.add(chapter.getChapter_id());
                    downloadCount++;
                    if (downloadCount == total) {
                        break;
                    }
                }
            }
            // Nothing to fetch: log that and report completion on the UI thread.
            if (downloadCount == 0) {
                logAction("action_click", "ev.download.none");
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> mView.downloadComplete());
                }
                return;
            }
            int taskIndex = 0;
            int perSize = 20;

            // Ids are grouped into tasks of 20 named task-1, task-2 and so on; 50 ids give tasks
            // of 20, 20 and 10.
            List<List<String>> tmps = partitionList(idList, perSize);
            for (List<String> item : tmps) {
                taskIndex++;
                TaskBean task = new TaskBean("task-" + taskIndex, dataInfo.getId());
                for (String id : item) {
                    task.addId(id);
                }
                tasks.add(task);
            }
            }
            // View calls go through the activity's UI thread and are skipped once the activity is
            // finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    //第一步 重置数据信息
                    mView.downloadAll(false);
                    //第二步 进行任务的请求处理
                    if (flag) {
                        submitBatchTasks(novelInfo);
                    } else {
                        mView.download(downloadCount);
                    }
                });
            }
        });
    }


    /**
     * Turns each planned task into a signed batch request and queues its task key in the same
     * order, so the view can match the i-th request with the i-th key. The requests are only built
     * here; the view receives them through subBatchTask.
     */
    public void submitBatchTasks(NovelInfo dataInfo) {
        if (dataInfo == null || dataInfo.getChapters() == null || dataInfo.getChapters().isEmpty()) {
            ToastUtils.showToastText("数据异常，请稍后");
            return;
        }
        List<Single<List<ContentInfo>>> sources = new ArrayList<>(tasks.size());
        ArrayDeque<String> queue = new ArrayDeque<>(tasks.size());
        // Locked so that startDownload cannot rebuild the list during iteration.
        synchronized (tasks) {
        for (TaskBean task : tasks) {
            BatchReq batchReq = new BatchReq(task.getIds());
            String key = HashUtil.signKeyList(dataInfo.getId(), task.getIds());
            Single<List<ContentInfo>> item = fetchBatchContents(dataInfo.getId(), batchReq, key);
            sources.add(item);
            queue.add(task.getKey());
        }
        }
        logAction("action_click", "ev.download.start");
        if (mView != null) {
            mView.subBatchTask(dataInfo.getId(), sources, queue, false);
        }
    }


    /**
     * True only when the stored unlock key equals the current user key from ServerTimeManager; a
     * different or missing stored key means locked.
     */
    public boolean isUnlockedToday() {
        String uid = PreferenceHelper.getInstance().getString(AppConstants.keyChapterUnlockCount);
        if (TextUtils.equals(uid, ServerTimeManager.getInstance().getUserKey())) {
            return true;
        }
        return false;
    }

    /**
     * 解锁成功
     */
    public void unlock() {
        // Saving the current key keeps isUnlockedToday true until that key changes or
        // clearUnlockState removes it.
        String keyStr = ServerTimeManager.getInstance().getUserKey();
        PreferenceHelper.getInstance().putString(AppConstants.keyChapterUnlockCount, keyStr);
        unlocked = true;
    }


    /**
     * Compares the key stored by saveUserKey with the current user key.
     */
    public boolean isSameUser() {
        return TextUtils.equals(PreferenceHelper.getInstance().getString(AppConstants.keyChapterShowNativeDialog), ServerTimeManager.getInstance().getUserKey());
    }

    /**
     * Does nothing when no countdown has started or it is already disposed.
     */
    public void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * novelInfo is cleared first so that in-flight callbacks which check it stop; then the content
     * request, the composite and the countdown are disposed.
     */
    @Override
    public void dettach() {
        super.dettach();
        novelInfo = null;
        if (contentDisposable != null && !contentDisposable.isDisposed()) {
            contentDisposable.dispose();
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        cancelCountdown();
    }
}
