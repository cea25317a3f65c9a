package com.hk.zalratec;

/**
 * App-wide constants: the default server address, preference keys, file names and SDK ids.
 * apiServerUrl is only the default: the stored domain (key_api_domain, read by DomainManager)
 * replaces it. The SDK ids and keys here are placeholders; the server's config replaces them
 * through the preference keys below.
 */
public class AppConstants {

    /** Default API server: this machine (no closing "/": the agreement pages join "/v1/..." to it). */
    public static String apiServerUrl = "http://127.0.0.1:8080";
    public static boolean debugMode = false;
    /** Ad source scope: AdPlatform.ALL (999) lets every source the config enables show. */
    public static int defaultChannelScope = 999;
    public static final int AD_SCHEME_VERSION = 1;
    public static final String appId = "local_app";
    public static final String maskPattern = "local_mask";

    public static final String databaseFileName = "novel.db";
    public static final String chapterListFileName = "chapter_list.json";

    public static final String KEY_TT_APP_ID = "key_tt_app_id";
    public static final String KEY_GDT_APP_ID = "key_gdt_app_id";
    public static final String KEY_BD_APP_ID = "key_bd_app_id";
    public static final String KEY_BEIZI_APP_ID = "key_beizi_app_id";
    public static final String KEY_PERSONAL_AD = "key_personal_ad";
    public static final String KEY_REWARD_NET_TYPE = "key_reward_net_type";
    public static final String POLICY_UPDATE_TIME = "key_policy_update_time";

    public static final String keyAuditVersion = "key_audit_version";
    public static final String keyIsAddShelf = "key_is_add_shelf";
    public static final String keyIsFirstPermission = "key_is_first_permission";
    public static final String keyChapterUnlockCount = "key_chapter_unlock_count";
    public static final String keyChapterShowNativeDialog = "key_chapter_show_native_dialog";
    public static final String keyAdBannerProject = "key_ad_banner_project";
    public static final String keyAutoPay = "key_auto_pay";
    public static final String keyBdTtsApiKey = "key_bd_tts_api_key";
    public static final String keyBdTtsAppId = "key_bd_tts_app_id";
    public static final String keyBdTtsSecretKey = "key_bd_tts_secret_key";
    public static final String keyRewardNetType = KEY_REWARD_NET_TYPE;
    public static final String keySignMaxVideo = "key_sign_max_video";
    public static final String keySignText = "key_sign_text";
    public static final String sign_ad_video_desc = "key_sign_ad_video_desc";
    public static final String signVideoCount = "key_sign_video_count";
    public static final String versionInfoKey = "key_version_info";
    public static final String batchAllEnable = "key_batch_all_enable";
    public static final String frontSplashDuration = "key_front_splash_duration";
    public static final String readerRecNovelInterval = "key_reader_rec_novel_interval";
    public static final String readerRecNovelStart = "key_reader_rec_novel_start";

    /** Placeholder SDK ids and keys, used until the server's config stores real ones. */
    public static final String sdkAppIdThree = "";
    public static final String sdkAppIdFour = "";
    public static final String sdkAppIdFive = "";
    public static final String sdkAppIdNumeric = "";
    public static final String sdkTokenHex = "";
    public static final String sdkSecretKeyOne = "";
    public static final String sdkSecretKeyTwo = "";
}
