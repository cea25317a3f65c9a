package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * Told the wallet's current reward when it is registered (WalletManager) and when it changes.
 */
public interface IRewardChangeListener {
    void notifyRewardChange(CurrentRewardData currentRewardData);
}
