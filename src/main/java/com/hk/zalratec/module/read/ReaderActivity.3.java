package com.hk.zalratec.module.read;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import adapters.ChapterListAdapter;
import app.ad2.FreeChapterPolicy;
import app.ad2.InsertAdManager;
import app.ad2.InsertScene;
import app.analytics2.AnalyticsHelper;
import app.autoread.PageScrollView;
import app.callback.ChapterClickListener;
import app.callback.DownloadListener;
import app.callback.InitListener;
import app.callback.ListenAdListener;
import app.callback.NightModeListener;
import app.chapterend.ChapterEndDelegate;
import app.chapterend.DelegateRegistry;
import app.codes.EventType;
import app.codes.VipType;
import app.common.AppSession;
import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.common.StackTraceUtils;
import app.common.StorageManager;
import app.common.ToastUtils;
import app.common.WeakHandler2;
import app.mvp.view.ReaderCallback;
import app.database.DatabaseManager2;
import app.dialog.AutoReadDialog;
import app.reward2.IntegralManager;
import app.listen.ListenFloatManager;
import app.presenter.ReaderPresenter;
import reader.recharge.RechargeUnlockHelper;
import app.redpacket.RedPacketVisibility;
import analytics.Analytics;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.ChannelType;
import com.hk.zalratec.module.read.setting.FontTaskItemAdapter;
import com.hk.zalratec.module.read.setting.JoinBookshelfDialog;
import com.hk.zalratec.widget.ListenAdDialog;
import com.hk.zalratec.widget.NoSpaceDialog;
import com.hk.zalratec.widget.RewardVideoAdDialog;
import com.hk.zalratec.widget.TtsDownloadDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter> implements ReaderCallback, NightModeListener, ChapterClickListener,
        FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener {

    protected PageLoader mPageLoader;
    protected ReaderListenMode readerListenMode;
    private int readPageDuration;
    private ViewGroup rlReadContainer;
    private RelativeLayout readAblTopMenu;
    private View readLlBottomMenu;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    // 图文动画
    private ImageView readPvPageTranslateIn;
    private ImageView readPvPageTranslateOut;
    // 翻页控件
    private PageView readPvPage;
    // 目录
    private ListView readIvCategory;
    // 是否处于加夜间模式 or 白天模式
    private boolean isNightMode = false;
    /**
     * 内容
     */
    protected NovelInfo mCollBook;
    private NovelInfo mBackCollBook;
    private ChapterListAdapter mCategoryAdapter;
    private RelativeLayout readRvPageTip;
    /**
     * -1 means no chapter or page is selected for the tip.
     */
    private int currChapterPos = -1;
    private int currPagePos = -1;
    private boolean isDownloadAll;
    private int downloadCount;
    private ShapeTextView tvDownloadProgress;
    private ImageView btnAct;
    private int startReadPage;
    private int vipEnabled;
    /**
     * Starts as the shared policy instance; callers still check it for null before use.
     */
    private FreeChapterPolicy rewardController = FreeChapterPolicy.INSTANCE;
    private RewardVideoAdDialog adInterstitialDialog;
    private ListenAdDialog listenConfirmDialog;
    private AutoReadDialog autoReadDialog;
    private NoSpaceDialog noSpaceDialog;

    @SensorsDataInstrumented
    private void onNightModeClick(View v) {
        // 夜间模式按钮的点击
        isNightMode = !isNightMode;
        playTranslateAnimation(this::onInitListenComplete);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onListenInitSuccess() {
        try {
            AnalyticsHelper.trackEventValues("event_listen_init_success", "语音引擎初始化成功");

            boolean chapterAllowFree = FreeChapterPolicy.INSTANCE.isLimitEnabled();
            // The branch below starts listening at once when the free-chapter limit is off or the
            // current chapter index is below startReadPage; only otherwise are the free-read and
            // VIP checks applied.
            boolean currPageFree = mPageLoader.getChapterIndex() >= startReadPage;
            if (!chapterAllowFree || !currPageFree) {
                checkAudioVolume();
                // Free reading is switched on before the page enters listen mode, so onPaySuccess
                // sees the chapter as readable.
                AppSession.getInstance().setFreeReadAllowed(true);
                readPvPage.setListen(true);
                mPageLoader.onPaySuccess();
                if (readerListenMode != null) {
                    readerListenMode.showListenMenu();
                }

                return;
            }

            // The chapter lock is refreshed from the book's free chapter count before
            // isFreeReadAllowed is read.
            AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());
            boolean allFree = AppSession.getInstance().isFreeReadAllowed();
            boolean needVip = mCollBook.isVip_book() && !AppSession.getInstance().isVip();
            // Listening goes ahead only if all chapters are free and the book is not VIP-only for
            // a non-VIP user; otherwise playback is paused and the ad or recharge confirm dialog
            // is shown.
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
            // Any failure while starting listen mode is reported with uid, device id and stack
            // trace, and listening is not started.
            AnalyticsHelper.reportError("控件数据异常", AppSession.getInstance().getUid(),
                    AppSession.getInstance().getDeviceId(), StackTraceUtils.getStackTraceString(e));
        }
    }

    @SensorsDataInstrumented
    private void onCategoryOrderChanged(CompoundButton buttonView, boolean isChecked) {
        // 防止在没有加载列表的时候调用
        if (mCategoryAdapter != null) {
            mCategoryAdapter.toggleOrder();
            // When checked, the top of the list is shown; otherwise the list scrolls to the
            // current chapter index with a 10 px offset from the top.
            if (isChecked) {
                readIvCategory.setSelection(0);
            } else {
                readIvCategory.setSelectionFromTop(mPageLoader.getChapterIndex(), 10);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private Object handleBackPress() {
        // On the Douyin channel the bookshelf prompt is skipped.
        if (ChannelType.isDouyin()) {
            requestExit();
            return null;
        }
        boolean hasShelf = DatabaseManager2.getInstance().getChapterSettings().exists(mCollBook.getId());
        // Local books, and books that already have chapter settings stored, exit directly; others
        // are first offered a join-bookshelf dialog whose exit goes back through requestExit.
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

    private static void onDownloadErrorToast() {
        ToastUtils.showShortToast(com.hk.zalratec.R.string.net_error);
    }

    private void showDownloadProgress(int totalProgress, int currentProgress) {
        // Progress text is only updated while the bottom menu is visible.
        if (readLlBottomMenu.getVisibility() == View.GONE) {
            return;
        }
        if (tvDownloadProgress.getVisibility() == View.GONE) {
            tvDownloadProgress.setVisibility(View.VISIBLE);
        }
        if (!isDownloadAll) {
            // The percentage is totalProgress * 100 / currentProgress in integer division, so 3
            // and 12 give "25%"; the doubled %% prints a literal percent sign.
            tvDownloadProgress.setText(String.format("正在为您下载" + downloadCount + "章内容…(%s%%)", totalProgress * 100 / currentProgress));
        } else {
            tvDownloadProgress.setText(String.format("正在为您下载全本小说内容…(%s%%)", totalProgress * 100 / currentProgress));
        }
    }

    private void updateTranslateAlpha(ValueAnimator animation) {
        // The animated value goes from 0 to 1: at 0.25 the old snapshot has alpha 0.75 and the
        // real container 0.25.
        float v = (float) animation.getAnimatedValue();
        readPvPageTranslateOut.setAlpha(1 - v);
        rlReadContainer.setAlpha(v);
    }

    private void startTranslateAnimation(Function0 callback) {
        // The container snapshot is taken before the callback runs, so the old look stays on
        // screen while the callback changes the live views underneath.
        readPvPageTranslateOut.setImageBitmap(NovelHelper.captureView(rlReadContainer));
        // The incoming cover from playTranslateAnimation is hidden once the outgoing snapshot sits
        // on top.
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

    private Unit onRequestExitResult(Boolean confirmed, Integer value) {
        // Confirming plays a reward ad instead of leaving; declining exits for real.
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

    private void onAdInterstitialUnlock(int count) {
        mPresenter.markUnlocked();
        unlockChapter(false, false, true, false, count);
    }

    private void onAdInterstitialDismiss(DialogInterface dialog) {
        // Cleared so that showAdInterstitialDialog creates a new dialog next time.
        adInterstitialDialog = null;
    }

    private static Unit onAutoDialogResult(PageScrollView scrollView, Integer speed, Boolean cancel) {
        // A true cancel flag stops the scroll; otherwise scrolling starts at the chosen speed.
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

    private void listenButtonClick() {
        // The presenter timer is stopped and the menu hidden before the loader check, so this also
        // happens when loading has failed.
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
        // Without TTS data, a download dialog is shown and given toListen as its follow-up.
        if (storageMgr.isTtsDataReady()) {
            toListen();
            return;
        }

        new TtsDownloadDialog(ReaderActivity.this, this::toListen).show();
    }

    private void onShowRecharge(int eventType, int vipType, boolean closeable, RechargeScene scene) {
        showClearNativePop(null, true, scene, null);
    }

    private void playTranslateAnimation(Function0 callback) {
        // The current page is frozen into an overlay first, and the animation is posted so the
        // overlay is laid out before the snapshot swap.
        readPvPageTranslateIn.setImageBitmap(NovelHelper.captureView(readPvPage));
        readPvPageTranslateIn.setVisibility(View.VISIBLE);
        readPvPageTranslateOut.post(() -> startTranslateAnimation(callback));
    }

    private void realExit() {
        // The exit scene and the stopped timer are set before the activity finishes; the back
        // book, if any, is opened after.
        InsertAdManager sInter = InsertAdManager.INSTANCE;
        sInter.enterScene(InsertScene.EXIT_READER);
        sInter.stopTimer();
        super.onBackPressed();

        if (mBackCollBook != null) {
            NovelHelper.openReader(mBackCollBook, this, "", 0);
        }
    }

    private void registerReceiver() {
        try {
            //进度更新及广播接收
            IntentFilter batteryLevel = new IntentFilter();
            batteryLevel.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryLevel.addAction(Intent.ACTION_TIME_TICK);
            // ACTION_TIME_TICK arrives together with battery changes so the same receiver can
            // refresh the clock.
            registerReceiver(this.batteryBroadcastReceiver, batteryLevel);

            /** home键监听 */
            IntentFilter mHomeKeyEvent = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

            // The guard keeps the activity from being registered twice, which EventBus rejects
            // with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void requestExit() {
        // The unlock-by-ad prompt on exit needs all of these: a locked current chapter, a
        // recharge-type unlock for this book, a logged-in user without ad-free status, an
        // available reward ad, and the VIP-only-unlock preference turned off.
        if (mPageLoader != null &&
                !mPageLoader.isCurChapterUnlocked() &&
                DelegateRegistry.isRechargeType(RechargeUnlockHelper.INSTANCE.getUnlockType(mCollBook.getId())) &&
                !AppSession.getInstance().needsLogin() &&
                !AppSession.getInstance().isAdFree() &&
                (rewardController.canShowRewardAd()) &&
                !PreferenceHelper.getInstance().getBoolean("key_douyin_only_vip_unlock")) {
            new UnLockChapterAdNotifyDialog(this, true, readPageDuration, this::onRequestExitResult).show();
        } else {
            realExit();
        }
    }

    private void showAct() {
        try {
            if (RedPacketVisibility.shouldShowIntegral()) {
                btnAct.setVisibility(View.VISIBLE);
                btnAct.setOnClickListener(this::onActClick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAdInterstitialDialog() {
        // A single dialog is reused until it is dismissed; the dismiss listener clears the field
        // so the next call builds a fresh one.
        if (adInterstitialDialog == null) {
            adInterstitialDialog = new RewardVideoAdDialog(this, readPageDuration, this::onAdInterstitialUnlock);
            adInterstitialDialog.setOnDismissListener(this::onAdInterstitialDismiss);
        }
        adInterstitialDialog.show();
    }

    private void showClearNativePop(View anchorView, boolean call, RechargeScene scene, ChapterEndDelegate delegate) {
        // The recharge dialog is shown only when vipEnabled is exactly 1; any other value closes
        // the ad directly.
        boolean enabled = vipEnabled == 1;
        if (!enabled) {
            closeAd(delegate);
            return;
        }
        new ReaderRechargeDialog(this, scene, FreeChapterPolicy.INSTANCE.getAdConfig(), mCollBook.getId(), new ClickCallBack() {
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

    private void showListenerConfirm(boolean isPause) {
        if (readerListenMode != null && isPause) {
            readerListenMode.pause();
        }
        // The dialog is created once and kept until the user cancels; the isShowing check keeps it
        // from being shown twice.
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
                    // VIP books lead to membership recharge; other books lead to the ad-free
                    // membership.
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
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).I(true);
    }

    private void startDownload() {
        mPresenter.startBatchDownload(mCollBook);
    }

    private void toListen() {
        // Same free-chapter and VIP checks as onListenInitSuccess, but here a pass opens the
        // floating listen reader.
        boolean chapterAllowFree = FreeChapterPolicy.INSTANCE.isLimitEnabled();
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
            // The floating listener is paused while the menu is hidden and resumed when it
            // reappears, but only when it is running and this screen is not in its own listen
            // mode.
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
}
