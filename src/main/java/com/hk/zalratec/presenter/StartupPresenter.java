/*
 * Drives the startup configuration sequence behind the splash screen. loadStartupConfig first
 * decides through checkSplashAd whether the splash is shown, then asks a gateway endpoint for an
 * API domain. Whether that call succeeds or fails, it continues with requestConfig and an
 * ad-config sync. requestConfig stores the returned configuration field by field in preferences
 * and app-wide singletons, reports A/B test assignments, runs local data cleaning and sends
 * startup log records. It finally tells the view to enter the index when the splash check allows
 * it or a VIP dialog is due, while a failed config request enters the index without the dialog.
 * Both requests keep their subscription in one shared disposable, which attach disposes.
 */
package com.hk.zalratec.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.hk.draberex.bean.AbItemEntity;
import com.hk.draberex.bean.ConfigInfo;
import com.hk.draberex.bean.ExtraProperties;
import com.hk.draberex.bean.RechargeConfigEntity;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.VersionInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.ad.AdConfigManager;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.enums.FeedbackType;
import com.hk.zalratec.enums.TabType;
import com.hk.zalratec.log.LogReporter;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.view.SplashView2;
import com.hk.zalratec.service.req.BaseLogReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.service.resp.QueryConfigInfoResp;
import com.hk.zalratec.support.LocalDataCleaner;
import com.hk.zalratec.support.ServerTimeManager;

import app.network.ApiClient;
import app.network.DomainManager;
import app.network.QuickApiClient;
import app.util.AppSession;
import app.util.Logger;
import app.common.PreferenceHelper;
import app.util.StackTraces;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class StartupPresenter extends BasePresenter<SplashView2> {

    private final String TAG = StartupPresenter.class.getSimpleName();
    /**
     * Holds the subscription of whichever request subscribed last. The gateway and config requests
     * overwrite each other here, so attach can dispose only the latest one.
     */
    private Disposable disposable;

    /**
     * Sends each experiment as one event map of exp code to label, plus a detail list with code,
     * label and payload in the s0 to s2 slots. A repeated exp code keeps only its last label in
     * the map but appears once per item in the list. Any exception is printed and swallowed, so a
     * reporting failure never reaches requestConfig's catch, which would log it as a save error
     * and skip the local cleaning that follows.
     */
    private void reportAbTests(List<AbItemEntity> abs) {
        try {
            // Null or empty input sends nothing at all.
            if (abs != null && !abs.isEmpty()) {
                Map<String, Object> initialValues = new HashMap<>();
                List<ExtraProperties> logList = new ArrayList<>();
                for (AbItemEntity item : abs) {
                    initialValues.put(item.getExp_code(), item.getLabel());
                    ExtraProperties log = new ExtraProperties();
                    log.setS0(item.getExp_code());
                    log.setS1(item.getLabel());
                    log.setS2(item.getPayload());
                    logList.add(log);
                }
                EventLogger.logEventMap("event_ab_test", initialValues);
                LogReporter.getInstance().trackEvent("ev.path.config", "event_ab_test",
                        "action_show", logList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the API domain through the quick client; the splash flag is only passed through to
     * requestConfig.
     */
    private void requestSecurityDomain(boolean checkSplashAd) {
        Logger.debug(TAG, "================\u5f00\u59cb\u8bf7\u6c42\u5b89\u5168\u57df\u540d================");
        QuickApiClient.getInstance().create(ReaderApi.class)
                .callGateway()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        Logger.debug(TAG, "================\u5b89\u5168\u57df\u540d\u8bf7\u6c42\u6210\u529f================");
                        // Only a response flagged as successful updates the API domain; otherwise
                        // the existing domain stays in use.
                        if (resp.isFlag()) {
                            DomainManager.getInstance().updateApiDomain(resp.getI_api_use_addrs());
                        }
                        // Runs after the domain update, so any domain change is already in place
                        // when the config request is built.
                        requestConfig(checkSplashAd);
                        AdConfigManager.getInstance().syncAdConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, "================\u5b89\u5168\u57df\u540d\u8bf7\u6c42\u5931\u8d25================");
                        // A gateway failure does not stop startup: the same two steps run as on
                        // success, with the previous domain.
                        requestConfig(checkSplashAd);
                        AdConfigManager.getInstance().syncAdConfig();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Disposes any request still running from before and clears the field, so its callbacks no
     * longer run against the newly attached view.
     */
    @Override
    public void attach(SplashView2 mView) {
        super.attach(mView);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * The splash decision is made before any network call because requestConfig later uses it to
     * decide whether to enter the index.
     */
    public void loadStartupConfig() {
        boolean hasSplashAd = checkSplashAd();
        requestSecurityDomain(hasSplashAd);
    }

    /**
     * Returns false after asking the view to show the splash when ads are enabled and dismissGuide
     * returned false; it also writes false to the audit-version key in that case. Every other case
     * returns true, including any exception, such as calling the view before one is attached,
     * which is printed and ignored. A true result lets a successful config response enter the
     * index directly.
     */
    public boolean checkSplashAd() {//判断是否有启动广告
        try {
            boolean hasSplashAd = AppSession.getInstance().dismissGuide();
            if (mView.isAdEnabled(false) && !hasSplashAd) {
                mView.onShowSplash();
                PreferenceHelper.getInstance().putBoolean(AppConstants.keyAuditVersion, false);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the config call with the main API client, after the gateway step may have changed the
     * domain, and handles the result on the main thread. Before the call, it logs the request and
     * sends a show record on the config path.
     */
    public void requestConfig(boolean checkSplashAd) {//请求配置接口
        ReaderApi service = ApiClient.getInstance().create(ReaderApi.class);
        EventLogger.logEvent("event_query_config", "\u8bf7\u6c42\u914d\u7f6e\u63a5\u53e3");
        Logger.info(TAG, "===================\u8bf7\u6c42\u914d\u7f6e\u63a5\u53e3=======================");
        RecordManager.getInstance().setAction("action_show");
        RecordManager.getInstance().appendPath(".config");
        RecordManager.getInstance().send();
        BaseReq configInfo = new BaseReq();
        Logger.info("configInfo", configInfo.toString());
        service.queryConfigInfo(configInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryConfigInfoResp<ConfigInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(QueryConfigInfoResp<ConfigInfo> resp) {
                ServerTimeManager.getInstance().sync(resp.getNow());
                Logger.info(TAG, "===================\u8bf7\u6c42\u914d\u7f6e\u63a5\u53e3\u6210\u529f=======================");
                EventLogger.logEvent("event_query_config_success", "\u8bf7\u6c42\u914d\u7f6e\u63a5\u53e3\u6210\u529f");
                // Stays false unless updateUser returns true; together with checkSplashAd it
                // decides the index entry at the end of onNext.
                boolean vipDialog = false;
                // A null data payload skips all saving and is logged only as an empty-config
                // event; the startup log and index entry below still run.
                if (resp.getData() != null) {
                    try {
                        ConfigInfo config = resp.getData();
                        //用户uid
                        AppSession.getInstance().setUid(config.getUid());
                        PreferenceHelper.getInstance().putInt("download_chapter", config.getDownload_chapter());
                        AppSession.getInstance().setAdState(config.getUser_enter());
                        //是否要弹隐私政策
                        AppSession.getInstance().setPolicy(config.getPolicy_pop());
                        //版本升级
                        VersionInfo ver = config.getVersion();
                        // The log address is stored and registered with RetrofitUrlManager under
                        // the domain name log only when non-empty, so an empty value keeps the
                        // previously registered log domain.
                        if (!TextUtils.isEmpty(config.getLog_use_addr())) {
                            PreferenceHelper.getInstance().putString("log_domain_key", config.getLog_use_addr());
                            RetrofitUrlManager.getInstance().putDomain("log", config.getLog_use_addr());
                        }
                        // An empty keyword string leaves the stored value unchanged.
                        if (!TextUtils.isEmpty(config.getDefault_alert_contains_keywords())) {
                            PreferenceHelper.getInstance().putString("key_alert_keyword", config.getDefault_alert_contains_keywords());
                        }
                        //用户信息
                        vipDialog = AppSession.getInstance().updateUser(config.getVip(), true);
                        // This audit flag overrides the false that checkSplashAd may have written
                        // earlier in the same startup.
                        PreferenceHelper.getInstance().putBoolean(AppConstants.keyAuditVersion, config.isVerified());
                        PreferenceHelper.getInstance().putInt(AppConstants.keyRewardNetType, config.getReward_net_type());
                        PreferenceHelper.getInstance().putBoolean(AppConstants.batchAllEnable, config.isBatch_all_enable());
                        PreferenceHelper.getInstance().putInt(AppConstants.readerRecNovelInterval, config.getReader_rec_novel_interval());
                        PreferenceHelper.getInstance().putInt(AppConstants.readerRecNovelStart, config.getReader_rec_novel_start());

                        PreferenceHelper.getInstance().putInt("key_guide_praise_day", config.getGuide_praise_day());
                        //版本升级信息
                        PreferenceHelper.getInstance().putObject(AppConstants.versionInfoKey, ver);
                        //服务器激活时间获取
                        PreferenceHelper.getInstance().putString("support_install_time", config.getSupport_install_time());
                        PreferenceHelper.getInstance().putString("support_ad_install_time", config.getSupport_ad_install_time());
                        PreferenceHelper.getInstance().putString("baidu_tts_url", config.getBaidu_tts_url());
                        PreferenceHelper.getInstance().putString("baidu_tts_size", config.getBaidu_tts_size());
                        //根据性别判断是否显示跳过按钮
                        PreferenceHelper.getInstance().putInt("show_skip_button_with_gender", config.getShow_skip_button_with_gender());

                        PreferenceHelper.getInstance().putString(AppConstants.sign_ad_video_desc, config.getSign_ad_video_desc());

                        // For each of these three tab and filter keys, an empty server value is
                        // replaced by a built-in default string, so none of them is saved empty.
                        PreferenceHelper.getInstance().putString("teenagers_rec_tabs", TextUtils.isEmpty(config.getTeens_rec_tabs()) ? "1|\u7537,3|\u5973,5|\u9009" : config.getTeens_rec_tabs());

                        PreferenceHelper.getInstance().putString("rec_tabs", TextUtils.isEmpty(config.getRec_tabs()) ? "1|\u7537\u751f\u63a8\u8350,3|\u5973\u751f\u63a8\u8350,5|\u6392\u884c\u699c" : config.getRec_tabs());

                        PreferenceHelper.getInstance().putString("cate_filters", TextUtils.isEmpty(config.getCate_filters()) ? "1|\u4eba\u6c14\u6700\u9ad8,2|\u8bc4\u5206\u6700\u9ad8" : config.getCate_filters());

                        PreferenceHelper.getInstance().putInt(AppConstants.keySignMaxVideo, config.getSign_max_video());
                        PreferenceHelper.getInstance().putInt(AppConstants.frontSplashDuration, config.getFront_splash_duration());
                        PreferenceHelper.getInstance().putBoolean(AppConstants.keyAutoPay, config.isIs_auto_pay());
                        PreferenceHelper.getInstance().putString("pay_failure_reason", config.getPay_failure_reason());
                        PreferenceHelper.getInstance().putInt("pay_failure_reason_show", config.getIs_show_pay_failure_reason());
                        PreferenceHelper.getInstance().putInt("key_auto_show_turntable", config.getReward_recharge_scheme());
                        PreferenceHelper.getInstance().putInt("reward_show_recharge_dialog", config.getReward_show_recharge_dialog());
                        PreferenceHelper.getInstance().putInt("key_search_category_style", config.getSearch_category_style());
                        PreferenceHelper.getInstance().putInt("key_search_tag_style", config.getSearch_tag_style());
                        PreferenceHelper.getInstance().putInt("reward_back_dialog", config.getReward_back_dialog());
                        PreferenceHelper.getInstance().putString("key_library_tabs", config.getLibrary_tabs());
                        PreferenceHelper.getInstance().putInt("library_tab_enter", config.getLibrary_tab_enter());
                        PreferenceHelper.getInstance().putInt("library_old_user_enter", config.getLibrary_old_user_enter());
                        PreferenceHelper.getInstance().putInt("key_recharge_programme", config.getRecharge_programme());
                        PreferenceHelper.getInstance().putString("ad_full_video_btn", config.getAd_full_video_btn());
                        PreferenceHelper.getInstance().putString("ad_full_video_mark", config.getAd_full_video_mark());
                        PreferenceHelper.getInstance().putInt("show_creative_button", config.getShow_creative_button());
                        PreferenceHelper.getInstance().putInt("ad_reward_time_min", config.getAd_reward_time_min());
                        PreferenceHelper.getInstance().putInt("ad_reward_time_max", config.getAd_reward_time_max());

                        //激励激活弹窗配置
                        PreferenceHelper.getInstance().putInt("dialog_reward_timeout", config.getDialog_reward_timeout());
                        PreferenceHelper.getInstance().putString("ad_dialog_reward_btn", config.getAd_dialog_reward_btn());
                        PreferenceHelper.getInstance().putString("ad_dialog_reward_btn_mark", config.getAd_dialog_reward_btn_mark());
                        PreferenceHelper.getInstance().putString("ad_dialog_reject_reward_btn", config.getAd_dialog_reject_reward_btn());
                        PreferenceHelper.getInstance().putInt("ad_dialog_reward_project", config.getAd_dialog_reward_project());

                        //返回阅读器激励弹窗的时长与奖励上限
                        PreferenceHelper.getInstance().putInt("return_reader_read_time", config.getReturn_reader_read_time());
                        PreferenceHelper.getInstance().putInt("return_reader_reward_max", config.getReturn_reader_reward_max());

                        //阅读器下载激励的方案
                        PreferenceHelper.getInstance().putInt("key_reader_download_project", config.getReader_download_project());

                        PreferenceHelper.getInstance().putInt(AppConstants.keyAdBannerProject, config.getAd_banner_project());

                        //清理原生广告弹窗
                        PreferenceHelper.getInstance().putInt("key_show_clear_native_ad_dialog", config.getShow_clear_native_ad_dialog());
                        PreferenceHelper.getInstance().putString("key_clear_native_ad_dialog_mark", config.getClear_native_ad_dialog_mark());
                        //阅读器开通VIP的弹窗信息
                        PreferenceHelper.getInstance().putString("key_reader_recharge_title", config.getReader_recharge_title());
                        PreferenceHelper.getInstance().putString("key_reader_recharge_sub_title", config.getReader_recharge_sub_title());
                        PreferenceHelper.getInstance().putInt("key_open_dns", config.getOpen_dns_plan());
                        PreferenceHelper.getInstance().putBoolean("key_force_check_update_book", config.isForce_check_update_book());
                        PreferenceHelper.getInstance().putInt("new_user_recharge_plan", config.getNew_user_recharge_plan());
                        PreferenceHelper.getInstance().putInt("key_new_user_unlock_chapter_show_vip", config.getNew_user_unlock_chapter_show_vip());
                        //是否检测可离线阅读的小说
                        PreferenceHelper.getInstance().putBoolean("key_check_offline_read", config.openCheckOfflineRead());
                        //默认缓存多少章节
                        PreferenceHelper.getInstance().putInt("key_cache_chapter_count", config.getCache_chapter_count());
                        //关闭签到页签
                        PreferenceHelper.getInstance().putInt("key_to_close_sign", config.getTo_close_sign());
                        PreferenceHelper.getInstance().putString("key_wechat_robot_link", config.getWechat_robot_link());
                        //7日新人广告计划
                        PreferenceHelper.getInstance().putInt("key_new_user_seven_ad_plan", config.getNew_user_seven_ad_plan());
                        //华为广告控制
                        PreferenceHelper.getInstance().putInt("key_huawei_ad_controller", config.getHuawei_ad_controller());
                        //活动页充值开关
                        PreferenceHelper.getInstance().putBoolean("key_activity_recharge_controller", config.getActivity_recharge_controller() == 1);
                        //老用户ab test计划
                        PreferenceHelper.getInstance().putInt("key_old_user_reward_ad_ab", config.getOld_user_reward_ad_ab());
                        //广告id信息
                        AdConfigManager.getInstance().updateAdIds(config.getGdt_ad_app_id(),
                                config.getTt_ad_app_id(), config.getBd_ad_app_id(),
                                config.getBeizi_ad_app_id());
                        //cdn地址
                        DomainManager.getInstance().updateCdnDomain(config.getCdn_url());
                        // The three speech credentials are written only as a set. If any one is
                        // empty, none is written and the earlier stored values remain.
                        if (!TextUtils.isEmpty(config.getBd_tts_app_id()) &&
                                !TextUtils.isEmpty(config.getBd_tts_api_key()) &&
                                !TextUtils.isEmpty(config.getBd_tts_secret_key())) {
                            PreferenceHelper.getInstance().putString(AppConstants.keyBdTtsAppId, config.getBd_tts_app_id());
                            PreferenceHelper.getInstance().putString(AppConstants.keyBdTtsApiKey, config.getBd_tts_api_key());
                            PreferenceHelper.getInstance().putString(AppConstants.keyBdTtsSecretKey, config.getBd_tts_secret_key());
                        }
                        //vip相关的配置信息
                        RechargeConfigEntity info = config.getVipConfigInfo();
                        if (config.isVerified()) {//开启审核开关
                            // When verified, the VIP entry key is forced to 0 whatever the
                            // hidden-function value is.
                            PreferenceHelper.getInstance().putInt("key_show_vip_enter", 0);
                        } else {
                            PreferenceHelper.getInstance().putInt("key_show_vip_enter", config.getHidden_vip_function());
                        }
                        if (info != null) {//获取充值页相关信息成功
                            // Without recharge info, these description keys and the download count
                            // keep their previous values.
                            PreferenceHelper.getInstance().putString("key_download_recharge", info.getDownload_recharge_desc());
                            PreferenceHelper.getInstance().putString("key_listen_recharge", info.getListen_recharge_desc());
                            PreferenceHelper.getInstance().putString("key_reader_recharge", info.getReader_recharge_desc());
                            PreferenceHelper.getInstance().putString("key_reward_recharge", info.getReward_recharge_desc());
                            PreferenceHelper.getInstance().putString("key_native_recharge", info.getNative_recharge_desc());
                            PreferenceHelper.getInstance().putString("login_guide_desc", info.getLogin_guide_desc());
                            PreferenceHelper.getInstance().putString("privilege_desc", info.getPrivilege_desc());
                            PreferenceHelper.getInstance().putInt("key_vip_max_download_count", info.getMax_per_download_count());
                        }
                        PreferenceHelper.getInstance().putString("btn_pay_load", config.getBtn_pay_load());
                        //上报abTests的数据
                        reportAbTests(config.getAbs());
                        //按配置清理本地数据
                        LocalDataCleaner.getInstance().init(config.getUid(), config.getClear_user_ids(), config.getClear_local_data());
                        // Cleaning runs only after init has received the uid and clear lists from
                        // this same config.
                        LocalDataCleaner.getInstance().clean();
                    } catch (Exception e) {
                        // A failure while saving stops at the failing step: keys written before it
                        // stay, and the rest, including the A/B report and local cleaning, is
                        // skipped. The stack trace is then sent as feedback.
                        e.printStackTrace();
                        EventLogger.logEvent("event_query_config_empty", "\u914d\u7f6e\u63a5\u53e3\u6570\u636e\u4fdd\u5b58\u51fa\u9519");
                        String cause = StackTraces.getStackTrace(e);
                        // The feedback carries the stack trace as its content, plus the device's
                        // Android release and model.
                        SaveAdviceReq adviceReq = new SaveAdviceReq("", FeedbackType.程序异常.getValue(), TabType.正文.getValue(), cause, null, "\u914d\u7f6e\u63a5\u53e3\u6570\u636e\u4fdd\u5b58\u51fa\u9519", "999",
                                Build.VERSION.RELEASE, Build.MODEL);
                        LogReporter.getInstance().saveAdvice(adviceReq);
                    }
                } else {
                    EventLogger.logEvent("event_query_config_empty", "\u914d\u7f6e\u63a5\u53e3\u5185\u5bb9\u4e3a\u7a7a");
                }
                //启动流程是否成功的打点
                BaseLogReq smallLog = new BaseLogReq("event_splash_config_req");
                // The anonymous HashMap subclass fills itself in its instance initializer; with no
                // current user the map stays empty.
                smallLog.addProperties(new HashMap<String, Object>() {{
                    UserEntity entity = AppSession.getInstance().getUser();
                    if (entity != null) {
                        put("s0", entity.getNick());
                        put("s1", "");
                        put("s2", "");
                        put("s3", "S3");
                        put("l0", entity.getGold());
                        put("l1", entity.getVip_end_time());
                        put("l2", entity.isVip() ? 1 : 0);

                        // In onNext the response is non-null, so this is 1 exactly when the
                        // response is flagged as successful.
                        put("l9", resp != null && resp.isFlag() ? 1 : 0);
                    }
                }});
                LogReporter.getInstance().reportIfAllowed(smallLog, true);
                LogReq log = new LogReq();
                log.setAction("action_show");
                log.setPath("ev.startup.success");
                RecordManager.getInstance().sendRequest(log);
                // The index is entered when checkSplashAd returned true or a VIP dialog is due;
                // with the splash shown and no dialog, nothing navigates from here. With no view
                // attached, only an event is logged.
                if (mView != null) {
                    if (checkSplashAd || vipDialog) {
                        mView.onEnterIndex(vipDialog);
                    }
                } else {
                    EventLogger.logEvent("event_query_config_empty", "mView\u4e3a\u7a7a");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A failure enters the index without the VIP dialog even when the splash check
                    // returned false, so a failed config call still leads on to the index.
                    mView.onEnterIndex(false);
                }
                Logger.info(TAG, "===================\u8bf7\u6c42\u914d\u7f6e\u63a5\u53e3\u5931\u8d25=======================");
                EventLogger.logEvent("event_query_config_failed", "\u8bf7\u6c42\u914d\u7f6e\u63a5\u53e3\u5931\u8d25");
                e.printStackTrace();
                // Records the failed startup path, alongside the success record that onNext sends.
                LogReq log = new LogReq();
                log.setAction("action_show");
                log.setPath("ev.startup.failed");
                RecordManager.getInstance().sendRequest(log);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
