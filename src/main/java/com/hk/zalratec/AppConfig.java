package com.hk.zalratec;

/**
 * App-wide settings of the older screens: the preference key that marks the start-up permission
 * step as done, whether the old home host shows its tab bar, and the keys that name each reader
 * theme outside the PageStyle enum (reported with reading events).
 */
public class AppConfig {

    /** Set once the start-up permission request has run (granted or not); apart from key_privacy_policy. */
    public static final String PRIVACY_AGREED = "key_privacy_agreed";

    public static final boolean HOME_TABS_ENABLED = true;

    public static final String READER_THEME_YELLOW = "yellow";
    public static final String READER_THEME_GREEN = "green";
    public static final String READER_THEME_GRAY = "gray";
    public static final String READER_THEME_RED = "red";
    public static final String READER_THEME_BLUE = "blue";
    public static final String READER_THEME_NIGHT = "night";
}
