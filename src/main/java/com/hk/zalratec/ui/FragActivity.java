/*
 * Hosts the home screen's bottom tab bar and routes the launch. configViews reads jump extras from
 * the launching intent, builds the tabs, starts the download service and, one second later, opens
 * either the requested target page or a one-time diversion novel. Tab states come from a
 * '|'-separated preference string chosen by teenager mode, and the EventBus handler reapplies them
 * when that mode switches. Tab changes and each resume post a delayed analytics report for the
 * current tab. onDestroy undoes the bus registration made in initDatas and stops the download
 * service.
 */
package com.hk.zalratec.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;

import base.common.app.event.EventMessage;
import base.common.core.net.CdnManager;
import base.common.core.net.HttpClient;
import base.common.core.util.FavoriteManager;
import base.common.core.util.LogUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import base.common.core.util.ToastUtils;
import base.common.core.util.UserManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import com.hk.draberex.bean.DiversionInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.PolicyUpdateEntity;
import com.hk.draberex.download.DownloadService;
import com.hk.draberex.view.NavigateTabBar;
import com.hk.zalratec.AppConfig;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.RewardAdModel;
import analytics.Analytics;
import api.BizApiService;
import com.hk.zalratec.config.AppConfigManager;
import com.hk.zalratec.event.EventType;
import com.hk.zalratec.helper.AdPlatform;
import com.hk.zalratec.helper.AppSettings;
import com.hk.zalratec.helper.WelfareDialogHelper;
import com.hk.zalratec.helper.callback.AdCallback;
import com.hk.zalratec.listener.PolicyListener;
import com.hk.zalratec.listener.RewardAdListener;
import com.hk.zalratec.log.EventLogger;
import com.hk.zalratec.module.bookshelf.BookShelfFragment;
import com.hk.zalratec.module.deeplink.DeeplinkActivity;
import com.hk.zalratec.module.discovery.BookStoreTabFragment;
import com.hk.zalratec.module.discovery.VideoTabFragment;
import com.hk.zalratec.module.library.LibraryFragment;
import com.hk.zalratec.module.mine.MineFragment;
import com.hk.zalratec.module.mine.WebViewActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.req.QueryNovelInfoReq;
import com.hk.zalratec.service.resp.QueryNovelInfoResp;
import com.hk.zalratec.widget.PraiseDialog;
import com.hk.zalratec.widget.PolicyDialog;
import com.hk.zalratec.widget.RewardAdDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragActivity extends BaseFragmentActivity implements NavigateTabBar.OnTabSelectListener, AdCallback {

    private NavigateTabBar navigateTabBar;
    /**
     * Index of the tab last reported. onTabSelected compares against it, and the delayed task in
     * reportTabShow reads it when it fires.
     */
    private int currentTabIndex = 0;
    private PraiseDialog praiseDialog;
    private RewardAdDialog rewardAdDialog;
    private PolicyDialog policyDialog;
    private WelfareDialogHelper welfareDialog;
    /**
     * Time in milliseconds of the back press that last showed the exit hint. A second press within
     * 2000 ms exits the app.
     */
    private long lastBackPressTime = 0;
    /**
     * Starts true and is cleared only by the category-loaded event. showWelfareDialog shows
     * nothing while it is true.
     */
    private boolean categoryLoading = true;
    /**
     * Jump extras copied from the launching intent. openTargetPage reads them, and
     * loadNovelAndOpen also forwards flag to the reader.
     */
    private String novelId;
    private String bookName;
    private String jumpType;
    private String webUrl;
    private String flag;

    @Override
    public int getLayoutId() {
        return 2131492897;
    }

    @Override
    public void configViews() {
        navigateTabBar = (NavigateTabBar) findViewById(R.id.ntb_home_tab);
        // Each extra is read only when present, so a missing one leaves its field null. Routing to
        // a target page later requires both novelId and jumpType to be non-empty.
        Intent intent = getIntent();
        if (intent.hasExtra("name")) {
            bookName = intent.getStringExtra("name");
        }
        if (intent.hasExtra("type")) {
            jumpType = intent.getStringExtra("type");
        }
        if (intent.hasExtra("url")) {
            webUrl = intent.getStringExtra("url");
        }
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag");
        }
        if (intent.hasExtra("")) {
            novelId = intent.getStringExtra("");
        }

        initTabs();

        startService();

        // Delays launch routing by 1000 ms. A jump target in the intent takes precedence, so the
        // diversion check runs only when no target was passed.
        handler.postDelayed(() -> {
            prepareLaunch();

            if (!TextUtils.isEmpty(novelId) && !TextUtils.isEmpty(jumpType)) {
                openTargetPage();
            } else {
                checkDiversion();
            }
        }, 1000);
    }

    /**
     * Chooses the destination from jumpType. "2" opens the novel detail page with novelId as both
     * novel and column id, "1" opens the deep-link page, "4" fetches the novel and opens the
     * reader, and any other value opens the web view with webUrl and bookName as title. flag is
     * forwarded only when it is non-empty. Exceptions from starting an activity are caught and
     * printed, so the home screen stays up.
     */
    private void openTargetPage() {
        try {
            Intent intent = new Intent();
            if (TextUtils.equals(jumpType, "2")) {
                intent.setClass(this, NovelInfoActivity.class);
                intent.putExtra("novel_id", novelId);
                intent.putExtra("columns_id", novelId);
                if (!TextUtils.isEmpty(flag)) {
                    intent.putExtra("flag", flag);
                }
                startActivity(intent);
            } else if (TextUtils.equals(jumpType, "1")) {
                intent.setClass(this, DeeplinkActivity.class);
                intent.putExtra("", novelId);
                intent.putExtra("name", bookName);
                if (!TextUtils.isEmpty(flag)) {
                    intent.putExtra("flag", flag);
                }
                startActivity(intent);
            } else if (TextUtils.equals(jumpType, "4")) {
                loadNovelAndOpen(novelId);
            } else {
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("web_url", webUrl);
                intent.putExtra("web_title", bookName);
                if (!TextUtils.isEmpty(flag)) {
                    intent.putExtra("flag", flag);
                }
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(NavigateTabBar.TabHolder tabConfig) {
        // Only an actual change of tab updates the index and reports. Tapping the current tab
        // again does nothing.
        if (currentTabIndex != tabConfig.tabIndex) {
            currentTabIndex = tabConfig.tabIndex;
            reportTabShow(false);
        }
    }

    /**
     * Built with the constructing thread's looper. The launch routing and every tab report are
     * posted to it with a 1000 ms delay.
     */
    Handler handler = new Handler();


    @Override
    public void initDatas() {
        // The guard keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void prepareLaunch() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests dark status-bar text. init applies the configured settings, so it must come
        // after the configuration calls.
        immersionBar.statusBarDarkFont(true, 0.2F);
        immersionBar.init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 4353 and does nothing once the activity is finishing. When
        // the user qualifies, it shows the praise dialog and stores key_praise_is_guide as true.
        if (requestCode == 4353) {
            if (isFinishing()) {
                return;
            }
            if (UserManager.getInstance().shouldShowPraise()) {
                //弹出好评引导弹窗
                praiseDialog = new PraiseDialog(this);
                praiseDialog.show();
                PreferenceHelper.getInstance().putBoolean("key_praise_is_guide", true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a praise dialog that is still open so its window does not outlive the
        // activity. It then unregisters from the bus so events stop reaching a destroyed activity,
        // and stops the service started in configViews.
        super.onDestroy();
        if (praiseDialog != null) {
            praiseDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        stopService();
    }


    /**
     * Runs on the main thread. It ignores null events and events addressed to another class, and
     * treats the payload as an Integer event code. The recommend and category-jump codes select
     * tabs 3 and 2, the category-loaded code clears categoryLoading, and the teenager-mode code
     * reapplies tab states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<?> event) {
        if (isFinishing()) {
            return;
        }
        int code;
        if (event == null || event.isNotTarget(FragActivity.class.getSimpleName())) {
            return;
        }
        code = (int) event.getData();
        if (code == EventType.跳转到推荐页面.getCode()) {
            if (isFinishing()) {
                return;
            }
            navigateTabBar.setCurrentSelectedTab(3);
        } else if (code == EventType.跳转至分类页.getCode()) {
            if (isFinishing()) {
                return;
            }
            navigateTabBar.setCurrentSelectedTab(2);
        } else if (code == EventType.分类加载完成.getCode()) {
            if (isFinishing()) {
                return;
            }
            // Privacy consent gates only the welfare dialog. categoryLoading is cleared either
            // way.
            boolean agreed = PreferenceHelper.getInstance().getBoolean(AppConfig.PRIVACY_AGREED, false);
            categoryLoading = false;
            LogUtils.e("showWelfareDialog", "分类加载完成:" + categoryLoading);
            if (agreed) {
                showWelfareDialog();
            }
        } else if (code == EventType.切换青少年模式.getCode()) {
            if (isFinishing()) {
                return;
            }
            String tabStates;
            // Reloads the state string for the mode that is now active, parsed as in initTabs.
            if (UserManager.getInstance().isTeenagerMode()) {
                tabStates = PreferenceHelper.getInstance().getString("key_home_teenagers_tab");
            } else {
                tabStates = PreferenceHelper.getInstance().getString("key_home_tab");
            }
            if (!TextUtils.isEmpty(tabStates) && tabStates.contains("|")) {
                // split takes a regular expression, so the pipe is escaped; unescaped, it would
                // split between every character. For example, "1|1|0|1|1|1" gives six states
                // applied to tabs 0 to 5, and a string with any other count is ignored.
                String[] arr = tabStates.split("\\|");
                if (arr.length == 6) {
                    for (int i = 0; i < arr.length; i++) {
                        navigateTabBar.setTabState(i, arr[i]);
                    }
                }
            }
            // Runs after the stored states so that, when home tabs are disabled, tab 1 is forced
            // to "0" whatever the stored string said.
            if (!AppConfig.HOME_TABS_ENABLED) {
                navigateTabBar.setTabState(1, "0");
            }
        }
    }

    /**
     * Adds five tabs in display order (bookshelf, video, library, book store, mine), so indexes 0
     * to 4 elsewhere follow that order. It then applies the stored tab states, picks the starting
     * tab and finally checks for a policy update.
     */
    private void initTabs() {
        navigateTabBar.addTab(BookShelfFragment.class, new NavigateTabBar.TabParam(2131231099, 2131231100, 2131689951));
        navigateTabBar.addTab(VideoTabFragment.class, new NavigateTabBar.TabParam(2131231367, 2131231372, 2131689955));
        navigateTabBar.setTabDotVisible(2, UserManager.getInstance().isCategoryDotVisible());
        navigateTabBar.addTab(LibraryFragment.class, new NavigateTabBar.TabParam(2131231201, 2131231202, 2131689954));
        navigateTabBar.addTab(BookStoreTabFragment.class, new NavigateTabBar.TabParam(2131231101, 2131231102, 2131689952));
        navigateTabBar.addTab(MineFragment.class, new NavigateTabBar.TabParam(2131231245, 2131231246, 2131689953));
        navigateTabBar.setTabSelectListener(this);

        boolean userTabEnabled = UserManager.getInstance().isUserTabEnabled();
        int tabIndex = UserManager.getInstance().getUserTabIndex();
        String tabStates;
        if (UserManager.getInstance().isTeenagerMode()) {
            tabStates = PreferenceHelper.getInstance().getString("key_home_teenagers_tab");
        } else {
            tabStates = PreferenceHelper.getInstance().getString("key_home_tab");
        }
        if (!TextUtils.isEmpty(tabStates) && tabStates.contains("|")) {
            String[] arr = tabStates.split("\\|");
            if (arr.length == 6) {
                for (int i = 0; i < arr.length; i++) {
                    navigateTabBar.setTabState(i, arr[i]);
                }
            }
        }
        if (!AppConfig.HOME_TABS_ENABLED) {
            navigateTabBar.setTabState(1, "0");
        }
        // With a user-chosen start tab enabled, that index becomes both the selected and the
        // tracked tab. Otherwise tab 0 is used and AppSettings applies its default-tab setting.
        if (userTabEnabled) {
            currentTabIndex = tabIndex;
            navigateTabBar.setDefaultSelectedTab(tabIndex);
        } else {
            currentTabIndex = 0;
            navigateTabBar.setDefaultSelectedTab(0);
            AppSettings.getInstance().applyDefaultTab();
        }
        //再检查是否需要更新隐私策略
        showPolicyUpdateDialog();
    }

    /**
     * Shows the policy dialog only when the server's last update time is non-empty and differs
     * from the one stored at the last agreement. Agreeing stores the new time, so the same update
     * is not offered again. Quitting only shows a toast and stores nothing.
     */
    private void showPolicyUpdateDialog() {
        PolicyUpdateEntity updateEntity = UserManager.getInstance().getPolicyUpdate();
        if (updateEntity == null) {
            return;
        }
        String newUpdateTime = updateEntity.getLastUpdateTime();
        if (TextUtils.isEmpty(newUpdateTime)) {
            return;
        }
        String currentUpdateTime = PreferenceHelper.getInstance().getString(AppConfig.POLICY_UPDATE_KEY);
        if (TextUtils.equals(currentUpdateTime, newUpdateTime)) {
            return;
        }
        policyDialog = new PolicyDialog(this, updateEntity, new PolicyListener() {
            @Override
            public void onAgreeClick() {
                policyDialog.dismiss();
                // Cleared after dismissing so the field no longer holds the closed dialog.
                policyDialog = null;
                PreferenceHelper.getInstance().putString(AppConfig.POLICY_UPDATE_KEY, updateEntity.getLastUpdateTime());
            }

            @Override
            public void onQuitClick() {
                ToastUtils.showRes(2131689596);
            }
        });
        policyDialog.show();
    }

    /**
     * Returns at once when both key_show_vip_enter and key_recharge_programme are 1. Otherwise the
     * helper is created at most once per activity. It is shown only when its ad switch is on and
     * the category page has loaded, and in that case key_new_user_welfare is stored so later calls
     * skip it.
     */
    private void showWelfareDialog() {
        int welfareEnter = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
        int welfareProgramme = PreferenceHelper.getInstance().getInt("key_recharge_programme", 0);

        if (welfareEnter == 1 && welfareProgramme == 1) {
            return;
        }
        if (!PreferenceHelper.getInstance().getBoolean("key_new_user_welfare", false) && welfareDialog == null) {
            welfareDialog = new WelfareDialogHelper(this);
            // If the switch is off, the helper still stays assigned, so this activity makes no
            // further attempt. onRewardAdLoaded also reads its reward config.
            boolean actSwitch = welfareDialog.isAdEnabled();
            LogUtils.e("showWelfareDialog", "isAdEnabled:" + actSwitch + "   categoryLoading:" + categoryLoading);
            if (actSwitch && !categoryLoading) {
                PreferenceHelper.getInstance().putBoolean("key_new_user_welfare", true);
                welfareDialog.show();
            }
        }
    }

    private void startService() {
        try {
            // Uses the application context. A failure to start is caught and printed, so the
            // launch continues without the service.
            Intent intent = new Intent(getApplicationContext(), DownloadService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopService() {
        try {
            Intent intent = new Intent(getApplicationContext(), DownloadService.class);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the logger at once. After 1000 ms it reports whichever tab is current then, so two
     * calls within a second both report the tab selected at that moment. Each record follows the
     * same steps: reset, set page, action and event, then commit. The matching fragment is
     * notified through EventBus afterwards.
     */
    private void reportTabShow(boolean fromWelfare) {
        LogUtils.e("RecordManager", "开始保存日志");
        EventLogger.getInstance().reset();
        handler.postDelayed(() -> {
            switch (currentTabIndex) {
                case 0://tab书架
                    LogUtils.e("RecordManager", "");
                    Analytics.onEvent("", "");
                    EventLogger.getInstance().reset();
                    EventLogger.getInstance().setPage("ev.bookshelf");
                    EventLogger.getInstance().setAction("action_show");
                    EventLogger.getInstance().setEvent("ev.bookshelf");
                    EventLogger.getInstance().commit();
                    // The bookshelf fragment receives code 0x1106, while the video, library and
                    // book-store fragments receive 1.
                    EventBus.getDefault().post(new EventMessage<>(BookShelfFragment.class.getSimpleName(), 0x1106));
                    break;
                case 1://视频
                    LogUtils.e("RecordManager", "");
                    EventLogger.getInstance().reset();
                    EventLogger.getInstance().setAction("action_show");
                    // Showing the video tab clears its dot both in the stored user state and on
                    // the tab bar.
                    UserManager.getInstance().setVideoDotVisible(false);
                    navigateTabBar.setTabDotVisible(1, false);
                    EventLogger.getInstance().setPage("ev.video");
                    EventLogger.getInstance().setEvent("ev.video");
                    EventLogger.getInstance().commit();
                    Analytics.onEvent("", "");
                    EventBus.getDefault().post(new EventMessage<>(VideoTabFragment.class.getSimpleName(), 1));
                    break;
                case 2://分类
                    LogUtils.e("RecordManager", "");
                    EventLogger.getInstance().reset();
                    EventLogger.getInstance().setPage("ev.category");
                    EventLogger.getInstance().setAction("action_show");
                    EventLogger.getInstance().setEvent("ev.category");
                    EventLogger.getInstance().commit();
                    Analytics.onEvent("", "");
                    EventBus.getDefault().post(new EventMessage<>(LibraryFragment.class.getSimpleName(), 1));
                    break;
                case 3://书城
                    String channelTag = "";
                    LogUtils.e("RecordManager", "");
                    EventLogger.getInstance().reset();
                    EventLogger.getInstance().setAction("action_show");
                    EventLogger.getInstance().setPage("ev.columns");
                    EventLogger.getInstance().setEvent("ev.columns");
                    EventLogger.getInstance().commit();
                    Analytics.onEvent("", channelTag);
                    EventBus.getDefault().post(new EventMessage<>(BookStoreTabFragment.class.getSimpleName(), 1));
                    break;
                case 4://我的
                    Analytics.onEvent("", "");
                    break;
                case 5:
                    Analytics.onEvent("", fromWelfare ? "" : "");
                    break;
            }
        }, 1000);
    }


    /**
     * Opens the diversion novel once. DIVERSION_SHOWN is stored before opening, so it stays set
     * even if the reader then refuses to open, for example when offline. Read progress is saved
     * first so the reader starts at the chosen chapter.
     */
    private void checkDiversion() {
        boolean shown = PreferenceHelper.getInstance().getBoolean(AppConfig.DIVERSION_SHOWN, false);
        if (shown) {
            return;
        }
        if (UserManager.getInstance().getDiversionInfo() == null || UserManager.getInstance().getDiversionInfo().getNovel() == null) {
            return;
        }
        PreferenceHelper.getInstance().putBoolean(AppConfig.DIVERSION_SHOWN, true);
        DiversionInfo diversionInfo = UserManager.getInstance().getDiversionInfo();
        NovelInfo novelInfo = UserManager.getInstance().getDiversionInfo().getNovel();
        int openChapter = diversionInfo.getOpen_chapter();
        // Converts the one-based open_chapter to a zero-based index. For example, 5 saves index 4,
        // while 0 or a negative value saves 0.
        int index = openChapter <= 0 ? 0 : (openChapter - 1);
        SettingManager.getInstance().saveReadProgress(novelInfo.getId(), index, 0);
        openNovelReader(novelInfo);
    }

    /**
     * Refuses to open only when the novel is not collected and no network is available, showing a
     * 1000 ms toast. A collected novel opens offline. Before the reader starts, it commits a click
     * record with the novel's id, name, author and source type 1.
     */
    private void openNovelReader(NovelInfo novelInfo) {
        boolean isCollect = FavoriteManager.getInstance().isCollected(novelInfo.getId());
        boolean isNetOk = NetworkUtils.isNetworkAvailable();
        if (!isCollect && !isNetOk) {
            ToastUtils.showWithDuration(getString(2131689807), 1000);
            return;
        }
        //阅读小说时打点上报
        EventLogger.getInstance().reset();
        EventLogger.getInstance().setAction("action_click");
        EventLogger.getInstance().setPage("ev.home");
        EventLogger.getInstance().setEvent("ev.home.recommend.book");
        LogUtils.e("RecordManager", "");
        EventLogger.getInstance().setNovelId(novelInfo.getId());
        EventLogger.getInstance().setNovelName(novelInfo.getName());
        EventLogger.getInstance().setAuthor(novelInfo.getAuthor());
        EventLogger.getInstance().setSourceType(1);
        EventLogger.getInstance().commit();
        ReaderActivity.startActivity(this, novelInfo, "");
        UserManager.onReaderStarted(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, or any press more than 2000 ms after the last hint, shows the hint
        // and consumes the key. A press within 2000 ms finishes the activity, lets the analytics
        // agent save its data and kills the process. For example, presses at 0 and 1500 ms exit,
        // while presses at 0 and 2500 ms show the hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                lastBackPressTime = currentTime;
                return true;
            } else {
                finish();
                MobclickAgent.onKillProcess(this);
                Process.killProcess(Process.myPid());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("FragActivity", "==========onPause==========");
    }

    @Override
    public void onResume() {
        // Each resume reports the current tab again, including after returning from the reader or
        // other pages started here.
        super.onResume();
        //回到当前tab时补充上报
        reportTabShow(false);
    }

    @Override
    public void onAdError() {
    }

    @Override
    public void onRewardVerify(boolean isNewUser, boolean isAdEnabled) {
        ToastUtils.showMessage("");
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdShow() {
    }

    /**
     * Builds the confirmation dialog only when none exists, passing the welfare helper's reward
     * config, or null if no helper was created. Confirming plays the ad on whichever of the two
     * platforms matches adModel's platform value, provided that platform's ad object exists. The
     * listener keeps the adModel from the call that built the dialog. Clearing the field on
     * dismiss lets the next loaded ad build a fresh dialog bound to it.
     */
    @Override
    public void onRewardAdLoaded(RewardAdModel adModel) {
        if (rewardAdDialog == null) {
            rewardAdDialog = new RewardAdDialog(this, welfareDialog == null ? null : welfareDialog.getRewardConfig(), new RewardAdListener() {
                @Override
                public void onConfirm() {
                    if (adModel != null) {
                        if (adModel.getPlatform() == AdPlatform.GDT.getValue() && adModel.getGdtRewardVideoAd() != null) {
                            adModel.getGdtRewardVideoAd().showAD();
                        } else if (adModel.getPlatform() == AdPlatform.TOUTIAO.getValue() && adModel.getTtRewardVideoAd() != null) {
                            adModel.getTtRewardVideoAd().showRewardVideoAd(FragActivity.this);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {
                    rewardAdDialog = null;
                }
            });
        }
        rewardAdDialog.show();
    }

    /**
     * Queries the novel on an IO thread and handles the result on the main thread. A successful
     * response first updates the server time and CDN address list. The reader then opens with the
     * intent's flag only if data is present and the network is still available. onError does
     * nothing, so a failed request leaves the home screen as it is.
     */
    public void loadNovelAndOpen(String novelId) {
        HttpClient.getInstance().create(BizApiService.class).queryNovelInfo(new QueryNovelInfoReq(novelId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryNovelInfoResp<NovelInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (disposable != null) {
                            LogUtils.e("FragActivity", disposable.toString());
                        }
                    }

                    @Override
                    public void onNext(QueryNovelInfoResp<NovelInfo> resp) {
                        try {
                            if (resp != null && resp.isFlag()) {
                                AppConfigManager.getInstance().setServerTime(resp.getNow());
                                CdnManager.getInstance().setCdnAddresses(resp.getI_cdn_use_addrs());
                                NovelInfo info = resp.getData();
                                if (info == null) {
                                    return;
                                }
                                if (!NetworkUtils.isNetworkAvailable()) {
                                    ToastUtils.showShort(getString(2131689807));
                                    return;
                                }
                                ReaderActivity.startActivity(FragActivity.this, info, flag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
