/*
 * Holds shared constants: string keys that name configuration switches, durations, default data
 * and entry sources, integer page identifiers, and red-dot scene names. Nothing here reads, stores
 * or validates values. Each constant is a compile-time literal, so Java inlines it into the code
 * that uses it. Changing a value therefore changes what callers look up only once those callers
 * are recompiled.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class ConfigConstants {

    /**
     * This class fixes only the key names; the value types and defaults for these switches and
     * durations are not defined here.
     */
    public static final String ENABLE_FISSION = "enable_fission";
    public static final String ENABLE_RED_DOT = "enable_red_dot";
    public static final String ENABLE_PEDOMETER = "enable_pedometer";
    public static final String ENABLE_POP_UP_DIALOG = "enable_pop_up_dialog";
    public static final String ENABLE_INIT_SETTINGS = "enable_init_settings";
    public static final String ENABLE_PROFIT_REMIND_DIALOG = "enable_profit_remind_dialog";
    public static final String ENABLE_WEBVIEW_TIME_OUT = "enable_webview_time_out";
    public static final String WEBVIEW_TIME_OUT_DURATION = "webview_time_out_duration";
    public static final String TASK_TAB_URL = "task_tab_url";

    public static final String RED_PACKAGE_DIALOG_MODE = "red_package_dialog_mode";
    public static final String TIMER_TASK_ONCE_TASK_TIME = "timer_task_once_task_time";
    public static final String TIMER_TASK_SCHEDULE_PERIOD = "timer_task_schedule_period";
    public static final String RED_PACKET_DIALOG_DEFAULT_DATA = "red_packet_dialog_default_data";
    /**
     * The stored key text differs from the constant name, so search by the string value when
     * tracing where this setting is used.
     */
    public static final String RED_PACKET_DETAILS_ERROR_CODE_MSGS = "had_received_red_packet_error_codes";
    public static final String CALENDAR_DEFAULT_DATA = "calendar_default_data";

    public static final String URL_REQUEST_VERSION = "url_request_version";

    public static final String AUTO_CHECK_FOREGROUND = "auto_check_foreground";

    public static final String ENTER_FROM_PROJECT_MODE = "project_mode";

    public static final String ENTER_FROM_BIG_RED_PACKET = "big_red_packet";
    public static final String SEND_EVENT_BIG_RED_PACKET_DATA = "send_event_big_red_packet_data";
    public static final String SHOW_RED_PACKET_DETAIL_FROM_TASK_DONE = "show_red_packet_detail_from_task_done";
    public static final String ENTER_FROM_ALVENIX_WEBVIEW = "alvenix_webview";
    public static final String SHOW_BIG_RED_PACKET = "show_big_red_packet";

    public static final String ENABLE_FORCE_DEPEND_BIG_RED_PACKET_DATA = "force_depend_big_red_packet_data";
    /**
     * 大红包数据是否依赖did
     */
    public static final String ENABLE_BIG_RED_PACKET_DATA_DEPEND_DID = "big_red_packet_data_depend_did";
    /**
     * 大红包数据是否依赖iid
     */
    public static final String ENABLE_BIG_RED_PACKET_DATA_DEPEND_IID = "big_red_packet_data_depend_iid";

    /**
     * Unlike the ENABLE_ keys, this value names a disable switch, so a true value has the opposite
     * sense.
     */
    public static final String WEBVIEW_PRELOAD_DISABLE = "webview_preload_disable";

    /**
     * Page identifiers run from 1 to 14 and no constant takes 11, so they must not be treated as a
     * contiguous index range.
     */
    public static final int PAGE_INVITE_FRIENDS = 1;
    public static final int PAGE_TASK = 2;
    public static final int PAGE_WALLET = 3;
    public static final int PAGE_GOLD_INCOMING = 4;
    public static final int PAGE_CASH_INCOMING = 5;
    public static final int PAGE_APPRENTICE = 6;
    public static final int PAGE_FEEDBACK = 7;
    public static final int PAGE_STRATEGY = 8;
    public static final int PAGE_WITH_DRAW = 9;
    public static final int PAGE_FRIENDS_LIST = 10;
    public static final int PAGE_TREASURE = 12;
    public static final int PAGE_MEAL = 13;
    public static final int PAGE_STATIC_TASK = 14;

    //Red dot scene
    public static final String RED_DOT_SCENE_INIT = "init";
    /**
     * Scene values mix camelCase and snake_case ("by_others"), so comparisons must use these exact
     * strings.
     */
    public static final String RED_DOT_SCENE_COUNT_DOWN = "countDown";
    public static final String RED_DOT_SCENE_SIGN_IN = "signIn";
    public static final String RED_DOT_SCENE_OPEN_TREASURE_BOX = "openTreasureBox";
    public static final String RED_DOT_SCENE_BY_OTHERS = "by_others";
    public static final String RED_DOT_SCENE_ON_ACCOUNT_REFRESH = "onAccountRefresh";
    public static final String RED_DOT_SCENE_NETWORK_CHANGE = "networkChange";

}
