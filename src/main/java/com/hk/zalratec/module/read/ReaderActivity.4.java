package com.hk.zalratec.module.read;

import analytics.LogSender;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import app.presenter.ReaderPresenter;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.GlobalApp;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.setting.FontTaskItemAdapter;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.service.req.BaseLogReq;
import com.hk.zalratec.widget.BatchDownloadDialog;
import com.hk.zalratec.widget.ListenAdDialog;
import com.hk.zalratec.widget.NativeRewardDialog;
import com.hk.zalratec.widget.ReaderRedPacketLayout;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;
import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

import app.mvp.view.ReaderCallback;

import app.common.AppSession;
import app.common.BrightnessUtils;
import app.common.DisplayUtils;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.SamplePercent;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.WeakHandler2;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ad2.InsertAdManager;
import app.ad2.FreeChapterPolicy;
import app.ad2.NoReaderAdRewardAdLoader;

import app.callback.NightModeListener;
import app.callback.ChapterClickListener;
import app.callback.DownloadAdListener;
import app.callback.DownloadListener;
import app.callback.InitListener;

import adapters.ChapterListAdapter;
import app.analytics2.AnalyticsHelper;
import app.codes.EventType;
import app.codes.VipType;
import app.database.DatabaseManager2;
import app.image.TextViewUtils;
import app.image.TextViewUtils.DrawablePosition;
import app.config2.NamedConfig;

public class ReaderActivity extends BaseMvpActivity<ReaderCallback, ReaderPresenter> implements ReaderCallback, NightModeListener, ChapterClickListener,
        FontTaskItemAdapter.OnFontClickListener, InitListener, WeakHandler2.MessageListener, DownloadListener {
    private int downloadCount;

    protected PageLoader mPageLoader;
    private RelativeLayout readAblTopSubMenu;

    private LinearLayout llChapter;

    /*界面相关*/
    private boolean isNightMode = false;

    protected NovelInfo mCollBook;
    protected ReaderListenMode readerListenMode;
    private PageView readPvPage;
    private SeekBar readSbChapterProgress;
    private TextView readTvPreChapter;
    private TextView readTvNextChapter;
    private TextView readTvCategory;
    private TextView readTvNightMode;
    private TextView readTvBrightness;
    private TextView readTvSetting, tvDownload;
    private TextView tvBookInfo;
    private TextView tvAuthor;
    private TextView tvNovelName;
    private TextView readTvPageTip;
    private ChapterListAdapter mCategoryAdapter;
    private TextView tvShare;
    private ShapeTextView btnListenThisPage;
    private ImageView ivUndo;
    private PageStyle mPageStyle;
    private View flProtectEyeMask;
    private ImageView ivBack;
    private View ivLine, ivLine2;
    private ShapeLinearLayout llBottomInner;
    private ImageView btnListen;
    private ReaderRedPacketLayout readRedPacket;
    private BatchDownloadDialog downloadDialog;
    private boolean isDownloadAll;
    /**
     * 倒计时提示
     */
    private int countdown;
    private ListenAdDialog listenConfirmDialog;
    private NativeRewardDialog nativeRewardDialog;
    /**
     * Messages sent here come back to this activity through its MessageListener.
     */
    private final WeakHandler2 mHandler = new WeakHandler2(this);
    /**
     * Starts true so the first downloadComplete shows its toast.
     */
    private boolean isShowProgress = true;
    private int readPageDuration;

    private TextView tvAdvice;
    private TextView tvJoinBookshelf;

    private CheckBox cbSort;

    private NoReaderAdRewardAdLoader noReaderAdRewardAdLoader;
    /**
     * Holds the shared FreeChapterPolicy instance, so reward listeners set here replace any set
     * elsewhere.
     */
    private FreeChapterPolicy rewardController = FreeChapterPolicy.INSTANCE;



    private void toggleNightMode() {
        boolean deepTheme = SettingManager.getInstance().isDeepTheme();
        int textColor = ContextCompat.getColor(this, deepTheme ? R.color.white40 : R.color.color_333333);
        //加入书架
        tvJoinBookshelf.setTextColor(textColor);
        // Reads the theme on its own, so the bookshelf icon always matches the text colour set
        // just above.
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
        llBottomInner.setBackground(new int[]{ContextCompat.getColor(this, realPageStyle.getReaderBackgroundColor())});
        readSbChapterProgress.setThumb(ContextCompat.getDrawable(this, realPageStyle.getSeekBarThumb()));
        Drawable seekBarBg = ContextCompat.getDrawable(this, realPageStyle.getSeekBarBg());
        // The old track's bounds are captured before the swap and copied onto the new drawable, so
        // the track draws at the same size straight away instead of waiting for the next layout
        // pass.
        Rect bounds = readSbChapterProgress.getProgressDrawable().getBounds();
        readSbChapterProgress.setProgressDrawable(seekBarBg);
        readSbChapterProgress.getProgressDrawable().setBounds(bounds);
        ivLine.setBackgroundColor(ContextCompat.getColor(this, realPageStyle.getLineColor()));
        ivLine2.setBackgroundColor(ContextCompat.getColor(this, realPageStyle.getLineColor()));
        if (deepTheme) {
            // White at 80% alpha for the title, author and book info on deep themes.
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
        // Both mask colours carry alpha 0x33 (51 of 255, about 20%), so the tint stays translucent
        // over the page in either theme.
        if (SettingManager.getInstance().openProtectEyeMode()) {
            if (deepTheme) {
                flProtectEyeMask.setBackgroundColor(Color.parseColor("#33502B00"));
            } else {
                flProtectEyeMask.setBackgroundColor(Color.parseColor("#337B6040"));
            }
        }


        // The menu colours above follow isDeepTheme and the real page style. From here on, the
        // page theme, back icon and brightness follow isNightMode instead, and the two flags are
        // read separately.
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

            boolean nightAutoBrightness = SettingManager.getInstance().isNightAutoBrightness();
            boolean brightSetting = SettingManager.getInstance().isBrightSetting();
            boolean nightTime = mPresenter.isNightTime();
            // Night brightness is used only when night auto-brightness is off and either the
            // brightness setting is on or the presenter says it is night time. Every other case
            // falls back to the system brightness.
            if (!nightAutoBrightness && (brightSetting || nightTime)) {
                DisplayUtils.setWindowBrightness(this, SettingManager.getInstance().getNightBrightness());
            } else {
                DisplayUtils.setWindowBrightness(this, BrightnessUtils.getSystemBrightness(this));
            }

            readTvNightMode.setText(StringUtils.getStringRes( R.string.reader_mode_day));
        } else {

            // The stored page style is refreshed only on the day path. The night path leaves
            // mPageStyle unchanged.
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
            // The blue theme overrides the white text and default listen icon set just above.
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
        // Runs after both branches so the page, the red packet and the listen icon pick up
        // whichever style was just applied.
        readPvPage.refreshInnerView();
        readRedPacket.bindTheme();
        btnListen.setImageResource(SettingManager.getInstance().getRealPageStyle().getListenerBtnIcon());
    }



    /**
     * chapterFreeTime of 0 means "use the default": the page's readPageDuration2() when adding
     * free time, and readPageDuration in the toast. With no page loader nothing is added, logged
     * or marked unlocked.
     */
    private void unlockChapter(boolean isListen, boolean isShowToast, boolean isAddFreeTime, boolean refreshBanner, int chapterFreeTime) {
        if (mPageLoader == null) {
            return;
        }
        if (isAddFreeTime) {
            GlobalApp globalApp = this.globalApp;
            if (globalApp != null && globalApp.isRewardEnabled()) {
                AppSession.getInstance().updateChapterFreeTime(chapterFreeTime == 0 ? readPvPage.readPageDuration2() : chapterFreeTime);

            }
        }
        boolean isSuccess;
        if (isListen) {
            LogUtils.logInfo("ReadActivity", "===================unlockChapter======================");
            if (isShowToast) {
                GlobalApp globalApp = this.globalApp;
                if (globalApp != null && globalApp.isRewardEnabled()) {
                    ToastUtils.showCenterToast("解锁成功，您可以继续听书啦");
                }
            }

            // The chapter lock is updated with the book's free chapter count before onPaySuccess,
            // so the loader sees the new lock state when it refreshes.
            AppSession.getInstance().updateChapterLock(mCollBook.getFree_chapter_count());
            isSuccess = mPageLoader.onPaySuccess();

            // If listening is already running it is resumed. Otherwise the page is switched into
            // listen mode. Both paths then show the listen menu and start listening.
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
            isSuccess = mPageLoader.onPaySuccess();
            if (isShowToast) {
                GlobalApp globalApp = this.globalApp;
                if (globalApp != null && globalApp.isRewardEnabled()) {
                    ToastUtils.showCenterToast("恭喜获得"+(chapterFreeTime == 0 ?readPageDuration : chapterFreeTime)+"分钟免视频广告时长");
                }
            }


        }

        // Gives the double-brace HashMap subclass below a final copy of the result to capture.
        boolean finalIsSuccess = isSuccess;
        BaseLogReq req = new BaseLogReq("unlock_chapter");
        req.addProperties(new HashMap<String, Object>() {{
            put("l0", finalIsSuccess ? 1 : 0);
            put("l1", isListen ? 1 : 0);
            put("l2", isShowToast ? 1 : 0);
            put("l3", isAddFreeTime ? 1 : 0);
            put("l4", refreshBanner ? 1 : 0);
            put("l5", PreferenceHelper.getInstance().getInt("key_free_time"));
            // key_free_time is read twice, once for l5 and once for the text in s0.
            put("s0", (finalIsSuccess ? "reward_read_success" : "reward_read_error") + " 剩余总时长： " + PreferenceHelper.getInstance().getInt("key_free_time") );
        }});
        LogSender.getInstance().sendIfEnabled(req, true);
        GlobalApp globalApp = this.globalApp;
        if (globalApp != null) {
            // Set after every call that gets past the null check, whether or not onPaySuccess
            // reported success.
            globalApp.setChapterUnlocked(true);
        }
    }


    /**
     * A clear duration of 0 means nothing was granted, so no time is saved and no toast is shown.
     * Without a page loader the grant is dropped silently.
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


    /**
     * Unregisters the battery receiver through the one-argument platform method of the same name.
     */
    private void unregisterReceiver() {
        unregisterReceiver(batteryBroadcastReceiver);
    }


    private void updateJoinBookStatus() {
        // Queried from the database on every call, so the label and icon reflect the current
        // bookshelf state.
        boolean inBookshelf = DatabaseManager2.getInstance().getChapterSettings().isInBookshelf(mCollBook.getId());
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
     * Only events tagged for "ReadActivity" that carry an Integer value are handled. Each unlock
     * type refreshes its own dialog if showing, then unlocks with no toast and no added free time.
     * Any exception is printed and swallowed.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before dispatch, so every touch resets the insert-ad idle timer even when a child
        // view consumes it.
        InsertAdManager.INSTANCE.updateLastNoOperaTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 章节下载 一次性下载
     */
    @Override
    public void download(int downloadCount) {
        // An open dialog is dismissed and dropped so the new one is built with the current count
        // and reward mode. Reward mode is read once so the dialog and the show event always agree.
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
                        // Routes the next reward result to the download callback instead of
                        // whatever listener was set before.
                        if (rewardController != null) {
                            rewardController.setRewardListener(downloadAdRewardCallbackListener);
                        }
                        mPresenter.logEvent("action_click", "ev.download.dialog.confirm");
                        AnalyticsHelper.trackEventValues("event_reader_dialog_download_btn","点击正文页下载弹窗视频按钮");
                    }

                    @Override
                    public void onDownloadCancel() {
                        // Clearing the reference makes the next download() build a fresh dialog.
                        downloadDialog = null;
                    }

                    @Override
                    public void onDownloadClick() {
                        mPresenter.logEvent("action_click", "ev.download.dialog.confirm");
                        startDownload();
                    }

                    @Override
                    public void onRechargeClick() {
                        // VIP books offer the member recharge. All other books offer the ad-free
                        // membership.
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

    @Override
    public void downloadComplete() {
        // A false isShowProgress marks a completion that did not come from a progress run. The
        // flag is reset so only that one completion is ignored, and the next one shows the toast.
        if (!isShowProgress) {
            //非进度变化次数,不处理
            isShowProgress = true;
            return;
        }
        ToastUtils.showCenterToast("已下载过所有章节");
    }

    @Override
    public void errorChapter() {
        // The message is sent only while the page state is 1. Any other state ignores the error.
        if (mPageLoader.getPageState() == 1) {
            mHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void errorPage() {
        // Same state check as errorChapter, with message 8.
        if (mPageLoader.getPageState() == 1) {
            mHandler.sendEmptyMessage(8);
        }
    }

    @Override
    public void finishChapter() {
        // Same state check as errorChapter, with message 2.
        if (mPageLoader.getPageState() == 1) {
            mHandler.sendEmptyMessage(2);
        }
    }


}
