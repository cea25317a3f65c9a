/*
 * Shows one novel's detail screen and starts its reading, shelving and batch download. The novel
 * id comes from the launching Intent; initViewAndData shows a skeleton and asks
 * BookDownloadPresenter to load the novel, and onSuccess fills the header, builds the adapter
 * rows, checks the bookshelf and asks for the chapter list. Download runs from the download button
 * through presenter.startDownload, the dialog in download(), and submitBatchTasks (directly or
 * after a reward ad), to subBatchTask, which hands the tasks to the bound DownloadService binder.
 * The progress callbacks that come back are filtered by TAG and novel id before they touch the UI.
 * EventBus events named with TAG close this screen when another detail screen opens, or refresh
 * the download dialog.
 */
package com.hk.zalratec.module.novel;

import analytics.LogRecorder;
import analytics.PageLogRecorder;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.DownloadAdListener;
import app.callback.DownloadListener;
import app.codes.EventType;
import app.codes.Toggle;
import app.common.AppSession;
import app.common.DisplayUtils;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.NovelConverter;
import app.common.NovelHelper;
import app.common.RxBus;
import app.common.StorageManager;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ViewUtils;
import app.common.WeakHandler2;
import app.config2.NamedConfig;
import app.content.ContentLoader;
import app.mvp.view.DownloadView;
import app.database.DatabaseManager2;
import ad.callback.NovelActionListener;
import app.ad2.FreeChapterPolicy;
import app.presenter.BookDownloadPresenter;
import ad.reward2.RewardAdManager;
import app.analytics2.AnalyticsHelper;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelInfoBean;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.download.DownloadService;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adapter.NovelInfoAdapter;
import com.hk.zalratec.databinding.ActivityNovelInfoBinding;
import com.hk.zalratec.module.novel.rank.RankListActivity;
import com.hk.zalratec.module.novel.rank.TagsNovelActivity;
import com.hk.zalratec.module.read.RechargeScene;
import com.hk.zalratec.module.recharge.experience.ExperienceRechargeManager;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;
import com.hk.zalratec.module.share.ShareBookDialog;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.widget.BatchDownloadDialog;
import com.hk.zalratec.widget.RecycleScrollView;

import io.reactivex.Single;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skeleton.SkeletonFactory;
import skeleton.SkeletonScreen;

/**
 * Acts as the presenter's DownloadView and also listens to adapter rows, download service
 * progress, reward-ad results and WeakHandler2 messages, so several unrelated callers drive the
 * same fields.
 */
public class NovelInfoActivity extends BaseMvpActivity<DownloadView, BookDownloadPresenter> implements DownloadView, View.OnClickListener,
        NovelInfoAdapter.OnNovelInfoActionListener, DownloadListener, NovelActionListener, WeakHandler2.MessageListener {
    /**
     * Used as the EventBus name that handleEvent accepts and as the task owner name passed to
     * loadContents, which the download callbacks compare against to ignore other screens' tasks.
     */
    public static final String TAG = NovelInfoActivity.class.getSimpleName();

    /**
     * Read from the "novel_id" extra; used for loading, bookshelf lookup and matching download
     * callbacks to this novel.
     */
    private String mNovelId;

    /**
     * Null until a load succeeds, so click handlers that need it check for null and show a loading
     * toast instead.
     */
    private NovelInfo mNovelInfo;

    /**
     * Becomes true on the first successful load; after that onError no longer shows the full-page
     * error view.
     */
    private boolean mOnNexted;

    private ActivityNovelInfoBinding mBinding;
    private NovelInfoAdapter novelInfoAdapter;

    /**
     * Clamped to the range 0 to the 80dp toolbar fade height by the scroll listener.
     */
    private int mScrollY = 0; // 滚动距离

    /**
     * Lets onResume skip removePathSuffix on the first resume and call it on every later one.
     */
    private boolean isFirstLoad = true;

    /**
     * Taken from the "novel_position" extra with default 0, and copied into the loaded NovelInfo
     * in onSuccess.
     */
    private int position;

    /**
     * Row descriptors for the adapter; only their show_type matters here, and onSuccess adds rows
     * to the list.
     */
    private List<NovelInfoBean> mDatas = new ArrayList<>();

    /**
     * At most one dialog is kept; it is set to null when the user cancels it or when download()
     * replaces a showing one.
     */
    private BatchDownloadDialog downloadDialog;

    /**
     * Stays null until the service connects; subBatchTask reports an error instead of downloading
     * while it is null.
     */
    private ContentLoader iDownloadManager;

    /**
     * Kept so onDestroy can unbind the same connection.
     */
    private ServiceConnection mConn;
    private Animation animation;


    /**
     * Posts the close event before launching, so any detail screen already registered for EventBus
     * finishes. When the post runs on the main thread it is delivered right away, before the new
     * screen registers in onCreate. Only "novel_id" is passed, so the new screen's position is 0.
     */
    public static void startActivity(Context context, NovelInfo novelInfo) {
        EventBus.getDefault().post(new NamedConfig<>(TAG, EventType.关闭已经打开的详情.getValue()));
        Intent intent = new Intent(context, NovelInfoActivity.class);
        intent.putExtra("novel_id", novelInfo.getId());
        context.startActivity(intent);
    }

    /**
     * Binds to DownloadService and keeps its binder as a ContentLoader. A failed cast is caught
     * and leaves iDownloadManager null. onServiceDisconnected is empty, so the last binder stays
     * referenced.
     */
    private void bindService() {
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    iDownloadManager = (ContentLoader) service;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, mConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void initViewAndData() {
        try {
            Intent intent = getIntent();
            mNovelId = intent.getStringExtra("novel_id");
            position = intent.getIntExtra("novel_position", 0);
            // The five push extras together mark a launch from a push message; the page path is
            // then taken from the "flag" extra.
            if (intent.hasExtra("click_id")
                    && intent.hasExtra("task_id")
                    && intent.hasExtra("msg_id")
                    && intent.hasExtra("show_id")
                    && intent.hasExtra("flag")) {
                String show_id = getIntent().getStringExtra("flag");
                PageLogRecorder.getInstance().setPath("ev.push." + show_id);
            }
            // Whenever "flag" is present the path becomes "ev.push." plus its value, e.g. flag
            // "abc" gives "ev.push.abc"; doSaveEnterLog later appends ".detail".
            if (intent.hasExtra("flag")) {
                String flag = getIntent().getStringExtra("flag");
                PageLogRecorder.getInstance().setPath("ev.push." + flag);
            }
            // The skeleton goes up before the request so the content area stays covered until
            // onSuccess or onError hides it.
            showSkeleton();
            mPresenter.loadNovelInfo(mNovelId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses mBinding, which onCreate assigns before calling super.onCreate.
        mImmersionBar.statusBarDarkFont(true, 0.2f).titleBar(mBinding.toolbarLayout).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The check avoids registering twice, because EventBus throws when the same subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The binding and its click listeners are set up before super.onCreate, so anything the
        // base class runs during creation already finds mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_novel_info);
        mBinding.clNovelHeader.setOnClickListener(this);
        mBinding.tvDefaultPageReloading.setOnClickListener(this);
        mBinding.llJoinBookshelf.setOnClickListener(this);
        mBinding.llDownload.setOnClickListener(this);
        mBinding.tvRead.setOnClickListener(this);
        super.onCreate(savedInstanceState);
        setToolBarReplaceActionBar();
        // Creates the adapter, which must exist before onSuccess calls novelInfoAdapter.setData.
        setTitleToCollapsingToolbarLayout();
        initAnim();
        bindService();
    }

    private void initAnim() {
        // A fade from fully opaque to fully transparent over 400 ms.
        animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(400);
    }


    private void showDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);
    }

    /**
     * If the novel is already on the shelf, disables the add button and shows the on-shelf label
     * and icon; otherwise it changes nothing. The update flag is true only when the novel has a
     * non-empty last_version_v2 that differs from the shelf row's. For example, "v5" against "v4"
     * gives true, while an empty value or equal values give false.
     */
    private void joinBookshelfed() {
        DbBookshelf bookshelf = DatabaseManager2.getInstance().getBookshelfManager().findByBookId(mNovelId);
        if (bookshelf != null) {
            mBinding.llJoinBookshelf.setEnabled(false);
            mBinding.tvJoinBookshelf.setEnabled(false);
            mBinding.tvJoinBookshelf.setText("已在书架");
            mBinding.ivJoinBookshelf.setImageResource(R.drawable.icon_exist_shelf);
            if (mNovelInfo != null) {
                mNovelInfo.setUpdate(!(TextUtils.isEmpty(mNovelInfo.getLast_version_v2())
                        || TextUtils.equals(mNovelInfo.getLast_version_v2(), bookshelf.getLast_version_v2())));
            }
        }
    }

    private void hideDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.GONE);
    }

    @Override
    public void setInfo(NovelInfo novelInfo) {
        mNovelInfo = novelInfo;
    }

    /**
     * Called by the presenter with the number of chapters to fetch. The count is kept in taskCount
     * so the ad callbacks can log it later. A dialog that is showing is dismissed and rebuilt so
     * it gets the current count and FreeChapterPolicy flag. A dialog that exists but is not
     * showing is shown again as it was built.
     */
    @Override
    public void download(int taskCount) {
        try {
            this.taskCount = taskCount;
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
                downloadDialog = null;
            }
            boolean to_new_themed = FreeChapterPolicy.INSTANCE.isEnabled();
            if (downloadDialog == null) {
                // mNovelInfo is dereferenced here. The download button only reaches startDownload
                // after its null check, and any exception is caught below.
                downloadDialog = new BatchDownloadDialog(this,
                        mNovelInfo.isVip_book(),
                        taskCount,
                        to_new_themed, false, new DownloadAdListener() {
                    @Override
                    public void onDownloadCancel() {
                        downloadDialog = null;
                    }

                    @Override
                    public void onDownloadClick() {
                        // Direct path: the dialog's download button submits the tasks at once.
                        mPresenter.submitBatchTasks();
                        PageLogRecorder.getInstance().setChapter(taskCount);
                        PageLogRecorder.getInstance().send();
                    }

                    @Override
                    public void onDownloadAdClick() {
                        AnalyticsHelper.trackEventValues("event_detail_download_dialog_btn", "点击详情页页下载弹框会员下载全本按钮");
                        // Ad path: the tasks are submitted later from onAdClose or onError.
                        showDownloadReward();
                    }

                    @Override
                    public void onRechargeClick() {
                        // Opens the recharge page only when checkShowExperiencePan returns false,
                        // i.e. when the experience panel was not shown.
                        if (!ExperienceRechargeManager.INSTANCE.checkShowExperiencePan(NovelInfoActivity.this, mNovelId)) {
                            RechargeV2Activity.Companion.startMethod(NovelInfoActivity.this, RechargeScene.recharge_scene_download);
                            AnalyticsHelper.trackEventValues("event_recharge_btn_detail_download", "点击详情页页下载弹框会员下载全本按钮");
                        }

                    }
                });
            }
            downloadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the presenter; picks which completion toast onDownloadComplete shows.
     */
    private boolean isDownloadAll = false;

    @Override
    public void downloadAll(boolean isDownloadAll) {
        this.isDownloadAll = isDownloadAll;
    }

    @Override
    public void downloadComplete() {
        // Presenter callback for when no chapters remain to download; shows a centered toast
        // saying so.
        ToastUtils.showCenterToast("已下载过所有章节");
    }

    /**
     * Runs on the main thread. Events whose differsFrom(TAG) is true, and events with null or
     * non-Integer values, are ignored. The 详情页下载 value refreshes a showing download dialog with
     * the current policy flag, and the 关闭已经打开的详情 value finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> namedConfig) {
        if (namedConfig == null || namedConfig.differsFrom(TAG) || namedConfig.getValue() == null) {
            return;
        }
        try {
            if (namedConfig.getValue() instanceof Integer) {
                int eventType = (Integer) namedConfig.getValue();
                if (eventType == EventType.详情页下载.getValue()) {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.refreshContent(FreeChapterPolicy.INSTANCE.isEnabled());
                    }
                } else if (eventType == EventType.关闭已经打开的详情.getValue()) {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onItemClick(NovelInfo novelInfo, int position) {
        intentNovelInfo(novelInfo, position);
    }

    /**
     * Replaced each time showSkeleton runs, e.g. on reload; hideSkeleton hides the latest one.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * 显示骨架图
     */
    private void showSkeleton() {
        // The skeleton covers llContent until hideSkeleton runs from onSuccess or
        // onError(BaseResult).
        skeletonScreen = SkeletonFactory.forView(mBinding.llContent)
                .setLayoutId(R.layout.activity_novel_skeleton)
                .setEnabled(true)
                .setAngle(20)
                .setDuration(800)
                .setShimmerColor(R.color.color_edeeef).build();
    }


    /**
     * 隐藏骨架图
     */
    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * Before any success the error view with the reload button is shown. After a success, later
     * errors only remove the skeleton and keep the loaded content.
     */
    @Override
    public void onError(BaseResult result) {
        super.onError(result);
        if (!mOnNexted) {
            showDefaultPage();
        }
        hideSkeleton();
    }

    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);
        // Set before the null check, so a success with null data still stops later errors from
        // showing the error view.
        mOnNexted = true;
        hideDefaultPage();
        hideSkeleton();
        mNovelInfo = (NovelInfo) result.getData();

        if (null == mNovelInfo) {
            return;
        }


        mBinding.tvTitle.setText(mNovelInfo.getName());
        mNovelInfo.setPosition(position);

        mBinding.tvNovelName.setText(mNovelInfo.getName());
        mBinding.tvNovelDesc.setText(mNovelInfo.getAuthor()
                + "·"
                + mNovelInfo.isCompleted()
                + "·"
                + StringUtils.formatWanCount(mNovelInfo.getWord_count() + "") + "字");
        ViewUtils.loadImageWithPlaceholder(mBinding.ivNovelCover, mNovelInfo.getImage_url());
        // Uses one decimal, e.g. 8.65 may show as "8.7"; a score of exactly 0 hides the whole
        // score block on the next line.
        mBinding.tvScore.setText(String.format("%.1f", mNovelInfo.getRating_score()));
        mBinding.llScore.setVisibility(mNovelInfo.getRating_score() == 0 ? View.GONE : View.VISIBLE);
        mBinding.llPopularity.setVisibility(mNovelInfo.getPopularity() == 0 ? View.GONE : View.VISIBLE);
        // The divider between score and popularity is shown only when both values are non-zero.
        mBinding.viewDivider.setVisibility((mNovelInfo.getRating_score() == 0 || mNovelInfo.getPopularity() == 0) ? View.GONE : View.VISIBLE);
        // From 10000 upward the count is shown in units of ten thousand with one decimal and the
        // matching unit text, e.g. 12345 shows "1.2"; below that the raw number is used, e.g. 9999
        // shows "9999".
        mBinding.tvPopularity.setText(mNovelInfo.getPopularity() >= 10000
                ? String.format("%.1f", Float.valueOf(mNovelInfo.getPopularity()) / 10000.0F) : (mNovelInfo.getPopularity() + ""));
        mBinding.tvPopularityUnit.setText(mNovelInfo.getPopularity() >= 10000 ? "万人气" : "人气");
        ViewUtils.loadBlurredImage(mBinding.ivNovelBg, mNovelInfo.getImage_url(), R.drawable.ic_book_default);
        // Records the novel in browse history on each successful load.
        DatabaseManager2.getInstance().getBrowseNovelManager().save(NovelConverter.novelInfoToBrowseNovel(mNovelInfo));
        // Row order: the show_type 1 row first, then a show_type 3 row if tlist has entries, and a
        // show_type 4 row inserted at index 1 if content_info exists. With both present the order
        // is 1, 4, 3.
        NovelInfoBean novelInfoBean = new NovelInfoBean();
        novelInfoBean.setShow_type(1);
        mDatas.add(novelInfoBean);
        if (mNovelInfo.getTlist() != null && !mNovelInfo.getTlist().isEmpty()) {
            NovelInfoBean authorTaglistBean = new NovelInfoBean();
            authorTaglistBean.setShow_type(3);
            mDatas.add(authorTaglistBean);
        }
        if (mNovelInfo.getContent_info() != null) {
            NovelInfoBean _novelInfoBean = new NovelInfoBean();
            _novelInfoBean.setShow_type(4);
            mDatas.add(1, _novelInfoBean);
        }
        novelInfoAdapter.setData(mNovelInfo, mDatas);
        // Runs after mNovelInfo is set so the shelf check can also set its update flag.
        joinBookshelfed();
        // Chapters are loaded only after the info; joinToShelf saves them only once the presenter
        // holds a non-empty list.
        mPresenter.loadChapters();

        doSaveEnterLog();
    }

    /**
     * Fills the page recorder with the novel's author, name and id, appends ".detail" to the path
     * and sends a show event. onResume on later resumes and onDestroy call removePathSuffix.
     */
    private void doSaveEnterLog() {
        if (mNovelInfo != null) {
            PageLogRecorder.getInstance().setNovelAuthor(mNovelInfo.getAuthor());
            PageLogRecorder.getInstance().setNovelName(mNovelInfo.getName());
            PageLogRecorder.getInstance().setNovelId(mNovelInfo.getId());
            PageLogRecorder.getInstance().appendPath(".detail");
            PageLogRecorder.getInstance().setEvent("ev.book.detail");
            PageLogRecorder.getInstance().setAction("action_show");
            PageLogRecorder.getInstance().send();
        }
    }


    /**
     * Logs the click with column "998" and the row position, then opens another detail screen.
     * Unlike the static startActivity it posts no close event, so this screen stays in the back
     * stack.
     */
    public void intentNovelInfo(NovelInfo detailBean, int position) {
        LogRecorder.getInstance().resetRequest();
        LogRecorder.getInstance().setColumnsId("998");
        LogRecorder.getInstance().setPosition(position);
        LogRecorder.getInstance().setNovelId(detailBean.getId());
        LogRecorder.getInstance().setNovelName(detailBean.getName());
        LogRecorder.getInstance().setNovelAuthor(detailBean.getAuthor());
        LogRecorder.getInstance().send();

        Intent intent = new Intent(this, NovelInfoActivity.class);
        intent.putExtra("novel_id", detailBean.getId());
        intent.putExtra("columns_id", String.valueOf(998));
        startActivity(intent);
    }

    @Override
    public void onChapterClick(NovelInfo novelInfo) {
        PageLogRecorder.getInstance().setEvent("ev.book.detail.chapter");
        PageLogRecorder.getInstance().setAction("action_click");
        PageLogRecorder.getInstance().send();

        Intent intent = new Intent(this, ChapterActivity.class);
        intent.putExtra("novel_chapters", novelInfo);
        startActivity(intent);
    }

    @Override
    public void onTagClick(String tagName, boolean isRank) {
        LogReq logReq = new LogReq();
        logReq.setEvent("ev.book.detail.tag");
        logReq.setPath("ev.book.detail.tag");
        logReq.setAction("action_click");
        logReq.setKeyword(tagName);
        PageLogRecorder.getInstance().sendRequest(logReq);
        if (isRank) {
            Intent intent = new Intent(this, RankListActivity.class);
            intent.putExtra("columns_id", mNovelInfo.getCategory_id() + "");
            intent.putExtra("columns_name", tagName);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TagsNovelActivity.class);
            intent.putExtra("columns_name", tagName);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_join_bookshelf:
                // Shelf and download actions need loaded novel info; before that they only show a
                // toast.
                if (mNovelInfo == null) {
                    ToastUtils.showShortToast("书籍加载中，请稍后");
                    return;
                }
                joinToShelf(v);
                break;
            case R.id.ll_download:
                if (mNovelInfo == null) {
                    ToastUtils.showShortToast("书籍加载中，请稍后");
                    return;
                }
                // Downloading also adds the book to the shelf and disables the add button, and
                // this happens before the network check, so the book is shelved even when offline.
                joinToShelf(mBinding.llJoinBookshelf);

                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showCenterToast("网络异常，检查网络");
                    return;
                }
                AnalyticsHelper.trackEventValues("event_detail_download_btn", "点击详情页下载按钮");
                // The presenter continues by calling download(taskCount), downloadComplete() or
                // subBatchTask.
                mPresenter.startDownload();
                break;
            case R.id.tv_read:
                PageLogRecorder.getInstance().setEvent("ev.book.detail.read");
                PageLogRecorder.getInstance().setAction("action_click");
                PageLogRecorder.getInstance().send();
                toReader();
                break;
            case R.id.tv_default_page_reloading:
                // Reload from the error view: hides it, covers the content with a new skeleton and
                // requests the novel again.
                hideDefaultPage();
                showSkeleton();
                mPresenter.loadNovelInfo(mNovelId);
                joinBookshelfed();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a shelf row with type 0 and a pay_type taken from the current VIP state, and inserts
     * it. If the presenter already holds chapters, the stored chapters for this novel are deleted
     * and then saved again from that list. It then switches the button to its on-shelf state,
     * calls onPrefsChanged on the session, posts a BookShelfChangeEvent over RxBus and logs the
     * add.
     */
    private void joinToShelf(View view) {
        DbBookshelf bookshelf = NovelConverter.novelInfoToBookshelf(mNovelInfo);
        bookshelf.setType(0);
        bookshelf.setPay_type((AppSession.getInstance().isVip() ? Toggle.YES : Toggle.NO).getValue());
        DatabaseManager2.getInstance().getBookshelfManager().insert(bookshelf);
        if (mPresenter != null && mPresenter.getChapters() != null && !mPresenter.getChapters().isEmpty()) {
            DatabaseManager2.getInstance().getBookStore().deleteChapters(mNovelInfo.getId());
            DatabaseManager2.getInstance().getBookStore().saveChapters(mPresenter.getChapters());
        }
        view.setEnabled(false);
        mBinding.tvJoinBookshelf.setEnabled(false);
        mBinding.ivJoinBookshelf.setImageResource(R.drawable.icon_exist_shelf);
        mBinding.tvJoinBookshelf.setText("已在书架");
        AppSession.getInstance().onPrefsChanged();
        RxBus.getInstance().post(new BookShelfChangeEvent());

        PageLogRecorder.getInstance().setEvent("ev.book.detail.addshelf");
        PageLogRecorder.getInstance().setAction("action_click");
        PageLogRecorder.getInstance().send();
    }

    @Override
    public void onContinueRead() {
        PageLogRecorder.getInstance().setEvent("ev.book.detail.readnext");
        PageLogRecorder.getInstance().setAction("action_click");
        PageLogRecorder.getInstance().send();
        toReader();

    }

    private void setToolBarReplaceActionBar() {
        // All three back buttons simply finish the screen.
        mBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
        mBinding.toolbarBack.setOnClickListener(v -> {
            finish();
        });
        mBinding.ivBackDefault.setOnClickListener(v -> {
            finish();
        });
        // Both share buttons share one listener, which does nothing until the novel info has
        // loaded.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNovelInfo != null) {
                    new ShareBookDialog(NovelInfoActivity.this, mNovelInfo, false).show();
                }
            }
        };
        mBinding.ivShare.setOnClickListener(share);
        mBinding.toolbarShare.setOnClickListener(share);

    }

    /**
     * Blocks opening the reader only when the novel has no stored data and there is no network.
     * Stored data with no network opens the reader, and so does a network with no stored data.
     */
    private void toReader() {
        if (mNovelInfo == null) {
            ToastUtils.showShortToast("书籍信息加载中，请稍后");
            return;
        }

        boolean isDownloaded = StorageManager.getInstance().hasDataFor(mNovelInfo.getId());

        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable();

        if (!isDownloaded && !isNetworkConnected) {
            ToastUtils.showShortToast(getString(R.string.net_error));
            return;
        }
        intentReaderActivity();

    }

    /**
     * Posts the 关闭阅读器 event under the name "ReadActivity", then opens the reader for the loaded
     * novel with the detail-page source label and 0.
     */
    public void intentReaderActivity() {
        if (mNovelInfo == null) {
            ToastUtils.showCenterToast("书籍信息加载中，请稍后");
            return;
        }
        EventBus.getDefault().post(new NamedConfig<>("ReadActivity", EventType.关闭阅读器.getValue()));
        NovelHelper.openReader(mNovelInfo, this, "书籍详情页", 0);

    }

    @Override
    public void subBatchTask(String id, List<Single<List<ContentInfo>>> taskList, ArrayDeque<String> lastChapter) {
        if (iDownloadManager != null) {
            mBinding.tvProgress.setText("下载中...0% ");
            iDownloadManager.loadContents(id, TAG, taskList, lastChapter, this);
        } else {
            AnalyticsHelper.reportError("下载服务初始化异常",AppSession.getInstance().getUid(),AppSession.getInstance().getDeviceId());
        }

    }


    @Override
    public BookDownloadPresenter initPresenter() {
        return new BookDownloadPresenter();
    }

    @Override
    public void onDownloadProgress(String id, String name, String fileName, int sum, int progress) {
        LogUtils.logInfo(TAG, "key:" + id + "taskName:" + fileName + "total:" + sum + "progress:" + progress);
        if (TextUtils.equals(TAG, name) && TextUtils.equals(id, mNovelId)) {
            runOnUiThread(() -> {
                if (mBinding.tvProgress.getVisibility() == View.GONE) {
                    mBinding.tvProgress.setVisibility(View.VISIBLE);
                    mBinding.ivDownload.setVisibility(View.GONE);
                    mBinding.tvDownload.setVisibility(View.GONE);
                }
                mBinding.tvProgress.setText("下载中..." + (progress * 100 / sum) + "% ");
            });
        }


    }

    /**
     * Removed tasks need no UI change here.
     */
    @Override
    public void onRemoveTask(String id) {

    }

    @Override
    public void onDownloadError(String id, String name) {
        if (TextUtils.equals(TAG, name) && TextUtils.equals(id, mNovelId)) {
            runOnUiThread(() -> {
                ToastUtils.showShortToast(R.string.net_error);
            });
        }

    }

    @Override
    public void onDownloadComplete(String id, String name) {
        LogUtils.logInfo(TAG, "complete key:" + id);
        if (TextUtils.equals(TAG, name) && TextUtils.equals(id, mNovelId)) {
            runOnUiThread(() -> {
                mBinding.tvProgress.setVisibility(View.GONE);
                mBinding.ivDownload.setVisibility(View.VISIBLE);
                mBinding.tvDownload.setVisibility(View.VISIBLE);
                if (isDownloadAll) {
                    ToastUtils.showToast("全本小说下载完成", 3000);
                } else {
                    ToastUtils.showToast("批量下载任务已完成", 3000);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        joinBookshelfed();
        if (!isFirstLoad) {
            PageLogRecorder.getInstance().removePathSuffix();
        }
        isFirstLoad = false;

        mBinding.tvProgress.setVisibility(View.GONE);
        mBinding.ivDownload.setVisibility(View.VISIBLE);
        mBinding.tvDownload.setVisibility(View.VISIBLE);
        hideAdLoad();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the base class loading view when the screen leaves the foreground.
        hideLoading();

    }

    /**
     * Sets up the toolbar fade on scroll and the list adapter.
     */
    private void setTitleToCollapsingToolbarLayout() {

        mBinding.scrollView.setOnScrollChanged(new RecycleScrollView.ScrollListener() {
            private int lastScrollY = 0;
            // Fade distance: 80dp converted to pixels, e.g. 240 px at 3x density.
            private int h = DisplayUtils.dpToPx(80.0F);
            // White with its alpha byte cleared, so the alpha can be ORed in.
            private int rgb = ContextCompat.getColor(NovelInfoActivity.this, R.color.color_ffffff) & 0xffffff;

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Updates only while the previous offset was under h, with t clamped to h. For h =
                // 240 and t = 120 the toolbar alpha is 0.5 and the background alpha byte is 120 *
                // 255 / 240 = 127, giving 0x7FFFFFFF. Because of operator precedence the multiply
                // and divide run before the shift, and the shift before the OR.
                if (lastScrollY < h) {
                    t = Math.min(h, t);
                    mScrollY = Math.min(t, h);
                    mBinding.toolbarLayout.setAlpha(mScrollY * 1.0f / h);
                    mBinding.toolbarLayout.setBackgroundColor(mScrollY * 255 / h << 24 | rgb);
                }

                // Stores the unclamped offset when the branch was skipped. After scrolling past h,
                // the first scroll back is ignored and the next one updates the fade.
                lastScrollY = t;
            }

            @Override
            public void onActionDown() {

            }
        });
        // The toolbar starts fully transparent until the first scroll.
        mBinding.toolbarLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvNovelInfo.setLayoutManager(linearLayoutManager);
        novelInfoAdapter = new NovelInfoAdapter(this);
        novelInfoAdapter.setListener(this);
        mBinding.rvNovelInfo.setAdapter(novelInfoAdapter);
    }


    /**
     * Shows the loading overlay used while a reward ad is requested.
     */
    private void showAdLoad() {
        mBinding.adLoadingView.startLoading();
        mBinding.rlAdLoading.setVisibility(View.VISIBLE);
    }

    private void hideAdLoad() {
        mBinding.adLoadingView.stopLoading();
        mBinding.rlAdLoading.setVisibility(View.GONE);
    }

    @Override
    public void onRequestAd() {
        AnalyticsHelper.trackEventValues("ad_download_reward_request");
        showAdLoad();
    }

    @Override
    public void onAdLoaded(RewardAdModel rewardAdModel) {

    }

    @Override
    public void onAdClose(boolean result, boolean autoShow) {
        if (result) {
            AnalyticsHelper.trackEventValues("ad_download_reward_unlock_success");
        } else {
            AnalyticsHelper.trackEventValues("ad_download_reward_overtime_close");
        }
        PageLogRecorder.getInstance().setChapter(taskCount);
        PageLogRecorder.getInstance().send();
        mPresenter.submitBatchTasks();
    }

    /**
     * Chapter count from the last download() call, logged when the ad path submits tasks.
     */
    private int taskCount;

    @Override
    public void onError() {
        hideAdLoad();
        AnalyticsHelper.trackEventValues("ad_download_reward_novideo_autounlock");
        PageLogRecorder.getInstance().setChapter(taskCount);
        PageLogRecorder.getInstance().send();
        mPresenter.submitBatchTasks();
        AnalyticsHelper.trackEventValues("ad_download_reward_erro", "下载失败");
    }

    @Override
    public void requestTimeout() {
        hideAdLoad();
    }

    private void showDownloadReward() {
        // This screen is both the context and the callback; onDestroy clears the manager's
        // callbacks.
        RewardAdManager.getInstance().showAd(this, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageLogRecorder.getInstance().removePathSuffix();
        RewardAdManager.getInstance().clearCallbacks();
        if (mConn != null) {
            unbindService(mConn);
        }

        EventBus.getDefault().unregister(this);
    }
}
