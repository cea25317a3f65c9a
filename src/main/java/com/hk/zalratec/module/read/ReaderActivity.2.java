package com.hk.zalratec.module.read;

import analytics.PageLogRecorder;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import app.presenter.ReaderPresenter;
import app.redpacket.IntegralTaskManager;
import app.redpacket.RedPacketTask;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.bean.rxbus.ListenToThisPageEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.module.mine.FeedbackActivity;
import com.hk.zalratec.module.read.setting.FontTaskItemAdapter;
import com.hk.zalratec.module.read.setting.OnReaderSettingCallBack;
import com.hk.zalratec.module.read.setting.ReadBrightnessDialog;
import com.hk.zalratec.module.read.setting.ReadSettingFontDialog;
import com.hk.zalratec.module.read.setting.ReaderSettingDialog;
import com.hk.zalratec.widget.AdBannerView;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageTurnMode;
import com.hk.zalratec.widget.page.PageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.ReaderCallback;

import app.common.PreferenceHelper;
import app.common.NovelHelper;
import app.common.RxBus;
import app.common.StorageManager;
import app.common.ToastUtils;
import app.common.WeakHandler2;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.AppSession;

import java.io.File;

import ad.listener.AdEventHandler;

import app.callback.NightModeListener;
import app.callback.ChapterClickListener;
import app.callback.DownloadListener;
import app.callback.InitListener;

import app.listen.ListenFloatManager;

import app.ad2.EnvelopeAdLoader;
import app.ad2.NoReaderAdRewardAdLoader;
import app.database.DatabaseManager2;
import app.dialog.GetGoldDialog;
import app.dialog.IntegralDrawGuideDialog;
import app.autoread.PageScrollView;
import app.codes.TabType;
import app.analytics2.AnalyticsHelper;
import ad.reward.RewardVideoHolder;
import adapters.ChapterListAdapter;
import app.common.ThreadUtils;
import com.dalreto.base.BaseAppManager;

public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter> implements ReaderCallback, NightModeListener,
        ChapterClickListener, FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener {

    protected NovelInfo mCollBook;
    protected PageLoader mPageLoader;

    private ChapterListAdapter mCategoryAdapter;
    private DrawerLayout readDlSlide;
    private PageView readPvPage;
    private Animation mTopInAnim, mTopOutAnim;
    private Animation mBottomInAnim, mBottomOutAnim;
    private View flProtectEyeMask;
    private ReaderSettingDialog mSettingDialog;


    private boolean isNightMode = false;
    private ReadBrightnessDialog brightnessDialog;
    private ReadSettingFontDialog readSettingFontDialog;
    private AdBannerView adBanner;
    /**
     * -1 until a position is saved; used by the restore-position click.
     */
    private int currChapterPos = -1;
    private int currPagePos = -1;

    boolean hasNavigationBar;
    int navigationBarHeight;//虚拟按键的高度

    private boolean isShowProgress = true;

    private int isShowClearNativeAdDialog = 0;
    private int vipEnabled;

    private void initData() {
        isNightMode = SettingManager.getInstance().isNightMode();
        // Reset to 0 every time a book is opened, whatever value the previous session left.
        PreferenceHelper.getInstance().putLong("key_intersitital", 0L);
        hasNavigationBar = ImmersionBar.hasNavigationBar(this);
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        isShowClearNativeAdDialog = PreferenceHelper.getInstance().getInt("key_show_clear_native_ad_dialog", 0);
        vipEnabled = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
        // Without a book nothing below runs, so widgets, listeners and ad loaders stay
        // uninitialised and only the toast and error event are produced.
        if (mCollBook == null) {
            ToastUtils.showCenterToast("书籍打开异常，请重新打开");
            AnalyticsHelper.trackEventValues("book_novel_erro", "书籍打开异常", PageLogRecorder.getInstance().getPath(), AppSession.getInstance().getUid());
            return;
        }

        // The shelf event is posted only when updateLastReadTime reports a change, so shelf
        // listeners are not refreshed needlessly.
        if (DatabaseManager2.getInstance().getChapterSettings().updateLastReadTime(mCollBook.getId())) {
            RxBus.getInstance().post(new BookShelfChangeEvent());
        }

        LogUtils.logInfo("ReadActivity", "is vip book " + mCollBook.isVip_book());
        if (mPresenter != null) {
            mPresenter.initNovel(this, mCollBook);
        }

        // Widgets, listeners and ad loaders are set up only after the book passed the null check
        // above.
        initWidget();
        initListener();
        initAdLoader();

        mPresenter.loadUserInfo();

    }

    private EnvelopeAdLoader envelopeAdLoader;

    private NoReaderAdRewardAdLoader noReaderAdRewardAdLoader;

    private void initAdLoader() {
        noReaderAdRewardAdLoader = new NoReaderAdRewardAdLoader(this, new AdEventHandler() {
            @Override
            public void onError(@NonNull String message, boolean isOverdue) {
                hideLoading();
                // An overdue error still unlocks the ad-free reward; other errors are shown only
                // in debug builds.
                if (isOverdue) {
                    unlockNoReaderAdSuccess();
                } else if (BaseAppManager.getInstance().isDebug()) {
                    ToastUtils.showCenterToast(message);
                }
            }


            @Override
            public void onAdClose(boolean hasAd, boolean hasReward) {
                // Unlocking requires a reward; closing without one leaves ads on.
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
        // Reward ad for the red-packet tasks; the task type read at close time decides which
        // reward call is made.
        envelopeAdLoader = new EnvelopeAdLoader(this, new AdEventHandler() {
            // eCPM of the ad last shown, captured in onAdShow and passed to the reward calls.
            int ecpm = 0;

            @Override
            public void onError(@NonNull String message, boolean isOverdue) {
                // Hiding the loader and showing the toast are posted to the main thread.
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
                    if (envelopeAdLoader.getRedPacketTask() == RedPacketTask.READER_RED_PACKET) {
                        // The reward uses the current chapter index, or 0 when no page loader
                        // exists.
                        IntegralTaskManager.instance.rewardReaderRedPacket(mPageLoader != null ? mPageLoader.getChapterIndex() : 0, envelopeAdLoader.getTaskParam(), ecpm, (success, rewardPrice) -> {
                            if (success) {
                                // Redraw the next page bitmap and inner views so the page reflects
                                // the claimed packet.
                                readPvPage.refreshNextBitmap(false);
                                readPvPage.getInnerViewManager().refresh();
                                // With the guide flag set the reward is shown in a dialog,
                                // otherwise only as a toast.
                                if (PreferenceHelper.getInstance().getBoolean("key_csj_integral_draw_guide")) {
                                    new IntegralDrawGuideDialog(ReaderActivity.this, "" + rewardPrice).show();
                                } else {
                                    ToastUtils.showCenterToast("恭喜您获得" + rewardPrice + "元现金奖励");
                                }
                            }
                            // The callback expects a return value; null is returned for every
                            // result.
                            return null;
                        });
                    } else if (envelopeAdLoader.getRedPacketTask() == RedPacketTask.DAILY_RED_PACKET) {
                        IntegralTaskManager.instance.rewardDailyRedPacket(ecpm, (success, rewardPrice) -> {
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
                        IntegralTaskManager.instance.rewardReaderExitRedPacket(ecpm, ((success, rewardPrice) -> {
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
                        IntegralTaskManager.instance.updateVideoRewardTask((success, integral) -> {
                            if (success) {
                                new GetGoldDialog(ReaderActivity.this, integral).show();
                            } else {
                                // On failure only the next page bitmap is redrawn; no dialog is
                                // shown.
                                readPvPage.refreshNextBitmap(false);
                            }
                            return null;
                        });
                    }
                }
                // Reset after every close, rewarded or not, so a later close without a new
                // onAdShow reports 0.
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

    private void initMenuAnim() {
        // All four animations are loaded together, so one null check is enough and loading happens
        // only once.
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
     * Failures are swallowed; if adding throws, neither the log event nor the status update
     * happens.
     */
    private void joinToShelf() {
        try {
            NovelHelper.addToBookshelf(mCollBook, "");
            PageLogRecorder.getInstance().setAction("action_click");
            PageLogRecorder.getInstance().setEvent("ev.book.index.join");
            PageLogRecorder.getInstance().send();
            updateJoinBookStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the current isNightMode value and does not flip it, so the field must be updated
     * first.
     */
    private Object applyNightModeChange() {
        mPageLoader.setNightMode(isNightMode);
        adBanner.applyTheme();
        toggleNightMode();
        return null;
    }

    @SensorsDataInstrumented
    private void onListenPageClick(View v) {
        int chapterIndex = 0;
        int pageIndex = 0;
        // The listen event is posted only for a content page; on other pages or with no loader
        // nothing is posted.
        if (mPageLoader != null && mPageLoader.curPage != null && mPageLoader.curPage.isContentPage()) {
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

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        // The timer is disposed before the checks, so it stops even when the download is refused.
        if (mPresenter != null) {
            mPresenter.disposeTimer();
        }
        // Every early return still calls trackViewOnClick, as every path in these handlers must.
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
        // Chapter count comes from preferences, 200 when unset.
        int downloadChapterNum = PreferenceHelper.getInstance().getInt("download_chapter", 200);
        mPresenter.logEvent("action_click", "ev.download.btn");
        mPresenter.downloadChapters(downloadChapterNum, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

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
            // When isValidNovel reports true, "0" is sent as novel_id instead of the book id.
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


    @SensorsDataInstrumented
    private void onPrevPageClick(View v) {
        // A false result means there is no earlier chapter; with no loader nothing happens and no
        // toast appears.
        if (mPageLoader != null && !mPageLoader.skipToPrevChapter()) {
            ToastUtils.showCenterToast("已经是第一页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNextPageClick(View v) {
        // A false result means there is no later chapter.
        if (mPageLoader != null && !mPageLoader.skipToNextChapter()) {
            ToastUtils.showCenterToast("已经是最后一页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onRestorePositionClick(View v) {
        // -1 means no saved position; both chapter and page must be set before jumping.
        if (mPageLoader != null && currChapterPos != -1 && currPagePos != -1) {
            mPageLoader.jumpToChapterPage(currChapterPos, currPagePos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onJoinShelfClick(View v) {
        // Only books not yet on the shelf are added, so the join event is not logged twice.
        if (!DatabaseManager2.getInstance().getChapterSettings().isInShelf(mCollBook.getId())) {
            joinToShelf();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCategoryClick(View v) {
        if (mPresenter != null) {
            mPresenter.disposeTimer();
        }
        toggleMenu();
        // Order is reset before the drawer opens so the list appears in its default order.
        mCategoryAdapter.resetOrder();
        readDlSlide.openDrawer(Gravity.START);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSettingClick(View v) {
        // Settings are blocked while listening is running; the click is still tracked.
        if (ListenFloatManager.INSTANCE.isStarted()) {
            ToastUtils.showCenterToast("听书过程中，暂不可修改阅读设置");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (mPresenter != null) {
            mPresenter.disposeTimer();
        }
        toggleMenu();
        // The dialog is reused while open; dismissing clears the field so the next click builds a
        // new one with the current page loader.
        if (mSettingDialog == null) {
            mSettingDialog = new ReaderSettingDialog(this, mPageLoader, mCollBook.getId(), this);
            mSettingDialog.setOnDismissListener(di -> {
                mSettingDialog = null;
                hideSystemBar();
            });
            mSettingDialog.setMOnReaderSettingListener(new OnReaderSettingCallBack() {
                @Override
                public void onTextLineChange() {
                    // Re-applies the font size stored in SettingManager.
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
                    // changeProtectEyeMode returns the new state, which drives the mask's
                    // visibility.
                    flProtectEyeMask.setVisibility(SettingManager.getInstance().changeProtectEyeMode() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onAutoReaderClick() {
                    // Auto-scroll starts only on an unlocked chapter.
                    if (mPageLoader.isCurChapterUnlocked()) {
                        // Switch to scroll mode first; the cast below relies on pageAnimation
                        // being a PageScrollView after setPageMode(SCROLL).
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
        // Status bar is hidden before the dialog shows; dismissal calls hideSystemBar.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        // 显示
        mSettingDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBrightnessClick(View v) {
        // No dialog is shown on a finishing activity.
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
        // Here the status bar is hidden after the dialog is shown.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
