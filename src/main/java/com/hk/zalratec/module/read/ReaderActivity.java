/*
 * Runs the novel reading screen. It connects a PageView and its PageLoader to a ReaderPresenter,
 * and it drives the chapter menus, dialogs, listen mode and several reward-ad flows. Setup runs in
 * a fixed chain: initViewAndData, then initData, then initWidget (views, free-chapter limits, page
 * loader), then initListener and initAdLoader. Until that chain finishes, most fields are still
 * null. processLogic chooses local, cached or network chapter loading. The presenter then calls
 * back into showCategory, download and the other view methods, and a WeakHandler2 moves loader
 * work into handleMsg. Each reward-ad entry point has its own NovelActionListener field, whose
 * handlers call unlockChapter or startDownload, or save ad-clear time.
 */
package com.hk.zalratec.module.read;

import analytics.PageLogRecorder;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.presenter.ReaderPresenter;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.download.DownloadService;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.module.read.setting.FontTaskItemAdapter;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.module.read.setting.ReadBrightnessDialog;
import com.hk.zalratec.module.read.setting.ReadSettingFontDialog;
import com.hk.zalratec.module.read.setting.ReaderSettingDialog;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.widget.AdBannerView;
import com.hk.zalratec.widget.ListenAdDialog;
import com.hk.zalratec.widget.NativeRewardDialog;
import com.hk.zalratec.widget.NoSpaceDialog;
import com.hk.zalratec.widget.ReaderGuideDialog;
import com.hk.zalratec.widget.ReaderRedPacketLayout;
import com.hk.zalratec.widget.RewardVideoAdDialog;
import com.hk.zalratec.widget.BatchDownloadDialog;
import com.hk.zalratec.widget.page.FeedsAdController;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;
import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.mvp.view.ReaderCallback;
import app.common.AppSession;
import app.common.ToastUtils;
import app.common.WeakHandler2;

import ad.callback.NovelActionListener;
import app.ad2.EnvelopeAdLoader;
import app.ad2.FreeChapterPolicy;
import app.ad2.NoReaderAdRewardAdLoader;

import app.analytics2.AnalyticsHelper;
import adapters.ChapterListAdapter;
import app.chapterend.ChapterEndDelegate;
import app.content.ContentLoader;
import app.dialog.AutoReadDialog;
import ad.reward2.RewardAdManager;

import app.callback.ChapterClickListener;
import app.callback.DownloadListener;
import app.callback.InitListener;
import app.callback.NightModeListener;

import app.listen.ListenFloatManager;
import app.listen.ListenPageInfo;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.redpacket.IntegralTaskManager;
import app.redpacket.RedPacketTask;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.bean.rxbus.ListenToThisPageEvent;
import com.hk.zalratec.module.mine.FeedbackActivity;
import com.hk.zalratec.module.read.setting.OnReaderSettingCallBack;
import com.hk.zalratec.widget.page.PageTurnMode;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.common.PreferenceHelper;
import app.common.NovelHelper;
import app.common.RxBus;
import app.common.StorageManager;
import app.common.LogUtils;
import app.util.NetworkUtils;
import java.io.File;
import ad.listener.AdEventHandler;
import app.database.DatabaseManager2;
import app.dialog.GetGoldDialog;
import app.dialog.IntegralDrawGuideDialog;
import app.autoread.PageScrollView;
import app.codes.TabType;
import ad.reward.RewardVideoHolder;
import app.common.ThreadUtils;
import com.dalreto.base.BaseAppManager;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.widget.CompoundButton;
import app.ad2.InsertAdManager;
import app.ad2.InsertScene;
import app.callback.ListenAdListener;
import app.chapterend.DelegateRegistry;
import app.codes.EventType;
import app.codes.VipType;
import app.common.StackTraceUtils;
import app.reward2.IntegralManager;
import reader.recharge.RechargeUnlockHelper;
import app.redpacket.RedPacketVisibility;
import analytics.Analytics;
import com.hk.zalratec.ChannelType;
import com.hk.zalratec.module.read.setting.JoinBookshelfDialog;
import com.hk.zalratec.widget.TtsDownloadDialog;
import com.gyf.immersionbar.BarHide;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;
import analytics.LogSender;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import androidx.core.content.ContextCompat;
import com.hk.zalratec.GlobalApp;
import com.hk.zalratec.service.req.BaseLogReq;
import app.common.BrightnessUtils;
import app.common.DisplayUtils;
import app.common.SamplePercent;
import app.common.StringUtils;
import java.util.HashMap;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.callback.DownloadAdListener;
import app.image.TextViewUtils;
import app.image.TextViewUtils.DrawablePosition;
import app.config2.NamedConfig;
import android.os.Bundle;
import android.os.Message;
import app.ad2.NewUserWelfareManager;
import app.callback.DialogCallback;
import app.callback.ListenPageListener;
import app.chapterend.ChapterEndRedPacketDelegate;
import app.chapterend.DelegateCallback;
import app.chapterend.ReaderTitlePage;
import app.chapterend.RecommendDelegate;
import app.chapterend.UnlockBySpDelegate;
import common.ClickUtils;
import app.common.DateUtils;
import app.common.NovelConverter;
import app.coupon.CouponDialogHelper;
import app.dialog.ReaderAdDialog;
import app.dialog.RedPacketOldUserDialog;
import reader.recharge.RechargeBasePage;
import reader.recharge.RechargeDelegate;
import com.hk.draberex.bean.CommentedStatus;
import com.hk.draberex.bean.ExtraProperties;
import com.hk.draberex.bean.UrgeMoreInfo;
import com.hk.draberex.bean.rxbus.ListenEvent;
import com.hk.draberex.bean.rxbus.NovelEvaluateSuccessEvent;
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager;
import com.hk.zalratec.module.mine.BrowseNovelActivity;
import com.hk.zalratec.module.novel.NovelRecActivity;
import com.hk.zalratec.module.read.setting.listen.ListenSettingDialog;
import com.hk.zalratec.module.share.ShareBookDialog;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.widget.page.ChapterText;
import com.hk.zalratec.widget.page.PageOverlayType;
import com.hk.zalratec.widget.page.WidgetManager;
import com.hk.zalratec.widget.page.delegate.full_ad.BookRatingDialog;
import com.hk.zalratec.widget.page.delegate.full_ad.FullAdPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import android.app.Activity;
import com.hk.draberex.bean.RoleInfo;
import com.hk.zalratec.sqlite.entry.NovelFromPosition;
import com.dalreto.base.ui.delegate.DelegateManager;
import app.dialog.ExitReaderRedPacketDialog;
import app.image.ImageLoaderKt;
import android.view.KeyEvent;
import android.view.WindowManager;
import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.FontModel;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.widget.BaseActionDialog;
import app.callback.ReaderPageCallback;
import app.image.JsonUtils;
import io.reactivex.Single;
import java.util.ArrayDeque;
import java.util.Date;
import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.callback.UnlockListener;

/**
 * The activity is the MVP view for ReaderPresenter. It also listens for night mode, chapter list
 * clicks, font picks, speech engine initialisation, handler messages and download progress, so
 * most presenter and service callbacks land directly on its own methods rather than on separate
 * objects.
 */
public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter>
        implements ReaderCallback, NightModeListener, ChapterClickListener, FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener {


    /**
     * Message codes for mHandler, dispatched in handleMsg. The chapter, loading-error and
     * page-error codes are only posted while the loader's page state is 1. The read-tip code is
     * posted 3000 ms after a seek-bar drag ends.
     */
    private static final int WHAT_CHAPTER = 2;
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_LOADING_ERROR = 3;
    private static final int WHAT_LOADING_NATIVE = 7;
    private static final int WHAT_LOADING_PAGE_ERROR = 8;
    private static final int WHAT_READ_TIP = 5;
    private static final int WHAT_UPDATE = 6;
    private static final int WHAT_NATIVE_DIALOG = 9;
    private static final int WHAT_HIDE_SYSTEM_BAR = 10;
    /**
     * Intent extra keys. initViewAndData and onNewIntent read the same literal strings rather than
     * these constants, so a change to a value here needs the same change in those methods.
     */
    public static final String COLL_BOOK_CLICK_POSITION = "extra_coll_book_click_position";
    public static final String EXTRA_COLL_BOOK="extra_coll_book";
    public static final String EXTRA_BACK_COLL_BOOK = "extra_back_coll_book";
    public static final String TAG = "ReadActivity";

    private boolean isNightMode = false;
    /**
     * Chapter and page saved when a seek-bar drag starts; onRestorePositionClick jumps back to
     * them. -1 in either means nothing is saved. Closing the menu in toggleMenu and the
     * WHAT_READ_TIP message both reset the two values.
     */
    private int currChapterPos = -1;
    private int currPagePos = -1;
    /**
     * onActivityResult compares against the literal 3, which matches this value. An OK result for
     * that request refreshes the loader through onPaySuccess.
     */
    private static final int REQUEST_RECHARGE = 3;
    protected String mCollBookClickPosition;
    /**
     * The book being read, taken from the launch intent. When it is null, initData stops early, so
     * initWidget and initListener never run and most view fields stay null.
     */
    protected NovelInfo mCollBook;
    /**
     * Book to reopen after this reader exits through realExit. It comes from the back-book extra
     * that onNewIntent supplies when the user switches to a different book.
     */
    private NovelInfo mBackCollBook;
    /**
     * Copies of the latest onChapterChange arguments. onChapterItemClick reuses them in its
     * skip-chapter log.
     */
    private String chapterId;
    private int chapterIndex;
    private String chapterName;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private CheckBox cbSort;
    private TextView tvNovelName, tvAdvice, tvBookInfo, tvAuthor, tvShare, tvJoinBookshelf, tvDownload;
    private ImageView imCover,ivUndo;
    private SeekBar readSbChapterProgress;
    private ReadSettingFontDialog readSettingFontDialog;
    private ShapeTextView tvDownloadProgress;
    private ViewGroup rlReadContainer;
    private ReaderSettingDialog mSettingDialog;

    private ListView readIvCategory;
    private LinearLayout llChapter;
    private DrawerLayout readDlSlide;
    private ChapterListAdapter mCategoryAdapter;
    private ImageView ivBack, btnListen, btnAct;

    private PageStyle mPageStyle;

    private RewardVideoAdDialog adInterstitialDialog;
    private ReadBrightnessDialog brightnessDialog;
    private BatchDownloadDialog downloadDialog;
    private ReaderGuideDialog readGuideDialog;

    protected PageLoader mPageLoader;

    /**
     * Delivers WHAT_* messages back to handleMsg through the MessageListener interface this
     * activity implements. onDestroy removes the pending ones.
     */
    private final WeakHandler2 mHandler = new WeakHandler2(this);

    private ServiceConnection mConn;
    /**
     * Binder from DownloadService, set once the service connects. While it is still null,
     * subBatchTask logs an init error instead of starting the download.
     */
    private ContentLoader iDownloadManager;
    /**
     * Chapter count shown in the batch progress text; download() stores it.
     */
    private int downloadCount;
    /**
     * Chooses between the whole-book wording and the batch wording in the progress and completion
     * texts; set by downloadAll.
     */
    private boolean isDownloadAll;

    private RelativeLayout readRvPageTip;
    private TextView readTvPageTip;
    private TextView readTvCategory;
    private TextView readTvPreChapter;
    private TextView readTvNextChapter;
    private TextView readTvBrightness;
    private TextView readTvNightMode;
    private TextView readTvSetting;
    private View ivLine, ivLine2;
    /**
     * While false, download progress and completion callbacks are ignored. showCategory clears it
     * for its automatic background download of 5 or more chapters. onDownloadClick sets it again,
     * and downloadComplete restores it the first time it is called while it is false.
     */
    private boolean isShowProgress = true;
    private View readLlBottomMenu; //底部menu
    private ShapeLinearLayout llBottomInner;
    private RelativeLayout readAblTopMenu;//topbar
    private ReaderRedPacketLayout readRedPacket; //红包层
    private ImageView readPvPageTranslateOut, readPvPageTranslateIn;
    private PageView readPvPage;

    private ListenAdDialog listenConfirmDialog;
    private NoSpaceDialog noSpaceDialog;
    private View navigationBar;
    int navigationBarHeight;
    boolean hasNavigationBar;

    private View flProtectEyeMask;
    private AdBannerView adBanner;
    /**
     * countdown and readPageDuration are read from RewardAdManager in initWidget and handed to the
     * page view through ReaderAdListener. readPageDuration is also the default number of minutes
     * shown in the unlock toast.
     */
    private int countdown;
    private int readPageDuration;
    /**
     * First chapter index from which listening goes through the free-chapter checks in toListen
     * and onListenInitSuccess. Books opened from the limited-free recommend position get
     * Integer.MAX_VALUE, so every chapter of those books skips the checks.
     */
    private int startReadPage;
    /**
     * A value of 1 turns on the recharge dialog in showClearNativePop and the VIP prompts
     * elsewhere. It is read once from preferences in initData.
     */
    private int vipEnabled;
    /**
     * Set by onPageSpeaker when a page can be neither read nor played. The next speaker callback
     * then quits listening and clears the flag.
     */
    private boolean isLastPageListen;
    private AutoReadDialog autoReadDialog;
    private NativeRewardDialog nativeRewardDialog;
    private RelativeLayout readAblTopSubMenu;
    private RelativeLayout llToBookDetail;
    /**
     * Nothing in this class assigns this field. createListenMode is the empty hook where it could
     * be set. While it is null, every listen-mode branch is skipped and the page counts as the
     * normal reader.
     */
    protected ReaderListenMode readerListenMode;
    private EnvelopeAdLoader envelopeAdLoader;
    private NoReaderAdRewardAdLoader noReaderAdRewardAdLoader;
    /**
     * True until the first qualifying onChapterChange. That first call never shows the clear-ad
     * dialog and sets the flag to false.
     */
    private boolean isInit = true;
    /**
     * A value of 1 enables the delayed clear-native-ad dialog in onChapterChange. It is read from
     * preferences in initData.
     */
    private int isShowClearNativeAdDialog = 0;
    /**
     * Shared reward policy singleton that shows every reward ad in this activity; it is released
     * in onDestroy.
     */
    private FreeChapterPolicy rewardController = FreeChapterPolicy.INSTANCE;

    /**
     * 解锁小说章节点击的回调
     */
    private NovelActionListener bottomAdRewardCallbackListener = new NovelActionListener() {

        // Reward flow for the bottom unlock button. Any close, rewarded or not, marks the unlock
        // and unlocks the chapter. Errors and timeouts only show a toast, unlike the chapter flow
        // below, which unlocks anyway.
        @Override
        public void onRequestAd() {
            showLoading();
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        @Override
        public void onAdClose(boolean hasReward, boolean isAutoClose) {
            hideLoading();
            if (mPageLoader == null) {
                return;
            }
            if (hasReward){
                AnalyticsHelper.trackEventValues("ad_read_reward_unlock_video_finish_close");
            }else {
                AnalyticsHelper.trackEventValues("ad_read_reward_unlock_video_overtime_close");
            }

            // When the load-more ad was shown, the unlock toast is skipped and the interstitial
            // reward dialog opens instead. That dialog's unlock passes its own count as the free
            // time.
            mPresenter.markUnlocked();
            boolean isLoadMoreAdShown = mPresenter.isLoadMoreAdShown();
            unlockChapter(false,!isLoadMoreAdShown,true, false,0);
            if (isLoadMoreAdShown) {  //自动解锁情况展示插屏
                showAdInterstitialDialog();
            }
        }

        @Override
        public void onError() {
            hideLoading();
            ToastUtils.showCenterToast("视频广告加载失败，请稍后再试");
        }

        @Override
        public void requestTimeout() {
            hideLoading();
            ToastUtils.showCenterToast("视频广告加载失败，请稍后再试");
        }
    };
    /**
     * 解锁小说章节的回调
     */
    private NovelActionListener chapterAdRewardCallbackListener = new NovelActionListener() {
        // Main chapter-unlock flow, used by page unlock buttons, the auto-play countdown, the exit
        // prompt and recharge pages. A failure or timeout still unlocks the chapter and marks the
        // unlock, so a missing ad never leaves the chapter locked.
        @Override
        public void onRequestAd() {
            showLoading();
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        @Override
        public void onAdClose(boolean hasReward, boolean isAutoClose) {
            if (mPageLoader == null) {
                return;
            }
            if (hasReward){
                AnalyticsHelper.trackEventValues("ad_read_reward_unlock_video_finish_close");
            }else {
                AnalyticsHelper.trackEventValues("ad_read_reward_unlock_video_overtime_close");
            }
            doEventLog("reward_close");
            mPresenter.markUnlocked();
            boolean isLoadMoreAdShown = mPresenter.isLoadMoreAdShown();
            unlockChapter(false,!isLoadMoreAdShown,true, false,0);
            if (isLoadMoreAdShown) {  //自动解锁情况展示插屏
                showAdInterstitialDialog();
            }
        }

        @Override
        public void onError() {
            hideLoading();
            AnalyticsHelper.trackEventValues("ad_read_reward_unlock_novideo_autounlock");
            unlockChapter(false, true, true,false,0);
            doEventLog("reward_error");
            mPresenter.markUnlocked();
        }

        @Override
        public void requestTimeout() {
            hideLoading();
            doEventLog("reward_timeout");
            AnalyticsHelper.trackEventValues("ad_read_reward_unlock_novideo_autounlock");
            unlockChapter(false, true,true,false,0);
            mPresenter.markUnlocked();
            AnalyticsHelper.trackEventValues("ad_load_read_reward_timeout","加载超时");
        }
    };
    /**
     * 听书界面解锁小说章节的回调
     */
    private NovelActionListener listenAdRewardCallbackListener = new NovelActionListener() {
        // Unlock flow started from the listen confirm dialog. Every outcome calls unlockChapter
        // with isListen true, which refreshes the loader, restarts speech or listen mode, and then
        // runs toListen again.
        @Override
        public void onRequestAd() {
            showLoading();
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        @Override
        public void onAdClose(boolean hasReward, boolean isAutoClose) {
            if (mPageLoader == null) {
                return;
            }
            if (hasReward){
                AnalyticsHelper.trackEventValues("ad_read_reward_unlock_video_finish_close");
            }else {
                AnalyticsHelper.trackEventValues("ad_read_reward_unlock_video_overtime_close");
            }
            doEventLog("listen_reward_close");
            unlockChapter(true,true,true, false,0);
        }

        @Override
        public void onError() {
            hideLoading();
            AnalyticsHelper.trackEventValues("ad_read_reward_unlock_novideo_autounlock");
            unlockChapter(true, true, true,false,0);
            doEventLog("listen_reward");
        }

        @Override
        public void requestTimeout() {
            hideLoading();
            AnalyticsHelper.trackEventValues("ad_read_reward_unlock_novideo_autounlock");
            unlockChapter(true, true,true,false,0);
            AnalyticsHelper.trackEventValues("ad_load_read_reward_timeout","加载超时");
            doEventLog("listen_reward_timeout");
        }
    };
    /**
     * Reward flow that removes native ads for a period. It is used by the native reward dialog,
     * the clear-ad pop-up and listen mode.
     */
    private NovelActionListener nativeAdRewardCallbackListener = new NovelActionListener() {
        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        @Override
        public void onRequestAd() {
            showLoading();
        }

        @Override
        public void onAdClose(boolean hasReward, boolean isAutoClose) {
            hideLoading();
            // The duration is read before the null-loader check. It is saved before onPaySuccess
            // redraws pages, so the redrawn pages already see the clear time; without a loader
            // nothing is saved.
            long saveClearDuration = FeedsAdController.INSTANCE.getClearUnlockDuration();
            if (mPageLoader == null) {
                return;
            }
            mPageLoader.saveAdClearTime(saveClearDuration);
            mPageLoader.onPaySuccess();//新权益进行刷新
            if (readerListenMode != null) {
                readerListenMode.onFreeAdClose();
            }
            adBanner.clearAd();
            ToastUtils.showShortToast(R.string.ad_clear_native_success);
        }

        @Override
        public void onError() {
            hideLoading();
            ToastUtils.showShortToast(R.string.reward_load_error);
        }

        @Override
        public void requestTimeout() {
            hideLoading();
            ToastUtils.showShortToast(R.string.reward_load_error);
        }
    };
    /**
     * 下载激励视频的回调
     */
    private NovelActionListener downloadAdRewardCallbackListener = new NovelActionListener() {
        // Reward flow shown before a batch download. Every outcome, including load errors and
        // timeouts, ends in startDownload, so the ad never blocks the download itself.
        @Override
        public void onRequestAd() {
            showLoading();
            mPresenter.logEvent("action_click","ev.download.reward");
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        @Override
        public void onAdClose(boolean hasReward, boolean isAutoClose) {
            if (hasReward){
                AnalyticsHelper.trackEventValues("ad_download_reward_close");
            }else {
                AnalyticsHelper.trackEventValues("ad_download_reward_overtime_close");
            }
            mPresenter.logEvent("action_click","ev.download.reward.success");
            startDownload();
            doEventLog("download_reward_close");
            AnalyticsHelper.trackEventValues("ad_download_reward_unlock_success");
        }

        @Override
        public void onError() {
            hideLoading();
            AnalyticsHelper.trackEventValues("ad_download_reward_novideo_autounlock");
            mPresenter.logEvent("action_click","ev.download.reward.error");
            startDownload();
            doEventLog("download_reward_error");
            AnalyticsHelper.trackEventValues("ad_download_reward_erro","下载失败");
        }

        @Override
        public void requestTimeout() {
            hideLoading();
            AnalyticsHelper.trackEventValues("ad_download_reward_novideo_autounlock");
            mPresenter.logEvent("action_click","ev.download.reward.timeout");
            startDownload();
            doEventLog("download_reward_timeout");
            AnalyticsHelper.trackEventValues("ad_load_download_reward_timeout","加载超时");
        }
    };
    /**
     * Battery level updates feed the page's progress display, and the once-a-minute time tick
     * refreshes the ad pop-up timer. The receiver is registered in registerReceiver and removed in
     * onDestroy.
     */
    private BroadcastReceiver batteryBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                //获取当前电量
                if (mPageLoader != null) {
                    // level defaults to 0 when the extra is missing.
                    int level = intent.getIntExtra("level", 0);
                    mPageLoader.setReadProgress(level);

                }

            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                if (mPageLoader != null) {
                    mPageLoader.updateAdPopupTime();
                }
            }
        }
    };
    /**
     * Button shown when the floating listener is reading a different page or chapter of this same
     * book, letting the user move listening to the visible page.
     */
    private ShapeTextView btnListenThisPage;
    private void checkListenThisPage() {
        ListenFloatManager listenFloatManager = ListenFloatManager.INSTANCE;
        ListenPageInfo currentPageInfo = listenFloatManager.getCurrentPageInfo();
        // Every condition must hold: the listener is started, the loader has a current page and
        // chapter, page info exists, this is not listen mode, the book ids match, and either the
        // page position or the chapter id differs. Listening at chapter 3 page 2 while viewing
        // chapter 3 page 5 shows the button.
        if (listenFloatManager.isStarted()
                && mPageLoader != null
                && mPageLoader.curPage != null
                && mPageLoader.getCurChapter() != null
                && currentPageInfo != null
                && readerListenMode == null  //非听书界面
                && TextUtils.equals(currentPageInfo.getBookId() ,mCollBook.getId())
                && (currentPageInfo.getRealPosition() != mPageLoader.curPage.position
                ||!TextUtils.equals(mPageLoader.getCurChapter().chapter_id,currentPageInfo.getChapterId()))){
            btnListenThisPage.setVisibility(View.VISIBLE);
        }else {
            btnListenThisPage.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Counts native-ad closes across all NoAdClickListener instances. The coupon dialog appears
     * only when the count reaches exactly 2.
     */
    public int closeCount = 0;
    /**
     * Closes an ad through the chapter-end delegate when one is given, otherwise by clearing the
     * banner. In listen mode it also closes the current listen ad.
     */
    private void closeAd(ChapterEndDelegate chapterEndDelegate) {
        if (chapterEndDelegate != null) {
            chapterEndDelegate.onShown();
        }else {
            adBanner.clearAd();
        }
        if (readerListenMode != null) {
            readerListenMode.closeCurrentListenAd();
        }
    }
    private void checkAudioVolume(){

        try{
            // Index 1 of the session volume array is checked. -1 is skipped, and any value up to 2
            // shows the low-volume toast. Exceptions, such as a short array, are printed and
            // ignored.
            int[] datas = AppSession.getInstance().getVolumes();   //音量
            int volume = datas[1];   //<=2，音量过小
            if(volume != -1 && volume <= 2){
                ToastUtils.showCenterToast("音量较小，建议提高音量");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends one click event with the book name and author and, when available, the chapter name.
     * It does nothing until both the book and the loader exist, and it swallows any failure so ad
     * callbacks keep running.
     */
    private void doEventLog(String event){
        try{
            if(mCollBook == null || mPageLoader == null){
                return;
            }

            LogReq logReq = new LogReq();
            logReq.setEvent(event);
            logReq.setAction("action_click");
            logReq.setNovel_author(mCollBook.getAuthor());
            logReq.setNovel_name(mCollBook.getName());
            logReq.setPath("ev.path.read");
            if(mPageLoader != null && mPageLoader.getCurChapter() != null){
                logReq.setChapter_name(mPageLoader.getCurChapter().getName());
            }

            PageLogRecorder.getInstance().sendRequest(logReq);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends the reader segment to the shared page-log path and sends the show event once, when
     * the screen opens.
     */
    private void doSaveEnterLog() {
        try {
            PageLogRecorder.getInstance().setEvent("ev.book.index");
            PageLogRecorder.getInstance().setAction("action_show");
            PageLogRecorder.getInstance().appendPath(".reader");
            PageLogRecorder.getInstance().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the first open layer in this order: top menu, setting dialog, brightness dialog. It
     * returns true when something was closed, and it always hides the system bars first.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (readAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu();
            return true;
        } else if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        } else if (brightnessDialog != null && brightnessDialog.isShowing()) {
            brightnessDialog.dismiss();
            return true;
        }
        return false;
    }

    private void hideSystemBar() {
        //隐藏导航栏
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
    }

    /**
     * Binds DownloadService with auto-create. The connection keeps the binder only if it is a
     * ContentLoader, and a disconnect leaves the stored reference as it was.
     */
    private void bindService() {
        mConn = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof ContentLoader) {
                    iDownloadManager = (ContentLoader) service;
                }
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(this,DownloadService.class);
        bindService(intent, mConn, BIND_AUTO_CREATE);
    }
    /**
     * Answers the page view's ad and free-time questions from this activity's current state.
     */
    private void initAdAndCover() {
        readPvPage.setReaderAdListener(
                new PageView.ReaderAdListener() {
                    @Override
                    public boolean isShowFreeTime(int chapterIndex) {
                        // The free-time badge shows from the free-chapter limit onward, and only
                        // for non-VIP books. With a limit of 10, chapter index 10 shows it and
                        // index 9 does not.
                        return mCollBook != null
                                && !mCollBook.isVip_book()
                                && FreeChapterPolicy.INSTANCE.isEnabled()
                                && chapterIndex >= FreeChapterPolicy.INSTANCE.getFreeChapterLimit(mCollBook.getFree_chapter_count(),mCollBook.getId());
                    }

                    @Override
                    public boolean isShowLocalAd() {
                            return RewardAdManager.getInstance().isRealUnlockEnabled();
                    }


                    @Override
                    public int startReadPage() {
                        return startReadPage;
                    }

                    @Override
                    public int readPageDuration() {
                        return readPageDuration;
                    }

                    public int recommendFrequency() {
                        return  2;
                    }

                    @Override
                    public int countdown() {
                        return countdown;
                    }


                    @Override
                    public boolean isNewUserShowAd() {
                        return RewardAdManager.getInstance().isPreloadEnabled();
                    }

                    @Override
                    public boolean isAutoPlay() {
                        // Auto-play is suppressed while the low-storage dialog is showing.
                        // Otherwise it needs a non-VIP book, the cancel option enabled and an
                        // unlock marked by the presenter.
                        if (noSpaceDialog != null && noSpaceDialog.isShowing()) {
                            return false;
                        }
                        return mCollBook != null
                                && !mCollBook.isVip_book()
                                && RewardAdManager.getInstance().shouldShowCancel()
                                && mPresenter != null
                                && mPresenter.isUnlocked()
                                ;
                    }
                }
        );
    }

    /**
     * Reads settings, touches the shelf row, hands the book to the presenter, then builds views,
     * listeners and ad loaders in that order. initListener needs the page loader that initWidget
     * creates.
     */
    private void initData() {
        isNightMode = SettingManager.getInstance().isNightMode();
        // The stored interstitial key is reset to 0 every time the reader opens.
        PreferenceHelper.getInstance().putLong("key_intersitital", 0L);
        hasNavigationBar = ImmersionBar.hasNavigationBar(this);
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        isShowClearNativeAdDialog = PreferenceHelper.getInstance().getInt("key_show_clear_native_ad_dialog", 0);
        vipEnabled = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
        // Without a book the method stops here. initWidget, initListener and the presenter setup
        // are skipped, but initViewAndData still binds the service and starts the insert-ad timer
        // afterwards.
        if (mCollBook == null) {
            ToastUtils.showCenterToast("书籍打开异常，请重新打开");
            AnalyticsHelper.trackEventValues("book_novel_erro", "书籍打开异常", PageLogRecorder.getInstance().getPath(), AppSession.getInstance().getUid());
            return;
        }

        // The shelf event is posted when touchBookshelf reports the read time touched.
        if (DatabaseManager2.getInstance().getBookshelfManager().touchBookshelf(mCollBook.getId())) {
            RxBus.getInstance().post(new BookShelfChangeEvent());
        }

        LogUtils.logInfo("ReadActivity", "is vip book " + mCollBook.isVip_book());
        if (mPresenter != null) {
            mPresenter.initNovel(this, mCollBook);
        }

        initWidget();
        initListener();
        initAdLoader();

        mPresenter.loadUserInfo();

    }

    /**
     * Builds the two ad loaders. The no-reader-ad loader grants ad-free time on a reward or on an
     * overdue error. The envelope loader pays the red-packet task returned by getRedPacketTask.
     */
    private void initAdLoader() {
        noReaderAdRewardAdLoader = new NoReaderAdRewardAdLoader(this, new AdEventHandler() {
            @Override
            public void onError(@NonNull String message, boolean isOverdue) {
                hideLoading();
                // An overdue error still grants the clear time. Other errors only show their
                // message in debug builds.
                if (isOverdue) {
                    unlockNoReaderAdSuccess();
                } else if (BaseAppManager.getInstance().isDebug()) {
                    ToastUtils.showCenterToast(message);
                }
            }


            @Override
            public void onAdClose(boolean hasAd, boolean hasReward) {
                if (hasReward) {
                    unlockNoReaderAdSuccess();
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardVideoHolder adHolder) {
                hideLoading();
            }

            @Override
            public void onAdShow(@Nullable String adId) {

            }

            @Override
            public void onRequestAd() {
                showLoading();
            }

            @Override
            public void onRewardVerify(boolean verified) {
            }

            public void requestTimeout() {
            }
        });
        // ecpm is captured in onAdShow for the shown ad id and passed to the reward call in
        // onAdClose. It is then reset to 0, so a later close without a show reports 0.
        envelopeAdLoader = new EnvelopeAdLoader(this, new AdEventHandler() {
            int ecpm = 0;

            @Override
            public void onError(@NonNull String message, boolean isOverdue) {
                // Error and timeout callbacks post to ThreadUtils before hiding the loading view
                // and showing the toast.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtils.showShortToast("加载失败,请稍后重试");
                    }
                });
            }

            @Override
            public void onAdClose(boolean hasAd, boolean hasReward) {
                if (hasReward) {
                    // Reader red packets pass the current chapter index (0 when there is no
                    // loader) and the task param. On success the next page bitmap and the page
                    // style are refreshed.
                    if (envelopeAdLoader.getRedPacketTask() == RedPacketTask.READER_RED_PACKET) {
                        IntegralTaskManager.INSTANCE.rewardReaderRedPacket(mPageLoader != null ? mPageLoader.getChapterIndex() : 0, envelopeAdLoader.getTaskParam(), ecpm, (success, rewardPrice) -> {
                            if (success) {
                                readPvPage.refreshNextBitmap(false);
                                readPvPage.getInnerViewManager().applyPageStyle();
                                // When the guide flag is set, the draw-guide dialog replaces the
                                // cash toast. The daily and exit packets below make the same
                                // choice.
                                if (PreferenceHelper.getInstance().getBoolean("key_csj_integral_draw_guide")) {
                                    new IntegralDrawGuideDialog(ReaderActivity.this, "" + rewardPrice).show();
                                } else {
                                    ToastUtils.showCenterToast("恭喜您获得" + rewardPrice + "元现金奖励");
                                }
                            }
                            return null;
                        });
                    } else if (envelopeAdLoader.getRedPacketTask() == RedPacketTask.DAILY_RED_PACKET) {
                        IntegralTaskManager.INSTANCE.rewardDailyRedPacket(ecpm, (success, rewardPrice) -> {
                            if (success) {
                                if (PreferenceHelper.getInstance().getBoolean("key_csj_integral_draw_guide")) {
                                    new IntegralDrawGuideDialog(ReaderActivity.this, "" + rewardPrice).show();
                                } else {
                                    ToastUtils.showCenterToast("恭喜您获得" + rewardPrice + "元现金奖励");
                                }
                            } else {
                                if (BaseAppManager.getInstance().isDebug()) {
                                    ToastUtils.showCenterToast("更新任务错误");
                                }
                            }
                            return null;
                        });
                    } else if (envelopeAdLoader.getRedPacketTask() == RedPacketTask.READER_EXIT_RED_PACKET) {
                        IntegralTaskManager.INSTANCE.rewardReaderExitRedPacket(ecpm, ((success, rewardPrice) -> {
                            if (success) {
                                if (PreferenceHelper.getInstance().getBoolean("key_csj_integral_draw_guide")) {
                                    new IntegralDrawGuideDialog(ReaderActivity.this, "" + rewardPrice).show();
                                } else {
                                    ToastUtils.showCenterToast("恭喜您获得" + rewardPrice + "元现金奖励");
                                }
                            } else {
                                if (BaseAppManager.getInstance().isDebug()) {
                                    ToastUtils.showCenterToast("更新任务错误");
                                }
                            }
                            return null;
                        }));
                    } else if (envelopeAdLoader.getRedPacketTask() == RedPacketTask.VIDEO_RED_PACKET) {
                        // Video tasks award gold through GetGoldDialog. A failed update only
                        // refreshes the next page bitmap.
                        IntegralTaskManager.INSTANCE.updateVideoRewardTask((success, integral) -> {
                            if (success) {
                                new GetGoldDialog(ReaderActivity.this, integral).show();
                            } else {
                                readPvPage.refreshNextBitmap(false);
                            }
                            return null;
                        });
                    }
                }
                ecpm = 0;
            }

            public void requestTimeout() {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtils.showShortToast("加载失败,请稍后重试");
                    }
                });
            }

            @Override
            public void onAdLoaded(@NonNull RewardVideoHolder adHolder) {
                hideLoading();
            }

            @Override
            public void onAdShow(@Nullable String adId) {
                ecpm = envelopeAdLoader.getEcpm(adId);
            }

            @Override
            public void onRequestAd() {
                showLoading();
            }

            @Override
            public void onRewardVerify(boolean verified) {
            }
        });
    }

    /**
     * Loads the four menu animations once. The null check on mTopInAnim makes every later call a
     * no-op.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        // 退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Adds the book with an empty source, logs the join and refreshes the shelf button's text and
     * icon. Any failure is printed, and the button stays as it was.
     */
    private void joinToShelf() {
        try {
            NovelHelper.INSTANCE.addToBookshelf(mCollBook, "");
            PageLogRecorder.getInstance().setAction("action_click");
            PageLogRecorder.getInstance().setEvent("ev.book.index.join");
            PageLogRecorder.getInstance().send();
            updateJoinBookStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function0 body passed to playTranslateAnimation. It applies the already-flipped isNightMode
     * to the loader, the banner and the menu colours, and returns null to satisfy the interface.
     */
    private Object applyNightModeChange() {
        mPageLoader.setNightMode(isNightMode);
        adBanner.applyTheme();
        toggleNightMode();
        return null;
    }

    /**
     * Asks listen mode to continue from the visible page by posting the book, chapter index and
     * page index. Nothing is posted when the current page has no content. onListenThisPageEvent
     * acts on the event only in listen mode.
     */
    @SensorsDataInstrumented
    private void onListenPageClick(View v) {
        int chapterIndex = 0;
        int pageIndex = 0;
        if (mPageLoader != null && mPageLoader.curPage != null && mPageLoader.curPage.hasContent()) {
            chapterIndex = mPageLoader.getChapterIndex();
            pageIndex = mPageLoader.getCurPageIndex();
            RxBus.getInstance().post(new ListenToThisPageEvent(mCollBook.getId(), chapterIndex, pageIndex));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onListenClick(View v) {
        listenButtonClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops the presenter timer. Given a loader and a network, it asks the presenter for a batch
     * download whose chapter count comes from preferences, 200 by default. isShowProgress is set
     * so the progress that follows is displayed.
     */
    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        if (mPresenter != null) {
            mPresenter.disposeTimer();
        }
        if (mPageLoader == null) {
            ToastUtils.showCenterToast("正文加载器异常");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showCenterToast("网络异常，检查网络");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        isShowProgress = true;
        AnalyticsHelper.trackEventValues("event_download_btn");
        int downloadChapterNum = PreferenceHelper.getInstance().getInt("download_chapter", 200);
        mPresenter.logEvent("action_click", "ev.download.btn");
        mPresenter.downloadChapters(downloadChapterNum, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens feedback with book, chapter and storage-permission details. Books for which
     * isValidNovel is true are sent with novel id "0".
     */
    @SensorsDataInstrumented
    private void onFeedbackClick(View v) {
        try {
            if (mPresenter != null) {
                mPresenter.disposeTimer();
            }
            hideReadMenu();

            Intent intent = new Intent();
            intent.putExtra("from_intent", ReaderActivity.class.getSimpleName());
            intent.putExtra("submit_from", TabType.正文.getValue());
            if (PageLoader.isValidNovel(mCollBook)) {
                intent.putExtra("novel_id", "0");
            } else {
                intent.putExtra("novel_id", mCollBook.getId());
            }
            intent.setClass(this, FeedbackActivity.class);
            intent.putExtra("novel_name", mCollBook.getName());
            intent.putExtra("novel_author", mCollBook.getAuthor());

            // 添加书籍章节信息、读写权限信息
            String extraParams = "<读写权限：";
            extraParams += AppSession.getInstance().hasStoragePermission() ? "允许" : "禁止";
            // The extra string reads like <permission: allowed;chapter->name: X,path: P,size: N>.
            // The chapter part appears only when a current chapter exists, and the size is the
            // byte length of that chapter's stored file.
            if (this.mPageLoader != null && this.mPageLoader.getCurChapter() != null) {
                File chapterFile = StorageManager.getInstance()
                        .createDataFile(mCollBook.getId(),
                                this.mPageLoader.getCurChapter().getPath());
                extraParams += ";章节->名称：" + this.mPageLoader.getCurChapter().getName()
                        + ",路径：" + this.mPageLoader.getCurChapter().getPath()
                        + ",大小：" + chapterFile.length();
                intent.putExtra("chapter_index", this.mPageLoader.getCurChapter().getIndex());
                intent.putExtra("chapter_name", this.mPageLoader.getCurChapter().getName());
            }
            extraParams += ">";

            intent.putExtra("extra_parms", extraParams);
            startActivity(intent);
            AnalyticsHelper.trackEventValues("reader", "我要吐槽");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * When skipToPrevChapter returns false, the first-page toast shows. Without a loader, nothing
     * happens. The next-chapter button below works the same way.
     */
    @SensorsDataInstrumented
    private void onPrevPageClick(View v) {
        if (mPageLoader != null && !mPageLoader.skipToPrevChapter()) {
            ToastUtils.showCenterToast("已经是第一页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNextPageClick(View v) {
        if (mPageLoader != null && !mPageLoader.skipToNextChapter()) {
            ToastUtils.showCenterToast("已经是最后一页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Acts only while both saved positions are set, which is during the tip window that a seek-bar
     * drag opens.
     */
    @SensorsDataInstrumented
    private void onRestorePositionClick(View v) {
        if (mPageLoader != null && currChapterPos != -1 && currPagePos != -1) {
            mPageLoader.jumpToChapterPage(currChapterPos, currPagePos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onJoinShelfClick(View v) {
        if (!DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(mCollBook.getId())) {
            joinToShelf();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The drawer is locked closed in initWidget, so this button is the way the chapter list opens.
     * The list order is reset before the drawer opens.
     */
    @SensorsDataInstrumented
    private void onCategoryClick(View v) {
        if (mPresenter != null) {
            mPresenter.disposeTimer();
        }
        toggleMenu();
        mCategoryAdapter.resetOrder();
        readDlSlide.openDrawer(Gravity.START);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Settings are refused while the floating listener runs. The dialog is created once and reused
     * until dismissed; on dismiss the field is cleared and the bars are hidden again.
     */
    @SensorsDataInstrumented
    private void onSettingClick(View v) {
        if (ListenFloatManager.INSTANCE.isStarted()) {
            ToastUtils.showCenterToast("听书过程中，暂不可修改阅读设置");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (mPresenter != null) {
            mPresenter.disposeTimer();
        }
        toggleMenu();
        if (mSettingDialog == null) {
            mSettingDialog = new ReaderSettingDialog(this, mPageLoader, mCollBook.getId(), this);
            mSettingDialog.setOnDismissListener(di -> {
                mSettingDialog = null;
                hideSystemBar();
            });
            // Font-size changes reapply the stored size. Auto-read needs an unlocked chapter, and
            // it switches to scroll mode when the current animation is not already a
            // PageScrollView, because the cast that follows expects one.
            mSettingDialog.setMOnReaderSettingListener(new OnReaderSettingCallBack() {
                @Override
                public void onTextLineChange() {
                    if (mPageLoader != null) {
                        mPageLoader.setFontSize(SettingManager.getInstance().getReadFontSize());
                    }
                }

                @Override
                public void onMoreSettingClick() {

                }

                @Override
                public void onFontShowClick() {
                    if (readSettingFontDialog == null) {
                        readSettingFontDialog = new ReadSettingFontDialog(ReaderActivity.this, ReaderActivity.this);
                        readSettingFontDialog.setOnDismissListener(di -> {
                            readSettingFontDialog = null;
                        });
                    }
                    readSettingFontDialog.show();
                }

                @Override
                public void onProtectEyeClick() {
                    // The result of changeProtectEyeMode decides whether the eye-protection mask
                    // is shown.
                    flProtectEyeMask.setVisibility(SettingManager.getInstance().changeProtectEyeMode() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onAutoReaderClick() {
                    if (mPageLoader.isCurChapterUnlocked()) {
                        if (!(readPvPage.pageAnimation instanceof PageScrollView)) {
                            mPageLoader.setPageMode(PageTurnMode.SCROLL, false);
                        }
                        ((PageScrollView) readPvPage.pageAnimation).startAutoScroll(SettingManager.getInstance().getAutoReaderSpeed());
                        showAutoDialog();
                    } else {
                        ToastUtils.showShortToast("请购买本章后继续阅读");
                    }
                }
            });
        }
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        // 显示
        mSettingDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Skipped while finishing. The dialog is created lazily and cleared on dismiss, and the status
     * bar is hidden after the dialog is shown.
     */
    @SensorsDataInstrumented
    private void onBrightnessClick(View v) {
        if (isFinishing()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        toggleMenu();
        if (brightnessDialog == null) {
            brightnessDialog = new ReadBrightnessDialog(ReaderActivity.this);
            brightnessDialog.setOnDismissListener(di -> {
                brightnessDialog = null;
                hideSystemBar();
            });
        }
        brightnessDialog.show();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNightModeClick(View v) {
        // 夜间模式按钮的点击
        isNightMode = !isNightMode;
        // The flag flips before the animation starts; applyNightModeChange applies it inside the
        // crossfade.
        playTranslateAnimation(this::applyNightModeChange);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs on the UI thread after the speech engine reports ready. Before startReadPage, or with
     * the free-chapter policy off, listening starts at once and free reading is marked allowed.
     * Later chapters refresh the chapter lock and show the listen confirm dialog when reading is
     * not all free, or when a VIP book meets a non-VIP user. Failures are reported, not thrown.
     */
    private void onListenInitSuccess() {
        try {
            AnalyticsHelper.trackEventValues("event_listen_init_success", "语音引擎初始化成功");

            boolean chapterAllowFree = FreeChapterPolicy.INSTANCE.isEnabled();
            // Example: with startReadPage 10, chapter 4 gives currPageFree false and takes the
            // direct path, while chapter 12 goes through the lock checks.
            boolean currPageFree = mPageLoader.getChapterIndex() >= startReadPage;
            if (!chapterAllowFree || !currPageFree) {
                checkAudioVolume();
                AppSession.getInstance().setFreeReadAllowed(true);
                readPvPage.setListen(true);
                mPageLoader.onPaySuccess();
                if (readerListenMode != null) {
                    readerListenMode.showListenMenu();
                }

                return;
            }

            AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());
            boolean allFree = AppSession.getInstance().isFreeReadAllowed();
            boolean needVip = mCollBook.isVip_book() && !AppSession.getInstance().isVip();
            if (!allFree || needVip) {
                showListenerConfirm(true);
                return;
            }
            checkAudioVolume();
            AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());
            readPvPage.setListen(true);
            mPageLoader.onPaySuccess();
            if (readerListenMode != null) {
                readerListenMode.showListenMenu();
            }
        } catch (Exception e) {
            AnalyticsHelper.reportError("控件数据异常", AppSession.getInstance().getUid(),
                    AppSession.getInstance().getDeviceId(), StackTraceUtils.getStackTraceString(e));
        }
    }

    /**
     * Flips the list order. Checked jumps to the top; unchecked scrolls back to the current
     * chapter, 10 px from the top. The null check covers changes made before the list exists.
     */
    @SensorsDataInstrumented
    private void onCategoryOrderChanged(CompoundButton buttonView, boolean isChecked) {
        // 防止在没有加载列表的时候调用
        if (mCategoryAdapter != null) {
            mCategoryAdapter.toggleOrder();
            if (isChecked) {
                readIvCategory.setSelection(0);
            } else {
                readIvCategory.setSelectionFromTop(mPageLoader.getChapterIndex(), 10);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Function0 body for onBackPressed's final step. Under the ChannelType channel check it exits
     * directly. Otherwise local books and books already on the shelf exit, and other books first
     * get the join-shelf dialog, whose exit calls requestExit.
     */
    private Object handleBackPress() {
        if (ChannelType.isDouyin()) {
            requestExit();
            return null;
        }
        boolean hasShelf = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(mCollBook.getId());
        if (mCollBook.isLocal() || hasShelf) {
            requestExit();
        } else {
            new JoinBookshelfDialog(ReaderActivity.this, mCollBook) {
                @Override
                public void exitReader() {
                    ReaderActivity.this.requestExit();
                }
            }.show();
        }
        return null;
    }

    /**
     * Hides the progress text and shows either the whole-book or the batch completion toast, each
     * for 3000 ms.
     */
    private void onDownloadCompleteToast() {
        if (tvDownloadProgress.getVisibility() == View.VISIBLE) {
            tvDownloadProgress.setVisibility(View.GONE);
        }
        if (isDownloadAll) {
            ToastUtils.showToast("全本小说下载完成", 3000);
        } else {
            ToastUtils.showToast("批量下载任务已完成", 3000);
        }
    }

    /**
     * Static so it can be passed as a method reference to runOnUiThread without capturing the
     * activity.
     */
    private static void onDownloadErrorToast() {
        ToastUtils.showShortToast(com.hk.zalratec.R.string.net_error);
    }

    /**
     * It is called as (downloaded, total), so the percentage is downloaded * 100 / total; 30 of
     * 120 chapters gives 25. Nothing is shown while the bottom menu is hidden.
     */
    private void showDownloadProgress(int totalProgress, int currentProgress) {
        if (readLlBottomMenu.getVisibility() == View.GONE) {
            return;
        }
        if (tvDownloadProgress.getVisibility() == View.GONE) {
            tvDownloadProgress.setVisibility(View.VISIBLE);
        }
        if (!isDownloadAll) {
            tvDownloadProgress.setText(String.format("正在为您下载" + downloadCount + "章内容…(%s%%)", totalProgress * 100 / currentProgress));
        } else {
            tvDownloadProgress.setText(String.format("正在为您下载全本小说内容…(%s%%)", totalProgress * 100 / currentProgress));
        }
    }

    /**
     * Crossfades by the animated value: at 0.25 the old screenshot is at alpha 0.75 and the new
     * content at 0.25.
     */
    private void updateTranslateAlpha(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        readPvPageTranslateOut.setAlpha(1 - v);
        rlReadContainer.setAlpha(v);
    }

    /**
     * Second half of the theme crossfade. It captures the container into the out image, hides the
     * in image and applies the change through callback. It then fades the captured image out and
     * the container in over 600 ms.
     */
    private void startTranslateAnimation(Function0 callback) {
        readPvPageTranslateOut.setImageBitmap(NovelHelper.INSTANCE.captureView(rlReadContainer));
        readPvPageTranslateIn.setVisibility(View.GONE);
        callback.invoke();

        ValueAnimator objectAnimator = ValueAnimator.ofFloat(0, 1);
        objectAnimator.setRepeatCount(0);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                readPvPageTranslateOut.setVisibility(View.VISIBLE);
                readPvPageTranslateOut.setAlpha(1);
                rlReadContainer.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                readPvPageTranslateOut.setVisibility(View.GONE);
                rlReadContainer.setAlpha(1);
                readPvPage.setAlpha(1);
                objectAnimator.removeAllUpdateListeners();
                objectAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                readPvPageTranslateOut.setVisibility(View.GONE);
                rlReadContainer.setAlpha(1);
                readPvPage.setAlpha(1);
                objectAnimator.removeAllUpdateListeners();
                objectAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.addUpdateListener(animation -> updateTranslateAlpha(animation));
        objectAnimator.setDuration(600);
        objectAnimator.start();
    }

    /**
     * Result of the exit unlock prompt. Confirming plays the chapter reward ad and stays in the
     * reader; declining exits.
     */
    private Unit onRequestExitResult(Boolean confirmed, Integer value) {
        if (confirmed) {
            if (rewardController != null) {
                rewardController.showRewardAd(chapterAdRewardCallbackListener);
            }
        } else {
            realExit();
        }
        return null;
    }

    @SensorsDataInstrumented
    private void onActClick(View v) {
        AnalyticsHelper.trackEventValues("event_float_csj_integral", "正文菜单");
        IntegralManager.instance.openTaskCenter(ReaderActivity.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unlock from the interstitial reward dialog. The count becomes the chapter free time, so 0
     * falls back to the page default, and no toast is shown.
     */
    private void onAdInterstitialUnlock(int count) {
        mPresenter.markUnlocked();
        unlockChapter(false, false, true, false, count);
    }

    /**
     * Clearing the field lets showAdInterstitialDialog build a fresh dialog next time. The
     * auto-read and storage dialogs below follow the same pattern.
     */
    private void onAdInterstitialDismiss(DialogInterface dialog) {
        adInterstitialDialog = null;
    }

    /**
     * Static result handler for the auto-read dialog. A cancel stops the scroll with a toast;
     * otherwise scrolling restarts at the chosen speed.
     */
    private static Unit onAutoDialogResult(PageScrollView scrollView, Integer speed, Boolean cancel) {
        if (cancel) {
            ToastUtils.showShortToast("已退出自动阅读");
            scrollView.cancelAutoScroll();
        } else {
            scrollView.startAutoScroll(speed);
        }
        return null;
    }

    private void onAutoDialogDismiss(DialogInterface dialog) {
        autoReadDialog = null;
    }

    private void onNoSpaceDismiss(DialogInterface dialog) {
        noSpaceDialog = null;
    }

    /**
     * Listen button entry. It hides menus, then starts listening at once when speech data is
     * ready, or hands toListen to the speech download dialog as its callback.
     */
    private void listenButtonClick() {
        if (mPresenter != null) {
            mPresenter.disposeTimer();
        }
        hideReadMenu();
        if (mPageLoader == null) {
            ToastUtils.showCenterToast("正文加载器异常");
            return;
        }
        AnalyticsHelper.trackEventValues("event_listen_btn", "点击听书按钮");
        Analytics.INSTANCE.track("listen_click", null);

        StorageManager storageMgr = StorageManager.getInstance();
        if (storageMgr.isTtsDataReady()) {
            toListen();
            return;
        }

        new TtsDownloadDialog(ReaderActivity.this, this::toListen).show();
    }

    /**
     * Routes every recharge request here to showClearNativePop, passing only the scene.
     */
    private void onShowRecharge(int eventType, int vipType, boolean closeable, RechargeScene scene) {
        showClearNativePop(null, true, scene, null);
    }

    /**
     * First half of the crossfade. It shows a screenshot of the page view on top, then posts
     * startTranslateAnimation to the out image's message queue.
     */
    private void playTranslateAnimation(Function0 callback) {
        readPvPageTranslateIn.setImageBitmap(NovelHelper.INSTANCE.captureView(readPvPage));
        readPvPageTranslateIn.setVisibility(View.VISIBLE);
        readPvPageTranslateOut.post(() -> startTranslateAnimation(callback));
    }

    /**
     * Ends the reader. It enters the exit-reader insert scene, stops that timer, runs the platform
     * back handling, and reopens mBackCollBook when one was passed in.
     */
    private void realExit() {
        InsertAdManager sInter = InsertAdManager.INSTANCE;
        sInter.enterScene(InsertScene.EXIT_READER);
        sInter.stopTimer();
        super.onBackPressed();

        if (mBackCollBook != null) {
            NovelHelper.INSTANCE.openReader(mBackCollBook, this, "", 0);
        }
    }

    /**
     * Registers the battery and time receiver, and registers this activity on EventBus unless it
     * is already registered. Failures are printed.
     */
    private void registerReceiver() {
        try {
            //进度更新及广播接收
            IntentFilter batteryLevel = new IntentFilter();
            batteryLevel.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryLevel.addAction(Intent.ACTION_TIME_TICK);
            registerReceiver(this.batteryBroadcastReceiver, batteryLevel);

            /** home键监听 */
            IntentFilter mHomeKeyEvent = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The unlock prompt appears on exit only when the current chapter is locked, its unlock type
     * is a recharge type, no login is needed, the user is not ad-free, reward mode is on and the
     * VIP-only flag is off. Otherwise the reader exits directly.
     */
    private void requestExit() {
        if (mPageLoader != null &&
                !mPageLoader.isCurChapterUnlocked() &&
                DelegateRegistry.isRechargeType(RechargeUnlockHelper.INSTANCE.getUnlockType(mCollBook.getId())) &&
                !AppSession.getInstance().needsLogin() &&
                !AppSession.getInstance().isAdFree() &&
                (rewardController.isRewardMode()) &&
                !PreferenceHelper.getInstance().getBoolean("key_douyin_only_vip_unlock")) {
            new UnLockChapterAdNotifyDialog(this, true, readPageDuration, this::onRequestExitResult).show();
        } else {
            realExit();
        }
    }

    /**
     * Shows the integral button when integral rewards are visible. It is called from onResume, so
     * the check repeats on each return to the screen.
     */
    private void showAct() {
        try {
            if (RedPacketVisibility.Companion.shouldShowIntegral()) {
                btnAct.setVisibility(View.VISIBLE);
                btnAct.setOnClickListener(this::onActClick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one dialog while it exists. Its dismiss clears the field, so the next call builds a
     * new one.
     */
    private void showAdInterstitialDialog() {
        if (adInterstitialDialog == null) {
            adInterstitialDialog = new RewardVideoAdDialog(this, readPageDuration, this::onAdInterstitialUnlock);
            adInterstitialDialog.setOnDismissListener(this::onAdInterstitialDismiss);
        }
        adInterstitialDialog.show();
    }

    /**
     * When vipEnabled is not 1, the ad is closed at once. Otherwise the recharge dialog offers
     * closing the ad, a reward video that clears native ads, and loading feedback.
     */
    private void showClearNativePop(View anchorView, boolean call, RechargeScene scene, ChapterEndDelegate delegate) {
        boolean enabled = vipEnabled == 1;
        if (!enabled) {
            closeAd(delegate);
            return;
        }
        new ReaderRechargeDialog(this, scene, FreeChapterPolicy.INSTANCE.isRewardMode(), mCollBook.getId(), new ClickCallBack() {
            @Override
            public void loading(boolean show) {
                if (show) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onCloseAdClick() {
                closeAd(delegate);
            }

            @Override
            public void onRewardVideoClick() {
                if (rewardController != null) {
                    rewardController.showRewardAd(nativeAdRewardCallbackListener);
                }
                // 点击了广告视频
                AnalyticsHelper.trackEventValues("event_recharge_btn_native_video", "点击信息流看视频去广告按钮");
            }
        }, this).show();
    }

    /**
     * Pauses listen mode when asked, then shows one reusable confirm dialog. Only the cancel
     * callback clears the field, so later calls show the same instance.
     */
    private void showListenerConfirm(boolean isPause) {
        if (readerListenMode != null && isPause) {
            readerListenMode.pause();
        }
        if (listenConfirmDialog == null) {
            listenConfirmDialog = new ListenAdDialog(ReaderActivity.this, mCollBook.isVip_book(), readPageDuration, new ListenAdListener() {
                @Override
                public void onListenAdClick() {
                    if (mPresenter != null) {
                        mPresenter.disposeTimer();
                    }
                    AnalyticsHelper.trackEventValues("event_listen_video");
                    if (rewardController != null) {
                        rewardController.showRewardAd(listenAdRewardCallbackListener);
                    }
                }

                @Override
                public void onListenCancel() {
                    listenConfirmDialog = null;
                }

                @Override
                public void onListenClick() {
                    unlockChapter(true, false, false, false, 0);
                }

                @Override
                public void onRechargeClick() {
                    VipType vip = mCollBook.isVip_book() ? VipType.会员充值 : VipType.会员去广告;
                    onShowRecharge(EventType.正文听书.getValue(), vip.getValue(), false, RechargeScene.recharge_scene_listen);
                    AnalyticsHelper.trackEventValues("event_recharge_btn_listen", "听书会员去广告");
                }
            });
        }
        if (!listenConfirmDialog.isShowing()) {
            listenConfirmDialog.show();
        }
    }

    private void showSystemBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).fullScreen(true).init();
    }

    /**
     * Starts the presenter's batch download for this book. It is reached from the dialog's plain
     * download button and from every outcome of the download reward ad.
     */
    private void startDownload() {
        mPresenter.startBatchDownload(mCollBook);
    }

    /**
     * Same gating as onListenInitSuccess. Before startReadPage, or with the policy off, it opens
     * the listen reader directly. Later chapters need free reading or VIP access; otherwise the
     * confirm dialog appears.
     */
    private void toListen() {
        boolean chapterAllowFree = FreeChapterPolicy.INSTANCE.isEnabled();
        boolean currPageFree = mPageLoader.getChapterIndex() >= startReadPage;
        if (!chapterAllowFree || !currPageFree) {
            ListenFloatManager.INSTANCE.openListenReader(mCollBook);
            return;
        }
        AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());
        boolean allFree = AppSession.getInstance().isFreeReadAllowed();
        boolean needVip = mCollBook.isVip_book() && !AppSession.getInstance().isVip();
        if (!allFree || needVip) {
            showListenerConfirm(true);
            return;
        }
        ListenFloatManager.INSTANCE.openListenReader(mCollBook);
    }

    /**
     * Toggles both menus together. Hiding clears the saved seek position and tip, plays the faster
     * out animations, pauses the floating listener in the normal reader and hides the bars.
     * Showing does the reverse and resumes the listener.
     */
    private void toggleMenu() {
        if (readAblTopMenu.getVisibility() == View.VISIBLE) {
            // 让这些悬浮窗取消
            currChapterPos = -1;
            currPagePos = -1;
            readRvPageTip.setVisibility(View.GONE);
            readAblTopMenu.startAnimation(mTopOutAnim);
            readLlBottomMenu.startAnimation(mBottomOutAnim);
            readAblTopMenu.setVisibility(View.GONE);
            readLlBottomMenu.setVisibility(View.GONE);
            ListenFloatManager listenManager = ListenFloatManager.INSTANCE;
            if (listenManager.isStarted() && readerListenMode == null) {
                listenManager.pauseListen();
            }
            hideSystemBar();
        } else {
            readAblTopMenu.setVisibility(View.VISIBLE);
            readLlBottomMenu.setVisibility(View.VISIBLE);
            readAblTopMenu.startAnimation(mTopInAnim);
            readLlBottomMenu.startAnimation(mBottomInAnim);
            ListenFloatManager listenManager = ListenFloatManager.INSTANCE;
            if (listenManager.isStarted() && readerListenMode == null) {
                listenManager.resumeListen();
            }
            showSystemBar();
        }
    }



    /**
     * Recolours the menus. deepTheme drives icons and menu text, while isNightMode chooses the
     * page style and the brightness. These are separate values, so each block reads its own
     * setting.
     */
    private void toggleNightMode() {
        boolean deepTheme = SettingManager.getInstance().isDeepTheme();
        int textColor = ContextCompat.getColor(this, deepTheme ? R.color.white40 : R.color.color_333333);
        //加入书架
        tvJoinBookshelf.setTextColor(textColor);
        updateJoinBookStatus();

        //分享
        tvShare.setTextColor(textColor);
        TextViewUtils.setCompoundDrawable(tvShare, deepTheme ? R.mipmap.share_top_night : R.mipmap.share_top, DrawablePosition.TOP);

        //下载
        tvDownload.setTextColor(textColor);
        TextViewUtils.setCompoundDrawable(tvDownload, deepTheme ? R.mipmap.download_night : R.mipmap.download, DrawablePosition.TOP);

        //反馈
        tvAdvice.setTextColor(textColor);
        TextViewUtils.setCompoundDrawable(tvAdvice, deepTheme ? R.mipmap.feedback_night : R.mipmap.feedback, DrawablePosition.TOP);

        //目录
        readTvCategory.setTextColor(textColor);
        TextViewUtils.setCompoundDrawable(readTvCategory, deepTheme ? R.mipmap.icon_reader_chapter_night : R.mipmap.icon_reader_chapter, DrawablePosition.TOP);
        //亮度
        readTvBrightness.setTextColor(textColor);
        TextViewUtils.setCompoundDrawable(readTvBrightness, deepTheme ? R.mipmap.read_tv_brightness_night : R.mipmap.read_tv_brightness, DrawablePosition.TOP);
        //阅读模式 day night
        readTvNightMode.setTextColor(textColor);
        TextViewUtils.setCompoundDrawable(readTvNightMode, deepTheme ? R.mipmap.module_reader_night_sun : R.mipmap.read_tv_night_mode, DrawablePosition.TOP);
        //设置
        readTvSetting.setTextColor(textColor);
        TextViewUtils.setCompoundDrawable(readTvSetting, deepTheme ? R.mipmap.icon_reader_setting_night : R.mipmap.icon_reader_setting, DrawablePosition.TOP);

        PageStyle realPageStyle = SettingManager.getInstance().getRealPageStyle();
        //上下菜单背景色
        readAblTopSubMenu.setBackgroundColor(ContextCompat.getColor(this, realPageStyle.getReaderBackgroundColor()));
        llChapter.setBackgroundColor(ContextCompat.getColor(this, realPageStyle.getReaderBackgroundColor()));
        // The old bounds are copied to the new progress drawable so it keeps the seek bar's
        // current size.
        llBottomInner.setBackground(new int[]{ContextCompat.getColor(this, realPageStyle.getReaderBackgroundColor())});
        readSbChapterProgress.setThumb(ContextCompat.getDrawable(this, realPageStyle.getSeekBarThumb()));
        Drawable seekBarBg = ContextCompat.getDrawable(this, realPageStyle.getSeekBarBg());
        Rect bounds = readSbChapterProgress.getProgressDrawable().getBounds();
        readSbChapterProgress.setProgressDrawable(seekBarBg);
        readSbChapterProgress.getProgressDrawable().setBounds(bounds);
        ivLine.setBackgroundColor(ContextCompat.getColor(this, realPageStyle.getLineColor()));
        ivLine2.setBackgroundColor(ContextCompat.getColor(this, realPageStyle.getLineColor()));
        if (deepTheme) {
            int alphaN = SamplePercent.P_80.applyMask(ContextCompat.getColor(this, R.color.white));
            tvNovelName.setTextColor(alphaN);
            tvAuthor.setTextColor(alphaN);
            tvBookInfo.setTextColor(alphaN);
        } else {
            tvNovelName.setTextColor(ContextCompat.getColor(this, R.color.color_362F2C));
            tvAuthor.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvBookInfo.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }

        cbSort.setButtonDrawable(deepTheme ? R.drawable.novel_sort_checkbox_style_night : R.drawable.novel_sort_checkbox_style);

        //仿目护眼
        flProtectEyeMask.setVisibility(SettingManager.getInstance().openProtectEyeMode() ? View.VISIBLE : View.GONE);
        // The mask colour depends on the deep theme, and only when protect-eye mode is on.
        if (SettingManager.getInstance().openProtectEyeMode()) {
            if (deepTheme) {
                flProtectEyeMask.setBackgroundColor(Color.parseColor("#33502B00"));
            } else {
                flProtectEyeMask.setBackgroundColor(Color.parseColor("#337B6040"));
            }
        }


        if (isNightMode) {
            ivBack.setImageResource(R.drawable.module_reader_back_day);
            btnListenThisPage.setBackground(new int[]{ContextCompat.getColor(this, R.color.color_333333)});
            btnListenThisPage.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            TextViewUtils.setCompoundDrawable(btnListenThisPage, R.mipmap.listening_dark, DrawablePosition.LEFT);
            readTvPageTip.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            ivUndo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_undo_night));
            if (mCategoryAdapter != null) {
                mCategoryAdapter.setPageStyle(PageStyle.THEME_NIGHT);
            }

            mPageLoader.applyPageStyle(PageStyle.THEME_NIGHT);

            // In night mode, the stored night brightness is used when night auto brightness is off
            // and either manual brightness is set or it is night time. Otherwise the system
            // brightness is used.
            boolean nightAutoBrightness = SettingManager.getInstance().isNightAutoBrightness();
            boolean brightSetting = SettingManager.getInstance().isBrightSetting();
            boolean nightTime = mPresenter.isNightTime();
            if (!nightAutoBrightness && (brightSetting || nightTime)) {
                DisplayUtils.setWindowBrightness(this, SettingManager.getInstance().getNightBrightness());
            } else {
                DisplayUtils.setWindowBrightness(this, BrightnessUtils.getSystemBrightness(this));
            }

            readTvNightMode.setText(StringUtils.getStringRes( R.string.reader_mode_day));
        } else {

            mPageStyle = SettingManager.getInstance().getPageStyle();

            readTvNightMode.setText(StringUtils.getStringRes( R.string.reader_mode_night));
            readTvPageTip.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));

            ivUndo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_undo));

            if (mCategoryAdapter != null) {
                mCategoryAdapter.setPageStyle(mPageStyle);
            }
            btnListenThisPage.setBackground(new int[]{ContextCompat.getColor(this, mPageStyle.getListenThisBg())});
            btnListenThisPage.setTextColor(Color.WHITE);
            TextViewUtils.setCompoundDrawable(btnListenThisPage, R.mipmap.listening, DrawablePosition.LEFT);
            // The blue style gets its own listen button colours, back icon and chapter link
            // colours.
            if (mPageStyle == PageStyle.THEME_BLUE) {
                btnListenThisPage.setTextColor(Color.parseColor("#6E7C91"));
                TextViewUtils.setCompoundDrawable(btnListenThisPage, R.mipmap.listening_blue, DrawablePosition.LEFT);
                ivBack.setImageResource(R.drawable.icon_return_blue);
                readTvNextChapter.setTextColor(ContextCompat.getColor(this, R.color.color_515B6C));
                readTvPreChapter.setTextColor(ContextCompat.getColor(this, R.color.color_515B6C));
            } else {
                ivBack.setImageResource(R.drawable.module_reader_back_day);
                readTvNextChapter.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                readTvPreChapter.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            }

            if (SettingManager.getInstance().isLightAutoBrightness()) {
                DisplayUtils.setWindowBrightness(this, BrightnessUtils.getSystemBrightness(this));
            } else {
                DisplayUtils.setWindowBrightness(this, SettingManager.getInstance().getLightBrightness());
            }

        }
        // Inner views, the red packet layer and the listen icon are refreshed in both modes.
        readPvPage.refreshInnerView();
        readRedPacket.bindTheme();
        btnListen.setImageResource(SettingManager.getInstance().getRealPageStyle().getListenerBtnIcon());
    }



    /**
     * chapterFreeTime of 0 means "use the default": the page's readPageDuration() when adding
     * free time, and readPageDuration in the toast. With no page loader nothing is added, logged
     * or marked unlocked.
     */
    private void unlockChapter(boolean isListen, boolean isShowToast, boolean isAddFreeTime, boolean refreshBanner, int chapterFreeTime) {
        if (mPageLoader == null) {
            return;
        }
        // Free time is added only when the app reports reward enabled. chapterFreeTime 0 with a
        // page duration of 30 adds 30, while 15 adds 15.
        if (isAddFreeTime) {
            GlobalApp globalApp = this.globalApp;
            if (globalApp != null && globalApp.isRewardEnabled()) {
                AppSession.getInstance().updateChapterFreeTime(chapterFreeTime == 0 ? readPvPage.readPageDuration() : chapterFreeTime);

            }
        }
        boolean isSuccess;
        // A listen unlock refreshes the lock from the book's free chapter count and reloads pages.
        // It then resumes speech if already listening, or turns listening on, and finally reruns
        // toListen.
        if (isListen) {
            LogUtils.logInfo("ReadActivity", "===================unlockChapter======================");
            if (isShowToast) {
                GlobalApp globalApp = this.globalApp;
                if (globalApp != null && globalApp.isRewardEnabled()) {
                    ToastUtils.showCenterToast("解锁成功，您可以继续听书啦");
                }
            }

            AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());
            isSuccess = mPageLoader.onPaySuccess();

            if (readPvPage.isListening()) {
                if (readerListenMode != null) {
                    readerListenMode.resume();
                }
            } else {
                readPvPage.setListen(true);
            }
            if (readerListenMode != null) {
                readerListenMode.showListenMenu();
            }
            this.toListen();
        } else {
            // A reading unlock reloads pages and shows the free-time toast with the same fallback:
            // 0 with readPageDuration 30 reports 30 minutes.
            isSuccess = mPageLoader.onPaySuccess();
            if (isShowToast) {
                GlobalApp globalApp = this.globalApp;
                if (globalApp != null && globalApp.isRewardEnabled()) {
                    ToastUtils.showCenterToast("恭喜获得"+(chapterFreeTime == 0 ?readPageDuration : chapterFreeTime)+"分钟免视频广告时长");
                }
            }


        }

        boolean finalIsSuccess = isSuccess;
        // Reports the outcome under the keys l0 to l5 and s0. l5 and s0 carry the stored free-time
        // balance.
        BaseLogReq req = new BaseLogReq("unlock_chapter");
        req.addProperties(new HashMap<String, Object>() {{
            put("l0", finalIsSuccess ? 1 : 0);
            put("l1", isListen ? 1 : 0);
            put("l2", isShowToast ? 1 : 0);
            put("l3", isAddFreeTime ? 1 : 0);
            put("l4", refreshBanner ? 1 : 0);
            put("l5", PreferenceHelper.getInstance().getLong("key_free_time", 0));
            put("s0", (finalIsSuccess ? "reward_read_success" : "reward_read_error") + " 剩余总时长： " + PreferenceHelper.getInstance().getLong("key_free_time", 0) );
        }});
        LogSender.getInstance().sendIfEnabled(req, true);
        // Every call that gets past the loader check marks the chapter unlocked on the app object.
        GlobalApp globalApp = this.globalApp;
        if (globalApp != null) {
            globalApp.setChapterUnlocked(true);
        }
    }


    /**
     * Grants the no-reader-ad clear time. A duration of 0 does nothing, and without a loader
     * nothing is saved or shown.
     */
    private void unlockNoReaderAdSuccess() {
        int clearDuration = noReaderAdRewardAdLoader.getClearDuration();
        if (clearDuration == 0) {
            return;
        }
        if (mPageLoader != null) {
            mPageLoader.saveAdClearTime(clearDuration);
            mPageLoader.onPaySuccess();
            if (readerListenMode != null) {
                readerListenMode.onFreeAdClose();
            }
            ToastUtils.showShortToast("已领取" + clearDuration+"分钟免图片广告时长");
        }
    }


    private void unregisterReceiver() {
        unregisterReceiver(batteryBroadcastReceiver);
    }


    /**
     * Text and icon reflect shelf membership and the deep theme; a shelved book in the deep theme
     * gets the joined-night icon.
     */
    private void updateJoinBookStatus() {
        boolean inBookshelf = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(mCollBook.getId());
        tvJoinBookshelf.setText(inBookshelf ? "已加入" : "书架");
        int resourceId;
        boolean deepTheme = SettingManager.getInstance().isDeepTheme();
        if (deepTheme) {
            resourceId = inBookshelf ? R.mipmap.joined_book_shelf_night : R.mipmap.join_book_shelf_night;
        } else {
            resourceId = inBookshelf ? R.mipmap.joined_book_shelf : R.mipmap.join_book_shelf;
        }
        TextViewUtils.setCompoundDrawable(tvJoinBookshelf, resourceId, DrawablePosition.TOP);
    }

    public int countdown() {
        return countdown;
    }

    /**
     * EventBus handler for NamedConfig events addressed to ReadActivity. An Integer payload picks
     * the refresh: a reading, download or listen unlock refreshes its dialog and reloads pages
     * without a toast or free time, and the close code finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> event) {
        if (event == null || event.differsFrom("ReadActivity")) {
            return;
        }
        if (event.getValue() == null) {
            return;
        }
        try {
            if (event.getValue() instanceof Integer) {
                int eventType = (int) event.getValue();
                if (eventType == EventType.正文阅读.getValue()) {//正文解锁 刷新正文页面
                    Dialog dialog = nativeRewardDialog;
                    if (dialog != null && dialog.isShowing()) {
                        nativeRewardDialog.dismiss();
                    }
                    unlockChapter(false, false, false, true, 0);
                } else if (eventType == EventType.正文下载.getValue()) {//下载解锁 刷新下载页面
                    // The download dialog is refreshed with the current reward mode, so its
                    // buttons match after the unlock.
                    Dialog dialog = downloadDialog;
                    if (dialog != null && dialog.isShowing()) {
                        downloadDialog.refreshContent(FreeChapterPolicy.INSTANCE.isRewardMode());
                    }
                    unlockChapter(false, false, false, true, 0);
                } else if (eventType == EventType.正文听书.getValue()) { //听书解锁 刷新听书页面
                    Dialog dialog = listenConfirmDialog;
                    if (dialog != null && dialog.isShowing()) {
                        listenConfirmDialog.refreshContent(FreeChapterPolicy.INSTANCE.isRewardMode());
                    }
                    unlockChapter(false, false, false, true, 0);

                } else if (eventType == EventType.关闭阅读器.getValue()) {
                    finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every touch resets the insert-ad idle timer before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InsertAdManager.INSTANCE.updateLastNoOperaTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 章节下载 一次性下载
     */
    @Override
    public void download(int downloadCount) {
        // Presenter callback with the number of chapters to download. An open dialog is dismissed
        // and rebuilt so it shows the new count and reward mode. The show event is then logged
        // under a reward or a plain name.
        try {
            this.downloadCount = downloadCount;
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
                downloadDialog = null;
            }
            boolean rewardMode = FreeChapterPolicy.INSTANCE.isRewardMode();
            if (downloadDialog == null) {
                downloadDialog = new BatchDownloadDialog(this, mCollBook.isVip_book(), downloadCount, rewardMode, true, new DownloadAdListener() {
                    @Override
                    public void onDownloadAdClick() {
                        // Shows the reward video; its result goes to the download callback.
                        if (rewardController != null) {
                            rewardController.showRewardAd(downloadAdRewardCallbackListener);
                        }
                        mPresenter.logEvent("action_click", "ev.download.dialog.confirm");
                        AnalyticsHelper.trackEventValues("event_reader_dialog_download_btn","点击正文页下载弹窗视频按钮");
                    }

                    @Override
                    public void onDownloadCancel() {
                        downloadDialog = null;
                    }

                    @Override
                    public void onDownloadClick() {
                        mPresenter.logEvent("action_click", "ev.download.dialog.confirm");
                        startDownload();
                    }

                    @Override
                    public void onRechargeClick() {
                        int vipType = mCollBook.isVip_book() ? VipType.会员充值.getValue() : VipType.会员去广告.getValue();
                        onShowRecharge(EventType.正文下载.getValue(), vipType, false, RechargeScene.recharge_scene_download);

                        AnalyticsHelper.trackEventValues("event_recharge_btn_download","下载会员去广告");
                    }
                });
            }
            downloadDialog.show();
            if(rewardMode){
                mPresenter.logEvent("action_click", "ev.download.reward.dialog.show");
            }else{
                mPresenter.logEvent("action_click", "ev.download.dialog.show");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void downloadAll(boolean isDownloadAll) {
        this.isDownloadAll = isDownloadAll;
    }

    /**
     * A completion while isShowProgress is false comes from showCategory's silent download and
     * only restores the flag. Otherwise the all-downloaded toast appears.
     */
    @Override
    public void downloadComplete() {
        if (!isShowProgress) {
            //非进度变化次数,不处理
            isShowProgress = true;
            return;
        }
        ToastUtils.showCenterToast("已下载过所有章节");
    }

    /**
     * These three loader callbacks act only when the page state is 1. They hand the work to
     * handleMsg through mHandler instead of touching the loader directly.
     */
    @Override
    public void errorChapter() {
        if (mPageLoader.getPageState() == 1) {
            mHandler.sendEmptyMessage(WHAT_LOADING_ERROR);
        }
    }

    @Override
    public void errorPage() {
        if (mPageLoader.getPageState() == 1) {
            mHandler.sendEmptyMessage(WHAT_LOADING_PAGE_ERROR);
        }
    }

    @Override
    public void finishChapter() {
        if (mPageLoader.getPageState() == 1) {
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
        }
    }

    /**
     * Ignored once the activity is finishing, so late messages do not reach released views or the
     * loader.
     */
    @Override
    public void handleMsg(Message msg) {
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case WHAT_CATEGORY:
                readIvCategory.setSelection(mPageLoader.getChapterIndex());
                break;
            case WHAT_CHAPTER:
                mPageLoader.displayCurPage();
                break;
            case WHAT_LOADING_ERROR:
                mPageLoader.onChapterError();
                break;
            // Sent 3000 ms after a seek drag ends. It clears the restore point and hides the tip.
            case WHAT_READ_TIP:
                currChapterPos = -1;
                currPagePos = -1;
                readRvPageTip.setVisibility(View.GONE);
                break;
            case WHAT_UPDATE:
                try {
                    // Case 6 updates the shelf row's read time, so the book read last comes first. For
                    // books that fail isValidNovel it also records the book in the browse store and
                    // refreshes the browse list. Any failure is only printed, so the bookshelf event may
                    // not be posted.
                    if (DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(mCollBook.getId())) {
                        DatabaseManager2.getInstance().getBookshelfManager().updateReadDatetime(mCollBook.getId());
                    }
                    if (!PageLoader.isValidNovel(mCollBook)) {
                        DatabaseManager2.getInstance().getBrowseNovelManager().save(NovelConverter.novelInfoToBrowseNovel(mCollBook));
                        DatabaseManager2.getInstance().getBrowseNovelManager().updateReadDatetime(mCollBook.getId());
                        //刷新浏览书架
                        EventBus.getDefault().post(new NamedConfig<>(BrowseNovelActivity.class.getSimpleName(), 4354));
                    }
                    RxBus.getInstance().post(new BookShelfChangeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WHAT_LOADING_PAGE_ERROR:
                mPageLoader.pageErrorState();
                break;
            // Builds the native reward dialog once, for users who are not ad-free. Its dismiss
            // callback clears the field so a later message can show it again.
            case WHAT_NATIVE_DIALOG:
                if (nativeRewardDialog == null && !AppSession.getInstance().isAdFreeUser()) {
                    nativeRewardDialog = new NativeRewardDialog(this, FeedsAdController.INSTANCE.getClearUnlockDuration(), new DialogCallback() {
                        @Override
                        public void onDialogDismiss() {
                            nativeRewardDialog = null;
                        }

                        @Override
                        public void onPlayReward() {
                            if (rewardController != null) {
                                rewardController.showRewardAd(nativeAdRewardCallbackListener);
                            }
                            AnalyticsHelper.trackEventValues("event_recharge_btn_native_video", "点击信息流看视频去广告按钮");
                        }
                    });
                    nativeRewardDialog.show();
                }
                break;
            case WHAT_HIDE_SYSTEM_BAR:
                hideSystemBar();
                break;
            default:
                break;
        }

    }

    /**
     * Dark status bar font with a full-screen layout. hideSystemBar later hides the bars on top of
     * this setup.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init();
    }

    /**
     * Wires the page loader, touch, listen, menu and seek-bar callbacks. mPageLoader is
     * dereferenced at once, so initWidget must have run first.
     */
    protected void initListener() {
        mPageLoader.setListener(new PageLoader.PageListener() {
            @Override
            public void drawFullAdPage(WidgetManager widgetManager, Chapter chapter, int chapterIndex, int pageIndex, String name) {
                // Widgets are keyed by chapterIndex * 100 + pageIndex; chapter 12, page 3 gives
                // 1203.
                FullAdPage widgetByName = (FullAdPage) widgetManager.getOrCreateWidget(name, chapterIndex * 100 + pageIndex, null);
                widgetByName.setAdNativeClickListener(new NoAdClickListener(widgetByName));
            }

            // Buying one chapter goes through the same presenter call as a batch purchase, with a
            // single-item list and true as the second argument.
            @Override
            public void doPurchaseChapter(Chapter chapter) {
                if (mPresenter != null) {
                    List<Chapter> list = new ArrayList<>();
                    list.add(chapter);
                    mPresenter.purchaseChapters(list, true);
                }
            }

            @Override
            public boolean isListenPage() {
                return readerListenMode != null;
            }

            @Override
            public CommentedStatus novelCommentedStatus() {
                return ReaderActivity.this.novelCommendedStatus();
            }

            @Override
            public void requestChapters(List<Chapter> requestChapters, String lastChapterId) {
                if (mPresenter != null) {
                    mPresenter.loadChapterContents(requestChapters, mCollBook != null ? mCollBook.getId() : null, lastChapterId);
                }
            }

            // After the chapter list loads, this callback may show the welfare dialog under the
            // channel check, opens the menu on first boot, may offer the daily red packet, and
            // fills the category list and seek bar.
            @Override
            public void onCategoryFinish(List<Chapter> chapters) {
                if (ChannelType.isDouyin() && NewUserWelfareManager.INSTANCE.canShowWelfare()) {
                    NewUserWelfareManager.INSTANCE.showWelfare(ReaderActivity.this, false, false);
                }
                //初始化首次加载需要弹出菜单
                if (SettingManager.getInstance().isFirstBoot()) {
                    ReaderActivity.this.toggleMenu();
                }
                if (IntegralTaskManager.INSTANCE.canShowDailyRedPacket()) {
                    // Today is recorded before the dialog shows. Accepting starts the daily
                    // envelope ad with index 0.
                    NovelHelper.INSTANCE.recordToday("daily_red_packet_old_user");
                    new RedPacketOldUserDialog(ReaderActivity.this, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean b) {
                            if (b) {
                                envelopeAdLoader.showEnvelopeAd(RedPacketTask.DAILY_RED_PACKET, 0);
                            }
                            return null;
                        }
                    }).show();
                }
                if (chapters != null) {
                    mCategoryAdapter.setChapters(chapters);
                    // Max is size - 1, so progress equals the chapter index: 120 chapters give 0
                    // to 119, and an empty list gives 0.
                    readSbChapterProgress.setMax(Math.max(0, chapters.size() - 1));
                }

            }

            // Binds inner page widgets by page type. Unknown types are left alone.
            @Override
            public void drawInnerPage(WidgetManager widgetManager, Chapter chapter, ChapterText page) {
                switch (page.type) {
                    case "recharge_unlock":
                    case "recharge_unlock_full": {
                        RechargeBasePage rechargeDelegate = (RechargeBasePage) widgetManager.getOrCreateWidget(page.type, page.chapterNum, null);
                        rechargeDelegate.setDelegate(new RechargeDelegate() {
                            @Override
                            public void exitClick() {
                                // On a recharge page the exit button only reacts in reward mode,
                                // where it offers the chapter reward ad.
                                if (rewardController.isRewardMode()) {
                                    new UnLockChapterAdNotifyDialog(ReaderActivity.this, false, readPageDuration, (aBoolean, aInteger) -> {
                                        if (aBoolean) {
                                            if (rewardController != null) {
                                                rewardController.showRewardAd(chapterAdRewardCallbackListener);
                                            }
                                        }
                                        return null;
                                    }).show();
                                }

                            }

                            @NonNull
                            @Override
                            public String bookId() {
                                return mCollBook.getId();
                            }

                            @Override
                            public void onDelegateClick() {
                                toggleMenu();
                            }

                            @NonNull
                            @Override
                            public void onRewardAdLoad() {
                                if (rewardController != null) {
                                    rewardController.showRewardAd(chapterAdRewardCallbackListener);
                                }
                            }

                            @Override
                            public void loading(boolean isLoading) {
                                if (isLoading) {
                                    ReaderActivity.this.showLoading();
                                } else {
                                    ReaderActivity.this.hideLoading();
                                }
                            }

                            @Override
                            public void queryCoupons() {
                                // After a coupon result of true, the recharge list reloads on the
                                // default recharge widget, if one exists.
                                CouponDialogHelper.INSTANCE.showCoupon(ReaderActivity.this, 2, result -> {
                                    if (result) {
                                        RechargeBasePage rechargePage = (RechargeBasePage) readPvPage.getInnerViewManager()
                                                .getWidget(DelegateRegistry.getDefaultRechargeType());
                                        if (rechargePage != null) {
                                            rechargePage.loadRechargeList();
                                        }
                                    }
                                    return null;
                                });
                            }
                        });
                        break;
                    }
                    case "cover": {
                        ReaderTitlePage titleDelegate = (ReaderTitlePage) widgetManager.getOrCreateWidget(page.type, page.chapterNum, null);
                        titleDelegate.setListener(new DelegateCallback() {
                            @Override
                            public void backClick(@NonNull View view) {
                                // The cover page's exit button behaves like back, and its listen
                                // button like the menu listen button.
                                if (view.getId() == R.id.tv_exit) {
                                    ReaderActivity.this.onBackPressed();
                                } else if (view.getId() == R.id.tv_listen) {
                                    listenButtonClick();
                                }
                            }

                            @Nullable
                            @Override
                            public String replaceRoleName(@Nullable String source) {
                                return mPageLoader != null ? mPageLoader.replaceRoles(source) : source;
                            }
                        });
                        titleDelegate.updateNovelInfo(mCollBook);
                        break;
                    }
                    case "recommend": {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("NOVEL_INFO", mCollBook);
                        // The recommend widget is keyed by chapter number * 100 + page position, while the
                        // other inner widgets use the chapter number alone.
                        RecommendDelegate recommendDelegate = (RecommendDelegate) widgetManager.getOrCreateWidget(page.type, page.chapterNum * 100 + page.position, bundle);
                        break;
                    }
                    case "recharge_by_sp": {
                        UnlockBySpDelegate unlockDelegate = (UnlockBySpDelegate) widgetManager.getOrCreateWidget(page.type, page.chapterNum, null);
                        try {
                            // The unlock price is computed from the chapter's word count. The
                            // action buys all preload chapters in one presenter call, and any
                            // failure while binding is printed.
                            unlockDelegate.bindUnlockAction(SettingManager.getInstance().getPrice(chapter.wordCount), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    if (mPresenter != null) {
                                        mPresenter.purchaseChapters(mPageLoader.getPreloadChapters(), false);
                                    }
                                    return null;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case "chapter_end_red_package": {
                        ChapterEndRedPacketDelegate redPacketDelegate = (ChapterEndRedPacketDelegate) widgetManager.getOrCreateWidget(page.type, page.chapterNum, null);
                        try {
                            // Clicks on the red packet whose index matches the one already shown
                            // are ignored. Any other click starts the reader envelope ad and logs
                            // the index.
                            redPacketDelegate.update(IntegralTaskManager.INSTANCE.canShowReaderRedPacket(chapter.index), (randomIndex, view) -> {
                                if (!IntegralTaskManager.INSTANCE.isShowIndexEqual(randomIndex)) {
                                    envelopeAdLoader.showEnvelopeAd(RedPacketTask.READER_RED_PACKET, randomIndex);
                                    Analytics.INSTANCE.reportClick(RedPacketTask.READER_RED_PACKET.name(), null);
                                    AnalyticsHelper.trackEventValues("event_csj_red_packet_click", "" + randomIndex);
                                }
                                return null;
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            // Central per-chapter hook. It resets idle time and the presenter timer, stores the
            // chapter fields and seek position, may start the reward expiry timer and the clear-ad
            // dialog, logs analytics, queries the urge count on the last chapter, and syncs the
            // banner and listen state. An exception skips every later step.
            @Override
            public void onChapterChange(Chapter chapter, String chapterId, int chapterIndex, String chapterName,
                                        boolean first, boolean isLast, long duration) {
                try {
                    onChapterChangeCallBack(chapter, chapterId, chapterIndex, chapterName, first, isLast, duration);
                    InsertAdManager.INSTANCE.updateLastNoOperaTime();
                    ReaderActivity.this.chapterId = chapterId;
                    ReaderActivity.this.chapterIndex = chapterIndex;
                    ReaderActivity.this.chapterName = chapterName;
                    readSbChapterProgress.setProgress(chapterIndex);
                    if (mPresenter != null) {
                        mPresenter.disposeTimer();
                    }
                    if (!mCollBook.isVip_book() && AppSession.getInstance().isAdSwitchOn()) {
                        // The expiry timer starts within five chapters of the free limit: with a
                        // limit of 20 it starts from chapter index 16, since 20 < 16 + 5.
                        if (FreeChapterPolicy.INSTANCE.getFreeChapterLimit(mCollBook.getFree_chapter_count(), mCollBook.getId()) < chapterIndex + 5) {
                            if (!RewardAdManager.getInstance().isExpireTimerRunning()) {
                                RewardAdManager.getInstance().startExpireTimer();
                            }
                        }
                    }
                    // While the low-storage dialog is visible, the rest of the hook, including
                    // analytics and listen sync, is skipped.
                    if (noSpaceDialog != null && noSpaceDialog.isShowing()) {
                        return;
                    }
                    // A chapter change with a duration from 5 to 20 counts as fast reading. If no
                    // clear-ad period is active, the dialog is posted after 1000 ms and the user
                    // id is saved for the isSameUser check.
                    if (isShowClearNativeAdDialog == 1 && !mCollBook.isVip_book()) {
                        // 短时间翻章时延迟弹出信息流去广告弹窗
                        if (!isInit && readPvPage != null && !readPvPage.isListening()
                                && readPvPage.getInnerViewManager().getAdManager().isAdEnable()
                                && duration >= 5 && duration <= 20
                                && mPresenter != null && !mPresenter.isSameUser()) {
                            if (!readPvPage.getInnerViewManager().getAdManager().isClearTime()) {
                                mHandler.sendEmptyMessageDelayed(WHAT_NATIVE_DIALOG, 1000);
                                mPresenter.saveUserId();
                            }
                        }
                        // isInit is cleared after the first qualifying change, so the chapter
                        // shown on opening never triggers the dialog.
                        isInit = false;
                    }
                    if (mCollBook != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("novelId", mCollBook.getId());
                        map.put("novelName", mCollBook.getName());
                        map.put("completed", mCollBook.isCompleted());
                        map.put("chapterIndex", chapterIndex);
                        map.put("isLast", isLast ? "是" : "否");
                        map.put("isLocal", PageLoader.isValidNovel(mCollBook) ? "是" : "否"); //本地书
                        AnalyticsHelper.trackEvent("event_reader_chapter", map);
                        /**
                         * 上报 路径事件 本地和服务器章节差值
                         */
                        ExtraProperties properties = new ExtraProperties();
                        properties.setL0(first ? 0 : 1);
                        properties.setL9(mCollBook.getPosition());
                        try {
                            // A failure in these lookups only leaves the remaining s fields unset;
                            // the path event is still logged.
                            properties.setS1("本地最新章节: " + mCategoryAdapter.getItem(Integer.MAX_VALUE).name);
                            properties.setS2("服务器最新章节: " + mCollBook.getNewest_chapter_name());
                            properties.setS3("本地章节数目: " + DatabaseManager2.getInstance().getBookStore().countChapters(mCollBook.getId()));
                            properties.setS4("服务器章节数目: " + mCollBook.getChapter_count());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mPresenter.logPathEventDetail("reader_next_chapter", "action_click", chapterId, chapterIndex, chapterName, properties);
                        /**
                         * 上报 书籍正文显示
                         */
                        if (first) {
                            mPresenter.logPathEventDetail("reader_txt_show", "action_click", chapterId, chapterIndex, chapterName, properties);
                        }
                    }
                    // Free ads are counted only while the session read count is under 10.
                    if (AppSession.getInstance().getReadCount() < 10) {
                        FreeChapterPolicy.INSTANCE.countFreeAd();
                    }
                    SensorsDataAPI.sharedInstance().trackViewScreen(ReaderActivity.this);
                    if (mPageLoader.isLastChapter()) {
                        if (mPresenter != null) {
                            mPresenter.queryUrgeCount(chapter);
                        }
                    }
                    adBanner.setChapterBought(chapter != null && chapter.is_buy);

                    checkListenThisPage();

                    if (readerListenMode != null) {
                        readerListenMode.onChapterChange(chapterId, chapterIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On refreshed pages, ads load lazily once the native start page is below chapterIndex
            // + 3; a start page of 5 loads from chapter index 3. Theme and font restores are
            // posted to run after the current page change.
            @Override
            public void onPageChange(WidgetManager widgetManager, String chapterId, int chapterIndex, int pageIndex, boolean refresh, boolean isList) {
                if (refresh && readPvPage.getInnerViewManager().getAdManager().nativeStartPage() < chapterIndex + 3) {
                    // 懒加载
                    widgetManager.requestAd(chapterId, chapterIndex * 100 + pageIndex);
                }

                if (SettingManager.getInstance().checkResumeTheme()) {
                    //恢复默认主题
                    readPvPage.post(() -> {
                        if (mPageLoader != null) {
                            mPageLoader.applyPageStyle(SettingManager.getInstance().getPageStyle());
                            final boolean nightMode = SettingManager.getInstance().getPageStyle() == PageStyle.THEME_NIGHT;
                            ReaderActivity.this.onNightModeChange(nightMode);
                            SettingManager.getInstance().setPageStyle(SettingManager.getInstance().getPageStyle(), true);
                        }
                    });
                }
                if (SettingManager.getInstance().checkResumeFont()) {
                    //恢复默认字体
                    readPvPage.post(() -> {
                        if (mPageLoader != null) {
                            mPageLoader.reloadFont();
                        }
                    });
                }
                FeedsAdController.INSTANCE.recordReadingTime(readPvPage.isListening());
                // After the reading time is recorded, the no-reader-ad dialog shows only when the
                // controller asks for it, the loader cannot read for free, the ad is enabled and
                // speech is off.
                FeedsAdController.INSTANCE.checkReadDuration(showAd -> {
                    boolean isFree = mPageLoader != null && mPageLoader.canReadFree();
                    boolean isNotRead = !isFree;
                    boolean isShowAd = showAd && noReaderAdRewardAdLoader.isAdEnable() && isNotRead && !readPvPage.isListening();
                    if (isShowAd) {
                        new ReaderAdDialog(ReaderActivity.this, noReaderAdRewardAdLoader.getClearDuration(), show -> {
                            if (show) {
                                noReaderAdRewardAdLoader.requestAd();
                            }
                            return null;
                        }).show();
                    }
                    return null;
                });
                // The red packet layer animates to visible on chapter index 0 only.
                readRedPacket.animateVisibility(chapterIndex == 0);
            }

            @Override
            public void onPageChangeEnd(WidgetManager widgetManager, String chapterId, int chapterIndex, int pageIndex, boolean refresh, boolean isList, ChapterText page) {
                if (refresh && readPvPage.getInnerViewManager().getAdManager().nativeStartPage() < chapterIndex + 3) {
                    // 懒加载
                    widgetManager.requestAd(chapterId, chapterIndex * 100 + pageIndex);
                }
                checkListenThisPage();
                // The banner is hidden on non-full pages in page-turn mode, and shown in scroll
                // mode or on full pages.
                if (!mPageLoader.isScrollMode() && (page == null || !page.isFullPage())) {
                    adBanner.hideBanner();
                } else {
                    adBanner.showBanner();
                }
            }

            // Called for each spoken page. When a page reports it can be neither read nor played,
            // the flag makes the following call quit listening instead of speaking.
            @Override
            public void onPageSpeaker(ChapterText curPage, ChapterText nextPage, boolean canRead, boolean canPlay, boolean chapterChange, boolean outside) {
                LogUtils.logDebug("ReaderListen", "合成章节：" + curPage.text + "第" + curPage.position + "页");
                if (isLastPageListen) {
                    if (readerListenMode != null) {
                        readerListenMode.quitListen();
                    }
                    isLastPageListen = false;
                    return;
                }
                if (readerListenMode != null) {
                    if (outside) {
                        readerListenMode.hideListenMenu();
                    }
                    readerListenMode.speak(curPage, nextPage, chapterChange, mCollBook, mPageLoader.getCurChapter());
                }
                if (!canRead && !canPlay) {
                    isLastPageListen = true;
                }
            }

            // Reload retries processLogic only with a network connection and an initialised book
            // and presenter; offline, it shows the network toast.
            @Override
            public void onReload() {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(R.string.net_error);
                } else if (mCollBook != null && mPresenter != null) {
                    processLogic();
                }
            }

            @Override
            public void onPageCountChange(int count) {
            }

            // On the last page, audit mode and books with isValidNovel true get a toast. Other
            // books open the recommend screen with an estimated next update, and the reader
            // finishes.
            @Override
            public void onLastPage() {
                if (isFinishing()) {
                    return;
                }
                if (AppSession.getInstance().isAuditMode()) {
                    ToastUtils.showCenterToast(R.string.last_page);
                    return;
                }
                if (mPageLoader != null && !PageLoader.isValidNovel(mCollBook)) {
                    List<Chapter> lastChapter = mPageLoader.getRecentChapters(10);
                    if (lastChapter == null) {
                        ToastUtils.showCenterToast(R.string.last_page);
                        return;
                    }
                    int size = lastChapter.size();
                    Chapter lastPageChapter = lastChapter.get(size - 1);
                    String guessUpdateTime = "";
                    String guessUpdateTimeDetail = "明天再来看看吧";

                    // Versions are parsed as seconds. The loop keeps the largest gap between the
                    // newest chapter and earlier ones, stopping once it reaches an hour. For
                    // newest 10000 with earlier 9000 and 6000, the gaps are 1000 and then 4000, so
                    // the estimate is (10000 + 4000) * 1000 ms plus one hour.
                    if (!TextUtils.isEmpty(lastPageChapter.getVersion())) {
                        long latestUpdateTime = Long.parseLong(lastPageChapter.getVersion()); // 最新更新时间戳（秒）
                        long maxInterval = 0;

                        // 向前取各章与最新章节的最大更新间隔，达到一小时即停止
                        for (int i = size - 2; i >= 0; i--) {
                            long chapterTime = Long.parseLong(lastChapter.get(i).getVersion());
                            LogUtils.logDebug("ReadActivity", DateUtils.formatDateTime(chapterTime * 1000L));
                            maxInterval = Math.max(maxInterval, Math.abs(latestUpdateTime - chapterTime));
                            if (maxInterval >= 3600L) {
                                break;
                            }
                        }

                        LogUtils.logDebug("ReadActivity", "最新章节更新时间：" + DateUtils.formatDateTime(latestUpdateTime * 1000L));

                        // 预计下次更新时间 = 最新更新时间 + 最大间隔 + 1小时
                        long nextUpdateTime = (latestUpdateTime + maxInterval) * 1000L + (60 * 60 * 1000L);
                        long currentTime = System.currentTimeMillis();

                        Calendar nextUpdateCal = Calendar.getInstance();
                        nextUpdateCal.setTimeInMillis(nextUpdateTime);

                        Calendar currentCal = Calendar.getInstance();
                        currentCal.setTimeInMillis(currentTime);

                        int nextUpdateDayOfYear = nextUpdateCal.get(Calendar.DAY_OF_YEAR);
                        int currentDayOfYear = currentCal.get(Calendar.DAY_OF_YEAR);

                        LogUtils.logDebug("ReadActivity", "预计下次更新时间：" + DateUtils.formatDateTime(nextUpdateTime));
                        LogUtils.logDebug("ReadActivity", "当前时间：" + DateUtils.formatDateTime(currentTime));

                        // 计算更新的天数差
                        int daysDiff = nextUpdateDayOfYear - currentDayOfYear;
                        LogUtils.logDebug("ReadActivity", "下次更新天数：" + daysDiff);

                        // Only day-of-year differences of 0, 1 or 2 get a today, tomorrow or
                        // day-after label. Any other difference keeps the default
                        // come-back-tomorrow text and an empty label.
                        if (daysDiff == 0) {
                            guessUpdateTime = "今天";
                            guessUpdateTimeDetail = "预计" + guessUpdateTime + "发布";
                        } else if (daysDiff == 1) {
                            guessUpdateTime = "明天";
                            guessUpdateTimeDetail = "预计" + guessUpdateTime + "发布";
                        } else if (daysDiff == 2) {
                            guessUpdateTime = "后天";
                            guessUpdateTimeDetail = "预计" + guessUpdateTime + "发布";
                        }
                    }
                    LogUtils.logDebug("ReadActivity", "预计下次更新时间：" + guessUpdateTimeDetail);
                    Intent intent = new Intent();
                    intent.putExtra("novel_id", mCollBook.getId());
                    intent.putExtra("novel_complete", mCollBook.completed());
                    intent.putExtra("guess_update_time", guessUpdateTime);
                    intent.putExtra("guess_update_time_detail", guessUpdateTimeDetail);
                    intent.setClass(ReaderActivity.this, NovelRecActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showCenterToast(R.string.last_page);
                }
            }
        });

        // A center tap opens the menu unless a voice is ready; in that case listen mode toggles
        // its float instead.
        readPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center(boolean voiceReady) {
                if (mPresenter != null) {
                    mPresenter.disposeTimer();
                }
                if (!voiceReady) {
                    ReaderActivity.this.toggleMenu();
                } else if (readerListenMode != null) {
                    readerListenMode.showHideFloat();
                }
            }

            @Override
            public void cancel() {
            }

            @Override
            public void prePage() {
                // Page turns outside scroll mode hide the floating listener in the normal reader.
                if (readerListenMode == null && !mPageLoader.isScrollMode()) {
                    ListenFloatManager.INSTANCE.setVisible(false);
                }
            }

            @Override
            public void nextPage() {
                if (readerListenMode == null && !mPageLoader.isScrollMode()) {
                    ListenFloatManager.INSTANCE.setVisible(false);
                }
            }

            @Override
            public boolean onTouch() {
                // Reports false when the tap only closed a menu or a dialog.
                return !ReaderActivity.this.hideReadMenu();
            }

            @Override
            public void reviewPageMode() {
                if (autoReadDialog != null && autoReadDialog.isShowing()) {
                    autoReadDialog.dismiss();
                }
            }

            @Override
            public void showAutoReaderController() {
                showAutoDialog();
            }

            // Fast repeat taps are dropped by ClickUtils. The overlay type picks rating, red
            // packet, gold video or urge; any other type is treated as a chapter unlock.
            @Override
            public void onClickReward(int index, PageOverlayType overlayType) {
                if (!ClickUtils.isValidClick()) {
                    LogUtils.logDebug("ReadActivity", "=================is fast click");
                    return;
                }
                // The rating dialog starts at position 0 with the presenter's comment status, or
                // FINISH without a presenter. A successful rating posts the event and redraws the
                // next page.
                if (overlayType == PageOverlayType.CHAPTER_END_COMMENT) {
                    int chapterIndex = mPageLoader == null ? 0 : mPageLoader.getChapterIndex();
                    CommentedStatus status = mPresenter == null ? CommentedStatus.FINISH : mPresenter.commentedStatus;
                    String bookId = mCollBook.getId();
                    BookRatingDialog ratingDialog = new BookRatingDialog(ReaderActivity.this, 0, chapterIndex, bookId, status) {
                        @Override
                        public void commitSuccess(int position, CommentedStatus commentedStatus) {
                            /*评论成功*/
                            RxBus.getInstance().post(new NovelEvaluateSuccessEvent(commentedStatus));
                            ToastUtils.showShortToast("感谢您的评论");
                            //刷新页面
                            readPvPage.refreshNextBitmap(false);

                        }
                    };
                    ratingDialog.show();
                } else if (overlayType == PageOverlayType.RED_PACKAGE) {
                    // calcSegmentMask maps the tapped index. 0 means no valid packet, and nothing
                    // happens.
                    int validIndex = IntegralTaskManager.INSTANCE.calcSegmentMask(index);
                    if (validIndex == 0) {
                        return;
                    }
                    AnalyticsHelper.trackEventValues("event_csj_red_packet_click", validIndex + "");
                    envelopeAdLoader.showEnvelopeAd(RedPacketTask.READER_RED_PACKET, validIndex);
                } else if (overlayType == PageOverlayType.VIDEO_FOR_GOLD) {
                    envelopeAdLoader.showEnvelopeAd(RedPacketTask.VIDEO_RED_PACKET, 0);
                } else if (overlayType == PageOverlayType.CALL_UPDATE) {
                    // Without urge info nothing happens. A book already urged gets a random tip;
                    // otherwise the presenter urges for the current chapter.
                    UrgeMoreInfo info = mPageLoader.urgeMoreInfo;
                    if (info != null) {
                        if (info.getHasUrge()) {
                            String tip = PageConstant.getRandomUrgeMoreTip();
                            ToastUtils.showShortToast(tip);
                        } else if (mPresenter != null) {
                            mPresenter.urgeNovel(mPageLoader.getCurChapter());
                        }
                    }
                } else {
                    mPresenter.disposeTimer();
                    LogUtils.logDebug("ReadActivity", "==================showLoading");
                    if (RewardAdManager.getInstance().shouldShowCancel()) {
                        AnalyticsHelper.trackEventValues("event_reward_auto_play", "倒计时用户点击章节解锁");
                    } else {
                        AnalyticsHelper.trackEventValues("ad_read_reward_click", "点击章节解锁按钮");
                    }

                    doEventLog("click_reward");
                    // A new user with the VIP flag set, before their first unlock, sees the
                    // recharge dialog instead of the reward ad, provided ads are on and vipEnabled
                    // is 1. In both cases the first-unlock flag is then stored, so this choice
                    // applies once.
                    boolean isNewUserSpValid = PreferenceHelper.getInstance().getInt("key_new_user_unlock_chapter_show_vip") == 1;
                    boolean isFirstUnlock = PreferenceHelper.getInstance().getBoolean("key_first_unlock_chapter");

                    if (AppSession.getInstance().isAdSwitchOn() && isNewUserSpValid && !isFirstUnlock && vipEnabled == 1) {
                        onShowRecharge(EventType.正文阅读.getValue(), VipType.会员去广告.getValue(), false, RechargeScene.recharge_scene_under_unlock_reward_ad);
                    } else {
                        showLoading();
                        if (rewardController != null) {
                            rewardController.showRewardAd(chapterAdRewardCallbackListener);
                        }
                    }
                    PreferenceHelper.getInstance().putBoolean("key_first_unlock_chapter", true);
                }
            }

            @Override
            public void onRechargeClick(int delegateType) {
                onShowRecharge(EventType.正文阅读.getValue(), delegateType, false, RechargeScene.recharge_scene_under_unlock_reward_ad);
                AnalyticsHelper.trackEventValues("event_recharge_btn_reader", "章节会员去广告");
            }

            @Override
            public void onMenuClick() {
                toggleMenu();
            }

            // The bottom button uses its own reward listener, so a failed ad only shows a toast
            // and does not unlock.
            @Override
            public void onClickBottomReward() {
                if (!ClickUtils.isValidClick()) {
                    return;
                }
                showLoading();
                AnalyticsHelper.trackEventValues("event_bottom_unlock_btn", "点击底部解锁按钮");
                if (rewardController != null) {
                    rewardController.showRewardAd(bottomAdRewardCallbackListener);
                }
            }

            // A cancel counts only while auto-play is showing and an unlock is marked. It stops
            // the timer, clears the unlock, resets the countdown text and increments the stored
            // cancel count.
            @Override
            public void onCancelAutoPlay() {
                if (RewardAdManager.getInstance().shouldShowCancel() && mPresenter.isUnlocked()) {
                    AnalyticsHelper.trackEventValues("event_reward_auto_play", "暂不领取");
                    LogUtils.logDebug("onCancelAutoPlay", "点击取消激励视频播放按钮");
                    if (mPresenter != null) {
                        mPresenter.disposeTimer();
                        // 清除解锁状态
                        mPresenter.clearUnlock();
                    }
                    if (mPageLoader != null) {
                        // 重置状态
                        mPageLoader.updateRewardTexts(countdown);
                    }
                    int count = PreferenceHelper.getInstance().getInt("key_cancel_count", 0);
                    count += 1;
                    PreferenceHelper.getInstance().putInt("key_cancel_count", count);
                }

            }

        });

        readTvCategory.setOnClickListener(v -> onCategoryClick(v));
        readTvSetting.setOnClickListener(v -> onSettingClick(v));
        readTvBrightness.setOnClickListener(v -> onBrightnessClick(v));
        readTvNightMode.setOnClickListener(v -> onNightModeClick(v));
        ivBack.setOnClickListener(v -> onBackClick(v));
        btnListenThisPage.setOnClickListener(v -> onListenPageClick(v));
        // Listen-mode callbacks keep ListenFloatManager's page info in step and post ListenEvent
        // with status 2 for the next page, 1 for progress and 0 for quit. onListenEvent reads the
        // stored info back for each status.
        if (readerListenMode != null) {
            readerListenMode.setListenModeListener(new ListenPageListener() {
                ListenEvent event;

                @Override
                public PageLoader pageLoader() {
                    return mPageLoader;
                }

                @Override
                public void nextSpeakPage() {
                    // Next-page info is stored before the status 2 event is posted, because
                    // onListenEvent reads it for that status.
                    ListenFloatManager.INSTANCE.setNextPageInfo(new ListenPageInfo(mCollBook.getId(), mPageLoader.getCurChapter().chapter_id, -100, mPageLoader.getNextPageChapterId()));
                    event = new ListenEvent(2);
                    RxBus.getInstance().post(event);
                    // Loader calls are pushed to the UI thread. The loader may be gone by then,
                    // since onDestroy sets it to null, hence the check.
                    runOnUiThread(() -> {
                        if (mPageLoader != null) {
                            mPageLoader.isAdReady(true);
                        }
                    });
                }

                @Override
                public void activeListen(ListenSettingDialog.PlayMode mode) {
                    ReaderActivity.this.showListenerConfirm(true);
                }

                // Reopens this book through the regular reader entry point.
                @Override
                public void originReader() {
                    NovelHelper.INSTANCE.openReader(mCollBook, ReaderActivity.this, "", 0);
                }

                @Override
                public void onListenDialogDismiss() {
                    ReaderActivity.this.hideSystemBar();
                }

                @Override
                public void onFreeAdClick() {
                    if (rewardController != null) {
                        rewardController.showRewardAd(nativeAdRewardCallbackListener);
                    }
                    AnalyticsHelper.trackEventValues("event_recharge_btn_native_video", "点击听书信息流看视频去广告按钮");
                }

                // Quitting turns listening off, stores page info with position -100, posts status
                // 0 and clears the current page's listen mark before resetting the manager.
                @Override
                public void onQuitListen() {
                    readPvPage.setListen(false);
                    isLastPageListen = false;
                    ListenFloatManager.INSTANCE.setCurrentPageInfo(new ListenPageInfo(mCollBook.getId(), mPageLoader.getCurChapter().chapter_id, -100, 0));
                    event = new ListenEvent(0);
                    RxBus.getInstance().post(event);
                    runOnUiThread(() -> {
                        if (mPageLoader != null) {
                            ChapterText curPage = mPageLoader.curPage;
                            if (curPage != null) {
                                curPage.listenPosition = -100;
                                mPageLoader.refreshIfPositioned();
                            }
                        }
                    });
                    ListenFloatManager.INSTANCE.reset();
                }

                @Override
                public void onNativeAdClose(View adView) {
                    // The first native-ad close with vipEnabled 1 opens recharge and stores the
                    // flag. Later closes show the clear-ad pop-up.
                    if (!PreferenceHelper.getInstance().getBoolean("key_native_jump_recharge", false) && vipEnabled == 1) {
                        //关闭广告引导开通会员
                        onShowRecharge(EventType.正文阅读.getValue(), VipType.会员去广告.getValue(), true, RechargeScene.recharge_scene_close_ad);
                        AnalyticsHelper.trackEventValues("event_recharge_btn_reader", "章节会员去广告");
                        PreferenceHelper.getInstance().putBoolean("key_native_jump_recharge", true);
                    } else {
                        showClearNativePop(adView, false, RechargeScene.recharge_scene_close_ad, null);
                    }
                }

                @Override
                public void onSpeechProgress(int speechProgress) {
                    // The page position passed is speechProgress / 10000, so 35012 gives 3. The
                    // full value is written to the current page's listenPosition.
                    ListenFloatManager.INSTANCE.setCurrentPageInfo(new ListenPageInfo(mCollBook.getId(), mPageLoader.getCurChapter().chapter_id, speechProgress, speechProgress / 10000));
                    event = new ListenEvent(1);
                    RxBus.getInstance().post(event);
                    runOnUiThread(() -> {
                        if (mPageLoader != null) {
                            ChapterText curPage = mPageLoader.curPage;
                            if (curPage != null) {
                                curPage.listenPosition = speechProgress;
                                mPageLoader.refreshIfPositioned();
                            }
                        }
                    });
                }
            });
        }
        btnListen.setOnClickListener(v -> onListenClick(v));
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollBook != null) {
                    new ShareBookDialog(ReaderActivity.this, mCollBook, SettingManager.getInstance().isDeepTheme()).show();
                }
            }
        });
        tvDownload.setOnClickListener(v -> onDownloadClick(v));
        tvAdvice.setOnClickListener(v -> onFeedbackClick(v));
        llToBookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollBook != null) {
                    BookShelfEditManager.INSTANCE.toNovelInfo(ReaderActivity.this, mCollBook.getId(), "");
                }
            }
        });
        // Dragging shows a tip for the target chapter. The drag start saves the restore point, and
        // the release loads the chapter and schedules the tip to hide.
        readSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (readLlBottomMenu.getVisibility() == View.VISIBLE && fromUser && mPageLoader != null) {
                    Chapter chapter = mPageLoader.getChapter(progress);
                    if (chapter != null) {
                        // The tip shows the chapter name and (progress + 1) * 100 / (max + 1)
                        // percent; with 50 chapters, progress 24 shows 50%.
                        int count = 100 * (progress + 1) / (readSbChapterProgress.getMax() + 1);
                        String tip = chapter.getName() + " " + count + "%";
                        readTvPageTip.setText(tip);
                        readRvPageTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mPageLoader != null) {
                    currChapterPos = mPageLoader.getChapterIndex();
                    currPagePos = mPageLoader.getCurPageIndex();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int targetPos = readSbChapterProgress.getProgress();
                // Index 0 always reloads, even when it equals the current chapter.
                if (mPageLoader != null && (targetPos != mPageLoader.getChapterIndex() || targetPos == 0)) {
                    //加载章节
                    mPageLoader.resetToChapter(targetPos);
                }
                mHandler.sendEmptyMessageDelayed(WHAT_READ_TIP, 3000);
            }
        });
        readTvPreChapter.setOnClickListener(v -> onPrevPageClick(v));
        readTvNextChapter.setOnClickListener(v -> onNextPageClick(v));
        ivUndo.setOnClickListener(v -> onRestorePositionClick(v));
        tvJoinBookshelf.setOnClickListener(v -> onJoinShelfClick(v));
    }

    /**
     * The result is applied on the UI thread through runOnUiThread, unless the activity is
     * finishing.
     */
    @Override
    public void initSuccess() {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(this::onListenInitSuccess);
    }

    /**
     * Entry point from the base activity. It reads the book, back-book and click-position extras,
     * builds everything through initData, binds the download service, starts the insert-ad timer,
     * and shows the guide until its preference is set. Any failure shows the open-error toast and
     * is tracked.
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
            if (!PreferenceHelper.getInstance().getBoolean("reader_guide_05")) {
                readGuideDialog = new ReaderGuideDialog(this, this::showMenu);
                readGuideDialog.show();
            }
        } catch (Exception e) {
            ToastUtils.showCenterToast("书籍打开异常，请重新打开");
            AnalyticsHelper.trackEventValues("book_novel_erro", "书籍打开异常", StackTraceUtils.getTruncatedStackTrace(e, 400));
            e.printStackTrace();
        }
    }

    /**
     * reportRetention runs on every creation, including recreation by the system.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read);
        AppSession.getInstance().reportRetention();
        super.onCreate(savedInstanceState);
    }

    /**
     * Finds views, computes startReadPage, readPageDuration and countdown, creates the page
     * loader, locks the drawer and applies the theme. mCollBook must be non-null here.
     */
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
        // Books recorded with the limited-free recommend position get Integer.MAX_VALUE, so no
        // chapter index ever reaches startReadPage.
        NovelFromPosition novelFromPosition = DatabaseManager2.getInstance().getNovelStore().findByBookId(mCollBook.getId());
        boolean isLimit = null != novelFromPosition && TextUtils.equals(novelFromPosition.position_name, "library_recommend_limit_free");
        if (isLimit) {
            startReadPage = Integer.MAX_VALUE;
        } else {
            startReadPage = FreeChapterPolicy.INSTANCE.getFreeChapterLimit(mCollBook.getFree_chapter_count(), mCollBook.getId());
        }
        readPageDuration = RewardAdManager.getInstance().getOldUserRewardAbValue();
        countdown = RewardAdManager.getInstance().getConfigUnlockTime();
        boolean auditMode = AppSession.getInstance().isAuditMode();
        btnListen.setVisibility(auditMode ? View.GONE : View.VISIBLE);
        // Download and share are hidden in audit mode and for books with isValidNovel true.
        tvDownload.setVisibility(auditMode || PageLoader.isValidNovel(mCollBook) ? View.GONE : View.VISIBLE);
        tvShare.setVisibility(auditMode || PageLoader.isValidNovel(mCollBook) ? View.GONE : View.VISIBLE);
        mCategoryAdapter = new ChapterListAdapter(this, mCollBook, this);
        readIvCategory.setAdapter(mCategoryAdapter);
        // The page view's ad listener is set before the loader is created from it.
        initAdAndCover();
        mPageLoader = readPvPage.initPageLoader(mCollBook);
        // Locked closed, so the drawer opens only from the category button and never by swiping.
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
                    // When the drawer opens and chapters exist, the list marks the current chapter
                    // and scrolls to it, 10 px from the top.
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
        // Feed ad tracking starts only for the normal reader; onDestroy stops it under the same
        // condition.
        createListenMode();
        if (null == readerListenMode) {
            FeedsAdController.INSTANCE.onStartReading(mPageLoader, mCollBookClickPosition);
        }
        initMenuAnim();

        mPageStyle = SettingManager.getInstance().getPageStyle();
        tvNovelName.setText(mCollBook.getName());
        tvAuthor.setText(mCollBook.getAuthor());
        tvBookInfo.setText(mCollBook.isCompleted() + " 共" + mCollBook.getChapter_count() + "章");
        ImageLoaderKt.loadImage(imCover, mCollBook.getImage_url(), 4, R.drawable.ic_book_default);
        cbSort.setOnCheckedChangeListener((buttonView, isChecked) -> onCategoryOrderChanged(buttonView, isChecked));
        // 屏幕常亮
        if (SettingManager.getInstance().isLockScreen()) {
            lockScreen(this);
        } else {
            unlockScreen(this);
        }
        adBanner.setAdNativeClickListener(new NoAdClickListener(null));
        // 切换夜间模式
        toggleNightMode();
        // 保存日志
        doSaveEnterLog();
        mPresenter.logPathEvent("reader_enter", "action_show", null);
        showNoSpace();
    }

    /**
     * Keeps the screen on while reading when the setting asks for it; unlockScreen clears the
     * flag, including in onDestroy.
     */
    public void lockScreen(Activity activity) {
        try {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Comment prompts begin after chapter index 5. Index 6 returns the presenter's status, while
     * index 5 or lower, or the compliant-ad flag, returns FINISH.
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
        if (resultCode != RESULT_OK) return;
        // Only an OK result for request 3 refreshes pages after payment.
        if (requestCode == 3) {
            if (mPageLoader != null) {
                mPageLoader.onPaySuccess();
            }
        }
    }

    /**
     * Back steps in order: close the setting dialog and stop; close the brightness dialog and
     * continue; close the drawer and stop; exit plainly without a book; exit at once when the
     * floating listener is playing this book. Otherwise offers may appear before handleBackPress
     * runs. Any exception falls back to requestExit.
     */
    @Override
    public void onBackPressed() {
        try {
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
            if (ListenFloatManager.INSTANCE.isStarted()) {
                // 当前的听书小说就是阅读小说
                ListenPageInfo pageInfo = ListenFloatManager.INSTANCE.getCurrentPageInfo();
                if (pageInfo != null && mCollBook != null &&
                        TextUtils.equals(pageInfo.getBookId(), mCollBook.getId())) {
                    realExit();
                    return;
                }
            }

            NovelHelper.INSTANCE.isToday("key_sp_read_exit_rec");
            final Function0<?> boolFunction = this::handleBackPress;
            if (openMagicRead) {
                // These offers apply only when isOpenMagicRead is true. The exit red packet comes
                // first, then the recommend list once per recorded day, then the integral packet
                // once per recorded day.
                if (IntegralTaskManager.INSTANCE.canShowReaderExitRedPacket()) {
                    new ExitReaderRedPacketDialog(ReaderActivity.this, aBoolean -> {
                        if (aBoolean) {
                            envelopeAdLoader.showAd(RedPacketTask.READER_EXIT_RED_PACKET, 0);
                        } else {
                            ReaderActivity.this.requestExit();
                        }
                        return null;
                    }).show();
                } else if (!NovelHelper.INSTANCE.isToday("key_sp_read_exit_rec")) {
                    new ReadExitRecListDialog(ReaderActivity.this, new CallBack() {
                        @Override
                        public void sureExit() {
                            ReaderActivity.this.requestExit();
                        }

                        @Override
                        public void toOtherReader(@NonNull NovelInfo novelInfo) {
                            NovelHelper.INSTANCE.openReaderFromContext(ReaderActivity.this, novelInfo, "reader_exit_list_recommend");
                        }
                    }).show();
                    NovelHelper.INSTANCE.recordToday("key_sp_read_exit_rec");
                } else if (!NovelHelper.INSTANCE.isToday("key_no_reader_ad_show")) {
                    // The integral packet shows only in the first three chapters, once per
                    // install, when integral is visible and no interstitial is due. Otherwise the
                    // day is recorded and the reader exits.
                    if (chapterIndex < 3 && RedPacketVisibility.Companion.shouldShowIntegral() &&
                            !PreferenceHelper.getInstance().getBoolean("local_csj_integral_red_packet_obtain") &&
                            !AppSession.getInstance().shouldShowInterstitial()
                    ) {
                        IntegralManager.instance.showRedPacket(ReaderActivity.this);
                        PreferenceHelper.getInstance().putBoolean("local_csj_integral_red_packet_obtain", true);
                    } else {
                        NovelHelper.INSTANCE.recordTodayFor("key_no_reader_ad_show");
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
        // Closes the drawer and loads the tapped chapter. The log uses the chapter fields saved by
        // the previous onChapterChange.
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
     * skips every later step; unbinding the service and unregistering from EventBus run first for
     * that reason. Put new release calls where a failure in earlier steps cannot leave them undone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (null != mConn) unbindService(mConn);
            EventBus.getDefault().unregister(this);
            hideLoading();
            mHandler.removeMessages(WHAT_CATEGORY);
            mHandler.removeMessages(WHAT_CHAPTER);
            mHandler.removeMessages(WHAT_LOADING_ERROR);
            mHandler.removeMessages(WHAT_LOADING_NATIVE);
            mHandler.removeMessages(WHAT_READ_TIP);
            mHandler.removeMessages(WHAT_UPDATE);
            mHandler.removeMessages(WHAT_LOADING_PAGE_ERROR);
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
            if (null != rewardController) {
                rewardController.release();
            }
            if (noReaderAdRewardAdLoader != null) {
                noReaderAdRewardAdLoader.release();
            }
            readPvPage.getInnerViewManager().release();
            DelegateManager.getInstance().destroyDelegates(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loader is dropped even if cleanup threw, so later callbacks see null.
        mPageLoader = null;
    }

    /**
     * Only progress tagged ReadActivity for this book updates the text, and only while
     * isShowProgress is set. The tag matches the one passed to loadContents in subBatchTask.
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

    /**
     * Same filters as the progress callback. A matching completion logs the event and runs the
     * completion toast on the UI thread.
     */
    @Override
    public void onDownloadComplete(final String id, String tag) {
        LogUtils.logInfo("ReadActivity", "complete key:" + id);
        if (!isShowProgress) {
            return;
        }
        isShowProgress = true;
        if (TextUtils.equals("ReadActivity", tag) && TextUtils.equals(id, mCollBook.getId())) {
            mPresenter.logEvent("action_click", "ev.download.complete");
            runOnUiThread(this::onDownloadCompleteToast);
        }
    }

    @Override
    public void onDownloadError(String id, String tag) {
        if (TextUtils.equals("ReadActivity", tag) && TextUtils.equals(id, mCollBook.getId())) {
            runOnUiThread(ReaderActivity::onDownloadErrorToast);
        }
    }
    /**
     * Picks the loading path. Books with isValidNovel true initialise the loader directly. Offline
     * with a cache loads local chapters; offline without one reports a chapter error. Online
     * without a cache loads from the server, and online with one loads local chapters and updates
     * when the book is flagged. Every path schedules WHAT_UPDATE after 2000 ms.
     */
    protected void processLogic() {
        updateJoinBookStatus();
        boolean hasCache = DatabaseManager2.getInstance().getBookStore()
                .hasChapters(mCollBook.getId());
        if (PageLoader.isValidNovel(mCollBook)) {//检查是否是本地书籍
            mPageLoader.onInitialize();
            mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 2000);

            LogUtils.logInfo("ReadActivity", "本地书籍，直接加载解析书籍目录");

        } else if (!NetworkUtils.isNetworkAvailable() && hasCache) {
            //无网络状态且缓存存在，直接加载缓存
            mPresenter.loadLocalChapters(false);
            mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 2000);
            LogUtils.logInfo("ReadActivity", "网络断开，直接加载本地已缓存书籍目录");

        } else if (!NetworkUtils.isNetworkAvailable() && !hasCache) {
            //无网络状态且缓存不存在，报错
            errorChapter();
            mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 2000);
            LogUtils.logInfo("ReadActivity", "网络断开，并且未缓存本地书籍，报错");

        } else if (!hasCache) {
            //有网络但未缓存，直接请求后台章节
            mPresenter.loadChapters(null, true);
            mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 2000);
            LogUtils.logInfo("ReadActivity", "本地未缓存，直接加载后台书籍章节");

        } else {
            //有网络状况，并且缓存也存在
            mPresenter.loadLocalChapters(mCollBook.isUpdate());
            LogUtils.logInfo("ReadActivity", "本地已缓存，优先展示本地缓存并更新新章节");
            mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 2000);

        }
    }

    /**
     * Page ad callbacks. fullDelegate is null for the banner, and closeAd uses it to choose
     * between the chapter-end delegate and the banner.
     */
    class NoAdClickListener extends ReaderPageCallback {
        private ChapterEndDelegate fullDelegate;
        private RechargeScene rechargeScene = RechargeScene.recharge_scene_close_ad;

        public NoAdClickListener( ChapterEndDelegate fullDelegate) {
            this.fullDelegate = fullDelegate;
        }

        @Override
        public CommentedStatus commentedStatus() {
            return novelCommendedStatus();
        }

        @Nullable
        @Override
        public PageLoader obtainPageLoader() {
            return mPageLoader;
        }

        /**
         * When the no-ad reward is disabled, users who are due an interstitial get the clear time
         * directly; others get the no-video toast.
         */
        @Override
        public void onClearAdClick() {
            if (noReaderAdRewardAdLoader.isAdEnable()) {
                noReaderAdRewardAdLoader.requestAd();
            } else {
                if (AppSession.getInstance().shouldShowInterstitial()) {
                    unlockNoReaderAdSuccess();
                } else {
                    ToastUtils.showShortToast("暂未发现视频广告");
                }

            }
        }

        @Override
        public void onCloseAdClick() {
            if (rewardController != null) {
                rewardController.showRewardAd(nativeAdRewardCallbackListener);
            }
            AnalyticsHelper.trackEventValues("event_recharge_btn_native_video", "点击信息流看视频去广告按钮");
        }

        @Override
        public void onOpenVipClick(RechargeScene scene) {
            onShowRecharge(EventType.正文阅读.getValue(), VipType.会员去广告.getValue(), false, (scene == null ? rechargeScene : scene));
            AnalyticsHelper.trackEventValues("event_recharge_btn_native", "信息流会员去广告");
        }

        @Override
        public void onNativeAdClose(View itemView) {
            // closeCount is shared, so the second close from any listener shows the coupon dialog.
            // Every other close shows the clear-ad pop-up.
            if (++closeCount == 2) {
                CouponDialogHelper.INSTANCE.showCoupon(ReaderActivity.this, 1, (i) -> {
                    if (i) {
                        RechargeBasePage rechargeInnerView = (RechargeBasePage) readPvPage.getInnerViewManager().getWidget(DelegateRegistry.getDefaultRechargeType());
                        if (rechargeInnerView != null) {
                            rechargeInnerView.loadRechargeList();
                        }
                    }
                    return null;
                });
            } else {
                showClearNativePop(itemView, false, rechargeScene, fullDelegate);
            }
        }

        @Override
        public void onNextPageClick() {
            readPvPage.turnToNext(false);
        }
    }

    /**
     * Reloads the font first. A VIP font then prompts recharge only for a user who is not VIP and
     * needs no login.
     */
    @Override
    public void onFontItemClick(FontModel item, int position) {
        if (mPageLoader != null) {
            mPageLoader.reloadFont();
        }

        if (item.vip_font) {
            //如果字体是会员字体，根据当前会员状态弹出对话框
            if (AppSession.getInstance().isVip() || AppSession.getInstance().needsLogin()) {
                return;
            }

            ReaderRechargeDialog dialog = new ReaderRechargeDialog(ReaderActivity.this, RechargeScene.recharge_scene_vip_font, false, mCollBook.getId(), null, this);
            dialog.show();
        }
    }

    /**
     * Volume keys turn pages when volume flip is enabled, speech is off and no floating listener
     * runs: up calls isRewardReady(false), down calls isAdReady(false). When a check fails,
     * control falls through to the next case and then to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean volumeEnabled = SettingManager.getInstance().isVolumeFlipEnable()
                && readPvPage != null && !readPvPage.isListening();

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeEnabled && mPageLoader != null && !ListenFloatManager.INSTANCE.isStarted()) {
                    mPageLoader.isRewardReady(false);
                    return true; // 消费事件
                }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeEnabled && mPageLoader != null && !ListenFloatManager.INSTANCE.isStarted()) {
                    mPageLoader.isAdReady(false);
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Back key releases are tracked unless an interstitial is due. Volume key releases are
     * consumed whenever volume flip is on, matching onKeyDown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.logInfo("ReadActivity", "keyCode:" + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK && !AppSession.getInstance().shouldShowInterstitial()) {
            AnalyticsHelper.trackEventValues("event_reader_back", "返回", "物理或者滑动返回键");
        }

        //音量键翻页开启时消费音量键抬起事件
        boolean isVolumeFlipEnable = SettingManager.getInstance().isVolumeFlipEnable();
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && isVolumeFlipEnable) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

    /**
     * Keeps the normal reader in step with the floating listener. Status 2 moves to the next page,
     * status 1 updates the listening mark on the matching page, and anything else clears it.
     * Events for another book, or with no page info, clear the mark and may show the listen
     * confirm dialog.
     */
    @Override
    public void onListenEvent(ListenEvent event) {
        try {
            ListenPageInfo pageInfo;
            if (event.getStatus() == 2) {
                pageInfo = ListenFloatManager.INSTANCE.getNextPageInfo();
            } else {
                pageInfo = ListenFloatManager.INSTANCE.getCurrentPageInfo();
            }
            if (pageInfo != null) {
                if (readerListenMode == null && TextUtils.equals(pageInfo.getBookId(), mCollBook.getId())) {
                    LogUtils.logInfo("Ruoxi", "收到消息: " + event.getStatus() + ">>" + JsonUtils.toJson(pageInfo));

                    if (event.getStatus() == 2 && ListenFloatManager.INSTANCE.isVisible()) {
                        if (mPageLoader != null) {
                            mPageLoader.curPage.listenPosition = -100;
                            mPageLoader.refreshIfPositioned();
                            int position = pageInfo.getRealPosition();
                            // -2 skips to the next chapter. -1 moves to the next page, or to the
                            // next chapter when there is none, and an empty next page is not
                            // jumped to.
                            if (position == -2) {
                                mPageLoader.skipToNextChapter();
                            } else if (position == -1) {
                                ChapterText nextPage = mPageLoader.getNextPage(false);
                                if (nextPage == null) {
                                    mPageLoader.skipToNextChapter();
                                } else {
                                    if (!nextPage.isEmpty()) {
                                        mPageLoader.jumpToPage(nextPage.position);
                                    }
                                }
                            } else {
                                // Any other position is mapped through findPageIndex before the
                                // jump.
                                int nextPageIndex = mPageLoader.findPageIndex(position);
                                LogUtils.logInfo("Ruoxi", "去除广告 实际位置: " + position + ">> 当前位置" + nextPageIndex);
                                mPageLoader.jumpToPage(nextPageIndex);
                            }
                        }
                    } else if (event.getStatus() == 1) {
                        if (mPageLoader != null && mPageLoader.curPage != null) {
                            int position = pageInfo.getRealPosition();
                            if (position == mPageLoader.curPage.position) {
                                mPageLoader.curPage.listenPosition = pageInfo.getPosition();
                                ListenFloatManager.INSTANCE.setVisible(true);
                                btnListenThisPage.setVisibility(View.INVISIBLE);
                            } else {
                                mPageLoader.curPage.listenPosition = -100;
                            }

                            mPageLoader.refreshIfPositioned();
                        }
                    } else {
                        if (mPageLoader != null) {
                            ChapterText curPage = mPageLoader.curPage;
                            if (curPage != null) {
                                curPage.listenPosition = -100;
                                mPageLoader.refreshIfPositioned();
                                btnListenThisPage.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    btnListenThisPage.setVisibility(View.INVISIBLE);
                    mPageLoader.curPage.listenPosition = -100;
                    mPageLoader.refreshIfPositioned();
                    boolean isFreeChapterStrategy = FreeChapterPolicy.INSTANCE.isEnabled();
                    boolean isAfterOpeningPoint = mPageLoader.getChapterIndex() >= startReadPage;
                    if (isFreeChapterStrategy && isAfterOpeningPoint) {
                        AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());

                        boolean isFreeReadAllowed = AppSession.getInstance().isFreeReadAllowed();
                        boolean isVipBook = mCollBook.isVip_book();
                        boolean isVipUser = AppSession.getInstance().isVip();
                        boolean vipUnlockedChapter = isVipBook && !isVipUser;

                        if (!isFreeReadAllowed || vipUnlockedChapter) {
                            showListenerConfirm(false);
                        }
                    }
                }
            } else {
                btnListenThisPage.setVisibility(View.INVISIBLE);
                mPageLoader.curPage.listenPosition = -100;
                mPageLoader.refreshIfPositioned();
                boolean isFreeChapterStrategy = FreeChapterPolicy.INSTANCE.isEnabled();
                boolean isAfterOpeningPoint = mPageLoader.getChapterIndex() >= startReadPage;
                if (isFreeChapterStrategy && isAfterOpeningPoint) {
                    AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());

                    boolean isFreeReadAllowed = AppSession.getInstance().isFreeReadAllowed();
                    boolean isVipBook = mCollBook.isVip_book();
                    boolean isVipUser = AppSession.getInstance().isVip();
                    boolean vipUnlockedChapter = isVipBook && !isVipUser;

                    if (!isFreeReadAllowed || vipUnlockedChapter) {
                        showListenerConfirm(false);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * In listen mode, stops speech and jumps to the requested chapter and page of this book.
     */
    @Override
    public void onListenThisPageEvent(ListenToThisPageEvent eventId) {
        if (eventId != null && readerListenMode != null && TextUtils.equals(eventId.getBookId(), mCollBook.getId())) {
            readerListenMode.onStopSpeak();
            mPageLoader.jumpToChapterPage(eventId.getChapterIndex(), eventId.getPosIndex());
        }
    }

    /**
     * A different book reopens through openReaderWithBack with this book as the back target, and
     * this instance finishes. For the same book, or when either book is missing, the current state
     * is kept.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        NovelInfo parcelableExtra = newIntent.getParcelableExtra("extra_coll_book");
        String clickPosition = newIntent.getStringExtra("extra_coll_book_click_position");
        if (parcelableExtra != null && !TextUtils.isEmpty(parcelableExtra.getId()) && mCollBook != null) {//都是书籍
            if (!TextUtils.equals(parcelableExtra.getId(), mCollBook.getId())) {//是不一样的书籍
                NovelHelper.INSTANCE.openReaderWithBack(parcelableExtra, this, clickPosition, 0,mCollBook);
                finish();
            }
        }
    }

    /**
     * Same steps as applyNightModeChange but without the crossfade; used by the settings dialog
     * and by the theme restore.
     */
    @Override
    public void onNightModeChange(boolean isNightMode) {
        this.isNightMode = isNightMode;
        mPageLoader.setNightMode(isNightMode);
        adBanner.applyTheme();
        toggleNightMode();
    }

    /**
     * Flushes the page log, closes the guide and storage dialogs, stops the presenter timer and
     * pauses banner refresh.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            PageLogRecorder.getInstance().send();
            if (readGuideDialog != null) {
                readGuideDialog.dismiss();
            }
            if (noSpaceDialog != null) {
                noSpaceDialog.dismiss();
                noSpaceDialog = null;
            }
            mPresenter.disposeTimer();
            if (adBanner != null) {
                adBanner.pauseRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed restore shows the open-error toast, is tracked and finishes the activity instead of
     * crashing.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("书籍打开异常，请重新打开");
            AnalyticsHelper.trackEventValues("book_novel_erro", "书籍打开异常: ", StackTraceUtils.getTruncatedStackTrace(e, 400));
            finish();
        }

    }

    /**
     * Resumes widgets, the loader's read timer, the banner and listen mode, posts false to the
     * feeds visibility data and rechecks the integral button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logBugly("ReadActivity", "ReaderActivity onResume:");
        if (readPvPage != null) {
            readPvPage.getInnerViewManager().resumeWidgets();
        }
        hideLoading();
        if (mPageLoader != null) {
            mPageLoader.resetReadTimer();
        }
        if (adBanner != null) {
            adBanner.resumeRefresh();
        }
        if(readerListenMode!=null){
            readerListenMode.onResume();
        }
        FeedsAdController.INSTANCE.getFeedsVisibleLiveData().postValue(false);
        showAct();
    }

    @Override
    public void onStartLogic() {
        processLogic();
    }
    /**
     * Stores the urge info on the loader and redraws the next page bitmap.
     */
    @Override
    public void queryUrgeNovelSuccess(UrgeMoreInfo urgeMoreInfo) {
        mPageLoader.urgeMoreInfo = urgeMoreInfo;
        readPvPage.refreshNextBitmap(false);

    }

    @Override
    public void refreshRecord() {
        mPageLoader.prepareBook();
    }

    /**
     * The cast requires scroll mode to be active. The dialog is reused while it exists and cleared
     * on dismiss.
     */
    public void showAutoDialog() {
        PageScrollView targetAnim = (PageScrollView) readPvPage.pageAnimation;
        if (autoReadDialog == null) {
            autoReadDialog = new AutoReadDialog(this, (progress, enabled) -> onAutoDialogResult(targetAnim, progress, enabled));
            autoReadDialog.setOnDismissListener(dialog -> {
                onAutoDialogDismiss(dialog);
            });
        }

        autoReadDialog.show();
    }

    /**
     * Sets and initialises the chapters. Shelved books replace their stored chapter list. A start
     * of 5 or more begins a silent background download with progress hidden.
     */
    @Override
    public void showCategory(List<Chapter> bookChapterList, final int start) {
        //设置目录
        mPageLoader.getNovelInfo().setChapters(bookChapterList);
        mPageLoader.onInitialize();
        boolean afterUpdate = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(mCollBook.getId());
        if (afterUpdate) {
            DatabaseManager2.getInstance().getBookStore()
                    .deleteChapters(mCollBook.getId());
            DatabaseManager2.getInstance().getBookStore().saveChapters(bookChapterList);
        }
        if (start >= 5) {
            isShowProgress = false;
            mPresenter.downloadChapters(start, true);
        }

        AnalyticsHelper.trackEventValues("reader_enter", "打开章节目录成功");
    }

    /**
     * Pushes the remaining countdown into the loader's reward texts.
     */
    public void showCountdown(int downTime) {
        if (mPageLoader != null) {
            mPageLoader.updateRewardTexts(downTime);
        }
    }

    /**
     * Same as showCategory without the stored-list update or the background download.
     */
    @Override
    public void showLocalCategory(List<Chapter> bookChapterList) {
        //设置目录
        mPageLoader.getNovelInfo().setChapters(bookChapterList);
        mPageLoader.onInitialize();
        AnalyticsHelper.trackEventValues("reader_enter", "打开章节目录成功");
    }

    /**
     * Passed to the guide dialog as its callback, so closing the guide opens the menu.
     */
    public void showMenu() {
        toggleMenu();
    }

    /**
     * For shelved books, refreshes the shelf row with the read time and the latest chapter data,
     * then posts the shelf event.
     */
    @Override
    public void showNewCategory() {
        DbBookshelf collBook = NovelConverter.novelInfoToBookshelf(mCollBook);
        boolean afterUpdate = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(mCollBook.getId());
        if (afterUpdate) {
            collBook.setRead_datetime(new Date());
            collBook.setLast_version_v2(mCollBook.getLast_version_v2());
            collBook.setNewest_chapter_name(mCollBook.getNewest_chapter_name());
            collBook.setChapter_count(mCollBook.getChapter_count());
            collBook.setWord_count(mCollBook.getWord_count());
            DatabaseManager2.getInstance().getBookshelfManager().saveBookshelf(collBook);
            //发送书架更新事件
            RxBus.getInstance().post(new BookShelfChangeEvent());
        }

    }

    /**
     * Checks free external storage. 80 MB free shows the dialog and 150 MB does not; the dialog is
     * reused while it exists.
     */
    @Override
    public void showNoSpace() {
        File value = getExternalFilesDir(null);
        //空余空间超过100兆时不提示
        if (value.getFreeSpace() / (1024 * 1024) > 100) {
            return;
        }
        if (noSpaceDialog == null) {
            noSpaceDialog = new NoSpaceDialog(this);
            noSpaceDialog.setOnDismissListener(dialog ->{
                onNoSpaceDismiss(dialog);
            });
        }
        noSpaceDialog.show();
    }

    /**
     * Auto-unlock path: closes the listen confirm, logs, and plays the chapter reward ad.
     */
    public void showRewardVideo() {
        if (listenConfirmDialog != null) {
            listenConfirmDialog.dismiss();
        }
        AnalyticsHelper.trackEventValues("event_reward_auto_play", "倒计时自动解锁");
        doEventLog("auto_click_reward");
        if (rewardController != null) {
            rewardController.showRewardAd(chapterAdRewardCallbackListener);
        }
    }

    /**
     * Shows 0% progress on the first batch when progress display is on, then hands the tasks to
     * the bound loader with the ReadActivity tag. Without a bound service the download does not
     * start and an error is logged.
     */
    @Override
    public void subBatchTask(String bookUrl, List<Single<List<ContentInfo>>> tasks,
                             ArrayDeque<String> ids,boolean isChineseBook) {
        if (tvDownloadProgress.getVisibility() == View.GONE && isShowProgress) {
            tvDownloadProgress.setVisibility(View.VISIBLE);
            if (!isDownloadAll) {
                tvDownloadProgress.setText("正在为您下载" + downloadCount + "章内容…( 0%)");
            } else {
                tvDownloadProgress.setText("正在为您下载全本小说内容…( 0%)");
            }
        }
        if (iDownloadManager != null) {
            iDownloadManager.loadContents(bookUrl, "ReadActivity",tasks, ids,this);
        } else {
            mPresenter.logEvent("action_click", "ev.download.init.error");
            AnalyticsHelper.reportError("下载服务初始化异常", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId());
        }
    }

    public void unlockScreen(Activity context) {
        try {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a random urge tip, then queries the urge count again for the current chapter.
     */
    @Override
    public void urgeNovelSuccess() {
        ToastUtils.showShortToast(PageConstant.getRandomUrgeMoreTip());
        if (mPresenter != null) {
            mPresenter.queryUrgeCount(mPageLoader.getCurChapter());
        }


    }

    @Override
    public ReaderPresenter initPresenter() {
        return new ReaderPresenter();
    }

    /**
     * Empty hooks for subclasses. onChapterChangeCallBack runs first inside onChapterChange, and
     * createListenMode runs in initWidget before the listeners are wired.
     */
    protected void onChapterChangeCallBack(Chapter chapter, String bookId, int chapterId,
                                           String chapterTitle, boolean readyChapter,
                                           boolean isSuccess, long size) {
    }

    public void onError(Exception e) {
    }

    @Override
    public void onRemoveTask(String bookId) {

    }

    protected void createListenMode() {
    }

    /**
     * Unlock prompt callbacks that hold the activity explicitly. Cancel finishes for shelved
     * books, or offers to join the shelf first; unlock plays the chapter reward ad through
     * AdRewardManager.
     */
    static class UnlockPromptListener implements UnlockListener {
        final ReaderActivity this$0;

        UnlockPromptListener(ReaderActivity readerActivity) {
            this.this$0 = readerActivity;
        }

        @Override
        public void unlockCancel() {
            boolean isBookInShelf = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(this.this$0.mCollBook.getId());
            this.this$0.hideReadMenu();
            if (isBookInShelf) {
                this.this$0.finish();
            } else {
                new JoinBookshelfDialog(this.this$0, this.this$0.mCollBook) {
                    @Override
                    public void exitReader() {
                        UnlockPromptListener.this.this$0.requestExit();
                    }
                }.show();
            }
        }

        @Override
        public void unlockClick() {
            EventLogger.logEvent("event_dialog_reward_play", "新用户引导弹窗");
            AdRewardManager.getInstance().showRewardAd(this.this$0, this.this$0.chapterAdRewardCallbackListener);
        }
    }


}
