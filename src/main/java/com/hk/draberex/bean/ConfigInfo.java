/*
 * Holds a configuration response whose fields are named after its JSON keys, with @JsonField
 * mapping some keys onto camel-case fields, and copies it into app-wide stores. cacheConfig()
 * writes most values into PreferenceHelper, some into AppSession, and hands the ad ids, CDN url
 * and log domain to AdConfigManager, DomainManager and RetrofitUrlManager, so other code reads
 * them later rather than from this object. Many int flags become booleans that are true only for
 * exactly 1. Some strings are written only when non-empty, others get a default. Order matters in
 * two places: the old "track_novel_id" is read before it is overwritten, and ConfigActionExecutor
 * runs last.
 */
package com.hk.draberex.bean;

import android.text.TextUtils;

import app.network.DomainManager;

import app.common.PreferenceHelper;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import app.codes.Gender;
import app.codes.TriState;

import json.JsonField;

import app.common.AppSession;

import ad.reward2.AdConfigManager;

import app.feedback.ConfigActionExecutor;

import com.dalreto.base.BaseAppManager;

import config.AdKeys;

public class ConfigInfo {

    private String sign_ad_video_desc;
    private int sign_max_video;
    private int front_splash_duration;
    private String baidu_tts_url;
    private String baidu_tts_size;
    private String uid;
    private int reader_rec_novel_interval;
    private int reader_rec_novel_start;
    /**
     * Cached under "teenagers_rec_tabs"; when null or empty, a default of comma-separated
     * "id|label" pairs is stored instead.
     */
    private String teens_rec_tabs;//青少年模式
    private String rec_tabs;
    private String cate_filters;
    /**
     * Stored only when non-empty, so an empty value leaves the previously cached keyword string in
     * place.
     */
    private String default_alert_contains_keywords;//关键词
    /**
     * When non-empty, stored under "log_domain_key" and also registered with RetrofitUrlManager as
     * the "log" domain; an empty value leaves both untouched.
     */
    private String log_use_addr;
    /**
     * Passed with uid to ConfigActionExecutor at the end of cacheConfig, not stored in
     * preferences.
     */
    private String clear_user_ids;//清除用户数据
    private String clear_local_data;//清除本地数据

    /**
     * The five ad app ids go to AdConfigManager.updateAdIds together, in declaration order, with
     * no empty check.
     */
    private String gdt_ad_app_id;
    private String tt_ad_app_id;
    private String bd_ad_app_id;
    private String beizi_ad_app_id;
    private String ks_ad_app_id;

    /**
     * Stored as "key_show_vip_enter" only when verified is false; when verified is true, 0 is
     * stored instead.
     */
    private int hidden_vip_function;

    private String pay_failure_reason;//支付失败原因
    private int is_show_pay_failure_reason;

    private int reward_back_dialog;
    private int ad_reward_time_min;//最小奖励广告间隔时长
    private int ad_reward_time_max;//最大奖励广告间隔时长

    private int dialog_reward_timeout;//展示奖励的超时时长
    private String ad_dialog_reward_btn;
    private String ad_dialog_reward_btn_mark;
    private String ad_dialog_reject_reward_btn;//拒绝时的按钮文案
    private int ad_dialog_reward_project;//广告激励的项目
    /**
     * Handed to AppSession as is, so a null value is passed on too.
     */
    private PolicyUpdateEntity policy_pop;//政策更新提示
    private int download_chapter;//下载章节

    private String wx_app_id;

    private UserEntity vip;
    private VersionInfo version;
    /**
     * Its recharge descriptions are cached only when this is non-null; a null leaves the earlier
     * cached texts unchanged.
     */
    private RechargeConfigEntity vipConfigInfo;
    private String enter_app_tab_new_user_tag;
    private String enter_app_tab_tag;
    /**
     * Public, and not read by cacheConfig.
     */
    public List<AbItemEntity> abs; //ab实验列表
    /**
     * Besides being stored under AdKeys.KEY_VERIFIED, true forces "key_show_vip_enter" to 0.
     */
    private boolean verified; //是否过审模式：true： 过审模式
    private String cdn_url;
    /**
     * These three are written only when all three are non-empty; if any one is missing, none of
     * the cached values change.
     */
    private String bd_tts_app_id;
    private String bd_tts_api_key;
    private String bd_tts_secret_key;
    /**
     * Stored as a boolean that is true only for 1; 2 would be stored as false.
     */
    private int force_check_update_book_v2;//1：检查书籍更新 0：不检查更新
    private int new_user_unlock_chapter_show_vip;
    private int open_check_offline_read;//是否检测离线阅读权限
    private int cache_chapter_count;//离线缓存章节数
    private int to_close_sign;//是否关闭签到
    private int activity_recharge_controller;//活动充值控制

    /**
     * Only compared with the BOY code; any other value, including 0, is treated as GIRL when the
     * gender is set.
     */
    @JsonField("track_suit_gender")
    private int trackSuitGender;
    private int old_user_reward_ad_ab;
    /**
     * "0" and empty are both treated as no tracked novel by cacheConfig.
     */
    @JsonField("track_novel_id")
    private String trackNovelId;
    @JsonField("track_channel")
    private String trackChannel;
    @JsonField("track_novel_index")
    private int trackNovelChapterIndex;

    private String clear_native_ad_dialog_mark;
    private int show_clear_native_ad_dialog;

    /**
     * Public; cached unchanged under "key_close_douyin_link_count".
     */
    public int close_douyin_link_count;
    public int close_douyin_link_duration_day;//抖音连投页关闭的有效期，单位天

    @JsonField("drama_free_count")
    private int dramaFreeCount;
    @JsonField("drama_unlock_count_by_peer")
    private int dramaUnlockCountByPeer;
    public String douyin_account_id;
    private int guide_praise_day;//引导时间
    private int show_skip_button_with_gender;
    //没有操作阅读器时候多久插入插屏广告
    @JsonField("no_opera_reader_show_insert_ad_interval")
    private int noOperaReaderShowInsertAdInterval;
    /**
     * Stored under "key_open_dns" as the raw int.
     */
    private int open_dns_plan;//开启dns解析

    @JsonField("first_open_app_show_launch")
    private int firstOpenAppShowLaunch;//应用打开是否展示开屏广告

    //免费章节模式
    @JsonField("free_chapter_model_config")
    private int freeChapterModelConfig;
    @JsonField("show_home_page_unlock_chapter_dialog")
    private int homePageUnlockChapterDialog;//首页展示解锁章节弹窗
    @JsonField("reader_recharge_show_ad_unlock")
    private int readerRechargeShowAd;
    @JsonField("track_channel_id")
    private int activeChannelId;
    @JsonField("ad_income_effect_chapter")
    private String adIncomeEffectChapter;

    @JsonField("main_page_unlock_chapter_time")
    private int mainPageUnlockChapterTime;//首页提示解锁小说的时间
    @JsonField("auto_lunch_new_user_welfare_ad")
    private int autoLunchNewUserWelfareAd;
    @JsonField("black_pay_user")  //  黑名单用户
    private boolean blackPayUser;

    @JsonField("coupon_obtain_scene")
    private int couponObtainScene;
    @JsonField("recharge_page_coupon_duration")
    private int rechargePageCouponDuration;

    @JsonField("switch_new_user_read_guide")
    private int switchNewUserReadGuide;

    //隐藏搜索
    @JsonField("new_user_hide_search")
    private int newUserHideSearch;

    //显示登录引导
    @JsonField("new_user_login_guide")
    private int newUserLoginGuide;


    @JsonField("gt_push_switch")
    private int gtPushSwitch;

    @JsonField("open_one_key_login")
    private int openOneKeyLogin;

    @JsonField("main_page_welfare_float_controller")
    private int mainPageWelfareFloatController;

    @JsonField("reader_recharge_show_close")
    private int readerRechargeShowClose;//阅读器充值显示关闭按钮

    @JsonField("load_more_unlock_time_ad_show")
    private int loadMoreUnlockTimeAdShow;//加载更多的列表中展示激励视频广告解锁
    @JsonField("csj_integral_task_controller")
    private int csjIntegralTaskController;//穿山甲渗透的广告激励广告方案
    @JsonField("csj_integral_draw_guide")
    private int csjIntegralDrawGuide;//穿山甲渗透的广告激励广告方案 0：关闭，1：开启
    @JsonField("show_recommend_other_top_tab")
    private int showRecommendOtherTopTab;//是否显示推荐其他顶部导航

    @JsonField("start_dynamic_feeds_page_ad_time")
    private int startDynamicFeedsPageAdTime;//切换到动态界面页面的时候请求信息流广告的间隔时长

    //服务电话
    @JsonField("service_tel")
    private String serviceTel;

    @JsonField("price_per_thousand_word")
    private int pricePerThousandWord;

    /**
     * Stored under "key_show_integral", not under a key named after this field.
     */
    @JsonField("show_welfare_module")
    private boolean showWelfareModule;

    @JsonField("feeds_ad_force_click")
    private int feedsAdForceClick;//1:强制点击 0：不开启

    @JsonField("new_user_clear_banner_feeds_time")
    private int newUserClearBannerFeedsTime;//新用户清理BannerFeeds的时长

    @JsonField("jpush_switch")
    private int jpushSwitch;

    @JsonField("reader_time_show_feeds_duration")
    private int readerTimeShowFeedsDuration;//阅读器开始展示信息流广告的时长

    @JsonField("use_new_ad")
    private boolean useNewAd;//新广告配置

    /**
     * Stored as false in debug builds whatever the server sends.
     */
    @JsonField("compliant_ad_model")
    private boolean compliantAdModel;//合规广告模式

    @JsonField("douyin_free_read")
    private boolean douyinFreeRead;//抖音追书免费阅读

    /**
     * Takes precedence over douyinOnlyAdModel: when this is true, the ad-only flag is stored as
     * false.
     */
    @JsonField("douyin_only_vip_unlock")
    private boolean douYinOnlyVipUnlock;//只有vip才能解锁

    @JsonField("douyin_only_ad_model")
    private boolean douyinOnlyAdModel;//只有广告解锁模式

    @JsonField("douyin_gold_model")
    private boolean douyinGoldModel;//抖音金币模式

    /**
     * Writes every cached setting in one pass. Writes to the same key replace earlier values, so
     * each call reflects the latest response except where a step is skipped on empty or null
     * input.
     */
    public void cacheConfig() {
        // The same uid is later handed to ConfigActionExecutor.
        AppSession.getInstance().saveUid(uid);
        PreferenceHelper.getInstance().putInt("download_chapter", download_chapter);
        PreferenceHelper.getInstance().putString("key_enter_app_tab_new_user_tag", enter_app_tab_new_user_tag);
        PreferenceHelper.getInstance().putString("key_enter_app_tab_tag", enter_app_tab_tag);
        AppSession.getInstance().setPolicyUpdate(policy_pop);

        // TextUtils.isEmpty treats both null and "" as empty, so neither replaces the stored log
        // domain.
        if (!TextUtils.isEmpty(log_use_addr)) {
            PreferenceHelper.getInstance().putString("log_domain_key", log_use_addr);
            RetrofitUrlManager.getInstance().putDomain("log", log_use_addr);
        }

        if (!TextUtils.isEmpty(default_alert_contains_keywords))
            PreferenceHelper.getInstance().putString("key_alert_keyword", default_alert_contains_keywords);

        // Passes vip as received, null included, with true as the second argument.
        AppSession.getInstance().setUserEntity(vip, true);
        PreferenceHelper.getInstance().putBoolean(AdKeys.KEY_VERIFIED, verified);
        PreferenceHelper.getInstance().putInt(AdKeys.KEY_READER_REC_NOVEL_INTERVAL, reader_rec_novel_interval);
        PreferenceHelper.getInstance().putInt(AdKeys.KEY_READER_REC_NOVEL_START, reader_rec_novel_start);
        PreferenceHelper.getInstance().putInt("key_guide_praise_day", guide_praise_day);
        PreferenceHelper.getInstance().putObject(AdKeys.KEY_VERSION_INFO, version); //更新缓存
        PreferenceHelper.getInstance().putString("baidu_tts_url", baidu_tts_url);
        PreferenceHelper.getInstance().putString("baidu_tts_size", baidu_tts_size);
        PreferenceHelper.getInstance().putInt("show_skip_button_with_gender", show_skip_button_with_gender);
        PreferenceHelper.getInstance().putString(AdKeys.KEY_SIGN_AD_VIDEO_DESC, sign_ad_video_desc);
        // Example: teens_rec_tabs null stores "1|男,3|女,5|选"; rec_tabs and cate_filters below
        // follow the same fallback pattern.
        PreferenceHelper.getInstance().putString("teenagers_rec_tabs", TextUtils.isEmpty(teens_rec_tabs) ? "1|男,3|女,5|选" : teens_rec_tabs);
        PreferenceHelper.getInstance().putString("rec_tabs", TextUtils.isEmpty(rec_tabs) ? "1|男生推荐,3|女生推荐,5|排行榜" : rec_tabs);
        PreferenceHelper.getInstance().putString("cate_filters", TextUtils.isEmpty(cate_filters) ? "1|人气最高,2|评分最高" : cate_filters);
        PreferenceHelper.getInstance().putInt(AdKeys.KEY_SIGN_MAX_VIDEO, sign_max_video);
        PreferenceHelper.getInstance().putInt(AdKeys.KEY_FRONT_SPLASH_DURATION, front_splash_duration);
        PreferenceHelper.getInstance().putString("pay_failure_reason", pay_failure_reason);
        PreferenceHelper.getInstance().putInt("pay_failure_reason_show", is_show_pay_failure_reason);

        PreferenceHelper.getInstance().putInt("reward_back_dialog", reward_back_dialog);
        PreferenceHelper.getInstance().putInt("ad_reward_time_min", ad_reward_time_min);
        PreferenceHelper.getInstance().putInt("ad_reward_time_max", ad_reward_time_max);

        PreferenceHelper.getInstance().putInt("dialog_reward_timeout", dialog_reward_timeout);
        PreferenceHelper.getInstance().putString("ad_dialog_reward_btn", ad_dialog_reward_btn);
        PreferenceHelper.getInstance().putString("ad_dialog_reward_btn_mark", ad_dialog_reward_btn_mark);
        PreferenceHelper.getInstance().putString("ad_dialog_reject_reward_btn", ad_dialog_reject_reward_btn);
        PreferenceHelper.getInstance().putInt("ad_dialog_reward_project", ad_dialog_reward_project);

        PreferenceHelper.getInstance().putInt("key_show_clear_native_ad_dialog", show_clear_native_ad_dialog);
        PreferenceHelper.getInstance().putString("key_clear_native_ad_dialog_mark", clear_native_ad_dialog_mark);

        PreferenceHelper.getInstance().putInt("key_open_dns", open_dns_plan);

        // Example: force_check_update_book_v2 = 1 stores true; 0 or any other value stores false.
        PreferenceHelper.getInstance().putBoolean("key_force_check_update_book", force_check_update_book_v2 == 1);

        PreferenceHelper.getInstance().putInt("key_new_user_unlock_chapter_show_vip", new_user_unlock_chapter_show_vip);

        PreferenceHelper.getInstance().putBoolean("key_check_offline_read", open_check_offline_read == 1);
        PreferenceHelper.getInstance().putInt("key_cache_chapter_count", cache_chapter_count);

        PreferenceHelper.getInstance().putInt("key_to_close_sign", to_close_sign);
        PreferenceHelper.getInstance().putBoolean("key_activity_recharge_controller", activity_recharge_controller == 1);

        PreferenceHelper.getInstance().putInt("key_old_user_reward_ad_ab", old_user_reward_ad_ab);


        PreferenceHelper.getInstance().putInt("key_close_douyin_link_count", close_douyin_link_count);
        PreferenceHelper.getInstance().putInt("key_close_douyin_link_duration_day", close_douyin_link_duration_day);

        PreferenceHelper.getInstance().putString("key_douyin_account_id", douyin_account_id);

        // Ids are passed even when null or empty.
        AdConfigManager.getInstance().updateAdIds(gdt_ad_app_id, tt_ad_app_id, bd_ad_app_id,
                beizi_ad_app_id, ks_ad_app_id);

        // An empty wx_app_id keeps the previously stored id.
        if (!TextUtils.isEmpty(wx_app_id)) {
            PreferenceHelper.getInstance().putString(AdKeys.KEY_WX_APP_ID, wx_app_id);
        }

        // Passed on unconditionally, so an empty or null CDN url reaches DomainManager as is.
        DomainManager.getInstance().updateCdnDomain(cdn_url);

        if (!TextUtils.isEmpty(bd_tts_app_id) && !TextUtils.isEmpty(bd_tts_api_key) &&
                !TextUtils.isEmpty(bd_tts_secret_key)) {
            PreferenceHelper.getInstance().putString(AdKeys.KEY_BD_TTS_APP_ID, bd_tts_app_id);
            PreferenceHelper.getInstance().putString(AdKeys.KEY_BD_TTS_API_KEY, bd_tts_api_key);
            PreferenceHelper.getInstance().putString(AdKeys.KEY_BD_TTS_SECRET_KEY, bd_tts_secret_key);
        }

        // Local copy; only this copy is null-checked before its getters are called.
        RechargeConfigEntity vipConfigEntity = vipConfigInfo;

        // Verified mode hides the VIP entry by storing 0, whatever hidden_vip_function holds.
        if (verified) {
            PreferenceHelper.getInstance().putInt("key_show_vip_enter", 0);
        } else {
            PreferenceHelper.getInstance().putInt("key_show_vip_enter", hidden_vip_function);
        }

        // Without this check the getters below would throw on a null vipConfigInfo.
        if (vipConfigEntity != null) {
            PreferenceHelper.getInstance().putString("key_download_recharge", vipConfigEntity.getDownload_recharge_desc());
            PreferenceHelper.getInstance().putString("key_listen_recharge", vipConfigEntity.getListen_recharge_desc());
            PreferenceHelper.getInstance().putString("key_reader_recharge", vipConfigEntity.getReader_recharge_desc());
            PreferenceHelper.getInstance().putString("key_reward_recharge", vipConfigEntity.getReward_recharge_desc());
            PreferenceHelper.getInstance().putString("key_native_recharge", vipConfigEntity.getNative_recharge_desc());
            PreferenceHelper.getInstance().putString("login_guide_desc", vipConfigEntity.getLogin_guide_desc());
            PreferenceHelper.getInstance().putString("privilege_desc", vipConfigEntity.getPrivilege_desc());
            PreferenceHelper.getInstance().putInt("key_vip_max_download_count", vipConfigEntity.getMax_per_download_count());
        }
        PreferenceHelper.getInstance().putBoolean("key_use_new_ad_config", useNewAd);
        // Example: compliantAdModel true in a debug build stores false; in a release build it
        // stores true.
        PreferenceHelper.getInstance().putBoolean("key_compliant_ad_model", !BaseAppManager.getInstance().isDebug() && compliantAdModel);

        //获取到不一样的小说ID的时候，关闭追踪小说开关
        if (!TextUtils.equals(PreferenceHelper.getInstance().getString("track_novel_id"), trackNovelId) && !TextUtils.equals(trackNovelId, "0")) {
            // Reached when the cached id differs from the new one and the new one is not "0".
            // Example: cached "12", new "15" turns tracking off; new "0" keeps it. This must run
            // before the write below, which replaces the cached id.
            PreferenceHelper.getInstance().putBoolean("OPEN_track_novel", false);
        }
        // Written whether or not tracking was turned off, so "0" or null also replaces the cached
        // id.
        PreferenceHelper.getInstance().putString("track_novel_id", trackNovelId);
        PreferenceHelper.getInstance().putString("track_channel", trackChannel);
        PreferenceHelper.getInstance().putInt("track_novel_index", trackNovelChapterIndex);
        // Gender is set only for a real tracked novel and only if none is cached yet, so a gender
        // already stored is never overwritten here.
        if (!TextUtils.equals(trackNovelId, "0") && !TextUtils.isEmpty(trackNovelId)
                && TextUtils.isEmpty(PreferenceHelper.getInstance().getString("key_gerden"))) {
            PreferenceHelper.getInstance().putString("key_gerden", trackSuitGender == Gender.BOY.getCode() ?
                    Gender.BOY.getLabel() : Gender.GIRL.getLabel());
            // Any code other than BOY sets the GIRL flag, matching the stored label.
            AppSession.getInstance().setGardenFlag(trackSuitGender == Gender.BOY.getCode()
                    ? Gender.BOY.getCode() : Gender.GIRL.getCode());
        }

        // The key string is upper case here, unlike most keys in this method.
        PreferenceHelper.getInstance().putInt("key_drama_free_count", dramaFreeCount);
        PreferenceHelper.getInstance().putInt("KEY_DRAMA_UNLOCK_COUNT_BY_PEER", dramaUnlockCountByPeer);
        PreferenceHelper.getInstance().putInt("sp_no_opera_reader_show_insert_ad_interval", noOperaReaderShowInsertAdInterval);
        PreferenceHelper.getInstance().putInt("key_free_chapter_model_config", freeChapterModelConfig);

        PreferenceHelper.getInstance().putBoolean("key_show_home_page_unlock_chapter_dialog", homePageUnlockChapterDialog == 1);
        PreferenceHelper.getInstance().putBoolean("key_reader_recharge_show_ad", readerRechargeShowAd == 1);
        PreferenceHelper.getInstance().putInt("key_active_channel_id", activeChannelId);
        PreferenceHelper.getInstance().putString("key_ad_income_effect_chapter", adIncomeEffectChapter);
        PreferenceHelper.getInstance().putInt("main_page_unlock_chapter_time", mainPageUnlockChapterTime);
        PreferenceHelper.getInstance().putBoolean("auto_lunch_new_user_welfare_ad", autoLunchNewUserWelfareAd == 1);
        PreferenceHelper.getInstance().putBoolean("key_douyin_track_novel_free", douyinFreeRead);

        PreferenceHelper.getInstance().putBoolean("key_switch_new_user_read_guide", switchNewUserReadGuide == 1);
        PreferenceHelper.getInstance().putInt("key_recharge_page_coupon_duration", rechargePageCouponDuration);
        PreferenceHelper.getInstance().putInt("key_coupon_obtain_scene", couponObtainScene);

        PreferenceHelper.getInstance().putBoolean("key_new_user_hide_search", newUserHideSearch == 1);

        // Debug builds store true regardless of newUserLoginGuide.
        PreferenceHelper.getInstance().putBoolean("key_new_user_login_guide", newUserLoginGuide == 1 || BaseAppManager.getInstance().isDebug());

        PreferenceHelper.getInstance().putBoolean("key_open_one_key_login", openOneKeyLogin == 1);

        PreferenceHelper.getInstance().putBoolean("key_douyin_only_vip_unlock", douYinOnlyVipUnlock);
        // Example: both douyin flags true stores false here; douyinOnlyAdModel true with the VIP
        // flag false stores true.
        PreferenceHelper.getInstance().putBoolean("key_douyin_only_ad_model", douyinOnlyAdModel && !douYinOnlyVipUnlock);
        PreferenceHelper.getInstance().putBoolean("key_douyin_gold_model", douyinGoldModel);

        PreferenceHelper.getInstance().putInt("key_main_page_welfare_float_controller", mainPageWelfareFloatController);

        PreferenceHelper.getInstance().putBoolean("key_reader_recharge_show_close", readerRechargeShowClose == 1);
        //加载更多的列表中展示激励视频广告解锁
        PreferenceHelper.getInstance().putBoolean("key_load_more_unlock_time_ad_show", loadMoreUnlockTimeAdShow == 1);

        PreferenceHelper.getInstance().putInt("key_csj_integral_task_controller", csjIntegralTaskController);
        PreferenceHelper.getInstance().putBoolean("key_csj_integral_draw_guide", csjIntegralDrawGuide == 1);

        PreferenceHelper.getInstance().putInt("key_price_thousand_word", pricePerThousandWord);
        //服务电话
        PreferenceHelper.getInstance().putString("key_service_tel", serviceTel);
        //黑名单用户
        PreferenceHelper.getInstance().putBoolean("key_black_pay_user", blackPayUser);
        // Only turns teenagers mode on; a later response with false leaves it set.
        if (blackPayUser) {
            AppSession.getInstance().setTeenagersMode(TriState.YES.getValue());
        }

        PreferenceHelper.getInstance().putInt("key_reader_time_show_feeds_duration", readerTimeShowFeedsDuration);

        PreferenceHelper.getInstance().putBoolean("key_jpush_switch", jpushSwitch == 1);
        PreferenceHelper.getInstance().putBoolean("key_jpush_switch", jpushSwitch == 1);
        PreferenceHelper.getInstance().putBoolean("key_gt_push_switch", gtPushSwitch == 1);

        PreferenceHelper.getInstance().putBoolean("key_show_recommend_other_top_tab", showRecommendOtherTopTab == 1);

        PreferenceHelper.getInstance().putInt("key_start_dynamic_feeds_page_ad_time", startDynamicFeedsPageAdTime);

        PreferenceHelper.getInstance().putInt("key_new_user_clear_banner_feeds_time", newUserClearBannerFeedsTime);

        // True only when feedsAdForceClick is 1.
        PreferenceHelper.getInstance().putBoolean("key_feeds_ad_force_click", feedsAdForceClick == 1);

        PreferenceHelper.getInstance().putBoolean("key_show_integral", showWelfareModule);

        // Runs after every other value is cached; executeAsync is called right after setConfig
        // with this response's uid and clear ids.
        ConfigActionExecutor.getInstance().setConfig(uid, clear_user_ids, clear_local_data);
        ConfigActionExecutor.getInstance().executeAsync();
    }

    /**
     * Reads the field of this instance, not preferences, so it is false until a response with
     * exactly 1 fills it.
     */
    public boolean isFirstOpenAppShowLaunch() {
        return firstOpenAppShowLaunch == 1;
    }
}
