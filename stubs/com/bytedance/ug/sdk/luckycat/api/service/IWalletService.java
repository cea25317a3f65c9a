// Stand-in for the growth (luckycat) SDK's wallet service interface (not served): the host's side registers its
// implementation (com/tt/ug/alvenix/game/WalletServiceImpl) in ServiceManager; these are the members it
// implements and its callers call.
package com.bytedance.ug.sdk.luckycat.api.service;

import android.view.View;

import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView;
import com.tt.ug.alvenix.game.ActionCallback;

public interface IWalletService {
    void queryWallet(IGetRewardOneTimeCallback callback);

    void registerWalletChangeListener(IRewardChangeListener listener);

    void unregisterWalletChangeListener(IRewardChangeListener listener);

    void createWalletPendant(IPendantViewCreatedCallback<IWalletPendantView> callback);

    void notifyUpdateWallet(CurrentRewardData currentRewardData);

    void notifyUpdateWallet();

    void notifyUpdateWallet(CurrentRewardData data, View entryView, ActionCallback callback);
}
