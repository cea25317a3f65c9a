package com.melronia.ad

/**
 * The ad networks of the ad layer. [id] is the number the ad config gives as a unit's `source`;
 * [sdkName] is the name GroMore reports for the network that filled a request.
 * NO_AD marks an answer with no ad; ALL is the filter value that lets every network through.
 */
enum class AdPlatform(val id: Int, val platformName: String, private val sdkName: String) {
    UNKNOWN_AD(0, "未知", ""),
    GDT(2, "优量汇", "gdt"),
    TT(4, "穿山甲", "pangle"),
    KS(5, "快手", "ks"),
    GROMORE(6, "GroMore", "gromore"),
    BAI_DU(7, "百度", "baidu"),
    BEI_ZI(8, "倍孜", "beizi"),
    NO_AD(-1, "无广告", ""),
    ALL(999, "全部", "");

    val displayName: String get() = platformName

    fun platformName(): String = platformName
    fun displayName(): String = platformName
    fun label(): String = platformName
    fun getShowName(): String = platformName

    fun sourceId(): Int = id
    fun code(): Int = id
    fun source(): Int = id
    fun sourceType(): Int = id
    fun sourceName(): Int = id

    /** Whether a unit of [source] may show under this filter: ALL takes every network that serves units. */
    fun includes(source: Int): Boolean =
        if (this == ALL) values().any { it.id == source && it.id > 0 && it != GROMORE && it != ALL } else source == id

    /**
     * The network GroMore named for a filled request: its own name first, then the custom network's
     * name; this platform when neither is known.
     */
    fun fromSdkName(sdkName: String?, customSdkName: String?): AdPlatform =
        values().firstOrNull { it.sdkName.isNotEmpty() && (it.sdkName == sdkName || it.sdkName == customSdkName) } ?: this

    fun fromSdk(sdkName: String?, customSdkName: String?): AdPlatform = fromSdkName(sdkName, customSdkName)
    fun resolve(sdkName: String?, customSdkName: String?): AdPlatform = fromSdkName(sdkName, customSdkName)
}
