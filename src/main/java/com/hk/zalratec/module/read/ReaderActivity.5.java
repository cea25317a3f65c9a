package com.hk.zalratec.module.read;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ChapterListAdapter;

import app.ad2.EnvelopeAdLoader;
import app.ad2.FreeChapterPolicy;
import app.ad2.InsertAdManager;
import app.ad2.NewUserWelfareManager;
import app.ad2.NoReaderAdRewardAdLoader;

import app.analytics2.AnalyticsHelper;

import app.callback.ChapterClickListener;
import app.callback.DialogCallback;
import app.callback.DownloadListener;
import app.callback.InitListener;
import app.callback.ListenPageListener;
import app.callback.NightModeListener;

import app.chapterend.ChapterEndRedPacketDelegate;
import app.chapterend.DelegateCallback;
import app.chapterend.DelegateRegistry;
import app.chapterend.ReaderTitlePage;
import app.chapterend.RecommendDelegate;
import app.chapterend.UnlockBySpDelegate;

import app.codes.EventType;
import app.codes.VipType;

import app.common.AppSession;
import common.ClickUtils;
import app.common.DateUtils;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.NovelConverter;
import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.ToastUtils;
import app.common.WeakHandler2;

import app.coupon.CouponDialogHelper;

import app.database.DatabaseManager2;

import app.dialog.AutoReadDialog;
import app.dialog.ReaderAdDialog;
import app.dialog.RedPacketOldUserDialog;

import app.config2.NamedConfig;

import app.listen.ListenFloatManager;
import app.listen.ListenPageInfo;

import app.mvp.view.ReaderCallback;

import app.presenter.ReaderPresenter;

import reader.recharge.RechargeBasePage;
import recharge.RechargeCallback;

import app.redpacket.IntegralTaskManager;
import app.redpacket.RedPacketTask;

import ad.reward2.RewardAdManager;

import analytics.Analytics;

import com.hk.draberex.bean.CommentedStatus;
import com.hk.draberex.bean.ExtraProperties;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.UrgeMoreInfo;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.bean.rxbus.ListenEvent;
import com.hk.draberex.bean.rxbus.NovelEvaluateSuccessEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.ChannelType;
import com.hk.zalratec.R;
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager;
import com.hk.zalratec.module.mine.BrowseNovelActivity;
import com.hk.zalratec.module.novel.NovelRecActivity;
import com.hk.zalratec.module.read.setting.FontTaskItemAdapter;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.module.read.setting.listen.ListenSettingDialog;
import com.hk.zalratec.module.share.ShareBookDialog;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.widget.AdBannerView;
import com.hk.zalratec.widget.NativeRewardDialog;
import com.hk.zalratec.widget.NoSpaceDialog;
import com.hk.zalratec.widget.ReaderRedPacketLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hk.zalratec.widget.page.ChapterText;
import com.hk.zalratec.widget.page.FeedsAdController;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageOverlayType;
import com.hk.zalratec.widget.page.PageView;
import com.hk.zalratec.widget.page.WidgetManager;
import com.hk.zalratec.widget.page.delegate.full_ad.BookRatingDialog;
import com.hk.zalratec.widget.page.delegate.full_ad.FullAdPage;
import com.dalreto.base.ui.widget.shape.ShapeTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The reader screen: wires up the page, ad, listen and menu callbacks and handles the screen's messages.
public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter> implements ReaderCallback, NightModeListener, ChapterClickListener, FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener {

    private AdBannerView adBanner;
    private AutoReadDialog autoReadDialog;
    private ImageView btnListen;
    private ShapeTextView btnListenThisPage;
    private String chapterId;
    private int chapterIndex;
    private String chapterName;
    private int countdown;
    private EnvelopeAdLoader envelopeAdLoader;
    private boolean isLastPageListen;
    private ImageView ivBack;
    private ImageView ivUndo;
    private RelativeLayout llToBookDetail;
    private ChapterListAdapter mCategoryAdapter;
    protected NovelInfo mCollBook;
    protected PageLoader mPageLoader;
    private NativeRewardDialog nativeRewardDialog;
    private NoReaderAdRewardAdLoader noReaderAdRewardAdLoader;
    private NoSpaceDialog noSpaceDialog;
    private ListView readIvCategory;
    private View readLlBottomMenu;
    private int readPageDuration;
    private PageView readPvPage;
    private ReaderRedPacketLayout readRedPacket;
    private RelativeLayout readRvPageTip;
    private SeekBar readSbChapterProgress;
    private TextView readTvBrightness;
    private TextView readTvCategory;
    private TextView readTvNextChapter;
    private TextView readTvNightMode;
    private TextView readTvPageTip;
    private TextView readTvPreChapter;
    private TextView readTvSetting;
    protected ReaderListenMode readerListenMode;
    private TextView tvAdvice;
    private TextView tvDownload;
    private TextView tvJoinBookshelf;
    private TextView tvShare;
    private int vipEnabled;
    /**
     * -1 means no position is saved from a seek-bar drag.
     */
    private int currChapterPos = -1;
    private int currPagePos = -1;
    private final WeakHandler2 mHandler = new WeakHandler2(this);
    private boolean isInit = true;
    private int isShowClearNativeAdDialog = 0;
    private FreeChapterPolicy rewardController = FreeChapterPolicy.INSTANCE;

    @Override
    public void handleMsg(Message msg) {
        // Messages that arrive after finish() is called are dropped, so no view or dialog is
        // touched on a closing screen.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                readIvCategory.setSelection(mPageLoader.getChapterIndex());
                break;
            case 2:
                mPageLoader.displayCurPage();
                break;
            case 3:
                mPageLoader.onChapterError();
                break;
            case 5:
                currChapterPos = -1;
                currPagePos = -1;
                readRvPageTip.setVisibility(View.GONE);
                break;
            case 6:
                try {
                    // Case 6 drops the book's chapter settings. For books that fail isValidNovel
                    // it also records the book in the browse store and refreshes the browse list.
                    // Any failure is only printed, so the bookshelf event may not be posted.
                    if (DatabaseManager2.getInstance().getChapterSettings().contains(mCollBook.getId())) {
                        DatabaseManager2.getInstance().getChapterSettings().remove(mCollBook.getId());
                    }
                    if (!PageLoader.isValidNovel(mCollBook)) {
                        DatabaseManager2.getInstance().getBookshelfStore().insert(NovelConverter.novelInfoToBrowseNovel(mCollBook));
                        DatabaseManager2.getInstance().getBookshelfStore().update(mCollBook.getId());
                        //刷新浏览书架
                        EventBus.getDefault().post(new NamedConfig<>(BrowseNovelActivity.class.getSimpleName(), 4354));
                    }
                    RxBus.getInstance().post(new BookShelfChangeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                mPageLoader.pageErrorState();
                break;
            case 9:
                // Only one native reward dialog exists at a time, because the field is cleared on
                // dismiss. Ad-free users never get it.
                if (nativeRewardDialog == null && !AppSession.getInstance().isAdFreeUser()) {
                    nativeRewardDialog = new NativeRewardDialog(this, FeedsAdController.INSTANCE.getNativeAd(), new DialogCallback() {
                        @Override
                        public void onDialogDismiss() {
                            nativeRewardDialog = null;
                        }

                        @Override
                        public void onPlayReward() {
                            if (rewardController != null) {
                                rewardController.loadReward(nativeAdRewardCallbackListener);
                            }
                            AnalyticsHelper.logEvent("event_recharge_btn_native_video", "点击信息流看视频去广告按钮");
                        }
                    });
                    nativeRewardDialog.show();
                }
                break;
            case 10:
                hideSystemBar();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.o0(this)
                .j0(true)
                .o(true)
                .H();
    }

    protected void initListener() {
        mPageLoader.setListener(new PageLoader.PageListener() {
            @Override
            public void drawFullAdPage(WidgetManager widgetManager, Chapter chapter, int chapterIndex, int pageIndex, String name) {
                // Widget key is chapterIndex * 100 + pageIndex, for example chapter 3 page 7 gives
                // 307. Keys stay distinct per page only while pageIndex is below 100.
                FullAdPage widgetByName = (FullAdPage) widgetManager.getOrCreateWidget(name, chapterIndex * 100 + pageIndex, null);
                widgetByName.setAdNativeClickListener(new NoAdClickListener(widgetByName));
            }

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
                // A page counts as a listen page exactly when listen mode exists.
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

            @Override
            public void onCategoryFinish(List<Chapter> chapters) {
                // The new-user welfare dialog is shown only on the Douyin channel, and only when
                // the manager allows it.
                if (ChannelType.isDouyin() && NewUserWelfareManager.INSTANCE.shouldShow()) {
                    NewUserWelfareManager.INSTANCE.show(ReaderActivity.this, false, false);
                }
                //初始化首次加载需要弹出菜单
                if (SettingManager.getInstance().isFirstBoot()) {
                    ReaderActivity.this.toggleMenu();
                }
                if (IntegralTaskManager.instance.shouldShowOldUserPacket()) {
                    NovelHelper.markEvent("daily_red_packet_old_user");
                    new RedPacketOldUserDialog(ReaderActivity.this, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean b) {
                            if (b) {
                                // Accepting the old-user dialog shows the daily red packet ad.
                                envelopeAdLoader.showEnvelopeAd(RedPacketTask.DAILY_RED_PACKET, 0);
                            }
                            return null;
                        }
                    }).show();
                }
                if (chapters != null) {
                    mCategoryAdapter.setChapters(chapters);
                    // An empty list gives a max of 0 instead of -1.
                    readSbChapterProgress.setMax(Math.max(0, chapters.size() - 1));
                }

            }

            @Override
            public void drawInnerPage(WidgetManager widgetManager, Chapter chapter, ChapterText page) {
                switch (page.widgetName) {
                    case "recharge_unlock":
                    case "recharge_unlock_full": {
                        RechargeBasePage rechargeDelegate = (RechargeBasePage) widgetManager.getOrCreateWidget(page.widgetName, page.pagePos, null);
                        rechargeDelegate.setDelegate(new RechargeCallback() {
                            @Override
                            public void exitClick() {
                                // The exit click shows the unlock notice only while rewards are
                                // enabled. A reward ad is loaded only if the user confirms.
                                if (rewardController.isRewardEnabled()) {
                                    new UnLockChapterAdNotifyDialog(ReaderActivity.this, false, readPageDuration, (aBoolean, aInteger) -> {
                                        if (aBoolean) {
                                            if (rewardController != null) {
                                                rewardController.loadReward(chapterAdRewardCallbackListener);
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
                                    rewardController.loadReward(chapterAdRewardCallbackListener);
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
                                // After a coupon is used, the default recharge widget is looked up
                                // again, and it is refreshed only if one is present on the page.
                                CouponDialogHelper.INSTANCE.showCoupon(ReaderActivity.this, 2, result -> {
                                    if (result) {
                                        RechargeBasePage rechargePage = (RechargeBasePage) readPvPage.getInnerViewManager()
                                                .findWidget(DelegateRegistry.getDefaultRechargeType());
                                        if (rechargePage != null) {
                                            rechargePage.refresh();
                                        }
                                    }
                                    return null;
                                });
                            }
                        });
                        break;
                    }
                    case "cover": {
                        ReaderTitlePage titleDelegate = (ReaderTitlePage) widgetManager.getOrCreateWidget(page.widgetName, page.pagePos, null);
                        titleDelegate.setListener(new DelegateCallback() {
                            @Override
                            public void backClick(@NonNull View view) {
                                if (view.getId() == R.id.tv_exit) {
                                    ReaderActivity.this.onBackPressed();
                                } else if (view.getId() == R.id.tv_listen) {
                                    listenButtonClick();
                                }
                            }

                            @Nullable
                            @Override
                            public String replaceRoleName(@Nullable String source) {
                                // Without a page loader, role names are returned unchanged.
                                return mPageLoader != null ? mPageLoader.replaceRoles(source) : source;
                            }
                        });
                        titleDelegate.updateNovelInfo(mCollBook);
                        break;
                    }
                    case "recommend": {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("NOVEL_INFO", mCollBook);
                        // The recommend widget is keyed by pagePos * 100 + pageIndex, while the
                        // other inner widgets use pagePos alone.
                        RecommendDelegate recommendDelegate = (RecommendDelegate) widgetManager.getOrCreateWidget(page.widgetName, page.pagePos * 100 + page.pageIndex, bundle);
                        break;
                    }
                    case "recharge_by_sp": {
                        UnlockBySpDelegate unlockDelegate = (UnlockBySpDelegate) widgetManager.getOrCreateWidget(page.widgetName, page.pagePos, null);
                        try {
                            // The unlock price depends on the chapter word count. Any failure is
                            // caught so the rest of the page still draws.
                            unlockDelegate.bindUnlockAction(SettingManager.getInstance().getPrice(chapter.wordCount), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    if (mPresenter != null) {
                                        mPresenter.purchaseChapters(mPageLoader.getChaptersToBuy(), false);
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
                        ChapterEndRedPacketDelegate redPacketDelegate = (ChapterEndRedPacketDelegate) widgetManager.getOrCreateWidget(page.widgetName, page.pagePos, null);
                        try {
                            redPacketDelegate.update(IntegralTaskManager.instance.getRedPacketIndexes(chapter.index), (randomIndex, view) -> {
                                // A red packet whose index matches the one already shown is
                                // ignored.
                                if (!IntegralTaskManager.instance.isShowIndexEqual(randomIndex)) {
                                    envelopeAdLoader.showEnvelopeAd(RedPacketTask.READER_RED_PACKET, randomIndex);
                                    Analytics.INSTANCE.reportClick(RedPacketTask.READER_RED_PACKET.name(), null);
                                    AnalyticsHelper.logEvent("event_csj_red_packet_click", "" + randomIndex);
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
                        // The expiry timer starts once the free chapter count is less than
                        // chapterIndex + 5. With 20 free chapters it starts from chapter index 16,
                        // because 20 < 21. It is never started twice while it is running.
                        if (FreeChapterPolicy.INSTANCE.getFreeChapterCount(mCollBook.getFree_chapter_count(), mCollBook.getId()) < chapterIndex + 5) {
                            if (!RewardAdManager.getInstance().isTimerRunning()) {
                                RewardAdManager.getInstance().startExpireTimer();
                            }
                        }
                    }
                    // While the no-space dialog is showing, everything after this point is
                    // skipped: analytics, urge queries, the banner state and the listen update.
                    if (noSpaceDialog != null && noSpaceDialog.isShowing()) {
                        return;
                    }
                    // The delayed pop-up is considered only when isShowClearNativeAdDialog is 1
                    // and the book is not a VIP book. isInit is cleared only on this path, so the
                    // first such chapter change never schedules it.
                    if (isShowClearNativeAdDialog == 1 && !mCollBook.isVip_book()) {
                        // 短时间翻章时延迟弹出信息流去广告弹窗
                        if (!isInit && readPvPage != null && !readPvPage.isListening()
                                && readPvPage.getInnerViewManager().getNativeAdManager().isAdEnable()
                                && duration >= 5 && duration <= 20
                                && mPresenter != null && !mPresenter.isSameUser()) {
                            if (!readPvPage.getInnerViewManager().getNativeAdManager().isClearTime()) {
                                // Message 9 opens the native reward dialog after one second.
                                // saveUserId is called with it, so isSameUser can hold back later
                                // pop-ups.
                                mHandler.sendEmptyMessageDelayed(9, 1000);
                                mPresenter.saveUserId();
                            }
                        }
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
                        AnalyticsHelper.logEventParams("event_reader_chapter", map);
                        /**
                         * 上报 路径事件 本地和服务器章节差值
                         */
                        ExtraProperties properties = new ExtraProperties();
                        properties.setL0(first ? 0 : 1);
                        properties.setL9(mCollBook.getPosition());
                        try {
                            properties.setS1("本地最新章节: " + mCategoryAdapter.getItem(Integer.MAX_VALUE).name);
                            properties.setS2("服务器最新章节: " + mCollBook.getNewest_chapter_name());
                            properties.setS3("本地章节数目: " + DatabaseManager2.getInstance().getBookStore().getChapterCount(mCollBook.getId()));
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
                    // Free-ad counting happens only while the read count is under 10.
                    if (AppSession.getInstance().getReadCount() < 10) {
                        FreeChapterPolicy.INSTANCE.countFreeAd();
                    }
                    SensorsDataAPI.sharedInstance().trackViewScreen(ReaderActivity.this);
                    // The urge count is queried only on the last chapter.
                    if (mPageLoader.isOnLastChapter()) {
                        if (mPresenter != null) {
                            mPresenter.queryUrgeCount(chapter);
                        }
                    }
                    // A null chapter counts as not bought.
                    adBanner.setChapterBought(chapter != null && chapter.is_buy);

                    checkListenThisPage();

                    if (readerListenMode != null) {
                        readerListenMode.onChapterChange(chapterId, chapterIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageChange(WidgetManager widgetManager, String chapterId, int chapterIndex, int pageIndex, boolean refresh, boolean isList) {
                // Ads are requested lazily, only on refresh and only when the native start page is
                // below chapterIndex + 3. A start page of 5 and chapter index 3 gives 5 < 6, so an
                // ad is requested. The key uses the same chapterIndex * 100 + pageIndex rule.
                if (refresh && readPvPage.getInnerViewManager().getNativeAdManager().nativeStartPage() < chapterIndex + 3) {
                    // 懒加载
                    widgetManager.requestAd(chapterId, chapterIndex * 100 + pageIndex);
                }

                // The theme restore is posted so it runs after the current page change has
                // finished.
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
                FeedsAdController.INSTANCE.checkReadDuration(showAd -> {
                    boolean isFree = mPageLoader != null && mPageLoader.canReadFree();
                    boolean isNotRead = !isFree;
                    // The reading-duration ad dialog needs an enabled loader, a chapter that
                    // cannot be read free, and no listening in progress.
                    boolean isShowAd = showAd && noReaderAdRewardAdLoader.isAdEnable() && isNotRead && !readPvPage.isListening();
                    if (isShowAd) {
                        new ReaderAdDialog(ReaderActivity.this, noReaderAdRewardAdLoader.getAdConfig(), show -> {
                            if (show) {
                                noReaderAdRewardAdLoader.preload();
                            }
                            return null;
                        }).show();
                    }
                    return null;
                });
                // The red packet layout is visible only on chapter index 0.
                readRedPacket.animateVisibility(chapterIndex == 0);
            }

            @Override
            public void onPageChangeEnd(WidgetManager widgetManager, String chapterId, int chapterIndex, int pageIndex, boolean refresh, boolean isList, ChapterText page) {
                if (refresh && readPvPage.getInnerViewManager().getNativeAdManager().nativeStartPage() < chapterIndex + 3) {
                    // 懒加载
                    widgetManager.requestAd(chapterId, chapterIndex * 100 + pageIndex);
                }
                checkListenThisPage();
                // In page mode the banner is hidden unless the page is a full page. Scroll mode
                // always shows it.
                if (!mPageLoader.isScrollMode() && (page == null || !page.isFullPage())) {
                    adBanner.hideBanner();
                } else {
                    adBanner.showBanner();
                }
            }

            @Override
            public void onPageSpeaker(ChapterText curPage, ChapterText nextPage, boolean canRead, boolean canPlay, boolean chapterChange, boolean outside) {
                LogUtils.log("ReaderListen", "合成章节：" + curPage.chapterName + "第" + curPage.pageIndex + "页");
                // A flag set on the previous page makes this call quit listening instead of
                // speaking. The last page that was allowed is therefore read in full before
                // listening stops.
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
                // When the page can be neither read nor played, only the flag is set here.
                // Quitting happens on the next speaker callback.
                if (!canRead && !canPlay) {
                    isLastPageListen = true;
                }
            }

            @Override
            public void onReload() {
                // Reload needs a network connection and both a book and a presenter; otherwise it
                // does nothing beyond the toast.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.net_error);
                } else if (mCollBook != null && mPresenter != null) {
                    processLogic();
                }
            }

            @Override
            public void onPageCountChange(int count) {
            }

            @Override
            public void onLastPage() {
                if (isFinishing()) {
                    return;
                }
                // Audit mode never leaves the reader at the end and only shows the last-page
                // toast.
                if (AppSession.getInstance().isAuditMode()) {
                    ToastUtils.showCenterToast(R.string.last_page);
                    return;
                }
                // Only novels for which isValidNovel is false get the update estimate and the
                // recommendation screen; all others just show the last-page toast.
                if (mPageLoader != null && !PageLoader.isValidNovel(mCollBook)) {
                    List<Chapter> lastChapter = mPageLoader.getLastChapters(10);
                    if (lastChapter == null) {
                        ToastUtils.showCenterToast(R.string.last_page);
                        return;
                    }
                    int size = lastChapter.size();
                    Chapter lastPageChapter = lastChapter.get(size - 1);
                    String guessUpdateTime = "";
                    String guessUpdateTimeDetail = "明天再来看看吧";

                    // An empty version on the last chapter skips the estimate, and the defaults
                    // are passed on to the recommendation screen.
                    if (!TextUtils.isEmpty(lastPageChapter.getVersion())) {
                        long latestUpdateTime = Long.parseLong(lastPageChapter.getVersion()); // 最新更新时间戳（秒）
                        long maxInterval = 0;

                        // 向前取各章与最新章节的最大更新间隔，达到一小时即停止
                        for (int i = size - 2; i >= 0; i--) {
                            long chapterTime = Long.parseLong(lastChapter.get(i).getVersion());
                            LogUtils.log("ReadActivity", DateUtils.formatTime(chapterTime * 1000L));
                            maxInterval = Math.max(maxInterval, Math.abs(latestUpdateTime - chapterTime));
                            if (maxInterval >= 3600L) {
                                break;
                            }
                        }

                        LogUtils.log("ReadActivity", "最新章节更新时间：" + DateUtils.formatTime(latestUpdateTime * 1000L));

                        // 预计下次更新时间 = 最新更新时间 + 最大间隔 + 1小时
                        long nextUpdateTime = (latestUpdateTime + maxInterval) * 1000L + (60 * 60 * 1000L);
                        long currentTime = System.currentTimeMillis();

                        Calendar nextUpdateCal = Calendar.getInstance();
                        nextUpdateCal.setTimeInMillis(nextUpdateTime);

                        Calendar currentCal = Calendar.getInstance();
                        currentCal.setTimeInMillis(currentTime);

                        int nextUpdateDayOfYear = nextUpdateCal.get(Calendar.DAY_OF_YEAR);
                        int currentDayOfYear = currentCal.get(Calendar.DAY_OF_YEAR);

                        LogUtils.log("ReadActivity", "预计下次更新时间：" + DateUtils.formatTime(nextUpdateTime));
                        LogUtils.log("ReadActivity", "当前时间：" + DateUtils.formatTime(currentTime));

                        // 计算更新的天数差
                        int daysDiff = nextUpdateDayOfYear - currentDayOfYear;
                        LogUtils.log("ReadActivity", "下次更新天数：" + daysDiff);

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
                    LogUtils.log("ReadActivity", "预计下次更新时间：" + guessUpdateTimeDetail);
                    Intent intent = new Intent();
                    intent.putExtra("novel_id", mCollBook.getId());
                    intent.putExtra("novel_complete", mCollBook.completed());
                    intent.putExtra("guess_update_time", guessUpdateTime);
                    intent.putExtra("guess_update_time_detail", guessUpdateTimeDetail);
                    intent.setClass(ReaderActivity.this, NovelRecActivity.class);
                    startActivity(intent);
                    // The reader closes once the recommendation screen is opened, so going back
                    // does not return to the last page.
                    finish();
                } else {
                    ToastUtils.showCenterToast(R.string.last_page);
                }
            }
        });

        readPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center(boolean voiceReady) {
                if (mPresenter != null) {
                    mPresenter.disposeTimer();
                }
                // A center tap toggles the menu, unless voice is ready; then it toggles the listen
                // float instead.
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
                // Outside listen mode and in page mode, turning a page hides the listen float.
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
                // The touch is passed on only when hideReadMenu returns false.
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

            @Override
            public void onClickReward(int index, PageOverlayType overlayType) {
                // Fast repeated taps are dropped before any dialog or ad is started.
                if (!ClickUtils.isValidClick()) {
                    LogUtils.log("ReadActivity", "=================is fast click");
                    return;
                }
                if (overlayType == PageOverlayType.CHAPTER_END_COMMENT) {
                    // Without a loader the rating uses chapter index 0, and without a presenter it
                    // uses status FINISH.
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
                    int validIndex = IntegralTaskManager.instance.getValidIndex(index);
                    // A valid index of 0 means there is no packet to open.
                    if (validIndex == 0) {
                        return;
                    }
                    AnalyticsHelper.logEvent("event_csj_red_packet_click", validIndex + "");
                    envelopeAdLoader.showEnvelopeAd(RedPacketTask.READER_RED_PACKET, validIndex);
                } else if (overlayType == PageOverlayType.VIDEO_FOR_GOLD) {
                    envelopeAdLoader.showEnvelopeAd(RedPacketTask.VIDEO_RED_PACKET, 0);
                } else if (overlayType == PageOverlayType.CALL_UPDATE) {
                    // Without urge info the tap does nothing. If the book was already urged, only
                    // a random tip is shown.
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
                    LogUtils.log("ReadActivity", "==================showLoading");
                    if (RewardAdManager.getInstance().shouldShowCancel()) {
                        AnalyticsHelper.logEvent("event_reward_auto_play", "倒计时用户点击章节解锁");
                    } else {
                        AnalyticsHelper.logEvent("ad_read_reward_click", "点击章节解锁按钮");
                    }

                    doEventLog("click_reward");
                    // The recharge offer replaces the reward ad only for the first unlock click:
                    // the new-user value must be 1, the ad switch on and vipEnabled 1. The flag is
                    // written below on both branches, so this offer appears at most once.
                    boolean isNewUserSpValid = PreferenceHelper.getInstance().getValue("key_new_user_unlock_chapter_show_vip") == 1;
                    boolean isFirstUnlock = PreferenceHelper.getInstance().getFlag("key_first_unlock_chapter");

                    if (AppSession.getInstance().isAdSwitchOn() && isNewUserSpValid && !isFirstUnlock && vipEnabled == 1) {
                        onShowRecharge(EventType.正文阅读.getValue(), VipType.会员去广告.getValue(), false, RechargeScene.recharge_scene_under_unlock_reward_ad);
                    } else {
                        showLoading();
                        if (rewardController != null) {
                            rewardController.loadReward(chapterAdRewardCallbackListener);
                        }
                    }
                    PreferenceHelper.getInstance().putBoolean("key_first_unlock_chapter", true);
                }
            }

            @Override
            public void onRechargeClick(int delegateType) {
                onShowRecharge(EventType.正文阅读.getValue(), delegateType, false, RechargeScene.recharge_scene_under_unlock_reward_ad);
                AnalyticsHelper.logEvent("event_recharge_btn_reader", "章节会员去广告");
            }

            @Override
            public void onMenuClick() {
                toggleMenu();
            }

            @Override
            public void onClickBottomReward() {
                if (!ClickUtils.isValidClick()) {
                    return;
                }
                showLoading();
                AnalyticsHelper.logEvent("event_bottom_unlock_btn", "点击底部解锁按钮");
                if (rewardController != null) {
                    rewardController.loadReward(bottomAdRewardCallbackListener);
                }
            }

            @Override
            public void onCancelAutoPlay() {
                // A cancel is counted only while the cancel option shows and the chapter is
                // unlocked. The saved count grows by one each time.
                if (RewardAdManager.getInstance().shouldShowCancel() && mPresenter.isUnlocked()) {
                    AnalyticsHelper.logEvent("event_reward_auto_play", "暂不领取");
                    LogUtils.log("onCancelAutoPlay", "点击取消激励视频播放按钮");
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
        btnListenThisPage.setOnClickListener(v -> onListenThisPageClick(v));
        if (readerListenMode != null) {
            readerListenMode.setListenModeListener(new ListenPageListener() {
                ListenEvent event;

                @Override
                public PageLoader pageLoader() {
                    return mPageLoader;
                }

                @Override
                public void nextSpeakPage() {
                    // -100 is the same speech progress value written on quit.
                    ListenFloatManager.INSTANCE.setNextPageInfo(new ListenPageInfo(mCollBook.getId(), mPageLoader.getCurChapter().chapter_id, -100, mPageLoader.getSpeakPagePos()));
                    event = new ListenEvent(2);
                    RxBus.getInstance().post(event);
                    // runOnUiThread keeps page loader changes on the main thread whichever thread
                    // calls the listen callback.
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

                @Override
                public void originReader() {
                    NovelHelper.openReader(ReaderActivity.this, mCollBook, "");
                }

                @Override
                public void onListenDialogDismiss() {
                    ReaderActivity.this.hideSystemBar();
                }

                @Override
                public void onFreeAdClick() {
                    if (rewardController != null) {
                        rewardController.loadReward(nativeAdRewardCallbackListener);
                    }
                    AnalyticsHelper.logEvent("event_recharge_btn_native_video", "点击听书信息流看视频去广告按钮");
                }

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
                                // Resetting the page's speech progress to -100 and refreshing
                                // removes the listen progress from the current page.
                                curPage.speechProgress = -100;
                                mPageLoader.refreshIfPositioned();
                            }
                        }
                    });
                    ListenFloatManager.INSTANCE.reset();
                }

                @Override
                public void onNativeAdClose(View adView) {
                    // The first ad close, when vipEnabled is 1, leads to recharge once, and that
                    // is remembered in preferences. Every later close shows the clear-ad pop-up
                    // instead.
                    if (!PreferenceHelper.getInstance().getBoolean("key_native_jump_recharge", false) && vipEnabled == 1) {
                        //关闭广告引导开通会员
                        onShowRecharge(EventType.正文阅读.getValue(), VipType.会员去广告.getValue(), true, RechargeScene.recharge_scene_close_ad);
                        AnalyticsHelper.logEvent("event_recharge_btn_reader", "章节会员去广告");
                        PreferenceHelper.getInstance().putBoolean("key_native_jump_recharge", true);
                    } else {
                        showClearNativePop(adView, false, RechargeScene.recharge_scene_close_ad, null);
                    }
                }

                @Override
                public void onSpeechProgress(int speechProgress) {
                    // The page position is speechProgress / 10000. For example, 25000 gives 2.
                    ListenFloatManager.INSTANCE.setCurrentPageInfo(new ListenPageInfo(mCollBook.getId(), mPageLoader.getCurChapter().chapter_id, speechProgress, speechProgress / 10000));
                    event = new ListenEvent(1);
                    RxBus.getInstance().post(event);
                    runOnUiThread(() -> {
                        if (mPageLoader != null) {
                            ChapterText curPage = mPageLoader.curPage;
                            if (curPage != null) {
                                curPage.speechProgress = speechProgress;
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
        tvAdvice.setOnClickListener(v -> onAdviceClick(v));
        llToBookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollBook != null) {
                    BookShelfEditManager.INSTANCE.toNovelInfo(ReaderActivity.this, mCollBook.getId(), "");
                }
            }
        });
        readSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (readLlBottomMenu.getVisibility() == View.VISIBLE && fromUser && mPageLoader != null) {
                    Chapter chapter = mPageLoader.getChapter(progress);
                    if (chapter != null) {
                        // The percentage is based on chapter count, because max is size - 1.
                        // Progress 4 with max 9 gives 100 * 5 / 10 = 50%. A max of 0 divides by 1.
                        int count = 100 * (progress + 1) / (readSbChapterProgress.getMax() + 1);
                        String tip = chapter.getName() + " " + count + "%";
                        readTvPageTip.setText(tip);
                        readRvPageTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The chapter and page are saved when a drag starts. Message 5 resets both to -1
                // three seconds after the drag ends.
                if (mPageLoader != null) {
                    currChapterPos = mPageLoader.getChapterIndex();
                    currPagePos = mPageLoader.getCurPageIndex();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int targetPos = readSbChapterProgress.getProgress();
                if (mPageLoader != null && (targetPos != mPageLoader.getCurPageIndex() || targetPos == 0)) {
                    //加载章节
                    mPageLoader.resetToChapter(targetPos);
                }
                // The page tip is hidden three seconds after each drag, whether or not a jump
                // happened.
                mHandler.sendEmptyMessageDelayed(5, 3000);
            }
        });
        readTvPreChapter.setOnClickListener(v -> onPreChapterClick(v));
        readTvNextChapter.setOnClickListener(v -> onNextChapterClick(v));
        ivUndo.setOnClickListener(v -> onUndoClick(v));
        tvJoinBookshelf.setOnClickListener(v -> onJoinBookshelfClick(v));
    }
}
