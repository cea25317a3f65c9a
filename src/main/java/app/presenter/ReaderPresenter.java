/*
 * Coordinates a novel reader screen: initNovel stores the book and sets up the API, its file
 * directory and event-bus listeners, and the other methods then load data and push results to the
 * attached ReaderCallback view. The chapter list goes from loadPurchasedChapterIds to
 * loadChapters, then to updateChapterRecords, which adds a cover page, renumbers chapters and
 * syncs the reading record, and then to onChaptersLoaded or onChaptersError, which fall back to
 * locally stored chapters. Downloads are prepared on a worker thread into the shared tasks and
 * pendingCount fields and are started back on the UI thread. dettach clears the book and ends the
 * subscriptions.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.hk.draberex.bean.CommentedStatus;
import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.ExtraInfo;
import com.hk.draberex.bean.ExtraProperties;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.PurchaseReq;
import com.hk.draberex.bean.PurchaseRes;
import com.hk.draberex.bean.QueryUrgeMore;
import com.hk.draberex.bean.RoleInfo;
import com.hk.draberex.bean.TaskBean;
import com.hk.draberex.bean.UrgeMoreInfo;
import com.hk.draberex.bean.UrgeMoreReq;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.rxbus.ListenEvent;
import com.hk.draberex.bean.rxbus.ListenToThisPageEvent;
import com.hk.draberex.bean.rxbus.NovelEvaluateSuccessEvent;
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.req.FromReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.req.AdLogReq;
import com.hk.zalratec.service.req.BatchReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.entry.NovelFromPosition;
import com.hk.zalratec.widget.page.PageLoader;

import app.mvp.view.ReaderCallback;

import app.common.RxBus;
import app.common.RxCacheHelper;
import app.common.StackTraceUtils;
import app.common.ThreadUtils;
import app.common.StorageManager;
import app.common.ToastUtils;
import app.common.LogUtils;
import observer.BaseObserver;
import app.common.PreferenceHelper;
import app.common.AppSession;
import app.util.NetworkUtils;

import app.feedback.ServerTime;
import app.analytics2.AnalyticsHelper;
import app.hash.HashUtils;
import app.codes.ResultCode;
import app.image.JsonUtils;
import app.database.DatabaseManager2;
import analytics.LogSender;
import api.ReaderApi;
import app.network.ApiClient;
import config.AdKeys;
import analytics.Analytics;
import observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * mView comes from BasePresenter and can be null once the view detaches, so most callbacks here
 * check it before use.
 */
public class ReaderPresenter extends BasePresenter<ReaderCallback> {

    /**
     * Batches of up to 20 missing chapter ids, keyed "task-1", "task-2" and so on.
     * prepareDownloadTasks clears and refills them on a worker thread, and startBatchDownload
     * reads them on the UI thread.
     */
    private List<TaskBean> tasks = new ArrayList<>();

    private Disposable timerDisposable;

    /**
     * Public and changed from two places: the novel-evaluate bus event and the commented status in
     * the book's extra info.
     */
    public CommentedStatus commentedStatus = CommentedStatus.FINISH;

    /**
     * Subscription of the latest loadChapterContents run. Each new run disposes it first, so only
     * the most recent set of content requests reaches the view.
     */
    private Disposable chapterDisposable;

    /**
     * Created in initNovel, loadUserInfo and refreshUserInfo. Methods that call it directly, such
     * as purchaseChapters, urgeNovel and loadPurchasedChapterIds, need one of these to have run
     * first.
     */
    private ReaderApi bookApi;

    /**
     * Null until initNovel and null again after dettach. Most methods return early or report an
     * error when it is null.
     */
    private NovelInfo novelInfo;

    /**
     * Mirrors whether the stored unlock date equals the current server time string. initNovel,
     * markUnlocked and clearUnlock keep the two in step.
     */
    private boolean unlocked;

    /**
     * Per-book directory. prepareDownloadTasks checks for chapter files here to decide which
     * chapters still need downloading.
     */
    private String bookDir;
    /**
     * Number of chapters chosen by the last prepareDownloadTasks run, capped at the requested
     * count. It is passed to the view's download call.
     */
    private int pendingCount;

    /**
     * Used only to post download results back to the UI thread. Posting is skipped once the
     * activity is finishing.
     */
    private Activity activity;

    /**
     * Holds the four event-bus subscriptions made in initNovel and is disposed in dettach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * With paged set, it calls the paged endpoint with the fixed arguments 0 and 100. Otherwise it
     * calls the full-list endpoint. Either way, extractChapters turns a failed response into an
     * empty list, not into an error.
     */
    private Single<List<Chapter>> requestChapters(String bookId, String hashData, boolean paged) {

        Single<BaseResp<List<Chapter>>> net = paged
                ? bookApi.getChapterListPages(bookId, hashData, 0, 100, new BaseReq())
                : bookApi.getChapterList(bookId, hashData, new BaseReq());

        return net.map(ReaderPresenter::extractChapters);
    }

    /**
     * Each response is wrapped together with the chapter id that was requested. This lets the
     * subscriber tell which chapter came back empty, since a failed response carries no content to
     * read the id from.
     */
    private Observable<ChapterContent> requestChapterContent(String bookId, final String chapterId, String hashData) {
        return bookApi.getChapterContentBasic(bookId, chapterId, hashData, new BaseReq()).map(baseResp -> toChapterContent(chapterId, baseResp));
    }


    /**
     * Each call fetches the contents of one download batch. The hash covers the book id and the
     * batch ids, and startBatchDownload computes it.
     */
    private Single<List<ContentInfo>> requestBatchContent(String bookId, BatchReq req, String hashData) {
        return bookApi.getChapterContents(bookId, req, hashData).map(ReaderPresenter::extractContents);
    }

    /**
     * Returns null when the response failed. Inside map this makes RxJava 2 signal an error,
     * because null values are not allowed in a stream.
     */
    private static List extractContents(BaseResp baseResp) throws Exception {
        if (baseResp != null && baseResp.isFlag() && baseResp.getData() != null)
            return (List) baseResp.getData();

        return null;
    }
    /**
     * On a failed response it returns a new, mutable, empty list. updateChapterRecords later
     * inserts the cover page into it, so it must be mutable, and a failure then becomes a one-item
     * list. On success it first syncs the server clock with the response's time.
     */
    private static List extractChapters(BaseResp baseResp) throws Exception {
        if (baseResp == null || !baseResp.isFlag() || baseResp.getData() == null) {
            return new ArrayList(1);
        }

        ServerTime.getInstance().sync(baseResp.getNow());

        return (List) baseResp.getData();
    }


    /**
     * Sends a reader path event that carries the chapter path, reading index and source. The book
     * id and name are sent as null when no novel is set.
     */
    public void logPathEventDetail(String item, String event, String path,int readingIndex,String from,Object mExtras) {
        String bookId = null;
        String bookName = null;
        if (novelInfo != null) {
            bookId = novelInfo.getId();
            bookName = novelInfo.getName();
        }
        LogSender.getInstance().sendTrackWithChapter("ev.path.reader",item,event,mExtras,bookId,bookName,path,readingIndex,from);
    }
    /**
     * Sends nothing when PageLoader.isValidNovel reports true for the current novel. If a novel is
     * set and no extras were given, it builds an ExtraProperties from the book id parsed as a
     * long, plus the novel's position. A non-numeric id would throw NumberFormatException.
     */
    public void logPathEvent(String item, String event, Object mExtras) {

        String bookId = null;
        String bookName = null;
        if (PageLoader.isValidNovel(novelInfo)) {
            return;
        }
        if (novelInfo != null) {
            bookId = novelInfo.getId();
            bookName = novelInfo.getName();
            if (mExtras == null) {
                ExtraProperties properties = new ExtraProperties();
                properties.setL0(Long.parseLong(bookId));
                properties.setL9(novelInfo.getPosition());
                mExtras = properties;
            }
        }
        LogSender.getInstance().sendTrackWithChapter("ev.path.reader",item,event,mExtras,bookId,bookName,null,0,null);
    }

    /**
     * Sends a plain log record that holds only an action and a path. The download code uses it to
     * mark start and nothing-to-download.
     */
    public void logEvent(String action, String path) {
        LogReq body = new LogReq();
        body.setAction(action);
        body.setPath(path);
        LogSender.getInstance().sendLog(body);
    }

    /**
     * There is no observeOn here, so the handler runs on whatever thread posted the bus event.
     */
    private void onNovelEvaluateSuccess(NovelEvaluateSuccessEvent event) throws Exception {
        commentedStatus = event.getStatus();
    }

    /**
     * Reuses the purchase-complete callback so the view refreshes after a recharge.
     */
    private void onRefreshRecharge(RefreshRechargeEvent event) throws Exception {
        if (mView != null) {
            mView.onChapterPurchaseComplete();
        }
    }

    /**
     * Returns true only when the stored USER_DATE preference string equals the current server time
     * string. saveUserId stores that same string.
     */
    public boolean isSameUser() {
        String oldId = PreferenceHelper.getInstance().getString(AdKeys.USER_DATE);
        return TextUtils.equals(oldId, ServerTime.getInstance().getServerTimeString());
    }

    public void saveUserId() {
        String id = ServerTime.getInstance().getServerTimeString();
        PreferenceHelper.getInstance().putString(AdKeys.USER_DATE, id);
    }

    /**
     * Builds one batch-content Single per task, using the same ids for the request body and the
     * hash. Keys are added in the same order, so the view can pair each result with its task key.
     * The Singles are only assembled here and handed to the view unsubscribed. If tasks is empty,
     * the view gets empty collections.
     */
    public void startBatchDownload(NovelInfo info) {
        if (info == null || info.getChapters() == null || info.getChapters().isEmpty()) {
            ToastUtils.showShortToast("数据异常，请稍后");
            return;
        }

        List<Single<List<ContentInfo>>> taskList = new ArrayList<>(tasks.size());

        ArrayDeque<String> keys = new ArrayDeque<>(tasks.size());

        for (TaskBean task : tasks) {
            BatchReq req = new BatchReq(task.getIds());
            String hashData = HashUtils.hashPair(info.getId(), task.getIds());
            taskList.add(requestBatchContent(info.getId(), req, hashData));

            keys.add(task.getKey());
        }
        logEvent("action_click", "ev.download.start");

        if (mView != null)
            mView.subBatchTask(info.getId(), taskList, keys, false);
    }

    /**
     * Same comparison as isSameUser, but against the UNLOCK_DATE preference that markUnlocked
     * writes.
     */
    public boolean isUnlockedToday() {
        String oldId = PreferenceHelper.getInstance().getString(AdKeys.UNLOCK_DATE);
        return TextUtils.equals(oldId, ServerTime.getInstance().getServerTimeString());
    }

    /**
     * Persists today's server time string and updates the in-memory flag so isUnlocked agrees with
     * the stored value.
     */
    public void markUnlocked() {
        String id = ServerTime.getInstance().getServerTimeString();
        PreferenceHelper.getInstance().putString(AdKeys.UNLOCK_DATE, id);
        unlocked = true;
    }
    /**
     * Safe to call repeatedly. It disposes only a timer that is set and not already disposed.
     */
    public void disposeTimer() {

        if (timerDisposable != null && !timerDisposable.isDisposed())
            timerDisposable.dispose();
    }
    /**
     * Removes the stored unlock date, so isUnlockedToday then compares a missing value.
     */
    public void clearUnlock() {
        PreferenceHelper.getInstance().remove(AdKeys.UNLOCK_DATE);
        unlocked = false;
    }

    /**
     * Validates the chapter list on the calling thread, then moves the work to a worker thread.
     * The preparation does database lookups and file-existence checks.
     */
    public void downloadChapters(final int chapterCount, final boolean isRemindVip) {
        if (novelInfo == null || novelInfo.getChapters() == null || novelInfo.getChapters().isEmpty()) {
            ToastUtils.showShortToast("数据异常，请稍后");
            return;
        }

        ThreadUtils.execute(() -> prepareDownloadTasks(chapterCount, isRemindVip));

    }

    /**
     * Rebuilds tasks and pendingCount from scratch on each call. Then it posts either the finished
     * or the start result to the UI thread through the activity.
     */
    private void prepareDownloadTasks(final int chapterCount, final boolean isRemindVip) {
        if (novelInfo == null)
            return;

        List<Chapter> chapters = novelInfo.getChapters();

        tasks.clear();
        pendingCount = 0;

        // Without a stored record, the position comes from SettingManager's read progress, taken
        // as chapter index then page, and a new record is saved. chapters.get throws if that index
        // is past the end of the list.
        BookRecordBean bookRecord = DatabaseManager2.getInstance().getBookStore().getBookRecord(novelInfo.getId());
        int readingPosition = 0;

        if (bookRecord == null) {
            int[] positionParams = SettingManager.getInstance().getReadProgress(novelInfo.getId());
            readingPosition = positionParams[0];
            Chapter process = chapters.get(readingPosition);
            bookRecord = new BookRecordBean();
            bookRecord.setBookId(novelInfo.getId());
            bookRecord.setChapterId(process.getChapter_id());
            bookRecord.setIndex(readingPosition);
            bookRecord.setPage(positionParams[1]);
            DatabaseManager2.getInstance().getBookStore().saveBookRecord(bookRecord);
        } else {
            readingPosition = bookRecord.getIndex();
        }

        List<String> ids = new ArrayList<>();


        // Scans only chapters after the current one and collects those whose file is missing. It
        // stops once pendingCount reaches chapterCount. Example: reading index 5 and chapterCount
        // 3, with chapters 6, 8 and 9 missing, collects 6, 8 and 9 and stops. With chapterCount 0
        // the count passes 0 before the check, so every missing chapter is collected.
        for (int i = readingPosition + 1; i < chapters.size(); i++) {
            Chapter chapter = chapters.get(i);

            File file = new File(bookDir + File.separator + chapter.getPath());
            if (!file.exists()) {
                ids.add(chapter.getChapter_id());
                pendingCount++;
                if (pendingCount == chapterCount) {
                    break;
                }
            }
        }

        // Nothing is missing, so it logs that and tells the view the download is complete, without
        // starting a request.
        if (pendingCount == 0) {
            logEvent("action_click", "ev.download.none");
            if (activity != null && !activity.isFinishing())
                activity.runOnUiThread(this::notifyDownloadComplete);
            return;
        }

        // Splits the ids into groups of 20. Example: 45 ids become 20, 20 and 5, keyed task-1,
        // task-2 and task-3.
        List<List<String>> downAssignList = partitionList(ids, 20);

        int count = 0;

        for (List<String> itemList : downAssignList) {
            count++;
            String key = "task-" + count;
            TaskBean taskBean = new TaskBean(key, novelInfo.getId());

            for (String id : itemList) {
                taskBean.addId(id);
            }
            tasks.add(taskBean);
        }

        // Download starts on the UI thread because startDownload calls straight into the view.
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(() -> startDownload(isRemindVip));
    }

    /**
     * Only ever reached through runOnUiThread in prepareDownloadTasks.
     */
    private void notifyDownloadComplete() {
        mView.downloadComplete();
    }

    /**
     * Calls downloadAll(false) before either branch. With isRemindVip it fetches the batches in
     * tasks through startBatchDownload. Otherwise it only tells the view how many chapters are
     * pending.
     */
    private void startDownload(boolean isRemindVip) {
        mView.downloadAll(false);
        if (isRemindVip) {
            startBatchDownload(novelInfo);
        } else {
            mView.download(pendingCount);
        }
    }

    /**
     * 发起购买章节
     */
    public void purchaseChapters(List<Chapter> notBuyChapters, final boolean autoBuy) {
        // Does nothing for a null or empty list, so no request and no view callback happen.
        if (notBuyChapters == null || notBuyChapters.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        int len = notBuyChapters.size();
        StringBuffer titles = new StringBuffer();
        // Collects ids and a comma-joined title string for the log. For each chapter it also
        // records an analytics event with the price that SettingManager derives from the word
        // count.
        for (int i = 0; i < len; i++) {
            Chapter info = notBuyChapters.get(i);
            ids.add(info.getChapter_id());
            titles.append(info.name);
            titles.append(",");

            long chapterPrice = SettingManager.getInstance().getPrice(info.wordCount);

            AnalyticsHelper.trackEventValues("reader_purchase_chapter",novelInfo.getId(),
                    novelInfo.getName(), String.valueOf(info.getIndex()), String.valueOf(chapterPrice));
        }
        LogUtils.logInfo("ApiBaseUrlManager", "批量购买：" + titles);
        // The request carries the id list and its size as the count.
        PurchaseReq req = new PurchaseReq(this.novelInfo.getId(), ids, ids.size());
        bookApi.batchBuy(req)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResp<PurchaseRes>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A network error still triggers the purchase-complete callback, the same
                        // one used on success.
                        super.onError(e);
                        if (mView != null) {
                            mView.onChapterPurchaseComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<PurchaseRes> purchaseRes) {
                        // Success needs both the flag and gold info. It then updates the session
                        // user with the new balance, marks the passed chapters as bought and saves
                        // the novel's full chapter list.
                        if (purchaseRes != null && purchaseRes.isFlag() && purchaseRes.getData().getGoldInfo() != null) {
                            LogUtils.logInfo("ApiBaseUrlManager", "自动购买成功 ");

                            // 更新金币
                            UserEntity info = purchaseRes.getData().getGoldInfo();
                            AppSession.getInstance().setUser(info);

                            for (Chapter notBuyChapter : notBuyChapters) {
                                notBuyChapter.is_buy = true;
                            }

                            DatabaseManager2.getInstance().getBookStore().saveChapters(novelInfo.getChapters());

                            if (mView != null) {
                                mView.onChapterPurchaseComplete();
                            }

                        } else if (purchaseRes != null) {
                            // A failed response only shows the server message, and the view gets
                            // no purchase-complete callback in this branch.
                            ToastUtils.showCenterToast(purchaseRes.getMsg());
                        }
                    }
                });
    }

    /**
     * Offline, it restores roles from the JSON cached in the novel record and starts the view
     * logic right away. Online, it fetches extra info, and both onNext and onError continue to
     * refreshUserInfo, which is what finally calls onStartLogic.
     */
    public void loadUserInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            NovelFromPosition record = DatabaseManager2.getInstance().getNovelStore()
                    .findByBookId(novelInfo.getId());
            if (record != null) {
                mView.onBookRoleReturn(JsonUtils.fromJsonList(RoleInfo.class, record.roleInfo));
            }
            if (mView != null) {
                mView.onStartLogic();
            }
            return;
        }

        bookApi = ApiClient.getInstance().create(ReaderApi.class);

        // The extra-info query sends the book id under the parameter name "id".
        FromReq extraReq = FromReq.Companion.create().addParam("id", novelInfo.getId());

        Observer<BaseResp<ExtraInfo>> observer = new Observer<BaseResp<ExtraInfo>>() {

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                refreshUserInfo();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResp<ExtraInfo> extraInfoBaseResp) {
                // Passes the roles to the view and caches them as JSON in the novel record, which
                // the offline branch reads back. It also updates commentedStatus from the returned
                // code.
                if (extraInfoBaseResp != null && extraInfoBaseResp.isFlag() && extraInfoBaseResp.getData() != null) {
                    if (mView != null) {

                        if (mView != null && extraInfoBaseResp.getData() != null) {
                            ExtraInfo extraInfo = extraInfoBaseResp.getData();
                            mView.onBookRoleReturn(extraInfo.getExtraList());

                            NovelFromPosition record = DatabaseManager2.getInstance().getNovelStore()
                                    .findByBookId(novelInfo.getId());
                            if (record != null) {
                                record.roleInfo = JsonUtils.toJson(extraInfo.getExtraList());
                                DatabaseManager2.getInstance().getNovelStore()
                                        .save(record);
                            }
                            String version = extraInfo.getLast_version_v2();
                            commentedStatus = CommentedStatus.FINISH.codeToStatus(extraInfo.getCommented_status());
                            // A server version that differs from the novel's stored one is saved
                            // and the novel is flagged as updated. onLocalChaptersLoaded later
                            // uses that flag to fetch the chapter list again when asked to
                            // refresh.
                            if (novelInfo != null && !TextUtils.equals(version, novelInfo.getLast_version_v2())) {
                                novelInfo.setLast_version_v2(version);
                                novelInfo.setUpdate(true);
                            }

                        }
                    }
                }
                // Called whether or not the response succeeded, so user refresh and onStartLogic
                // always follow.
                refreshUserInfo();
            }
        };
        bookApi.getBookExtraInfo(extraReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Offline it calls onStartLogic at once. Online, a good response syncs the server clock and
     * stores the user, and a failed response clears the session user. A network error leaves the
     * session user as it was. All three paths end with onStartLogic.
     */
    public void refreshUserInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mView != null) {
                mView.onStartLogic();
            }
            return;
        }

        bookApi = ApiClient.getInstance().create(ReaderApi.class);

        BaseReq absReq = new BaseReq();

        Observer<BaseResp<UserEntity>> observer = new Observer<BaseResp<UserEntity>>() {

            @Override
            public void onError(@NonNull Throwable e) {
                if (mView != null) {
                    mView.onStartLogic();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResp<UserEntity> usersRes) {
                if (mView != null) {
                    if (usersRes != null && usersRes.isFlag() && usersRes.getData() != null) {
                        ServerTime.getInstance().sync(usersRes.getNow());
                        UserEntity info = usersRes.getData();
                        AppSession.getInstance().setUser(info);
                    } else {
                        AppSession.getInstance().setUser(null);
                    }
                    mView.onStartLogic();
                }
            }
        };

        bookApi.getVipInfo(absReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Clears the novel and disposes the content load, the bus subscriptions and the timer. A
     * disposed CompositeDisposable disposes anything added to it later, so bus subscriptions from
     * a later initNovel on this same instance would end at once.
     */
    @Override
    public void dettach() {
        super.dettach();

        novelInfo = null;
        if (chapterDisposable != null) {
            if (!chapterDisposable.isDisposed())
                chapterDisposable.dispose();
        }

        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();

        disposeTimer();
    }


    /**
     * Returns subList views, each with at most length items, and the last one may be shorter.
     * length must be positive for the loop to advance.
     */
    public List<List<String>> partitionList(List<String> list, final int length) {
        List<List<String>> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i += length) {
            newList.add(list.subList(i, Math.min(i + length, list.size())));
        }
        return newList;
    }

    /**
     * Both fields are stored even when the novel is null, but the rest of setup is skipped in that
     * case, leaving bookApi and bookDir unset. Any exception is caught and printed, so setup can
     * stop partway.
     */
    public void initNovel(Activity activity, NovelInfo novelInfo) {
        try {
            this.novelInfo = novelInfo;
            this.activity = activity;
            if (this.novelInfo == null) return;

            LogUtils.logDebug("ApiBaseUrlManager", " 书籍信息 " + novelInfo.getName() + ";" + novelInfo.getId());
            bookApi = ApiClient.getInstance().create(ReaderApi.class);

            bookDir = StorageManager.getInstance().getDataDirFor(novelInfo.getId());

            LogUtils.logInfo("ApiBaseUrlManager", novelInfo.getId() + "   mCurrentDir：" + bookDir);

            unlocked = isUnlockedToday();
            LogUtils.logInfo("ApiBaseUrlManager", "today Is Unlock " + unlocked);

            AnalyticsHelper.trackEventValues("event_reader_animation",
                    SettingManager.getInstance().getPageMode().name());

            disposables.add(RxBus.getInstance().toObservable(NovelEvaluateSuccessEvent.class)
                    .subscribe(this::onNovelEvaluateSuccess));

            disposables.add(RxBus.getInstance().toObservable(RefreshRechargeEvent.class)
                    .subscribe(this::onRefreshRecharge));

            // Only the two listen events are moved to the main thread before reaching the view.
            // The evaluate and recharge events run on the thread that posted them.
            disposables.add(RxBus.getInstance().toObservable(ListenEvent.class).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onListenEvent));

            disposables.add(RxBus.getInstance().toObservable(ListenToThisPageEvent.class).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onListenThisPageEvent));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onListenEvent(ListenEvent event) throws Exception {
        if(mView != null) {
            mView.onListenEvent(event);
        }
    }

    private void onListenThisPageEvent(ListenToThisPageEvent event) throws Exception {
        if(mView != null) {
            mView.onListenThisPageEvent(event);
        }
    }

    /**
     * Uses the device clock in its default time zone, not ServerTime. Hours 0–5 and 18–23 count as
     * night. Example: 17 gives false and 18 gives true.
     */
    public boolean isNightTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        int hour = Integer.parseInt(sdf.format(new Date()));
        return (hour >= 0 && hour < 6) || (hour >= 18 && hour < 24);
    }

    /**
     * Reads a preference flag and defaults to false when it was never written.
     */
    public boolean isLoadMoreAdShown() {
        return PreferenceHelper.getInstance().getBoolean("key_load_more_unlock_time_ad_show", false);
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    /**
     * Runs inside doOnSuccess before the compose step in loadChapters. It mutates the fetched list
     * in place and may save the reading record. It returns without any change if the novel was
     * cleared in the meantime.
     */
    private void updateChapterRecords(List<String> buyIds, List<Chapter> chapters) throws Exception {
        if (novelInfo == null) return;
        if (!chapters.isEmpty()) {
            Chapter last = chapters.get(chapters.size() - 1);
            String notice = "获取章节数量: " + chapters.size() + "，获取最新章节：" + last.name;
            LogSender.getInstance().sendIfEnabled(AdLogReq.create("upload_book_update").setNotice(notice), true);
        }
        BookRecordBean bookRecord = DatabaseManager2.getInstance()
                .getBookStore().getBookRecord(novelInfo.getId());
        Chapter recordChapter = null;

        // The cover page is inserted at position 0, so server chapters shift to start at index 1.
        // The loop below re-derives every path, this one included, from chapter id plus version.
        Chapter pageChapter =new Chapter();
        pageChapter.setName("扉页");
        pageChapter.setIndex(0);
        pageChapter.setChapter_id("0");
        pageChapter.setVersion("0");
        pageChapter.setPath(HashUtils.digestSafe(novelInfo.getId()+novelInfo.getName()+novelInfo.getAuthor()));
        pageChapter.isCoverPage=true;
        pageChapter.setBook_id(novelInfo.getId());
        chapters.add(0,pageChapter);

        int index = 0;
        // Example: for server chapters A and B, the cover gets index 0, A gets 1 and B gets 2.
        // Each chapter gets the book id, a bought flag if its id is in buyIds, and a path hash.
        // The loop also remembers which chapter matches the stored record's chapter id.
        for (Chapter chapter : chapters) {
            chapter.setBook_id(novelInfo.getId());
            if (buyIds != null && buyIds.contains(chapter.getChapter_id())) {
                chapter.is_buy = true;
            }
            chapter.setPath(HashUtils.digestSafe(chapter.chapter_id + chapter.getVersion()));
            chapter.setIndex(index);
            if (bookRecord != null && TextUtils.equals(bookRecord.getChapterId(), chapter.getChapter_id())) {
                recordChapter = chapter;
            }
            index++;
        }


        // The record's chapter is still in the list, so its index and name are updated, and only
        // when the index or name differs.
        if (recordChapter != null) {

            if (!TextUtils.equals(bookRecord.getChapterName(), recordChapter.getName()) || bookRecord.getIndex() != recordChapter.getIndex()) {
                bookRecord.setIndex(recordChapter.getIndex());
                bookRecord.setChapterName(recordChapter.getName());
                DatabaseManager2.getInstance().getBookStore().saveBookRecord(bookRecord);
            }
        } else if (!chapters.isEmpty()) {

            //本地保存的没有了？？？
            if (bookRecord == null) {
                // With no record, it takes the cover page's id and name. The index comes from the
                // tracked-novel preferences when the ids match, otherwise from the novel's start
                // chapter index, so the index and the id can point at different chapters.
                Chapter chapter = chapters.get(0);
                bookRecord = new BookRecordBean();
                bookRecord.setBookId(novelInfo.getId());
                bookRecord.setChapterId(chapter.getChapter_id());
                bookRecord.setChapterName(chapter.getName());
                if (TextUtils.equals(novelInfo.getId(), PreferenceHelper.getInstance().getString("track_novel_id"))) {
                    bookRecord.setIndex(PreferenceHelper.getInstance().getInt("track_novel_index", 0));
                } else {
                    bookRecord.setIndex(novelInfo.firstsStartChapterIndex);
                }

            } else {
                // The stored chapter id is no longer in the list, so the old index is clamped and
                // that chapter's id and name are adopted. Example: index 120 with 100 items clamps
                // to 99.
                int position = bookRecord.getIndex();
                if (position >= chapters.size()) {
                    position = chapters.size() - 1;
                }
                Chapter chapter = chapters.get(position);
                bookRecord.setIndex(chapter.getIndex());
                bookRecord.setChapterId(chapter.getChapter_id());
                bookRecord.setChapterName(chapter.getName());
            }

            // The page is reset to 0 whenever the record is created or moved to another chapter.
            bookRecord.setPage(0);
            DatabaseManager2.getInstance().getBookStore().saveBookRecord(bookRecord);
        }

    }

    // 查询章节催更信息
    public void queryUrgeCount(Chapter chapter) {
        // With the cover page at index 0, chapter.index - 1 is the chapter's zero-based position
        // among the server chapters. The urge query is sent through the chapter-content endpoint.
        QueryUrgeMore urgeMore = new QueryUrgeMore(chapter.index - 1, chapter.getBook_id());
        String contentHash = HashUtils.hashPair(urgeMore.getNovel_id(),
                chapter.getChapter_id());
        bookApi.getChapterContent(urgeMore.getNovel_id(),
                chapter.getChapter_id(), contentHash, urgeMore).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResp<List<ContentInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onChapterPurchaseComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<ContentInfo>> resp) {
                        // Only the first returned item is used, and its urge count and urge flag
                        // fill the info passed to the view.
                        if (resp != null && resp.isFlag() && !resp.getData().isEmpty()) {
                            if (mView != null) {
                                UrgeMoreInfo info = new UrgeMoreInfo(resp.getData().get(0).hasUrge ? resp.getData().get(0).urgeCount : resp.getData().get(0).urgeCount, resp.getData().get(0).hasUrge);
                                mView.queryUrgeNovelSuccess(info);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same minus-one position as queryUrgeCount. On error it reuses the
     * purchase-complete callback, and on success it calls urgeNovelSuccess.
     */
    public void urgeNovel(Chapter chapter) {

        UrgeMoreReq body = new UrgeMoreReq(chapter.getBook_id(), chapter.getChapter_id(),
                chapter.name, chapter.index - 1);

        bookApi.urgeMoreNovel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResp<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onChapterPurchaseComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<Object> resp) {
                        if (resp != null && resp.isFlag() && mView != null) {
                            mView.urgeNovelSuccess();
                        }
                    }
                });
    }

    /**
     * Paging is used only on a refresh of a book with more than 1000 chapters. Example: 1500
     * chapters with isRefresh set load the first page, and then onChaptersLoaded or
     * onChaptersError calls this again with paging off and null buyIds.
     */
    public void loadChapters(List<String> buyIds, boolean isRefresh) {
        if (novelInfo == null) {
            if (mView != null) {
                mView.errorChapter();
            }
            return;
        }

        boolean pagesMode=isRefresh && novelInfo.getChapter_count() > 1000;

        String hashData = HashUtils.digestHex(novelInfo.getId());

        // The record update in doOnSuccess runs before the compose step and the subscriber, so the
        // view receives the list with the cover page and new indexes already in place.
        addDisposable(requestChapters(novelInfo.getId(), hashData, pagesMode)
                // 更新章节阅读数据
                .doOnSuccess(chapters -> updateChapterRecords(buyIds, chapters))
                .compose(RxCacheHelper::singleOnMain)
                .subscribe(chapters -> onChaptersLoaded(pagesMode, chapters), error -> onChaptersError(pagesMode, error)));
    }


    /**
     * A non-empty list replaces the stored chapters for the book and refreshes the record and the
     * catalogue views. After a paged load, the full list is then requested. An empty list falls
     * back to stored chapters, or calls errorChapter when none exist.
     */
    private void onChaptersLoaded(boolean loadMore, List<Chapter> chapters) throws Exception {
        if (mView == null) return;

        if (chapters != null && !chapters.isEmpty()) {
            // 这里要把过期的删除掉
            DatabaseManager2.getInstance().getBookStore().deleteChapters(novelInfo.getId());
            DatabaseManager2.getInstance().getBookStore().saveChapters(chapters);
            mView.refreshRecord();
            mView.showCategory(chapters, 0);
            mView.showNewCategory();

            // 分页模式只加载了第一页，需要再完整加载一次
            if (loadMore) {
                loadChapters(null, false);
            }
        } else {
            if (DatabaseManager2.getInstance().getBookStore().hasChapters(novelInfo == null ? "" : novelInfo.getId())) {
                loadLocalChapters(false);
            } else if (mView != null) {
                mView.errorChapter();
            }
        }
    }

    /**
     * A paged failure only retries without paging and reports nothing. An unpaged failure falls
     * back to stored chapters or errorChapter, and sends an error report with the stack trace.
     */
    private void onChaptersError(boolean loadMore, Throwable e) throws Exception {
        if (loadMore) {
            loadChapters(null, false);
        } else {
            if (DatabaseManager2.getInstance().getBookStore().hasChapters(novelInfo == null ? "" : novelInfo.getId())) {
                loadLocalChapters(false);
            } else if (mView != null) {
                mView.errorChapter();
            }
            if (novelInfo != null) {
                AnalyticsHelper.reportError(AppSession.getInstance().getUid(), novelInfo.getName(),
                        novelInfo.getId(),
                        "章节文件请求出错",
                        AppSession.getInstance().getUid(),
                        AppSession.getInstance().getDeviceId(), StackTraceUtils.getStackTraceString(e));
            }
        }
        e.printStackTrace();
    }

    /**
     * An empty bookId calls errorPage and stops. Any earlier content load is disposed, so its
     * results no longer reach the view.
     */
    public void loadChapterContents(List<Chapter> chapters, String bookId, String curChapter) {
        if (TextUtils.isEmpty(bookId)) {
            if (mView != null) {
                mView.errorPage();
            }
            return;
        }
        LogUtils.logInfo("ApiBaseUrlManager", "loadChapterContent===============================");
        int len = chapters.size();
        if (chapterDisposable != null && !chapterDisposable.isDisposed()) {
            chapterDisposable.dispose();
        }

        List<Observable<ChapterContent>> tasks = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            try {
                Chapter info = chapters.get(i);
                // A cover page needs no request: its file is written directly from the novel's
                // description, or from a fixed title when the description is empty.
                if(info.isCoverPage){
                    DatabaseManager2.getInstance().getBookStore().
                            writeChapterFile(bookId,
                                    info.getPath(),
                            TextUtils.isEmpty(novelInfo.getDesc_info()) ?"扉页":novelInfo.getDesc_info());
                }else{
                    String hashData = HashUtils.hashPair(bookId, info.getChapter_id());
                    tasks.add(requestChapterContent(bookId, info.getChapter_id(), hashData));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
        }

        // Nothing to fetch, for example when the list holds only the cover page, so no
        // subscription is made.
        if (tasks.isEmpty()) {
            return;
        }
        // concatDelayError runs the requests one after another in list order and holds back errors
        // until all have finished. One failed chapter therefore does not cancel the rest, and
        // onError fires once at the end.
        Observable.concatDelayError(tasks)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChapterContent>() {
                    // Ids of chapters that arrived with content. onError checks it to decide
                    // whether the current chapter failed.
                    private List<String> loaded = new ArrayList<>();

                    private Chapter findChapter(String id, List<Chapter> list) {
                        for (Chapter chapter : list) {
                            if (TextUtils.equals(chapter.chapter_id, id)) {
                                return chapter;
                            }
                        }
                        return null;
                    }

                    private boolean isCurrent(String id) {
                        return TextUtils.equals(curChapter, id);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        chapterDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error page is shown only if a current chapter is set and its content
                        // never arrived. Failures of other chapters are only reported.
                        if (!TextUtils.isEmpty(curChapter) && !loaded.contains(curChapter) && mView != null) {
                            mView.errorPage();
                            LogUtils.logInfo("ApiBaseUrlManager", "====================onError==========================" + curChapter);
                        }
                        Analytics.EventReporterHolder.onEvent("reader_txtreceive_failed", e.toString());
                        AnalyticsHelper.reportError(AppSession.getInstance().getUid(),
                                novelInfo != null ? novelInfo.getName() : "书籍对象为空"
                                , bookId, "\n章节内容请求出错 onError-->",
                                AppSession.getInstance().getUid(),
                                AppSession.getInstance().getDeviceId(), StackTraceUtils.getStackTraceString(e));
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ChapterContent data) {
                        try {
                            if (mView != null) {
                                // Content is null when toChapterContent found no usable data. Only
                                // the current chapter turns that into an error page, and other
                                // chapters are skipped.
                                if (data.content == null) {
                                    if (isCurrent(data.chapterId)) {
                                        mView.errorPage();
                                        LogUtils.logInfo("ApiBaseUrlManager", "====================isEmpty==========================" + curChapter);
                                    }
                                    return;
                                }
                                loaded.add(data.chapterId);
                                ContentInfo content = data.content;
                                String path;
                                // Uses the path stored on the matching chapter. If none matches,
                                // it falls back to the same id-plus-version hash that
                                // updateChapterRecords uses.
                                Chapter chapter = findChapter(content.getChapter_id(), chapters);
                                if (chapter != null) {
                                    path = chapter.path;
                                } else {
                                    path = HashUtils.digestSafe(content.getChapter_id() + content.getVersion());
                                }
                                ResultCode code = DatabaseManager2.getInstance().getBookStore()
                                        .writeChapterFile(bookId, path, content.getContent());

                                // Success on the current chapter finishes the page, and success on
                                // any other chapter is silent. ENOSPC shows the no-space notice
                                // plus an error page, and ANOTHER shows only the error page.
                                if (isCurrent(content.getChapter_id()) && code == ResultCode.SUCCESS) {
                                    mView.finishChapter();
                                } else if (code == ResultCode.ENOSPC) {
                                    mView.showNoSpace();
                                    mView.errorPage();
                                } else if (code == ResultCode.ANOTHER) {
                                    mView.errorPage();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Analytics.EventReporterHolder.onEvent("reader_txtreceive_failed", ex.toString());
                            AnalyticsHelper.reportError(AppSession.getInstance().getUid(),
                                    novelInfo != null ? novelInfo.getName() : "书籍对象为空"
                                    , bookId, "章节内容请求出错",
                                    AppSession.getInstance().getUid(),
                                    AppSession.getInstance().getDeviceId(), StackTraceUtils.getStackTraceString(ex));
                        }
                    }
                });
    }

    /**
     * Pairs the requested chapter id with its content, which is null on failure, so a missing
     * response can still be tied to its chapter.
     */
    class ChapterContent {
        public String chapterId;
        public ContentInfo content;
    }

    /**
     * Keeps only the first item of a successful response and syncs the server clock from it. Any
     * other response leaves content null.
     */
    private ChapterContent toChapterContent(String id, BaseResp<List<ContentInfo>> resp) throws Exception {
        ChapterContent chapterContent = new ChapterContent();
        chapterContent.chapterId = id;

        if (resp != null && resp.isFlag() && resp.getData() != null && !resp.getData().isEmpty()) {
            ServerTime.getInstance().sync(resp.getNow());
            chapterContent.content = resp.getData().get(0);
        }
        return chapterContent;
    }

    /**
     * Reads the stored chapters for the current novel. The result goes to onLocalChaptersLoaded,
     * which may trigger a network reload.
     */
    public void loadLocalChapters(boolean refresh) {
        addDisposable(
                DatabaseManager2.getInstance().getBookStore()
                        .loadChaptersSingle(novelInfo.getId())
                        .compose(RxCacheHelper::singleOnMain)
                        .subscribe((chapters, throwable) -> onLocalChaptersLoaded(refresh, chapters, throwable)));
    }


    /**
     * A stored list whose first chapter has index 0 already has the cover page from
     * updateChapterRecords, so it is shown as is. Otherwise it is reloaded from the network. A
     * reload also happens on refresh when the novel is flagged as updated. The throwable is not
     * examined, and an empty list or a missing view alone never triggers a reload.
     */
    private void onLocalChaptersLoaded(boolean refresh, List<Chapter> chapters, Throwable throwable) throws Exception {
        boolean empty = chapters == null || chapters.isEmpty();
        boolean needReload = false;
        if (mView != null && !empty) {
            Chapter chapter = chapters.get(0);
            boolean hasPageChapter = chapter.index == 0;
            // 本地目录已带扉页时直接展示，否则需要重新从网络拉取
            if (hasPageChapter) {
                mView.showLocalCategory(chapters);
            }
            needReload = !hasPageChapter;
        }
        if ((refresh && novelInfo.isUpdate()) || needReload) {
            loadPurchasedChapterIds();
        }
    }

    /**
     * Fetches the bought chapter ids first so loadChapters can mark them. On error it still loads
     * the chapter list, with null ids, so no chapter is marked bought from this call.
     */
    public void loadPurchasedChapterIds() {
        bookApi.queryPurchasedBooks(FromReq.Companion.create().addParam("novel_id", novelInfo.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCacheHelper::observeOnMain)
                .subscribe(new BaseObserver<BaseResp<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<String>> resp) {
                        loadChapters(resp.getData(), false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadChapters(null, false);
                    }
                });
    }
}
