/*
 * Implements IWalletService by forwarding reward queries and listener registration to
 * WalletManager and pendant work to WalletPendantManager. The three notifyUpdateWallet overloads
 * differ. With data, the reward is stored and then pushed to pendants. Without data, the current
 * reward is queried and pushed only on success. With an entry view, the withdraw overlay is shown,
 * after a query first when data is null.
 */
package com.tt.ug.alvenix.game

import android.view.View
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService

class WalletServiceImpl: IWalletService {
    override fun queryWallet(callback: IGetRewardOneTimeCallback) {
        // The caller's callback goes straight to WalletManager, so it receives that call's success
        // or failure unchanged.
        WalletManager.refreshReward(true, callback)
    }
    override fun registerWalletChangeListener(listener: IRewardChangeListener) {
        WalletManager.registerListener(listener)
    }
    override fun unregisterWalletChangeListener(listener: IRewardChangeListener) {
        WalletManager.unregisterListener(listener)
    }
    override fun createWalletPendant(callback: IPendantViewCreatedCallback<IWalletPendantView>) {
        WalletPendantManager.instance.createWalletPendant(callback)
    }
    /**
     * The reward is stored before the views are refreshed, so WalletManager already holds the new
     * value when pendants update.
     */
    override fun notifyUpdateWallet(currentRewardData: CurrentRewardData) {
        WalletManager.updateReward(currentRewardData)
        WalletPendantManager.instance.refreshPendantViews(currentRewardData)
    }

    override fun notifyUpdateWallet() {
        WalletManager.queryCurrentReward(WalletUpdateCallback())
    }
    /**
     * A null data triggers a query first; EntryWalletCallback then either shows the overlay or
     * runs the callback alone.
     */
    override fun notifyUpdateWallet(data: CurrentRewardData?, entryView: View, callback: ActionCallback) {
        if (data != null) {
            WalletPendantManager.instance.showWithdrawOverlay(
                data,
                entryView,
                callback
            )
        } else {
            WalletManager.queryCurrentReward(EntryWalletCallback(entryView, callback))
        }
    }

        /**
         * A failed query is ignored, so pendants keep their old values.
         */
        class WalletUpdateCallback : IGetRewardOneTimeCallback {
                        override fun onFailed(errorCode: Int, errMsg: String?) {
        }

        override fun onSuccess(currentRewardData: CurrentRewardData) {
            WalletPendantManager.instance.refreshPendantViews(currentRewardData)
        }
    }

        class EntryWalletCallback(private val entryView: View, private val callback: ActionCallback) : IGetRewardOneTimeCallback {

        /**
         * On failure the action still runs, without an overlay or any pendant refresh, so the
         * caller is never left waiting.
         */
        override fun onFailed(errorCode: Int, errMsg: String?) {
            callback.execute()
        }

        override fun onSuccess(currentRewardData: CurrentRewardData) {
            WalletPendantManager.instance.showWithdrawOverlay(
                currentRewardData,
                entryView,
                callback
            )
        }
    }
}
