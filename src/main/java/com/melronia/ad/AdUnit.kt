package com.melronia.ad

/** The ad places of the app; [name] is the place's rule code in the ad config, [zone] the name its logs carry. */
enum class AdUnit {
    AD_LAUNCH,
    AD_INSERT,
    AD_READ_NATIVE,
    AD_READ_BANNER,
    AD_REAL_UNLOCK,
    AD_CLEAR_UNLOCK,
    AD_NEW_USR_WELFARE,
    AD_VIDEO_TASK,
    AD_EXIT_WELFARE,
    READ_ENVELOPE_TEXT,
    AD_SHELF_NATIVE;

    fun zone(): String = name.lowercase()
}
