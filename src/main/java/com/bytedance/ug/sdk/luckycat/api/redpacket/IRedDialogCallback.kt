/*
 * Dialog event hooks; notShow's reason and onEnd's params may both be null.
 */
package com.bytedance.ug.sdk.luckycat.api.redpacket

interface IRedDialogCallback {
    fun notShow(reason: Reason?)
    fun onCloseClick()
    fun onDismiss()
    fun onEnd(endStatus: EndStatus, params: MutableMap<String, String>?)
    fun onOkClick()
    fun onShow()
}
