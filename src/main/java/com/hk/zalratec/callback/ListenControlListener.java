/*
 * Callbacks for a listen-mode control surface. They stop, pause and resume speech and report
 * whether speech is running. They pick speed and speaker items by position, start a play mode, set
 * a timer by type and item, and handle ad actions.
 */
package com.hk.zalratec.callback;

import android.view.View;

import com.hk.zalratec.module.read.setting.listen.ListenSettingDialog;

import tts.config.StringPair;
import tts.config.TimedItem;
import tts.config.TtsSpeaker;

public interface ListenControlListener {

    void onStopSpeak();

    boolean isSpeaking();

    void listenHide();

    void onSpeedItemClick(StringPair speedItem, int position);

    void onSpeakerItemClick(TtsSpeaker ttsSpeaker, int position);

    void onFreeAdClick();

    void onNativeAdClose(View view);

    void quitListen();

    void onPauseSpeak();

    void onResumeSpeak();

    void activeListen(ListenSettingDialog.PlayMode mode);

    void onTimer(int type, TimedItem item);

}
