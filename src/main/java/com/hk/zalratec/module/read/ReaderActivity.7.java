package com.hk.zalratec.module.read;

import analytics.PageLogRecorder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.presenter.ReaderPresenter;

import com.hk.draberex.bean.CommentedStatus;
import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.FontModel;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.UrgeMoreInfo;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;
import com.hk.draberex.bean.rxbus.ListenEvent;
import com.hk.draberex.bean.rxbus.ListenToThisPageEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.module.read.setting.FontTaskItemAdapter;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.widget.AdBannerView;
import com.hk.zalratec.widget.BaseActionDialog;
import com.hk.zalratec.widget.page.FeedsAdController;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;
import com.hk.zalratec.widget.page.ChapterText;
import com.hk.zalratec.widget.NoSpaceDialog;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

import app.mvp.view.ReaderCallback;
import app.common.AppSession;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.NovelConverter;
import app.common.NovelHelper;
import app.common.RxBus;
import app.common.StackTraceUtils;
import app.common.ToastUtils;
import app.common.WeakHandler2;

import app.database.DatabaseManager2;
import app.dialog.AutoReadDialog;
import app.autoread.PageScrollView;
import app.chapterend.ChapterEndDelegate;
import app.chapterend.DelegateRegistry;
import app.ad2.FreeChapterPolicy;
import app.ad2.NoReaderAdRewardAdLoader;
import app.coupon.CouponDialogHelper;
import app.callback.ChapterClickListener;
import app.callback.DownloadListener;
import app.callback.InitListener;
import app.callback.NightModeListener;
import app.callback.ReaderPageCallback;
import app.codes.EventType;
import app.codes.VipType;
import download.IDownloadManager;
import app.analytics2.AnalyticsHelper;
import app.listen.ListenFloatManager;
import app.listen.ListenPageInfo;
import app.image.JsonUtils;
import reader.recharge.RechargeBasePage;

import io.reactivex.Single;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.List;

/**
 * Reader screen. It chooses where chapters load from, handles volume-key paging, keeps the listen
 * highlight in step with the floating player, and drives ad, reward and download UI.
 */
public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter> implements ReaderCallback,
        NightModeListener, ChapterClickListener, FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener{
    private boolean isNightMode = false;
    protected NovelInfo mCollBook;
    private boolean isDownloadAll;
    private int downloadCount;
    protected ReaderListenMode readerListenMode;

    protected PageLoader mPageLoader;

    private final WeakHandler2 mHandler = new WeakHandler2(this);

    private com.hk.zalratec.widget.ListenAdDialog listenConfirmDialog;
    private NoSpaceDialog noSpaceDialog;
    private AutoReadDialog autoReadDialog;

    private BaseActionDialog readGuideDialog;
    private AdBannerView adBanner;
    private NoReaderAdRewardAdLoader noReaderAdRewardAdLoader;
    private PageView readPvPage;
    private int startReadPage;
    private ShapeTextView tvDownloadProgress;
    private IDownloadManager iDownloadManager;
    private boolean isShowProgress = true;
    private FreeChapterPolicy rewardController = FreeChapterPolicy.INSTANCE;
    protected void processLogic() {
        updateJoinBookStatus();
        // The cache check runs once, before the branches. A local novel is opened first, whatever
        // the network state.
        boolean hasCache = DatabaseManager2.getInstance().getBookStore()
                .hasCachedChapters(mCollBook.getId());
        if (PageLoader.isValidNovel(mCollBook)) {//检查是否是本地书籍
            mPageLoader.onInitialize();
            // Every branch posts the same delayed message; a new branch needs it as well.
            mHandler.sendEmptyMessageDelayed(6, 2000);

            LogUtils.logInfo("ReadActivity", "本地书籍，直接加载解析书籍目录");

        } else if (!NetworkUtils.isNetworkAvailable() && hasCache) {
            //无网络状态且缓存存在，直接加载缓存
            mPresenter.loadLocalChapters(false);
            mHandler.sendEmptyMessageDelayed(6, 2000);
            LogUtils.logInfo("ReadActivity", "网络断开，直接加载本地已缓存书籍目录");

        } else if (!NetworkUtils.isNetworkAvailable() && !hasCache) {
            //无网络状态且缓存不存在，报错
            errorChapter();
            mHandler.sendEmptyMessageDelayed(6, 2000);
            LogUtils.logInfo("ReadActivity", "网络断开，并且未缓存本地书籍，报错");

        } else if (!hasCache) {
            //有网络但未缓存，直接请求后台章节
            ((ReaderPresenter) mPresenter).loadChapters(null, true);
            mHandler.sendEmptyMessageDelayed(6, 2000);
            LogUtils.logInfo("ReadActivity", "本地未缓存，直接加载后台书籍章节");

        } else {
            //有网络状况，并且缓存也存在
            mPresenter.loadLocalChapters(mCollBook.isUpdate());
            LogUtils.logInfo("ReadActivity", "本地已缓存，优先展示本地缓存并更新新章节");
            mHandler.sendEmptyMessageDelayed(6, 2000);

        }
    }

    /**
     * Page callback for the chapter-end and native ad areas. It sends clear-ad, close-ad, VIP and
     * next-page actions back to the activity.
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

        @Override
        public void onClearAdClick() {
            // A reward ad is used when it is enabled. Otherwise, when interstitials are allowed,
            // ads are cleared with no video; if neither holds, only a toast is shown.
            if (noReaderAdRewardAdLoader.isAdEnable()) {
                noReaderAdRewardAdLoader.showRewardAd();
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
                rewardController.requestReward(nativeAdRewardCallbackListener);
            }
            AnalyticsHelper.trackEventValues("event_recharge_btn_native_video", "点击信息流看视频去广告按钮");
        }

        @Override
        public void onOpenVipClick(RechargeScene scene) {
            // A null scene falls back to the close-ad scene set for this listener.
            onShowRecharge(EventType.正文阅读.getValue(), VipType.会员去广告.getValue(), false, (scene == null ? rechargeScene : scene));
            AnalyticsHelper.trackEventValues("event_recharge_btn_native", "信息流会员去广告");
        }

        @Override
        public void onNativeAdClose(View itemView) {
            // closeCount belongs to the activity and is shared by every listener instance. The
            // pre-increment means the coupon is offered only on the call that brings it to 2;
            // every other close, including the first, shows the clear-ad popup.
            if (++closeCount == 2) {
                CouponDialogHelper.INSTANCE.showCoupon(ReaderActivity.this, 1, (i) -> {
                    if (i) {
                        RechargeBasePage rechargeInnerView = (RechargeBasePage) readPvPage.getInnerViewManager().findInnerView(DelegateRegistry.getDefaultRechargeType());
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

    private ShapeTextView btnListenThisPage;
    public int closeCount = 0;

    @Override
    public void onFontItemClick(FontModel item, int position) {
        if (mPageLoader != null) {
            // The font is reloaded before the VIP check, so a VIP font is applied even when the
            // recharge dialog opens.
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
            // When the guard above fails, control falls through into this case; its identical
            // guard fails too, so the press ends in super.onKeyDown. Keep the two guards equal or
            // add a break.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeEnabled && mPageLoader != null && !ListenFloatManager.INSTANCE.isStarted()) {
                    mPageLoader.isAdReady(false);
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.logInfo("ReadActivity", "keyCode:" + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK && !AppSession.getInstance().shouldShowInterstitial()) {
            AnalyticsHelper.trackEventValues("event_reader_back", "返回", "物理或者滑动返回键");
        }

        //音量键翻页开启时消费音量键抬起事件
        boolean isVolumeFlipEnable = SettingManager.getInstance().isVolumeFlipEnable();
        // Volume key releases are consumed whenever volume paging is on, even when onKeyDown
        // passed the press on to super.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && isVolumeFlipEnable) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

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
                    LogUtils.logInfo("Ruoxi", "收到消息: " + event.getStatus() + ">>" + JsonUtils.toJson2(pageInfo));

                    if (event.getStatus() == 2 && ListenFloatManager.INSTANCE.isVisible()) {
                        if (mPageLoader != null) {
                            // -100 is what every branch of this method writes when no position on
                            // the current page is being read aloud.
                            mPageLoader.curPage.listenPosition = -100;
                            mPageLoader.refreshIfPositioned();
                            int position = pageInfo.getRealPosition();
                            // -2 means go to the next chapter. -1 means go to the next page, or to
                            // the next chapter when there is none; an empty next page leaves the
                            // reader where it is. Any other value is a real position that
                            // findPageIndex maps to a page index.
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
                                int nextPageIndex = mPageLoader.findPageIndex(position);
                                LogUtils.logInfo("Ruoxi", "去除广告 实际位置: " + position + ">> 当前位置" + nextPageIndex);
                                mPageLoader.jumpToPage(nextPageIndex);
                            }
                        }
                    } else if (event.getStatus() == 1) {
                        if (mPageLoader != null && mPageLoader.curPage != null) {
                            int position = pageInfo.getRealPosition();
                            // The listen position and the floating control are applied only when
                            // the page being read is the one on screen; otherwise the highlight is
                            // cleared.
                            if (position == mPageLoader.curPage.realPosition) {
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
                    boolean isFreeChapterStrategy = FreeChapterPolicy.INSTANCE.isPolicyActive();
                    boolean isAfterOpeningPoint = mPageLoader.getChapterIndex() >= startReadPage;
                    if (isFreeChapterStrategy && isAfterOpeningPoint) {
                        // The chapter lock must be updated before isFreeReadAllowed is read below,
                        // since the check depends on it.
                        AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());

                        boolean isFreeReadAllowed = AppSession.getInstance().isFreeReadAllowed();
                        boolean isVipBook = mCollBook.isVip_book();
                        boolean isVipUser = AppSession.getInstance().isVip();
                        boolean vipUnlockedChapter = isVipBook && !isVipUser;

                        // The confirm dialog opens when free reading is not allowed, or when the
                        // book is a VIP book and the user is not a VIP.
                        if (!isFreeReadAllowed || vipUnlockedChapter) {
                            showListenerConfirm(false);
                        }
                    }
                }
            } else {
                btnListenThisPage.setVisibility(View.INVISIBLE);
                mPageLoader.curPage.listenPosition = -100;
                mPageLoader.refreshIfPositioned();
                boolean isFreeChapterStrategy = FreeChapterPolicy.INSTANCE.isPolicyActive();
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

    @Override
    public void onListenThisPageEvent(ListenToThisPageEvent eventId) {
        // Acts only when this screen's own listen mode exists and the event is for this book.
        // Speech is stopped before the jump.
        if (eventId != null && readerListenMode != null && TextUtils.equals(eventId.getBookId(), mCollBook.getId())) {
            readerListenMode.onStopSpeak();
            mPageLoader.jumpToChapterPage(eventId.getChapterIndex(), eventId.getPosIndex());
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        NovelInfo parcelableExtra = newIntent.getParcelableExtra("extra_coll_book");
        String clickPosition = getIntent().getStringExtra("extra_coll_book_click_position");
        if (parcelableExtra != null && !TextUtils.isEmpty(parcelableExtra.getId()) && mCollBook != null) {//都是书籍
            // Only a different, non-empty book id reopens the reader and finishes this one; the
            // same book keeps the current screen.
            if (!TextUtils.equals(parcelableExtra.getId(), mCollBook.getId())) {//是不一样的书籍
                NovelHelper.openReaderWithBack(parcelableExtra, this, clickPosition, 0,mCollBook);
                finish();
            }
        }
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        this.isNightMode = isNightMode;
        mPageLoader.setNightMode(isNightMode);
        adBanner.applyTheme();
        toggleNightMode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            PageLogRecorder.getInstance().send();
            if (readGuideDialog != null) {
                readGuideDialog.dismiss();
            }
            if (noSpaceDialog != null) {
                // The no-space dialog is dropped so showNoSpace builds a new one. The guide dialog
                // is only dismissed and kept for reuse.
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

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        try {
            // If restoring saved state throws, the user is told, a stack trace truncated with a
            // limit of 400 is reported, and the screen closes.
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("书籍打开异常，请重新打开");
            AnalyticsHelper.trackEventValues("book_novel_erro", "书籍打开异常: ", StackTraceUtils.getTruncatedStackTrace(e, 400));
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logBugly("ReadActivity", "ReaderActivity onResume:");
        if (readPvPage != null) {
            readPvPage.getInnerViewManager().resume();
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
        // postValue delivers on the main thread later, not during onResume.
        FeedsAdController.INSTANCE.getFeedsVisibleLiveData().postValue(false);
        showAct();
    }

    @Override
    public void onStartLogic() {
        processLogic();
    }
    @Override
    public void queryUrgeNovelSuccess(UrgeMoreInfo urgeMoreInfo) {
        mPageLoader.urgeMoreInfo = urgeMoreInfo;
        readPvPage.refreshNextBitmap(false);

    }

    @Override
    public void refreshRecord() {
        mPageLoader.prepareBook();
    }

    public void showAutoDialog() {
        // Precondition: the page animation must be a PageScrollView, or this cast throws. The
        // dialog is built only once, so its progress callback keeps the animation captured on the
        // first call, even if the page animation changes later.
        PageScrollView targetAnim = (PageScrollView) readPvPage.pageAnimation;
        if (autoReadDialog == null) {
            autoReadDialog = new AutoReadDialog(this, (progress, enabled) -> onAutoDialogProgress(targetAnim, progress, enabled));
            autoReadDialog.setOnDismissListener(dialog -> {
                onAutoDialogDismiss(dialog);
            });
        }

        autoReadDialog.show();
    }

    @Override
    public void showCategory(List<Chapter> bookChapterList, final int start) {
        //设置目录
        mPageLoader.getNovelInfo().setChapters(bookChapterList);
        mPageLoader.onInitialize();
        boolean afterUpdate = DatabaseManager2.getInstance().getChapterSettings().isInBookshelf(mCollBook.getId());
        if (afterUpdate) {
            // The old chapters are removed before the new list is inserted. Reversing the order
            // would delete the rows just written. Only books on the bookshelf are stored.
            DatabaseManager2.getInstance().getBookStore()
                    .removeChapters(mCollBook.getId());
            DatabaseManager2.getInstance().getBookStore().insertChapters(bookChapterList);
        }
        // A start of 5 or more starts a background download with the progress label turned off;
        // for example, start 4 downloads nothing here.
        if (start >= 5) {
            isShowProgress = false;
            mPresenter.downloadChapters(start, true);
        }

        AnalyticsHelper.trackEventValues("reader_enter", "打开章节目录成功");
    }

    public void showCountdown(int downTime) {
        if (mPageLoader != null) {
            mPageLoader.updateRewardTexts(downTime);
        }
    }

    @Override
    public void showLocalCategory(List<Chapter> bookChapterList) {
        //设置目录
        mPageLoader.getNovelInfo().setChapters(bookChapterList);
        mPageLoader.onInitialize();
        AnalyticsHelper.trackEventValues("reader_enter", "打开章节目录成功");
    }

    public void showMenu() {
        toggleMenu();
    }

    @Override
    public void showNewCategory() {
        DbBookshelf collBook = NovelConverter.novelInfoToBookshelf(mCollBook);
        boolean afterUpdate = DatabaseManager2.getInstance().getChapterSettings().isInBookshelf(mCollBook.getId());
        if (afterUpdate) {
            // Only books on the bookshelf are updated. The read time is set to now, and the shelf
            // event is posted after the database write.
            collBook.setRead_datetime(new Date());
            collBook.setLast_version_v2(mCollBook.getLast_version_v2());
            collBook.setNewest_chapter_name(mCollBook.getNewest_chapter_name());
            collBook.setChapter_count(mCollBook.getChapter_count());
            collBook.setWord_count(mCollBook.getWord_count());
            DatabaseManager2.getInstance().getChapterSettings().updateBookshelf(collBook);
            //发送书架更新事件
            RxBus.getInstance().post(new BookShelfChangeEvent());
        }

    }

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

    public void showRewardVideo() {
        if (listenConfirmDialog != null) {
            // The listen confirm dialog is closed before the reward request, so both are never
            // shown together.
            listenConfirmDialog.dismiss();
        }
        AnalyticsHelper.trackEventValues("event_reward_auto_play", "倒计时自动解锁");
        doEventLog("auto_click_reward");
        if (rewardController != null) {
            rewardController.requestReward(chapterAdRewardCallbackListener);
        }
    }

    @Override
    public void subBatchTask(String bookUrl, List<Single<List<ContentInfo>>> tasks,
                             ArrayDeque<String> ids,boolean isChineseBook) {
        // The label is set to 0% only when it is hidden and progress display is on, so an ongoing
        // download keeps its current text.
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
            // Without a download manager the batch is not run; only an event and an error report
            // are sent.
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
}
