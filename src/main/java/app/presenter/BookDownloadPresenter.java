package app.presenter;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.TaskBean;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.req.BatchReq;
import com.hk.zalratec.service.req.QueryNovelInfoReq;
import com.hk.zalratec.service.resp.QueryNovelInfoResp;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.RxCacheHelper;
import app.common.StorageManager;
import app.common.ToastUtils;
import app.database.DatabaseManager2;
import app.feedback.ServerTime;
import app.hash.HashUtils;
import app.mvp.view.DownloadView;

import api.ReaderApi;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Plans chapter downloads for one book. It loads the book's info and catalogue, picks the chapters
 * not yet on disk from the reading position onward, and splits them into batch tasks for the view
 * to run.
 */
public class BookDownloadPresenter extends BasePresenter<DownloadView> {
    private ReaderApi api;
    private final String logTag = BookDownloadPresenter.class.getSimpleName();

    private NovelInfo novelInfo;
    private List<Chapter> chapters;
    private List<TaskBean> tasks = new ArrayList<>();
    private String bookDir;
    private int downloadedCount;

    private static void printError(Throwable it) throws Exception {
        it.printStackTrace();
    }

    private Single<List<Chapter>> fetchChapters(String id, String hash) {
        return api.getChapterList(id, hash, new BaseReq())
                .map(BookDownloadPresenter::extractChapters);
    }

    private Single<List<ContentInfo>> fetchContents(String id, BatchReq req, String hash) {
        return api.getChapterContents(id, req, hash)
                .map(BookDownloadPresenter::extractContents);
    }

    private static List extractChapters(BaseResp<List<Chapter>> resp) throws Exception {
        if (resp != null && resp.isFlag() && resp.getData() != null) {
            return resp.getData();
        }
        return new ArrayList<>(1);
    }

    /**
     * Unlike extractChapters, a bad reply gives null here. RxJava 2 rejects null from map, so that
     * batch's Single ends with an error instead of a value.
     */
    private static List extractContents(BaseResp<List<ContentInfo>> resp) throws Exception {
        if (resp != null && resp.isFlag() && resp.getData() != null) {
            return resp.getData();
        }
        return null;
    }

    /**
     * path is a digest of chapter_id followed by version. startDownload looks for that name under
     * bookDir to tell whether a chapter is already saved.
     */
    private void fillChapterInfo(List<Chapter> chapters) throws Exception {
        for (Chapter chapter : chapters) {
            chapter.setBook_id(novelInfo.getId());
            chapter.setPath(HashUtils.digestSafe(chapter.chapter_id + chapter.getVersion()));
        }
    }

    private void setChapters(List chapters) throws Exception {
        this.chapters = chapters;
    }

    /**
     * Needs loadNovelInfo to have succeeded first. The catalogue is stored, not shown, and errors
     * are only printed.
     */
    public void loadChapters() {
        if (novelInfo == null) {
            if (mView != null) {
                mView.onError(new BaseResult<>("书籍对象出错"));
            }
            return;
        }

        final String hash = HashUtils.hashOrEmpty(novelInfo.getId());
        addDisposable(fetchChapters(novelInfo.getId(), hash)
                .doOnSuccess(this::fillChapterInfo)
                .compose(RxCacheHelper::singleOnMain)
                .subscribe(this::setChapters, BookDownloadPresenter::printError)
        );
    }

    public BookDownloadPresenter() {
        api = ApiClient.getInstance().create(ReaderApi.class);
    }


    public void loadNovelInfo(String id) {
        QueryNovelInfoReq req = new QueryNovelInfoReq(id);
        Observable<QueryNovelInfoResp<NovelInfo>> observable = api.queryNovelInfoWithRec(req);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryNovelInfoResp<NovelInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QueryNovelInfoResp<NovelInfo> result) {
                        if (result != null && result.isFlag()) {
                            ServerTime.getInstance().sync(result.getNow());
                            NovelInfo novel = result.getData();
                            if (novel == null) {
                                if (mView != null) {
                                    mView.onError(new BaseResult<>());
                                }
                                return;
                            }
                            BaseResult response = new BaseResult<NovelInfo>(result.has_more(), true);
                            response.setData(novel);
                            // bookDir is set together with novelInfo; startDownload builds file
                            // paths from it.
                            novelInfo = novel;
                            bookDir = StorageManager.getInstance().getDataDirFor(novelInfo.getId());
                            if (mView != null) {
                                mView.setInfo(novel);
                                mView.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView != null) {
                            mView.onError(new BaseResult<>(e.getMessage()));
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
     * Call after startDownload has filled tasks. Each task becomes one content request, and keys
     * holds the task keys in the same order as sources.
     */
    public void submitBatchTasks() {
        final int N = tasks.size();
        List<Single<List<ContentInfo>>> sources = new ArrayList<>(N);
        ArrayDeque<String> keys = new ArrayDeque<>(N);
        for (TaskBean bean : tasks) {
            BatchReq req = new BatchReq(bean.getIds());
            // The request hash covers the book id and this task's chapter ids.
            final String ih = HashUtils.hashPair(novelInfo.getId(), bean.getIds());
            sources.add(fetchContents(novelInfo.getId(), req, ih));
            keys.add(bean.getKey());
        }
        if (mView != null) {
            mView.subBatchTask(novelInfo.getId(), sources, keys);
        }
    }

    @Override
    public void dettach() {
        super.dettach();
    }

    public void startDownload() {
        // The catalogue must be loaded before planning; otherwise only a toast is shown.
        if (novelInfo == null || chapters == null || chapters.isEmpty()) {
            ToastUtils.showShortToast("目录加载中，请稍后");
            return;
        }
        final int all = chapters.size();

        downloadedCount = 0;
        tasks.clear();

        // At most this many missing chapters are queued per run, 200 unless set in preferences.
        int limit = PreferenceHelper.getInstance().getInt("download_chapter", 200);

        int index;

        BookRecordBean record = DatabaseManager2.getInstance().getBookStore().getBookRecord(novelInfo.getId());

        // With no stored record, the start comes from saved reading progress (chapter index, then
        // page). A record is then written so later runs start from the same index.
        if (record == null) {
            int[] detail = SettingManager.getInstance().getReadProgress(novelInfo.getId());
            index = detail[0];
            Chapter chapter = chapters.get(index);
            record = new BookRecordBean();
            record.setBookId(novelInfo.getId());
            record.setChapterId(chapter.getChapter_id());
            record.setIndex(index);
            record.setPage(detail[1]);
            DatabaseManager2.getInstance().getBookStore().saveBookRecord(record);
        } else {
            index = record.getIndex();
        }

        List<String> ids = new ArrayList<>();

        long time = System.currentTimeMillis();

        // Chapters already on disk are skipped and do not count toward the limit, so the scan can
        // go far past limit chapters.
        for (; index < all; index++) {
            if (downloadedCount == limit) {
                break;
            }
            Chapter chapter = chapters.get(index);
            String path = bookDir + File.separator + chapter.getPath();
            File file = new File(path);
            if (!file.exists()) {
                ids.add(chapter.getChapter_id());
                downloadedCount++;
            }
        }
        time = System.currentTimeMillis() - time;
        LogUtils.logInfo(logTag, "download task time " + time);

        // No missing chapter from the start position onward means the book is treated as fully
        // downloaded.
        if (downloadedCount == 0) {
            //1章未下载，说明之前的全部下载了
            mView.downloadComplete();
            return;
        }

        // Chapter ids per batch task. For example, 45 ids become tasks of 20, 20 and 5, named
        // task-1 to task-3.
        final int N = 20;

        List<List<String>> taskIds = partitionIds(ids, N);

        int i = 0;
        for (List<String> chunk : taskIds) {
            i++;
            TaskBean task = new TaskBean("task-" + i, novelInfo.getId());
            for (String id : chunk) {
                task.addId(id);
            }
            tasks.add(task);
        }

        mView.downloadAll(false);
        mView.download(downloadedCount);
    }


    public List<Chapter> getChapters() {
        return chapters;
    }

    /**
     * Splits ids into consecutive runs of step, with the last run shorter. Each run is a subList
     * view backed by ids, not a copy. An empty list gives no runs, and step must be positive or
     * the loop never ends.
     */
    public List<List<String>> partitionIds(List<String> ids, int step) {
        List<List<String>> list = new ArrayList<>();
        int start = 0;
        while (start < ids.size()) {
            // start is advanced inside the min call, after its old value has already been passed
            // as the sublist start.
            list.add(ids.subList(start, Math.min(start += step, ids.size())));
        }
        return list;
    }

}
