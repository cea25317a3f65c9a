/*
 * Dialog-side listen callbacks: starting a play mode, quitting, dismissal, moving to the next
 * speech page, ad actions, and speech progress as a percentage.
 */
package com.hk.zalratec.callback;

import android.view.View;

import com.hk.zalratec.module.read.setting.listen.ListenSettingDialog;

public interface ListenDialogListener {

    void activeListen(ListenSettingDialog.PlayMode mode);

    void onQuitListen();

    void onListenDialogDismiss();

    void nextSpeakPage();

    void onFreeAdClick();

    void onNativeAdClose(View view);

    void onSpeechProgress(int percent);
}
