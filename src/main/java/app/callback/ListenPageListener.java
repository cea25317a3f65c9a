/*
 * Callback linking read-aloud playback to page handling: moving to the next page to speak,
 * reporting speech progress, quitting, returning to normal reading, and supplying the page loader.
 */
package app.callback;

import android.view.View;

import com.hk.zalratec.module.read.setting.listen.ListenSettingDialog;
import com.hk.zalratec.widget.page.PageLoader;

/**
 * 听书 翻页逻辑回调
 */
public interface ListenPageListener {

    void activeListen(ListenSettingDialog.PlayMode playMode);

    void onListenDialogDismiss();

    void nextSpeakPage();

    void onSpeechProgress(int speechProgress);

    void onQuitListen();

    void originReader();

    void onFreeAdClick();

    void onNativeAdClose(View v);

    PageLoader pageLoader();
}
