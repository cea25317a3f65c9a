/*
 * Works out which chapters of a book still have to be downloaded and prepares batched content
 * requests for them. The calls build on each other through the fields: loadNovelInfo stores the
 * book and its data directory, loadChapters (which needs that book) stores the chapter list,
 * startDownload scans from the reading position for chapters without a local file and splits their
 * ids into tasks of 20, and submitBatchTasks turns each task into a signed content request. The
 * requests go to the view together with a queue of task keys in the same order.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.TaskBean;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.req.BaseReq;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.view.DownloadView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.service.req.BatchReq;
import com.hk.zalratec.service.req.QueryNovelInfoReq;
import com.hk.zalratec.service.resp.QueryNovelInfoResp;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.net.ServiceFactory;
import app.sign.SignUtils;
import app.util.FileUtils;
import app.util.Logger;
import app.util.RxHelper;
import app.common.PreferenceHelper;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class DownloadPresenter extends BasePresenter<DownloadView> {

    private final String TAG = DownloadPresenter.class.getSimpleName();
    private NovelInfo novelInfo;
    /**
     * Set only by a successful loadChapters; startDownload refuses to run while it is null or
     * empty.
     */
    private List<Chapter> chapters;
    /**
     * Rebuilt by each startDownload and read by submitBatchTasks; it holds one task per group of
     * up to 20 chapter ids.
     */
    private List<TaskBean> tasks = new ArrayList<>();
    private ReaderApi api;
    /**
     * Directory of the book's chapter files, set by loadNovelInfo; chapter paths are resolved
     * inside it.
     */
    private String bookDir;
    /**
     * Number of chapters the latest scan found missing, never more than the configured limit.
     */
    private int pendingCount;

    public DownloadPresenter() {
        api = ServiceFactory.getInstance().create(ReaderApi.class);
    }

    @Override
    public void dettach() {
        super.dettach();
    }


    private Single<List<Chapter>> fetchChapters(String bookId, String key) {
        // A null response, a false flag or missing data becomes an empty list, never null.
        return api.getChapterList(bookId, key, new BaseReq()).map(listBaseResp -> {
            List<Chapter> chapters = null;
            if (listBaseResp != null && listBaseResp.isFlag()) {
                if (listBaseResp.getData() != null) {
                    chapters = listBaseResp.getData();
                }
            }
            if (chapters == null) {
                chapters = new ArrayList<>(1);
            }
            return chapters;
        });
    }

    private Single<List<ContentInfo>> fetchContents(String bookId, BatchReq req, String key) {
        // Unlike fetchChapters there is no empty-list fallback: the data is returned only when the
        // flag is set and data is present, otherwise the mapper returns null.
        return api.getChapterContents(bookId, req, key).map(listBaseResp -> {
            List<ContentInfo> chapters = null;
            if (listBaseResp != null && listBaseResp.isFlag()) {
                if (listBaseResp.getData() != null) {

                    chapters = listBaseResp.getData();
                }
            }
            return chapters;
        });
    }

    public void startDownload() {

        if (novelInfo == null || chapters == null || chapters.isEmpty()) {
            ToastUtils.showToastText("目录加载中，请稍后");
            return;
        }
        int total = chapters.size();
        pendingCount = 0;
        tasks.clear();

        // Upper bound on chapters queued per call, 200 when the preference is unset.
        final int allowCount = PreferenceHelper.getInstance().getInt("download_chapter", 200);

        BookRecordBean record = BookRecordManager.getInstance().getRecordDao().findRecord(novelInfo.getId());
        int index = 0;
        // With no saved record the reading position comes from SettingManager, values[0] being the
        // chapter index and values[1] the page; a record is saved from them so later scans start
        // from the same place.
        if (record == null) {
            int[] values = SettingManager.getInstance().getReadProgress(novelInfo.getId());
            index = values[0];
            // The stored index has to lie within the chapter list for this lookup to succeed.
            Chapter chapter = chapters.get(index);

            BookRecordBean bookRecordBean = new BookRecordBean();

            bookRecordBean.setBookId(novelInfo.getId());
            bookRecordBean.setChapterId(chapter.getChapter_id());
            bookRecordBean.setIndex(index);
            bookRecordBean.setPage(values[1]);

            BookRecordManager.getInstance().getRecordDao().saveRecord(bookRecordBean);
        } else {
            index = record.getIndex();
        }
        Chapter chapter;
        List<String> ids = new ArrayList<>();
        long scanStart = System.currentTimeMillis();
        File file;
        // collect chapters not yet on disk, starting at the reading position, up to the configured limit
        while (index < total) {

            // Example: 400 chapters, position 50, limit 200, no files on disk: chapters 50 to 249
            // are added, and the next pass stops here with pendingCount 200.
            if (pendingCount == allowCount) {
                break;
            }
            chapter = chapters.get(index);
            file = new File(bookDir + File.separator + chapter.getPath());
            // Only chapters whose file under bookDir is absent are queued; existing files are
            // passed over without counting toward the limit.
            if (!file.exists()) {

                ids.add(chapter.getChapter_id());

                pendingCount++;
            }
            index++;

        }
        long scanEnd = System.currentTimeMillis();
        Logger.info(TAG, "download task time " + (scanEnd - scanStart));
        // Nothing missing: the view is told the download is complete and the task list stays
        // empty.
        if (pendingCount == 0) {
            mView.downloadComplete();
            return;
        }
        int task = 0;
        // Example: 45 missing ids give tasks of 20, 20 and 5 ids, keyed task-1, task-2 and task-3.
        List<List<String>> partition = partition(ids, 20);
        for (List<String> list1 : partition) {
            TaskBean taskBean = new TaskBean("task-" + (++task), novelInfo.getId());
            for (String id : list1) {
                taskBean.addId(id);
            }
            tasks.add(taskBean);
        }
        mView.downloadAll(false);
        mView.download(pendingCount);
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    /**
     * Splits the list into consecutive sublists of partitionSize items, the last one shorter; they
     * are subList views backed by the input. Example: 45 items with size 20 give i = 0, 20, 40 and
     * ranges [0,20), [20,40), [40,45). An empty list gives no sublists, and partitionSize must be
     * positive because with zero i never advances.
     */
    public List<List<String>> partition(List<String> list, int partitionSize) {
        List<List<String>> partition = new ArrayList<List<String>>();
        for (int i = 0; i < list.size(); i += partitionSize) {
            partition.add(list.subList(i, Math.min(i + partitionSize, list.size())));
        }
        return partition;
    }

    public void loadChapters() {
        String key;
        if (novelInfo == null) {
            if (mView != null) {
                String msg = "书籍对象出错";
                mView.onError(new BaseResult<>(msg));
            }
            return;
        } else {
            key = SignUtils.signBook(novelInfo.getId());
        }

        // Each chapter gets the book id and a path from the hash of its id and version, matching
        // the file names startDownload checks.
        addDisposable(fetchChapters(novelInfo.getId(), key).doOnSuccess(chapters -> {
            for (Chapter chapter : chapters) {
                chapter.setBook_id(novelInfo.getId());
                chapter.setPath(SignUtils.hash(chapter.chapter_id + chapter.getVersion()));
            }
        }).compose(RxHelper::singleSchedulers).subscribe(chapters -> {
            // The list is only stored; the view is not notified, and on error the trace is printed
            // and the previous list stays.
            DownloadPresenter.this.chapters = chapters;
        }, throwable -> {
            throwable.printStackTrace();
        }));
    }


    public void loadNovelInfo(String columnsId) {

        // The request is built from the given id; its subscription is not kept.
        QueryNovelInfoReq req = new QueryNovelInfoReq(columnsId);
        api.queryNovelInfoWithRec(req).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<QueryNovelInfoResp<NovelInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryNovelInfoResp<NovelInfo> resp) {
                        if (resp != null && resp.isFlag()) {
                            ServerTimeManager.getInstance().sync(resp.getNow());
                            NovelInfo data = resp.getData();

                            // A flagged response without data is reported as an error and leaves
                            // novelInfo and bookDir unchanged.
                            if (data == null) {
                                if (mView != null) {
                                    BaseResult<Object> baseResult = new BaseResult<>();
                                    mView.onError(baseResult);
                                }
                            } else {
                                BaseResult<NovelInfo> baseResult = new BaseResult<>(resp.has_more(), true);
                                baseResult.setData(data);
                                // The book and its directory are stored even when no view is
                                // attached, so later calls still work.
                                novelInfo = data;
                                bookDir = FileUtils.getInstance().getDataPath(novelInfo.getId());
                                if (mView != null) {
                                    mView.setInfo(data);
                                    mView.onSuccess(baseResult);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            BaseResult<Object> baseResult = new BaseResult<>(t.getMessage());
                            mView.onError(baseResult);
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
     * Must follow startDownload, which fills the tasks; novelInfo has to be set. Each key is
     * signed from the book id and that task's ids, and the i-th key in the queue belongs to the
     * i-th request in the list. The requests are only built here, not subscribed.
     */
    public void submitBatchTasks() {
        List<Single<List<ContentInfo>>> list = new ArrayList<>(tasks.size());
        ArrayDeque<String> queue = new ArrayDeque<>(tasks.size());
        for (TaskBean task : tasks) {
            BatchReq batchReq = new BatchReq(task.getIds());
            String key = SignUtils.signBatch(novelInfo.getId(), task.getIds());

            list.add(fetchContents(novelInfo.getId(), batchReq, key));
            queue.add(task.getKey());
        }
        if (mView != null) {
            mView.subBatchTask(novelInfo.getId(), list, queue);
        }
    }
}
