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
import com.hk.zalratec.widget.ReadGuideDialog;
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

/**
 * Reading screen. It hosts the page view, menus, chapter list and the ad-unlock flows, and it also
 * receives handler messages, download events and night mode changes.
 */
public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter>
        implements ReaderCallback, NightModeListener, ChapterClickListener, FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener {


    /**
     * Message codes for mHandler. Each must stay distinct from the others. REQUEST_RECHARGE shares
     * the value 3 with WHAT_LOADING_ERROR, but request codes and message codes are separate, so
     * the two do not collide.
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
    public static final String COLL_BOOK_CLICK_POSITION = "extra_coll_book_click_position";
    public static final String EXTRA_COLL_BOOK="extra_coll_book";
    public static final String EXTRA_BACK_COLL_BOOK = "extra_back_coll_book";
    public static final String TAG = "ReadActivity";

    private boolean isNightMode = false;
    /**
     * -1 means no chapter or page position has been recorded yet.
     */
    private int currChapterPos = -1;
    private int currPagePos = -1;
    private static final int REQUEST_RECHARGE = 3;
    protected String mCollBookClickPosition;
    protected NovelInfo mCollBook;
    private NovelInfo mBackCollBook;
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
    private ReadGuideDialog readGuideDialog;

    protected PageLoader mPageLoader;

    /**
     * The handler sends its messages back to this activity through the MessageListener interface.
     */
    private final WeakHandler2 mHandler = new WeakHandler2(this);

    private ServiceConnection mConn;
    private ContentLoader iDownloadManager;
    private int downloadCount;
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
    private int countdown;
    private int readPageDuration;
    private int startReadPage;
    private int vipEnabled;
    private boolean isLastPageListen;
    private AutoReadDialog autoReadDialog;
    private NativeRewardDialog nativeRewardDialog;
    private RelativeLayout readAblTopSubMenu;
    private RelativeLayout llToBookDetail;
    protected ReaderListenMode readerListenMode;
    private EnvelopeAdLoader envelopeAdLoader;
    private NoReaderAdRewardAdLoader noReaderAdRewardAdLoader;
    private boolean isInit = true;
    private int isShowClearNativeAdDialog = 0;
    /**
     * Holds the shared FreeChapterPolicy singleton, so every reader screen sees the same state.
     */
    private FreeChapterPolicy rewardController = FreeChapterPolicy.INSTANCE;

    /**
     * 解锁小说章节点击的回调
     */
    private NovelActionListener bottomAdRewardCallbackListener = new NovelActionListener() {

        @Override
        public void onRequestAd() {
            showLoading();
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        // Loading is hidden before the page loader check, so the spinner also goes away when the
        // loader is gone.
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

            // markUnlocked must run before isLoadMoreAdShown is read, because the unlock call
            // below depends on that value.
            mPresenter.markUnlocked();
            boolean isLoadMoreAdShown = mPresenter.isLoadMoreAdShown();
            // When the load-more ad was shown, the second flag is false and an interstitial is
            // shown instead.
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
        @Override
        public void onRequestAd() {
            showLoading();
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        // This path does not call hideLoading itself.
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

        // With no video to show, the chapter is still unlocked, the same as after a completed
        // video.
        @Override
        public void onError() {
            hideLoading();
            AnalyticsHelper.trackEventValues("ad_read_reward_unlock_novideo_autounlock");
            unlockChapter(false, true, true,false,0);
            doEventLog("reward_error");
            mPresenter.markUnlocked();
        }

        // A timeout is handled like an error: the chapter is unlocked anyway, and the timeout is
        // also tracked separately.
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
        @Override
        public void onRequestAd() {
            showLoading();
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        // Listen-screen unlocks pass true as the first flag. Unlike the reading callbacks, they
        // never call markUnlocked or show an interstitial.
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
    private NovelActionListener nativeAdRewardCallbackListener = new NovelActionListener() {
        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        @Override
        public void onRequestAd() {
            showLoading();
        }

        // The clear duration is read and loading is hidden before the loader check. Nothing is
        // saved when the loader is gone.
        @Override
        public void onAdClose(boolean hasReward, boolean isAutoClose) {
            hideLoading();
            long saveClearDuration = FeedsAdController.INSTANCE.getClearUnlockDuration();
            if (mPageLoader == null) {
                return;
            }
            // The clear time is saved first, then the page is refreshed so it uses the new ad-free
            // state.
            mPageLoader.saveAdClearTime(saveClearDuration);
            mPageLoader.onPaySuccess();//新权益进行刷新
            if (readerListenMode != null) {
                readerListenMode.onFreeAdClose();
            }
            // adBanner is dereferenced without a check, so it must already be bound when this
            // reward closes.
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
        @Override
        public void onRequestAd() {
            showLoading();
            mPresenter.logEvent("action_click","ev.download.reward");
        }

        @Override
        public void onAdLoaded(RewardAdModel rewardAdModel) {

        }

        // The download starts whether or not the reward was earned. The error and timeout paths
        // start it as well.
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
    private BroadcastReceiver batteryBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs before the action check, so every delivered broadcast is
            // reported.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                //获取当前电量
                if (mPageLoader != null) {
                    // If the intent has no "level" extra, 0 is passed.
                    int level = intent.getIntExtra("level", 0);
                    mPageLoader.setReadProgress(level);

                }

            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                if (mPageLoader != null) {
                    mPageLoader.updateLastAdTime();
                }
            }
        }
    };
    private ShapeTextView btnListenThisPage;
    /**
     * Shows the "listen to this page" button only when all of these hold: listening has started,
     * the listen screen is not open, the same book is playing, and the playing chapter or page
     * position differs from the displayed one. mCollBook must be non-null once the earlier checks
     * pass. INVISIBLE keeps the button's layout space.
     */
    private void checkListenThisPage() {
        ListenFloatManager listenFloatManager = ListenFloatManager.INSTANCE;
        ListenPageInfo currentPageInfo = listenFloatManager.getCurrentPageInfo();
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
    public int closeCount = 0;
    /**
     * If there is a chapter-end delegate, it handles the close. Otherwise the banner is cleared.
     * In listen mode, the current listen ad is always closed too.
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
            int[] datas = AppSession.getInstance().getVolumes();   //音量
            // Index 1 is the volume level used here. -1 is treated as unknown and skipped, and
            // values 0 to 2 trigger the warning.
            int volume = datas[1];   //<=2，音量过小
            if(volume != -1 && volume <= 2){
                ToastUtils.showCenterToast("音量较小，建议提高音量");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends a click event tagged with the read path. It returns silently without a book or page
     * loader. The chapter name is optional, and any exception is swallowed so logging never breaks
     * reading.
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
     * The event, action and path must all be set on the shared recorder before send.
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
     * The system bar is hidden every time. After that, only the first open layer is closed, in
     * this order: menu, settings dialog, brightness dialog. The return value is true only if one
     * of them was closed.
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
                .flags(BarHide.FLAG_HIDE_BAR).fullScreenBar(true);
    }

    /**
     * iDownloadManager stays null until the service connects, and it is set only if the binder is
     * a ContentLoader. BIND_AUTO_CREATE starts the service if it is not already running.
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
    private void initAdAndCover() {
        readPvPage.setReaderAdListener(
                new PageView.ReaderAdListener() {
                    @Override
                    public boolean isShowFreeTime(int chapterIndex) {
                        return mCollBook != null
                                && !mCollBook.isVip_book()
                                && FreeChapterPolicy.INSTANCE.isEnabled()
                                && chapterIndex >= FreeChapterPolicy.INSTANCE.getFreeChapterStart(mCollBook.getFree_chapter_count(),mCollBook.getId());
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

                    // Fixed at 2 for every book.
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

                    // Auto play is off while the no-space dialog is showing. Otherwise it requires
                    // a non-VIP book, the reward manager's cancel setting, and an unlocked
                    // presenter.
                    @Override
                    public boolean isAutoPlay() {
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

}
