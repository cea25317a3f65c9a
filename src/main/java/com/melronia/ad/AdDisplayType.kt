package com.melronia.ad

/** The layout a self-rendered feed ad is shown in. */
enum class AdDisplayType {
    SMALL_IMG,
    LARGE_IMG,
    GROUP_IMG,
    VERTICAL_IMG,
    VIDEO,
    VIDEO_VERTICAL
}
