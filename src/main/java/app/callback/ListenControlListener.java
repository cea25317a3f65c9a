/*
 * Contract a read-aloud settings UI uses to drive playback. It exposes the page loader and the
 * speaking state. It takes pause, resume, stop, quit, timer, speed, speaker and ad actions. Speed
 * and speaker clicks carry the chosen item and its list position.
 */
package app.callback;

import android.view.View;

import com.hk.zalratec.module.read.setting.listen.ListenSettingDialog;
import com.hk.zalratec.widget.page.PageLoader;

import tts.SpeakerItem;
import tts.SpeedItem;
import tts.SynthesizeItem;

/**
 * 听书接口的回调
 */
public interface ListenControlListener {

    void closeNotifation();

    PageLoader getPageLoader();

    boolean isSpeaking();

    void quitListen();

    void listenHide();

    void activeListen(ListenSettingDialog.PlayMode playMode);

    void onPauseSpeak();

    void onResumeSpeak();

    void onStopSpeak();

    // 定时器开关计时
    void onTimer(int time, SynthesizeItem item);

    void onSpeedItemClick(SpeedItem item, int position);

    void onSpeakerItemClick(SpeakerItem item, int position);

    void onFreeAdClick();

    void onNativeAdClose(View v);

}
