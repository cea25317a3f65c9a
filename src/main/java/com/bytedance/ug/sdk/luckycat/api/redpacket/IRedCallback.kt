package com.bytedance.ug.sdk.luckycat.api.redpacket

/**
 * Follows one red packet flow through its dialogs; onEnd always comes last.
 */
interface IRedCallback {
    fun onShow(type: DialogType) {}

    fun onClick(type: DialogType, action: String) {}

    fun onCloseClick(type: DialogType) {}

    fun onOpenClick() {}

    fun onDismiss(type: DialogType) {}

    fun onEnd(status: EndStatus)
}
