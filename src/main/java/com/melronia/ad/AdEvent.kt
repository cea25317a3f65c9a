package com.melronia.ad

/** The steps of one ad request that the ad log reports, in order: start of the waterfall, then per unit. */
@Suppress("EnumEntryName")
enum class AdEvent {
    start,
    begin,
    ad_successed,
    ad_failed,
    ad_exposed,
    ad_click,
    closed
}
