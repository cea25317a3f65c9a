/*
 * Same flow as WalletFetchCallback, but the caller's callback may be null. Background refreshes
 * can then update WalletManager's cache and listeners with no caller waiting on the result.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger

class WalletUpdateCallback(private val callback: IGetRewardOneTimeCallback?) :
    IGetRewardOneTimeCallback {
    override fun onFailed(errorCode: Int, errMsg: String?) {
        Logger.d(
            "WalletManager",
            "updateWallet failed " + errorCode + ", " + errMsg
        )
        callback?.onFailed(errorCode, errMsg)
    }

    override fun onSuccess(currentRewardData: CurrentRewardData) {
        Logger.d(
            "WalletManager",
            "updateWallet onSuccess $currentRewardData"
        )
        // The cache and listeners are updated even without a caller callback, which is the case
        // for fetches from the daily timer and from registerListener.
        WalletManager.updateReward(currentRewardData)
        callback?.onSuccess(currentRewardData)
    }

}
