/*
 * Listener for the reader settings panel, with one no-argument method per option the panel can
 * trigger.
 */
package com.hk.zalratec.module.read.setting

interface OnReaderSettingCallBack {

    fun onTextLineChange()
    fun onMoreSettingClick()
    fun onAutoReaderClick()
    fun onFontShowClick()
    fun onProtectEyeClick()
}
