/*
 * Receives a request to play a reward and a notice that the dialog was dismissed.
 */
package com.hk.zalratec.callback;

public interface RewardDialogListener {

    void onPlayReward();

    void onDialogDismiss();
}
