/*
 * Connects the reader screen to the text-to-speech controller supplied by PlaybackService. init
 * binds the service, and the controller arrives later in mConnection, so each call that needs it
 * is guarded and does nothing until binding completes. Control events from the listen menu become
 * controller calls, and playback events from the controller are passed on to the
 * ListenPageListener and the ListenDelegate menu. The delegate is created lazily by showListenMenu
 * and dropped on quitting; onDestroy unbinds the service and clears the references.
 */
package com.hk.zalratec.module.read;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.module.read.setting.listen.ListenDelegate;
import com.hk.zalratec.module.read.setting.listen.ListenSettingDialog;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.widget.page.ChapterText;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PlaybackController;
import com.hk.zalratec.widget.page.PlaybackService;

import tts.SpeakerItem;
import tts.SpeedItem;
import tts.SynthesizeItem;

import app.common.LogUtils;
import app.common.ToastUtils;

import app.common.ThreadUtils;

import app.callback.InitListener;
import app.callback.ListenControlListener;
import app.callback.ListenPageListener;

public class ReaderListenMode implements ListenControlListener, PlaybackController.PlaybackListener, DialogInterface.OnDismissListener {


    private ListenPageListener listenModeListener;
    public static final String TAG = ReaderListenMode.class.getSimpleName();
    private Activity mActivity;
    private InitListener ttsInitListener;
    private ListenSettingDialog listenSettingDialog;
    public ListenDelegate delegate;
    private final int MAX_TIMER=0;
    /**
     * Index of the last timer option chosen in onTimer; passed to the delegate in showListenMenu
     * and onInterval, and set back to 0 by timerEnd.
     */
    private int timerSelected;
    private PlaybackController iPlayback;
    /**
     * Keeps init from binding twice; cleared only by onDestroy after unbinding.
     */
    private boolean mIsServiceBound;
    private void cancelTimer() {
        if (iPlayback != null )
            iPlayback.release();
    }
    private void startTimer(int minute) {
        if (iPlayback != null)
            iPlayback.setSpeechSpeed(minute);
    }

    @Override
    public void activeListen(ListenSettingDialog.PlayMode mode) {
        if (listenModeListener!=null) {
            listenModeListener.activeListen(mode);
        }
    }

    public void closeCurrentListenAd() {
        if (delegate!=null) {
            delegate.closeCurrentListenAd();
        }
    }

    @Override
    public void closeNotifation() {
        if (iPlayback != null) {
            iPlayback.hideNotification();
        }
    }

    @Override
    public PageLoader getPageLoader() {
        return listenModeListener!=null?listenModeListener.pageLoader():null;
    }

    public ReaderListenMode(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Needs a delegate created by showListenMenu, since it is used without a null check; returns
     * the delegate's own back-press result.
     */
    public boolean hideDelegate() {
        return delegate.onBackPressed();
    }

    public void hideListenMenu() {
        if (listenSettingDialog!=null)
        listenSettingDialog.onExitListen();
    }

    /**
     * A finishing activity is not bound. A second call only replaces the init listener, and the
     * controller is not available until onServiceConnected runs.
     */
    public void init(InitListener ttsInitListener) {
        if (mActivity.isFinishing()) {
            return;
        }
        this.ttsInitListener = ttsInitListener;
        if (!mIsServiceBound) {
            Intent intent = new Intent(mActivity, PlaybackService.class);
            mActivity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            mIsServiceBound=true;
        }
    }

    /**
     * Registering under TAG lets onInitSuccess match the controller's callback to this object.
     * Before the service connects nothing happens, so the init listener is not called.
     */
    public void initTts() {
        LogUtils.logInfo(TAG, "==============================initTts");
        if (iPlayback != null) {
            iPlayback.registerListener(TAG, this);
            iPlayback.initTts();
        }
    }

    @Override
    public boolean isSpeaking() {
       // With no controller this reports true, which makes quitListen show its exit toast.
       return iPlayback == null ?  true: iPlayback.isPlaying();
    }

    /**
     * Clears the dialog reference before triggering the activity's back handling, then returns the
     * listener to the normal reader.
     */
    @Override
    public void listenHide() {
        listenSettingDialog = null;
        mActivity.onBackPressed();
        if (listenModeListener !=null)
        listenModeListener.originReader();
    }

    public void onChapterChange(String chapterId, int chapterIndex) {
        if (delegate!=null) {
            delegate.onChapterChange();
        }
    }


    @Override
    public void onComplete() {
        // Each finished utterance asks the listener for the next page, which keeps reading going
        // page after page.
        if (listenModeListener !=null)
            listenModeListener.nextSpeakPage();
    }

    protected void onDestroy() {
        // iPlayback is cleared before cancelTimer and quitListen, so those two only affect the
        // listener, the dialog and the delegate here. quitListen's isSpeaking check then sees no
        // controller and shows the exit toast.
        if (iPlayback != null)
            iPlayback.cancelPending();
        if (mIsServiceBound) {
            mActivity.unbindService(mConnection);
            mConnection = null;
            mIsServiceBound=false;
            LogUtils.logInfo(TAG, "================unbindService==============onDestroy");
        }
        iPlayback = null;
        cancelTimer();
        ttsInitListener = null;
        mActivity = null;
        quitListen();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listenSettingDialog = null;
        if (listenModeListener!=null) {
            listenModeListener.onListenDialogDismiss();
        }
    }


    @Override
    public void onFreeAdClick() {
        if (listenModeListener!=null) {
            listenModeListener.onFreeAdClick();
        }

    }

    public void onFreeAdClose() {
        if (delegate!=null)
        delegate.checkStartAd();
    }

    @Override
    public void onInitSuccess(String uId) {
        // Callbacks with another id are ignored, so only an init registered under TAG by initTts
        // reaches the listener.
        if (ttsInitListener != null && TextUtils.equals(uId, TAG)) {
            ttsInitListener.initSuccess();
        }
    }

    @Override
    public void onInterval(String id, long progress) {
        if (delegate!=null) {
            delegate.setInterval(timerSelected, id, progress);
        }
    }

    @Override
    public void onNativeAdClose(View v) {
        if(listenModeListener!=null){
            listenModeListener.onNativeAdClose(v);
        }
    }



    @Override
    public void onPauseSpeak() {
        this.pause();

    }

    public void onPlayStatusChanged(boolean isPlay) {

    }

    @Override
    public void onQuitListen() {
        // The work is posted through ThreadUtils.post. Unlike quitListen, this keeps the
        // registration: after reset it registers this object again under TAG instead of clearing
        // it, and no exit toast is shown.
        ThreadUtils.post(() -> {
            hideListenMenu();
            if (iPlayback!=null) {
                iPlayback.reset();
                iPlayback.registerListener(TAG, this);
            }
            if (listenModeListener!=null)
            listenModeListener.onQuitListen();
            if (delegate!=null) {
                delegate.dismiss(true,false);
                delegate = null;
            }
            cancelTimer();
        });

    }

    @Override
    public void onChapterPre() {

    }

    @Override
    public void onChapterNext() {

    }

    public void onResume() {
        if (delegate!=null) {
            delegate.onResume();
        }
    }

    @Override
    public void onResumeSpeak() {
        this.resume();

    }

    @Override
    public void onSpeakerItemClick(SpeakerItem speedItem, int position) {
        if (iPlayback != null) {
            // The chosen voice goes to the controller as id and name, then reSpeak starts playback
            // again with it.
            iPlayback.checkChapter(speedItem.voiceId, speedItem.voiceName);
            reSpeak();
        }
    }

    @Override
    public void onSpeechProgress(int startIndex) {
        if (listenModeListener!=null) {
            listenModeListener.onSpeechProgress(startIndex);
        }
    }

    @Override
    public void onSpeedItemClick(SpeedItem speedItem, int position) {
        if (iPlayback != null) {
            iPlayback.hasTag(speedItem.speedId);
            reSpeak();
        }
    }

    public void showHideFloat() {
    }

    @Override
    public void onStopSpeak() {
        this.stop();

    }

    @Override
    public void onTimer(int selected, SynthesizeItem item) {
        // The selection index is stored even when item is null. An index from 0 to 900 goes to
        // startTimer, so 30 calls startTimer(30). Anything outside that range, such as -1 or 901,
        // calls cancelTimer.
        timerSelected = selected;
        if (item != null) {
            int time = item.index;
            if (time >= 0 && time <= 900) {
                startTimer(time);
            } else {
                cancelTimer();
            }
        }
    }

    public void pause() {
        if (iPlayback != null)
            iPlayback.pause();

    }

    @Override
    public void quitListen() {
        LogUtils.logInfo(TAG, "==============================quitListen");
        // Sampled before reset, so the toast reflects whether speech was running before quitting.
        boolean speaking = isSpeaking();
        if (iPlayback != null) {
            iPlayback.reset();
            iPlayback.clearTag(TAG);
        }
        if (listenModeListener!=null)
        listenModeListener.onQuitListen();
        if (listenSettingDialog != null && listenSettingDialog.isShowing()) {
            listenSettingDialog.onExitListen();
        }
        if (delegate!=null) {
            delegate.dismiss(true,false);
            delegate = null;
        }
        cancelTimer();
        if (speaking) {
            ToastUtils.showCenterToast("已退出语音朗读");
        }

    }

    public void reSpeak() {
        if (iPlayback != null)
            iPlayback.play();

    }

    public void resume() {
        if (iPlayback != null)
            iPlayback.resume();

    }

    public void setListenModeListener(ListenPageListener listenModeListener) {
        this.listenModeListener = listenModeListener;
    }

    public void showListenMenu() {
        // The delegate is attached to the window's decor view and reused on later calls. Its data
        // is set only once the controller is bound.
        if (delegate == null) {
            delegate = new ListenDelegate(mActivity, (ViewGroup) mActivity.getWindow().getDecorView(),null);
        }
        if (!delegate.isShow()) {
            delegate.show();
        }
        if (iPlayback!=null) {
            delegate.setData(timerSelected, this);
        }

    }

    public void speak(ChapterText curChapter, ChapterText nextChapter, boolean isPlayWithVip, NovelInfo novelInfo, Chapter chapter) {
        if (iPlayback != null) {
            // Loads the current and next chapter text into the controller, then starts playing.
            iPlayback.startPlayback(curChapter, nextChapter, isPlayWithVip, novelInfo, chapter);
            iPlayback.play();
        }
    }

    public void stop() {
        if (iPlayback != null)
            iPlayback.stop();

    }

    @Override
    public void timerEnd() {
        if (iPlayback != null) {
            iPlayback.reset();
            iPlayback.clearTag(TAG);
        }
        if (listenModeListener!=null)
        listenModeListener.onQuitListen();
        cancelTimer();
        if (listenSettingDialog != null && listenSettingDialog.isShowing()) {
            listenSettingDialog.onExitListen();
        }
        timerSelected = 0;

    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast needs the service's LocalBinder, which is what a bind to a service in the
            // same process returns.
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
            iPlayback = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the TAG registration and the reference makes the later guarded calls do
            // nothing until a new binding.
            if (iPlayback != null) {
                iPlayback.clearTag(TAG);
                iPlayback = null;
            }
        }
    };
}
