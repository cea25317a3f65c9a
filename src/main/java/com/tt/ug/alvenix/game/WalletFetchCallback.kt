/*
 * Wraps a caller's reward callback so that a fetched balance is logged, stored in WalletManager
 * and pushed to its listeners before the caller is told. Failures are only logged and passed on.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger

internal class WalletFetchCallback(private val callback: IGetRewardOneTimeCallback) :
    IGetRewardOneTimeCallback {
    override fun onFailed(errorCode: Int, errMsg: String?) {
        Logger.d(
            "WalletManager",
            "getWallet failed " + errorCode + ", " + errMsg
        )
        callback.onFailed(errorCode, errMsg)
    }

    override fun onSuccess(currentRewardData: CurrentRewardData) {
        Logger.d(
            "WalletManager",
            "getWallet onSuccess $currentRewardData"
        )
        // Updating first means the caller and the listeners see the same cached value by the time
        // onSuccess runs.
        WalletManager.updateReward(currentRewardData)
        callback.onSuccess(currentRewardData)
    }

}
