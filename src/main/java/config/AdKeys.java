/*
 * Holds the preference keys and a few constants shared by the ad, listening, sign-in and config
 * code. Many keys point at AppConstants strings, so the string in AppConstants is the one that
 * gets stored. Several pairs here are aliases of one string: TTS_* and KEY_BD_TTS_*,
 * PERSONAL_RECOMMEND and KEY_PERSONAL_RECOMMEND, LAUNCH_DURATION_KEY and
 * KEY_FRONT_SPLASH_DURATION. channel is the one field that is not final, so code can reassign it
 * at runtime.
 */
package config;

import com.hk.zalratec.AppConstants;

/**
 * Preference keys and constants of the ad, TTS, sign-in and config settings. Keys the server's
 * config writes (ConfigInfo) and the screens read are the same strings here.
 */
public class AdKeys {

    /** Ad source scope, as AppConstants.defaultChannelScope: 999 lets every enabled source show. */
    public static int channel = AppConstants.defaultChannelScope;
    public static final String buildTag = "local";
    public static final String slogan = "";
    /**
     * The database file name comes from AppConstants, so both names always give the same string.
     */
    public static final String DATABASE_NAME = AppConstants.databaseFileName;
    public static final String UPLOAD_FILE_NAME = "feedback_log.txt";

    /**
     * The CSJ, GDT, Baidu and Beizi app-id keys reuse AppConstants strings under other names;
     * KEY_CSJ_APP_ID is AppConstants.KEY_TT_APP_ID. Changing the string there changes the key here
     * too.
     */
    public static final String KEY_CSJ_APP_ID = AppConstants.KEY_TT_APP_ID;
    public static final String KEY_GDT_APP_ID = AppConstants.KEY_GDT_APP_ID;
    public static final String KEY_BAIDU_APP_ID = AppConstants.KEY_BD_APP_ID;
    public static final String KEY_BEIZI_APP_ID = AppConstants.KEY_BEIZI_APP_ID;
    /**
     * Unlike the app-id keys above, the Kuaishou and WX keys are literals defined only in this
     * class.
     */
    public static final String KEY_KUAISHOU_APP_ID = "key_kuaishou_app_id";
    public static final String KEY_WX_APP_ID = "key_wx_app_id";
    public static final String KEY_AD_PERMISSION = "key_ad_permission";
    public static final String PERSONAL_AD = AppConstants.KEY_PERSONAL_AD;
    public static final String PERSONAL_RECOMMEND = "key_personal_recommend";
    /**
     * KEY_PERSONAL_RECOMMEND is the same string as PERSONAL_RECOMMEND, so either name reads and
     * writes one preference.
     */
    public static final String KEY_PERSONAL_RECOMMEND = PERSONAL_RECOMMEND;
    public static final String KEY_AD_CONFIG_FIRST = "key_ad_config_first";
    public static final String KEY_AD_CONFIG_SECOND = "key_ad_config_second";
    /** The hot-start splash interval (seconds), which the config writes as front_splash_duration. */
    public static final String LAUNCH_DURATION_KEY = AppConstants.frontSplashDuration;
    /**
     * Same string as LAUNCH_DURATION_KEY, so both names address one stored value.
     */
    public static final String KEY_FRONT_SPLASH_DURATION = AppConstants.frontSplashDuration;
    public static final String KEY_READER_REC_NOVEL_INTERVAL = AppConstants.readerRecNovelInterval;
    public static final String KEY_READER_REC_NOVEL_START = AppConstants.readerRecNovelStart;
    public static final String KEY_SIGN_AD_VIDEO_DESC = AppConstants.sign_ad_video_desc;
    public static final String KEY_SIGN_MAX_VIDEO = AppConstants.keySignMaxVideo;
    public static final String KEY_VERIFIED = "key_verified";
    public static final String KEY_VERSION_INFO = AppConstants.versionInfoKey;
    public static final String KEY_BD_TTS_API_KEY = AppConstants.keyBdTtsApiKey;
    public static final String KEY_BD_TTS_APP_ID = AppConstants.keyBdTtsAppId;
    public static final String KEY_BD_TTS_SECRET_KEY = AppConstants.keyBdTtsSecretKey;
    /**
     * The TTS_* names alias the KEY_BD_TTS_* keys just above, and each ends at the same
     * AppConstants string.
     */
    public static final String TTS_API_KEY = KEY_BD_TTS_API_KEY;
    public static final String TTS_APP_ID = KEY_BD_TTS_APP_ID;
    public static final String TTS_SECRET_KEY = KEY_BD_TTS_SECRET_KEY;
    public static final String CONTENT_KEYWORD = "key_content_keyword";
    /**
     * Default for CONTENT_KEYWORD: four comma-separated entries held in one string, which a reader
     * has to split.
     */
    public static final String DEFAULT_CONTENT_KEYWORD = "缺章,乱码,没有内容,内容错误";
    public static final String SHELF_TIP = "key_shelf_tip";
    public static final String UNLOCK_DATE = "key_unlock_date";
    public static final String USER_DATE = "key_user_date";
    /**
     * videoCountKey comes from AppConstants.signVideoCount, while videoLimitKey beside it is a
     * literal.
     */
    public static final String videoCountKey = AppConstants.signVideoCount;
    public static final String videoLimitKey = "key_video_limit";
}
