/*
 * Hosts a four-tab bottom navigation bar and keeps a download service running for the activity's
 * lifetime. It also orders the startup popups: the version update after one second, the policy
 * update during tab setup, and the new-user welfare ad or activity popup once the category tab
 * reports it has loaded. Tab changes and every resume schedule a delayed analytics record for the
 * tab in currentTab. EventBus messages addressed to this class switch tabs or end category
 * loading, and the bookshelf edit manager's LiveData drive an edit toolbar and detail panel. All
 * delayed work runs on one Handler, which is cleared in onDestroy together with EventBus
 * unregistration and stopping the service.
 */
package com.hk.zalratec.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hk.draberex.bean.PolicyUpdateEntity;
import com.hk.draberex.bean.VersionInfo;
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent;
import com.hk.draberex.download.DownloadService;
import com.hk.draberex.view.NavigateTabBar;
import com.hk.draberex.view.VersionUpdateDialog;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.ad.NewUserWelfareAd;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adcallback.RealTimeAdListener;
import com.hk.zalratec.api.RecommendCache;
import com.hk.zalratec.callback.AgreeListener;
import com.hk.zalratec.callback.ConfirmDismissListener;
import com.hk.zalratec.module.bookshelf.BookShelfFragmentBackUp;
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager;
import com.hk.zalratec.module.bookshelf.net.BookShelfFragment;
import com.hk.zalratec.module.discovery.BookStoreTabFragment;
import com.hk.zalratec.module.library.LibraryFragment;
import com.hk.zalratec.module.mine.MineFragment;
import com.hk.zalratec.module.rank.RankFragment;
import com.hk.zalratec.module.recharge.LoginActivity;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.widget.BookDetailLayout;
import com.hk.zalratec.widget.PolicyUpdateDialog;
import com.hk.zalratec.widget.PraiseGuideDialog;
import com.hk.zalratec.widget.PrivilegeDialog;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.enums.EventType;
import com.hk.zalratec.enums.UpdateType;

import app.holder.TaggedValue;
import app.popup.ActivityPopupManager;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.Logger;
import app.common.RxBus;
import app.common.PreferenceHelper;
import app.util.ToastUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reward-ad callbacks also arrive here as a RealTimeAdListener; only the show and close callbacks
 * do any work.
 */
public class MainActivity extends BaseFragmentActivity implements NavigateTabBar.OnTabSelectedListener, RealTimeAdListener {

    private NavigateTabBar tabBar;
    private RelativeLayout editToolbar;

    private BookDetailLayout bookDetailLayout;
    private PraiseGuideDialog praiseDialog;
    private PrivilegeDialog rewardAdDialog;
    private PolicyUpdateDialog policyUpdateDialog;
    private NewUserWelfareAd welfareDialog;
    /**
     * Index of the selected tab, 0 to 3 in the order initTabs adds them. doSaveLog reads it after
     * a delay, so it reflects the tab selected when the delayed task runs, not when it was
     * scheduled.
     */
    private int currentTab = 0;
    /**
     * Time of the back press that opened the double-press exit window; it starts at 0, so the
     * first press always falls outside the window.
     */
    private long lastBackPressTime = 0L;

    /**
     * Stays true until the category-loaded event arrives; while it is true, showWelfareDialog
     * falls back to the activity popup instead of the welfare ad.
     */
    private boolean categoryLoading = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initDatas() {
        // EventBus throws when an object registers twice, so the check keeps a repeated initDatas
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void configViews() {

        tabBar = findViewById(R.id.tab_navigate_bar);
        editToolbar = findViewById(R.id.header_toolbar);
        bookDetailLayout = findViewById(R.id.book_detail_layout);

        // This must follow the findViewById calls, because initTabs and the red-point subscription
        // it starts both use tabBar.
        initTabs();

        //开启一个下载的服务
        startDownloadService();

        observeEditMode();

        // The version check waits one second on the shared handler; if the activity is destroyed
        // first, onDestroy removes the pending task.
        handler.postDelayed(this::showSuggestDialog, 1000L);

        // 判断登录是否过期
        if (getIntent().getBooleanExtra("TO_LOGIN", false) &&
                !AppSession.getInstance().hasBoundMobile()) {
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtils.show("您的登录已过期，请重新登录");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.setStatusBarDarkFont(true, 0.2f);
        immersionBar.apply();
    }

    /**
     * Clears RecordManager at once, then after 1000 ms sends one show record for whichever tab
     * currentTab holds and posts a TaggedValue addressed by simple class name. Tab 3 only logs an
     * analytics event. If the user switches from 0 to 1 within a second, both tasks read 1 and two
     * category records are sent.
     */
    private void doSaveLog() {
        Logger.info("RecordManager", "开始保存日志");
        RecordManager.getInstance().clear();
        handler.postDelayed(() -> {
            switch (currentTab) {
                case 0: //进入书架
                    Logger.info("RecordManager", "进入[书架]");
                    EventLogger.logEvent("shelf_enter", "进入书架");
                    RecordManager.getInstance().clear();
                    RecordManager.getInstance().setEvent("ev.bookshelf");
                    RecordManager.getInstance().setAction("action_show");
                    RecordManager.getInstance().appendPath("ev.bookshelf");
                    RecordManager.getInstance().send();
                    EventBus.getDefault().post(new TaggedValue<>(BookShelfFragmentBackUp.class.getSimpleName(), 4358));
                    break;
                case 1:
                    Logger.info("RecordManager", "===============tab曝光================");
                    RecordManager.getInstance().clear();
                    RecordManager.getInstance().setEvent("ev.category");
                    RecordManager.getInstance().setAction("action_show");
                    RecordManager.getInstance().appendPath("ev.category");
                    RecordManager.getInstance().send();
                    EventLogger.logEvent("tab", "分类");
                    EventBus.getDefault().post(new TaggedValue<>(LibraryFragment.class.getSimpleName(), 1));
                    break;
                case 2:
                    //进入书城
                    Logger.info("RecordManager", "进入[书城]");
                    RecordManager.getInstance().clear();
                    RecordManager.getInstance().setAction("action_show");
                    RecordManager.getInstance().setEvent("ev.columns");
                    RecordManager.getInstance().appendPath("ev.columns");
                    RecordManager.getInstance().send();
                    EventLogger.logEvent("tab", "书城");
                    EventBus.getDefault().post(new TaggedValue<>(BookStoreTabFragment.class.getSimpleName(), 1));

                    break;
                case 3:
                    //进入我的
                    EventLogger.logEvent("tab", "我的");
                    break;
            }
        }, 1000);
    }

    /**
     * Each ReplyRedPointChangeEvent sets the red point on the bar's last child index; with the
     * four tabs from initTabs as its children, that is index 3, the mine tab.
     */
    private void initMessageRedPoint() {
        addReqDisposable(
                RxBus.getInstance().toObservable(ReplyRedPointChangeEvent.class)
                        .subscribe(event ->
                                tabBar.setTabRedPoint(tabBar.getChildCount() - 1, event.getShow())));

        RecommendCache.INSTANCE.requestReplyRedPoint();
    }

    private void observeEditMode() {

        // Opens the book's info page only for a non-empty id; the callback returns null because
        // its type expects a return value.
        bookDetailLayout.setOnDetailClick((bookId) -> {
            if (!TextUtils.isEmpty(bookId)) {
                BookShelfEditManager.INSTANCE.toNovelInfo(context, bookId);
            }
            return null;
        });

        // Observing with the activity as lifecycle owner delivers changes only while it is started
        // and stops after destroy; the toolbar and detail panel are always shown or hidden
        // together.
        BookShelfEditManager.INSTANCE.getEditModeLiveData().observe(this,
                editMode -> {
                    editToolbar.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    bookDetailLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                });

        // Each count change looks up both buttons again and rebinds their listeners, so the delete
        // listener always holds the latest count. Both buttons are enabled only for a non-zero
        // count. Going from one selected book to two changes the count from 1 to 2, which slides
        // the detail panel in.
        BookShelfEditManager.INSTANCE.getDeleteBooksSize().observe(this,
                count -> {
                    ShapeTextView deleteBtn = editToolbar.findViewById(R.id.delete_btn);
                    ShapeTextView addGroupBtn = editToolbar.findViewById(R.id.add_book_btn);
                    addGroupBtn.setOnClickListener(v -> {
                        BookShelfEditManager.INSTANCE.showGroupDialog(MainActivity.this);
                    });
                    deleteBtn.setEnabledPlus(count != 0);
                    addGroupBtn.setEnabledPlus(count != 0);

                    if (count == 1) {
                        List<DbBookshelf> books = BookShelfEditManager.INSTANCE.getDeleteBooks();
                        // The panel slides out only when the selection list really holds one book,
                        // so a list that disagrees with the count shows nothing.
                        if (books.size() == 1)
                            bookDetailLayout.slideOut(books.get(0).getBook_id(), books.get(0).getName());
                    } else {
                        bookDetailLayout.slideIn();
                    }

                    deleteBtn.setText("删除(" + count + ")");
                    deleteBtn.setOnClickListener(v -> {
                        if (count > 0) {
                            BookShelfEditManager.INSTANCE.showConfirmDeleteBook(this);
                        }
                    });
                });
    }

    private void openLastReadBook() {
        // Runs on every resume; an empty or null id means there is no book to open.
        String bookId = AppSession.getInstance().takePendingData();
        if (!TextUtils.isEmpty(bookId)) {
            BookShelfEditManager.INSTANCE.toNovelInfo(context, bookId);
        }
    }

    @Override
    public void onTabSelected(NavigateTabBar.ViewHolder tab) {
        // Reselecting the current tab does nothing, so it creates no duplicate exposure record.
        if (currentTab != tab.tabIndex) {
            currentTab = tab.tabIndex;
            doSaveLog();
        }
    }

    /**
     * The order of addTab defines the indices that currentTab, the switch in doSaveLog, the
     * setCurrentSelectedTab calls in handleEvent and the last-index red point all rely on.
     */
    public void initTabs() {
        tabBar.addTab(BookShelfFragment.class, new NavigateTabBar.TabParam(R.drawable.drawable_tab_bookshelf_sel, R.drawable.bookshelf_unsel, "书架"));
        tabBar.addTab(LibraryFragment.class, new NavigateTabBar.TabParam(R.drawable.drawable_tab_library_sel, R.drawable.drawable_tab_library_def, R.string.text_category));
        tabBar.addTab(RankFragment.class, new NavigateTabBar.TabParam(R.drawable.drawable_tab_bookstore_sel, R.drawable.drawable_tab_bookstore_def, R.string.text_ranking_list));
        tabBar.addTab(MineFragment.class, new NavigateTabBar.TabParam(R.drawable.drawable_tab_mine_sel, R.drawable.drawable_tab_mine_def, R.string.text_tab_mine));
        // 设置切换事件回调
        tabBar.setTabSelectListener(this);


        boolean loginStatus = AppSession.getInstance().isLoggedIn();
        // For a logged-in user this value is used directly as the starting tab index, so it must
        // lie in 0 to 3.
        int defaultTab = AppSession.getInstance().getAdState();

        if (loginStatus) {
            currentTab = defaultTab;
            tabBar.setDefaultSelectedTab(defaultTab);
        } else {
            currentTab = 0;
            tabBar.setDefaultSelectedTab(0);
            // The reward expire timer starts only on the logged-out path.
            AdRewardManager.getInstance().startExpireTimer();
        }

        // Edit mode is reset so the activity starts with the toolbar and detail panel hidden. The
        // policy dialog, red-point subscription and popup refresh then follow.
        BookShelfEditManager.INSTANCE.exitEditMode();
        showPolicyUpdateDialog();
        initMessageRedPoint();
        ActivityPopupManager.INSTANCE.refresh();
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity. Both
     * delayed tasks use it, and onDestroy clears it.
     */
    Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Records the current tab each time the activity returns to the foreground, in addition to
        // the records from tab switches.
        doSaveLog();
        openLastReadBook();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 弹出好评引导弹窗
        if (requestCode == 4353
                && !isFinishing() && AppSession.getInstance().shouldPraiseGuide()) {
            praiseDialog = new PraiseGuideDialog(this);
            praiseDialog.show();
            PreferenceHelper.getInstance().putBoolean("key_praise_is_guide", true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so their windows are not left attached to a destroyed
        // activity.
        if (praiseDialog != null) {
            praiseDialog.dismiss();
        }
        if (policyUpdateDialog != null) {
            policyUpdateDialog.dismiss();
        }
        // Passing null drops every pending callback and message, so neither doSaveLog nor
        // showSuggestDialog runs after destroy.
        handler.removeCallbacksAndMessages(null);

        // This matches the registration in initDatas.
        EventBus.getDefault().unregister(this);
        //关闭下载的服务
        stopDownloadService();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // The first press, or any press more than 2000 ms after the recorded one, shows the
            // toast, exits edit mode and consumes the key. Presses at t=0 and t=1500 exit the app;
            // presses at t=0 and t=2500 open a new window. A gap of exactly 2000 ms also exits,
            // because the test is strictly greater.
            if (currentTime - lastBackPressTime > 2000L) {
                ToastUtils.show("再按一次退出程序");
                EventLogger.logEvent("event_splash_exit", "滑动退出程序");
                lastBackPressTime = currentTime;
                BookShelfEditManager.INSTANCE.exitEditMode();
                return true;

            } else {
                finish();

                // finish() alone would leave the process alive; this ends it right away.
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //开启下载的服务
    private void startDownloadService() {
        // Any exception from startService, such as IllegalStateException when the app is in the
        // background on newer Android versions, is caught and printed.
        try {
            Intent intent = new Intent(getApplicationContext(), DownloadService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void stopDownloadService() {
        try {
            Intent intent = new Intent(getApplicationContext(), DownloadService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both update types need enable_suggest and has_new. A forced update shows every time. A
     * non-forced one shows at most five times a day: stored counts 0 to 4 pass and are incremented
     * before showing, so after the fifth show the stored 5 blocks further calls.
     */
    private void showSuggestDialog() {

        VersionInfo versionInfo = AppSession.getInstance().getVersionInfo();

        // The formatted local date is the preference key, so each new day starts from a fresh
        // count of 0; keys from earlier days stay stored.
        String todayText = DateUtils.formatDateOrNull(new Date(System.currentTimeMillis()), "yyyy年MM月dd日");
        int showCount = PreferenceHelper.getInstance().getInt(todayText);

        if (versionInfo != null && versionInfo.isEnable_suggest() && versionInfo.isHas_new()) {

            if (versionInfo.getSuggest_type() == UpdateType.非强制.getValue() && showCount < 5) {
                showCount++;
                PreferenceHelper.getInstance().putInt(todayText, showCount);
                new VersionUpdateDialog(this, versionInfo).show();
            } else if (versionInfo.getSuggest_type() == UpdateType.强制.getValue()) {
                new VersionUpdateDialog(this, versionInfo).show();
            }
        }

    }

    private void showActivityDialog() {
        // Allows one show per day: the stored server time is checked with isToday and rewritten
        // after showIfNeeded, whatever that call does.
        long lastShowTime = PreferenceHelper.getInstance().getLong("key_show_activity_time");
        if (DateUtils.isToday(lastShowTime))//每天只弹一次
            return;

        ActivityPopupManager.INSTANCE.showIfNeeded(bActivity);
        PreferenceHelper.getInstance().putLong("key_show_activity_time", ServerTimeManager.getInstance().getTimeMillis());
    }

    /**
     * 显示隐私政策弹弹窗
     */
    private void showPolicyUpdateDialog() {
        // The dialog appears only when a policy exists, its last update time is non-empty and that
        // time differs from the one stored at the last agreement. Quit only shows a toast, so the
        // dialog returns on each initTabs until the user agrees.
        PolicyUpdateEntity policyEntity = AppSession.getInstance().getPolicy();
        if (policyEntity == null) {
            return;
        }

        String lastUpdateTime = policyEntity.getLastUpdateTime();
        if (TextUtils.isEmpty(lastUpdateTime)) {
            return;
        }

        if (TextUtils.equals(PreferenceHelper.getInstance().getString(AppConstants.POLICY_UPDATE_TIME), lastUpdateTime)) {
            return;
        }

        policyUpdateDialog = new PolicyUpdateDialog(this, policyEntity, new AgreeListener() {
            @Override
            public void onAgreeClick() {
                // The field is set to null after dismissing, so onDestroy does not dismiss the
                // dialog again.
                policyUpdateDialog.dismiss();
                policyUpdateDialog = null;
                PreferenceHelper.getInstance().putString(AppConstants.POLICY_UPDATE_TIME, policyEntity.getLastUpdateTime());
            }

            @Override
            public void onQuitClick() {
                ToastUtils.showRes(R.string.policy_warning);
            }
        });
        policyUpdateDialog.show();
    }

    /**
     * Returns true unless the welfare has already been shown or both preferences equal 1. For
     * example, vip state 1, recharge state 0 and not yet shown gives true.
     */
    private boolean shouldShowWelfare() {
        int openVipState = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
        int rechargeState = PreferenceHelper.getInstance().getInt("key_recharge_programme", 0);
        boolean isShowNewUserWelfare = PreferenceHelper.getInstance().getBoolean("key_new_user_welfare", false);
        //已展示过新人福利，或两个开关都为1时不再展示
        return !(openVipState == 1 && rechargeState == 1) && !isShowNewUserWelfare;
    }

    //显示新人福利入口
    private void showWelfareDialog() {

        if (!shouldShowWelfare()) {
            showActivityDialog();
            return;
        }
        // The ad object is created once. After that every call does nothing, even when the first
        // call only fell back to the activity popup because the ad was disabled or category
        // loading was still in progress.
        if (welfareDialog == null) {
            welfareDialog = new NewUserWelfareAd(this);

            boolean isEnable = welfareDialog.shouldShowAd();
            Logger.info("showWelfareDialog", "isAdEnabled:" + isEnable + "   categoryLoading:" + categoryLoading);

            if (!isEnable || categoryLoading) {
                showActivityDialog();
                return;
            }
            // The flag is stored before the ad is shown, so shouldShowWelfare returns false from
            // then on.
            PreferenceHelper.getInstance().putBoolean("key_new_user_welfare", true);
            welfareDialog.showWelfareAd();
        }
    }

    /**
     * Runs on the main thread and ignores events whose tag differs from this class's simple name.
     * A value addressed here must be an Integer, or the cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TaggedValue<?> taggedValue) {
        if (isFinishing()) {
            return;
        }
        if (taggedValue != null && !taggedValue.isDifferent(MainActivity.class.getSimpleName())) {
            int value = (Integer) taggedValue.getValue();
            // The recommend event selects tab 2 and the category event tab 1. The category-loaded
            // event clears categoryLoading, and only when the first-permission preference is true
            // does it try the welfare dialog.
            if (value == EventType.跳转到推荐页面.getValue()) {
                if (!isFinishing())
                    tabBar.setCurrentSelectedTab(2);
            } else if (value == EventType.跳转至分类页.getValue()) {
                if (!isFinishing())
                    tabBar.setCurrentSelectedTab(1);
            } else if (value == EventType.分类加载完成.getValue()) {
                if (!isFinishing()) {
                    boolean isFirst = PreferenceHelper.getInstance().getBoolean(AppConstants.keyIsFirstPermission, false);
                    categoryLoading = false;
                    if (isFirst) {
                        showWelfareDialog();
                    }
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRealTimeAdShow(RewardAdModel adModel) {
        if (rewardAdDialog == null) {
            rewardAdDialog = new PrivilegeDialog(this, welfareDialog == null ? null : welfareDialog.getDialogTips(), new ConfirmDismissListener() {
                @Override
                public void onConfirm() {
                    if (adModel != null) {
                        // Confirm sends the show call to the GDT or Toutiao video object by
                        // platform code; a null model or null ad object does nothing.
                        if (adModel.getPlatform() == AdPlatform.GDT.getCode()) {
                            if (adModel.getGdtRewardVideoAd() != null) {
                                adModel.getGdtRewardVideoAd().showAD();
                            }
                        } else if (adModel.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
                            if (adModel.getTtRewardVideoAd() != null) {
                                adModel.getTtRewardVideoAd().showRewardVideoAd(MainActivity.this);
                            }
                        }
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {
                    // Clearing the field lets the next ad build a new dialog bound to its own
                    // model.
                    rewardAdDialog = null;
                }
            });

        }
        rewardAdDialog.show();
    }

    @Override
    public void onRealTimeRequestAd() {

    }


    @Override
    public void onRealTimeSkip(String source) {

    }

    @Override
    public void onRealTimeAdClose(String source, boolean isSuccess, boolean validate) {
        // The success toast appears only when both flags are true; the source is ignored.
        if (isSuccess && validate) {
            ToastUtils.showLong("永久免费特权领取成功");
        }


    }

    @Override
    public void onRealTimeAdTimeOut() {

    }
}
