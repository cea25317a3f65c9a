package com.tt.ug.alvenix.game

/**
 * What a full-screen ad reports to the page that asked for it (AlvenixBrowserPage, the
 * alvenixShowScreenAd bridge call, through ScreenAdManager and the loaders): loaded and shown,
 * failed, on screen, closed.
 */
interface ScreenAdCallback {
    fun onSuccess()

    fun onFail(code: Int, msg: String)

    fun onAdShow()

    fun onAdClose()
}
