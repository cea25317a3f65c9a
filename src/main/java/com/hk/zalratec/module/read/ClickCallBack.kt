/*
 * Declares callbacks for a loading-state change and for clicks on a reward-video control and a
 * close-ad control.
 */
package com.hk.zalratec.module.read

interface ClickCallBack {

    fun loading(isLoading: Boolean)

    fun onRewardVideoClick()

    fun onCloseAdClick()
}
