/*
 * Fixed list of extra reader switches, each with a display name and up to four icon resource ids
 * for on/off states in light and night modes; any icon not given stays 0.
 */
package com.hk.zalratec.module.read.setting

import com.hk.zalratec.R

enum class OtherFun constructor(val funName: String,
                                val openResLight: Int = 0, val closeResLight: Int = 0,
                                val openResNight: Int = 0, val closeResNight: Int = 0) {

    音量键翻页("音量键翻页"),
    自动阅读("自动阅读", openResLight = R.mipmap.auto_reader, openResNight = R.mipmap.auto_reader_night),
    /**
     * Positional arguments fill openResLight, closeResLight, openResNight and closeResNight in
     * that order.
     */
    护眼模式("护眼模式", R.mipmap.icon_pro_eye_closed, R.mipmap.icon_pro_eye_opened, R.mipmap.icon_pro_eye_closed_night, R.mipmap.icon_pro_eye_opened_night),
    不锁屏("不锁屏")
}
