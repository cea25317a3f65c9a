package com.hk.zalratec.module.read;

import adapters.ChapterListAdapter;
import app.ad2.EnvelopeAdLoader;
import app.ad2.FreeChapterPolicy;
import app.ad2.InsertAdManager;
import app.ad2.NewUserWelfareManager;
import app.ad2.NoReaderAdRewardAdLoader;
import app.analytics2.AnalyticsHelper;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import app.callback.ChapterClickListener;
import app.callback.DownloadListener;
import app.callback.InitListener;
import app.callback.NightModeListener;

import com.hk.draberex.bean.CommentedStatus;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.RoleInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.setting.FontTaskItemAdapter;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.module.read.setting.ReadBrightnessDialog;
import com.hk.zalratec.module.read.setting.ReaderSettingDialog;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.entry.NovelFromPosition;
import com.hk.zalratec.widget.AdBannerView;
import com.hk.zalratec.widget.ReaderRedPacketLayout;
import com.hk.zalratec.widget.page.FeedsAdController;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;
import com.dalreto.base.ui.delegate.DelegateManager;
import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.common.StackTraceUtils;
import app.common.ToastUtils;
import app.common.WeakHandler2;

import app.database.DatabaseManager2;
import app.dialog.ExitReaderRedPacketDialog;
import app.image.ImageLoaderKt;
import app.reward2.IntegralManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.listen.ListenFloatManager;
import app.listen.ListenPageInfo;

import app.mvp.view.ReaderCallback;

import org.greenrobot.eventbus.EventBus;

import app.presenter.ReaderPresenter;

import app.redpacket.IntegralTaskManager;
import app.redpacket.RedPacketTask;
import app.redpacket.RedPacketVisibility;

import ad.reward2.RewardAdManager;

public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter> implements ReaderCallback, NightModeListener, ChapterClickListener, FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener {
    /**
     * The handler calls back into this activity. Every message code it uses is removed in
     * onDestroy.
     */
    private final WeakHandler2 mHandler = new WeakHandler2(this);

    protected com.hk.zalratec.widget.page.PageLoader mPageLoader;

    protected NovelInfo mCollBook;
    protected String mCollBookClickPosition;
    private DrawerLayout readDlSlide;
    private PageView readPvPage;
    private ImageView readPvPageTranslateIn;
    private ImageView readPvPageTranslateOut;
    private ListView readIvCategory;
    private TextView tvDownload;
    private ReaderRedPacketLayout readRedPacket;
    private TextView tvShare;
    private TextView tvNovelName;
    private TextView tvJoinBookshelf;
    private ShapeTextView tvDownloadProgress;
    private TextView tvAuthor;
    private TextView tvBookInfo;
    private ImageView imCover;
    private CheckBox cbSort;
    private AdBannerView adBanner;
    private RelativeLayout readAblTopSubMenu;
    private View readLlBottomMenu;
    private SeekBar readSbChapterProgress;
    private TextView readTvCategory;
    private TextView readTvSetting;
    private TextView readTvBrightness;
    private TextView readTvNightMode;
    private ImageView btnListen;
    private ImageView btnAct;
    private ShapeLinearLayout llBottomInner;
    private ReaderSettingDialog mSettingDialog;
    private ReadBrightnessDialog brightnessDialog;
    private ImageView ivBack;
    private RelativeLayout llToBookDetail;
    private TextView readTvPreChapter;
    private TextView readTvNextChapter;
    private ChapterListAdapter mCategoryAdapter;
    private RelativeLayout readAblTopMenu;
    private ServiceConnection mConn;
    private RelativeLayout readRvPageTip;
    private TextView readTvPageTip;
    boolean hasNavigationBar;
    private View navigationBar;
    private View flProtectEyeMask;
    private EnvelopeAdLoader envelopeAdLoader;
    private NoReaderAdRewardAdLoader noReaderAdRewardAdLoader;
    /**
     * This is a shared singleton, not a per-activity object, and it is released in onDestroy.
     */
    private FreeChapterPolicy rewardController = FreeChapterPolicy.INSTANCE;
    private int startReadPage;
    private int readPageDuration;
    private int countdown;
    private String chapterId;
    private int chapterIndex;
    private String chapterName;
    private PageStyle mPageStyle;
    private ImageView ivUndo;
    private LinearLayout llChapter;
    private View ivLine;
    private View ivLine2;
    private boolean isShowProgress = true;
    private NovelInfo mBackCollBook;
    private ViewGroup rlReadContainer;
    private ShapeTextView btnListenThisPage;
    private TextView tvAdvice;
    protected ReaderListenMode readerListenMode;

    /**
     * This may be called from a background thread. A finishing activity is skipped, and the work
     * is posted to the UI thread.
     */
    @Override
    public void initSuccess() {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(this::handleInitSuccess);
    }

    /**
     * The intent extras must be read before initData, which relies on the book. Any exception
     * leaves the activity open with a toast and reports the first 400 characters of the stack
     * trace.
     */
    @Override
    protected void initViewAndData() {
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                // 无网络
                AnalyticsHelper.trackEventValues("event_not_connect", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId());
            }
            mCollBook = getIntent().getParcelableExtra("extra_coll_book");
            mBackCollBook = getIntent().getParcelableExtra("extra_back_coll_book");
            mCollBookClickPosition = getIntent().getStringExtra("extra_coll_book_click_position");
            initData();
            bindService();
            InsertAdManager.INSTANCE.startTimer(this);
        } catch (Exception e) {
            ToastUtils.showCenterToast("书籍打开异常，请重新打开");
            AnalyticsHelper.trackEventValues("book_novel_erro", "书籍打开异常", StackTraceUtils.getTruncatedStackTrace(e, 400));
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist before any base-class setup
        // runs.
        setContentView(R.layout.activity_read);
        AppSession.getInstance().reportRetention();
        super.onCreate(savedInstanceState);
    }

    protected void initWidget() {
        readDlSlide = findViewById(R.id.read_dl_slide);
        readPvPage = findViewById(R.id.read_pv_page);
        readPvPageTranslateIn = findViewById(R.id.read_pv_page_translate_in);
        readPvPageTranslateOut = findViewById(R.id.read_pv_page_translate_out);
        readIvCategory = findViewById(R.id.read_iv_category);
        tvDownload = findViewById(R.id.tv_download);
        tvShare = findViewById(R.id.tv_share);
        readRedPacket = findViewById(R.id.read_red_packet);
        tvNovelName = findViewById(R.id.tv_novel_name);
        tvAuthor = findViewById(R.id.tv_author);
        tvBookInfo = findViewById(R.id.tv_book_info);
        imCover = findViewById(R.id.im_cover);
        cbSort = findViewById(R.id.cb_sort);
        adBanner = findViewById(R.id.ad_banner);
        readAblTopSubMenu = findViewById(R.id.read_abl_top_sub_menu);
        readLlBottomMenu = findViewById(R.id.readLlBottomMenu);
        btnListen = findViewById(R.id.btn_listen);
        btnAct = findViewById(R.id.btn_act);
        llBottomInner = findViewById(R.id.ll_bottom_inner);
        readSbChapterProgress = findViewById(R.id.read_sb_chapter_progress);
        readTvCategory = findViewById(R.id.read_tv_category);
        readTvSetting = findViewById(R.id.read_tv_setting);
        readTvBrightness = findViewById(R.id.read_tv_brightness);
        readTvNightMode = findViewById(R.id.read_tv_night_mode);
        ivBack = findViewById(R.id.iv_back);
        btnListenThisPage = findViewById(R.id.btn_listen_this_page);
        tvAdvice = findViewById(R.id.tv_advice);
        readTvPageTip = findViewById(R.id.read_tv_page_tip);
        readRvPageTip = findViewById(R.id.read_rv_page_tip);
        llToBookDetail = findViewById(R.id.ll_to_book_detail);
        readTvPreChapter = findViewById(R.id.read_tv_pre_chapter);
        readTvNextChapter = findViewById(R.id.read_tv_next_chapter);
        readAblTopMenu = findViewById(R.id.read_abl_top_menu);
        ivUndo = findViewById(R.id.iv_undo);
        tvJoinBookshelf = findViewById(R.id.tv_join_book_shelf);
        tvDownloadProgress = findViewById(R.id.tv_download_progress);
        llChapter = findViewById(R.id.ll_chapter);
        ivLine = findViewById(R.id.iv_line);
        ivLine2 = findViewById(R.id.iv_line2);
        rlReadContainer = findViewById(R.id.rl_read_container);
        flProtectEyeMask = findViewById(R.id.fl_protect_eye_mask);
        // 导航栏
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setVisibility(this.hasNavigationBar ? View.VISIBLE : View.GONE);
        NovelFromPosition novelFromPosition = DatabaseManager2.getInstance().getNovelStore().queryByNovelId(mCollBook.getId());
        // A book with no stored source position counts as not limit-free.
        boolean isLimit = null != novelFromPosition && TextUtils.equals(novelFromPosition.position_name, "library_recommend_limit_free");
        if (isLimit) {
            // Limit-free recommended books use Integer.MAX_VALUE, a start page that no int page
            // number can exceed. Other books take the value from the free chapter count and the
            // book id.
            startReadPage = Integer.MAX_VALUE;
        } else {
            startReadPage = FreeChapterPolicy.INSTANCE.getStartReadPage(mCollBook.getFree_chapter_count(), mCollBook.getId());
        }
        readPageDuration = RewardAdManager.getInstance().getOldUserRewardAbValue();
        countdown = RewardAdManager.getInstance().getConfigUnlockTime();
        // Audit mode hides listen, download and share. Download and share are also hidden whenever
        // PageLoader.isValidNovel accepts the book.
        boolean r = AppSession.getInstance().isAuditMode();
        btnListen.setVisibility(r ? View.GONE : View.VISIBLE);
        tvDownload.setVisibility(r || PageLoader.isValidNovel(mCollBook) ? View.GONE : View.VISIBLE);
        tvShare.setVisibility(r || PageLoader.isValidNovel(mCollBook) ? View.GONE : View.VISIBLE);
        mCategoryAdapter = new ChapterListAdapter(this, mCollBook, this);
        readIvCategory.setAdapter(mCategoryAdapter);
        initAdAndCover();
        mPageLoader = readPvPage.initPageLoader(mCollBook);
        // Locked closed, the drawer cannot be opened by swiping. Only code can open it, and back
        // or a chapter click closes it.
        readDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        readDlSlide.setFocusableInTouchMode(false);
        readDlSlide.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerOpened(@NonNull View drawerView) {
                // 目录刷新
                try {
                    // The list is only synced once chapters are loaded. The current chapter is
                    // placed 10 px from the top. Any failure is swallowed so the open event is
                    // still tracked.
                    if (mCategoryAdapter.getCount() > 0) {
                        int chapterIndex = mPageLoader.getChapterIndex();
                        mCategoryAdapter.setCurrentIndex(chapterIndex);
                        readIvCategory.setSelectionFromTop(chapterIndex, 10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerClosed(@NonNull View drawerView) {
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // 注册广播
        registerReceiver();
        // 隐藏虚拟栏
        hideSystemBar();
        createListenMode();
        // The feed ad controller only runs outside listen mode. onDestroy uses the same check to
        // stop it, so the start and stop calls stay paired.
        if (null == readerListenMode) {
            FeedsAdController.INSTANCE.onStartReading(mPageLoader, mCollBookClickPosition);
        }
        initMenuAnim();

        mPageStyle = SettingManager.getInstance().getPageStyle();
        tvNovelName.setText(mCollBook.getName());
        tvAuthor.setText(mCollBook.getAuthor());
        tvBookInfo.setText(mCollBook.isCompleted() + " 共" + mCollBook.getChapter_count() + "章");
        ImageLoaderKt.loadImage(imCover, mCollBook.getImage_url(), 4, R.drawable.ic_book_default);
        cbSort.setOnCheckedChangeListener((buttonView, isChecked) -> onSortCheckedChanged(buttonView, isChecked));
        // 屏幕常亮
        if (SettingManager.getInstance().isLockScreen()) {
            lockScreen(this);
        } else {
            unlockScreen(this);
        }
        adBanner.setAdNativeClickListener(new NoAdClickListener());
        // 切换夜间模式
        toggleNightMode();
        // 保存日志
        doSaveEnterLog();
        mPresenter.logPathEvent("reader_enter", "action_show", null);
        showNoSpace();
    }

    public void lockScreen(Activity activity) {
        try {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status only comes from the presenter once the reader is past chapter index 5. For
     * example, index 5 gives FINISH and index 6 gives the presenter's commentedStatus. Compliant
     * ad mode, or a missing presenter or loader, always gives FINISH.
     */
    public CommentedStatus novelCommendedStatus() {
        if (PreferenceHelper.getInstance().getBoolean("key_compliant_ad_model")) {
            return CommentedStatus.FINISH;
        }
        if (mPresenter != null && mPageLoader != null) {
            if (mPageLoader.getChapterIndex() > 5) {
                return mPresenter.commentedStatus;
            }
        }
        return CommentedStatus.FINISH;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 3 is the payment flow, which refreshes
        // the loader after a purchase.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 3) {
            if (mPageLoader != null) {
                mPageLoader.onPaySuccess();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // An open settings dialog consumes the back press on its own.
            if (mSettingDialog != null && mSettingDialog.isShowing()) {
                mSettingDialog.dismiss();
                return;
            }
            if (brightnessDialog != null && brightnessDialog.isShowing()) {
                brightnessDialog.dismiss();
            }

            if (readDlSlide.isDrawerOpen(Gravity.START)) {
                readDlSlide.closeDrawer(Gravity.START);
                return;
            }
            if (mCollBook == null) {
                super.onBackPressed();
                return;
            }

            // 获取已读章节
            int chapterIndex = 0;
            boolean openMagicRead = false;
            if (mPageLoader != null) {
                chapterIndex = mPageLoader.getChapterIndex();
                openMagicRead = mPageLoader.isOpenMagicRead();
            }
            // If the floating listen player is playing this same book, the user leaves straight
            // away with no exit prompts, so playback is not interrupted by a dialog.
            if (ListenFloatManager.INSTANCE.isStarted()) {
                // 当前的听书小说就是阅读小说
                ListenPageInfo pageInfo = ListenFloatManager.INSTANCE.getCurrentPageInfo();
                if (pageInfo != null && mCollBook != null &&
                        TextUtils.equals(pageInfo.getBookId(), mCollBook.getId())) {
                    realExit();
                    return;
                }
            }

            NovelHelper.isKeyToday("key_sp_read_exit_rec");
            final Function0<?> boolFunction = this::showDefaultExit;
            // The exit prompts only apply when magic reading is on, and at most one is shown per
            // press, in this priority. First comes the exit red packet. Next is the recommendation
            // list, once per day. Next is the integral red packet, once per install, and only
            // before chapter 3 and when no interstitial is due. Last comes a direct exit that
            // marks the day. Once all of these are used up for the day, the default exit runs.
            if (openMagicRead) {
                if (IntegralTaskManager.instance.canShowReaderExitRedPacket()) {
                    new ExitReaderRedPacketDialog(ReaderActivity.this, aBoolean -> {
                        if (aBoolean) {
                            // Accepting the red packet shows the envelope ad instead of exiting,
                            // and declining exits.
                            envelopeAdLoader.showAd(RedPacketTask.READER_EXIT_RED_PACKET, 0);
                        } else {
                            ReaderActivity.this.requestExit();
                        }
                        return null;
                    }).show();
                } else if (!NovelHelper.isKeyToday("key_sp_read_exit_rec")) {
                    new ReadExitRecListDialog(ReaderActivity.this, new CallBack() {
                        @Override
                        public void sureExit() {
                            ReaderActivity.this.requestExit();
                        }

                        @Override
                        public void toOtherReader(@NonNull NovelInfo novelInfo) {
                            NovelHelper.openReaderFromContext(ReaderActivity.this, novelInfo, "reader_exit_list_recommend");
                        }
                    }).show();
                    // The day is recorded after the dialog is shown, so the list appears on the
                    // first qualifying back press of each day only.
                    NovelHelper.recordToday("key_sp_read_exit_rec");
                } else if (!NovelHelper.isKeyToday("key_no_reader_ad_show")) {
                    if (chapterIndex < 3 && RedPacketVisibility.shouldShowIntegral() &&
                            !PreferenceHelper.getInstance().getBoolean("local_csj_integral_red_packet_obtain") &&
                            !AppSession.getInstance().shouldShowInterstitial()
                    ) {
                        IntegralManager.instance.showRedPacket(ReaderActivity.this);
                        // The flag is stored permanently, so this red packet is offered at most
                        // once, however many days pass.
                        PreferenceHelper.getInstance().putBoolean("local_csj_integral_red_packet_obtain", true);
                    } else {
                        NovelHelper.recordTodayFor("key_no_reader_ad_show");
                        // 退出阅读器
                        ReaderActivity.this.requestExit();
                    }
                } else {
                    boolFunction.invoke();
                }
            } else {
                boolFunction.invoke();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestExit();
        }
    }

    @Override
    public void onBookRoleReturn(List<RoleInfo> roleInfoList) {
        if (null != mPageLoader) {
            mPageLoader.setRoleList(roleInfoList);
        }
    }

    /**
     * 章节跳转
     */
    @Override
    public void onChapterItemClick(Chapter chapter, int index) {
        readDlSlide.closeDrawer(Gravity.START);
        mPageLoader.resetToChapter(index);
        // 埋点操作
        if (null != chapter) {
            mPresenter.logPathEventDetail("reader_skip_chapter", "action_click", chapterId, chapterIndex, chapterName, null);
        }
    }

    @Override
    public void onChapterPurchaseComplete() {
        if (null != mPageLoader) {
            mPageLoader.onPaySuccess();
        }
    }

    /**
     * Cleanup runs after super.onDestroy, all inside one try block, so the first call that throws
     * skips every later step, including unbinding the service and unregistering from EventBus. Put
     * new release calls where a failure in earlier steps cannot leave them undone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            hideLoading();
            // These are all the message codes posted to this handler (1, 2, 3, 5, 6, 7 and 8). A
            // code added elsewhere must also be removed here, or it can be delivered after the
            // activity is gone.
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            mHandler.removeMessages(3);
            mHandler.removeMessages(7);
            mHandler.removeMessages(5);
            mHandler.removeMessages(6);
            mHandler.removeMessages(8);
            if (readerListenMode != null) {
                readerListenMode.onDestroy();
            }
            NewUserWelfareManager.INSTANCE.releaseWelfare();
            RewardAdManager.getInstance().clearCallbacks();
            mPageLoader.release();
            if (null == readerListenMode) {
                FeedsAdController.INSTANCE.onStopReading(mPageLoader);
            }
            unlockScreen(ReaderActivity.this);
            // 注销广播
            unregisterReceiver();
            if (null != mConn) unbindService(mConn);
            if (null != rewardController) {
                rewardController.release();
            }
            if (noReaderAdRewardAdLoader != null) {
                noReaderAdRewardAdLoader.release();
            }
            readPvPage.getInnerViewManager().destroy();
            DelegateManager.getInstance().destroyDelegates(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is cleared outside the try block, so it is null even when cleanup threw. Later
        // callbacks such as onActivityResult, onChapterPurchaseComplete and onBookRoleReturn check
        // for null before using it.
        mPageLoader = null;
    }

    /**
     * Download callbacks can arrive off the UI thread, so UI work is posted with runOnUiThread.
     * Only tasks tagged "ReadActivity" for this book are shown. When isShowProgress is false,
     * progress and completion are both ignored.
     */
    @Override
    public void onDownloadProgress(final String id, String tag, final String filePath, final int total, final int downloaded) {
        LogUtils.logInfo("ReadActivity", "key:" + id + "taskName:" + filePath + "total:" + total + "progress:" + downloaded);
        if (!isShowProgress) {
            return;
        }
        if (TextUtils.equals("ReadActivity", tag) && TextUtils.equals(id, mCollBook.getId())) {
            runOnUiThread(() -> showDownloadProgress(downloaded, total));
        }
    }

    @Override
    public void onDownloadComplete(final String id, String tag) {
        LogUtils.logInfo("ReadActivity", "complete key:" + id);
        if (!isShowProgress) {
            return;
        }
        isShowProgress = true;
        if (TextUtils.equals("ReadActivity", tag) && TextUtils.equals(id, mCollBook.getId())) {
            mPresenter.logEvent("action_click", "ev.download.complete");
            runOnUiThread(this::showDownloadComplete);
        }
    }

    @Override
    public void onDownloadError(String id, String tag) {
        // Errors are not gated by isShowProgress, so they are always reported for this book's
        // tagged task.
        if (TextUtils.equals("ReadActivity", tag) && TextUtils.equals(id, mCollBook.getId())) {
            runOnUiThread(ReaderActivity::showDownloadError);
        }
    }
}
