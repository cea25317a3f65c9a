/*
 * Runs read-aloud playback as an Android service: nearly every PlaybackController call is
 * forwarded to a BatchTtsPlayer that onCreate creates and onDestroy drops, and each forwarder
 * returns false or does nothing while that player is null. startPlayback stores the novel and
 * chapter and then posts a foreground notification whose custom views carry previous, play/pause,
 * next and close buttons; pause, play and resume rebuild it so the button icon follows the player
 * state. initTts takes audio focus and subscribes to call-state changes before starting the
 * engine, and those hooks route focus loss and calls to pauseForCall and resumeForCall. Start
 * intents with the toggle, next, previous or stop actions are handled in onStartCommand, and
 * in-process clients reach the instance through LocalBinder.
 */
package com.hk.zalratec.widget.page;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.ListenReaderActivity;
import com.hk.zalratec.module.read.ReaderListenMode;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.common.DensityUtils;
import app.common.LogUtils;
import app.common.VersionUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class PlaybackService extends Service implements PlaybackController {

    /**
     * One binder per service instance, so every bind returns the same LocalBinder and thus the
     * same service object.
     */
    private final Binder binder = new LocalBinder();
    private NotificationManager notificationManager;
    /**
     * Null before onCreate and after onDestroy; the null checks in the forwarding methods turn
     * calls made in those windows into no-ops that return false or nothing.
     */
    private BatchTtsPlayer engine;
    /**
     * Assigned only in initTts and stays null if it never ran, which is why stopListening and
     * onDestroy check it before abandoning focus.
     */
    private AudioManager audioManager = null;
    private TelephonyManager telephonyManager = null;
    private NovelInfo novelInfo;
    private Chapter chapter;
    /**
     * All five are built together on the first showNotification call and reused afterwards, so the
     * null test on contentPendingIntent stands for all of them.
     */
    private PendingIntent contentPendingIntent;
    private PendingIntent prePendingIntent;
    private PendingIntent togglePendingIntent;
    private PendingIntent nextPendingIntent;
    private PendingIntent closePendingIntent;
    /**
     * Ringing and off-hook both pause, and going back to idle resumes unless the user paused. The
     * field is not final because onDestroy sets it to null.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogUtils.logInfo("onCallStateChanged", "state:" + state);
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isPlaying()) {
                        resumeForCall();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    pauseForCall();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    pauseForCall();
                    break;
            }
        }
    };

    /**
     * The channel and notificationManager are set up only on Oreo and later; the id "FANSHU" must
     * stay equal to the one passed to the builder and setChannelId in showNotification.
     */
    private void createNotificationChannel() {
        if (VersionUtils.isOreoOrLater()) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("FANSHU", "听书通知", NotificationManager.IMPORTANCE_DEFAULT);
            // With the channel sound set to null, Oreo and later play nothing when the
            // notification is posted; the DEFAULT_SOUND set on the builder only applies on older
            // versions, where channels do not exist.
            notificationChannel.setSound(null, null);
            //关闭指示灯
            notificationChannel.enableLights(false);
            //关闭震动
            notificationChannel.enableVibration(false);
            notificationChannel.setBypassDnd(false);
            //设置在锁屏界面上可见
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * A new RemoteViews is built on each call, so the small and big content views in
     * showNotification are separate objects, each filled separately and each starting its own
     * cover load.
     */
    private RemoteViews createRemoteViews() {
        RemoteViews remoteViews =
                new RemoteViews(getPackageName(), R.layout.remote_view_music_player_small);
        bindRemoteViews(remoteViews);
        return remoteViews;
    }

    /**
     * Kept in a field so requestAudioFocus and both abandonAudioFocus calls pass the same listener
     * object, which is how AudioManager matches the focus request being given up.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            this::onAudioFocusChange;

    /**
     * Full and transient loss both go to pauseForCall; gain resumes only if isPlaying() is true;
     * other values, such as a duckable transient loss, fall through the switch without action.
     */
    private void onAudioFocusChange(int focusChange) {
        LogUtils.logInfo("onCallStateChanged", "focusChange:" + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (isPlaying()) {
                    resumeForCall();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pauseForCall();
                break;
        }
    }

    /**
     * Rebuilds and reposts the foreground notification from the stored novelInfo and chapter and
     * the current player state; called from onCreate and after startPlayback, pause, play and
     * resume.
     */
    private void showNotification() {
        if (contentPendingIntent == null) {
            Intent intent = new Intent(this, ListenReaderActivity.class);
            PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
            contentPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity(contentPendingIntent, this, 0, intent, PendingIntent.FLAG_MUTABLE);

            // Broadcast intents are immutable from Android 12 (S) on, where a mutability flag is
            // required; below that they use FLAG_UPDATE_CURRENT, while the content intent is
            // explicitly mutable.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

            Intent preIntent = new Intent();
            preIntent.setAction("com.hk.xiaoshuo.music.ACTION.PLAY_PRE");
            // Request codes 1 to 4, and 0 for the content intent, keep each PendingIntent
            // distinct; each creation sits between two PushAutoTrackHelper hook calls given the
            // same arguments, so keep those arguments matched when editing one.
            PushAutoTrackHelper.hookIntentGetBroadcast(this, 1, preIntent, flags);
            prePendingIntent = PendingIntent.getBroadcast(this, 1, preIntent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(prePendingIntent, this, 1, preIntent, flags);

            Intent toggleIntent = new Intent();
            toggleIntent.setAction("com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE");
            PushAutoTrackHelper.hookIntentGetBroadcast(this, 2, toggleIntent, flags);
            togglePendingIntent = PendingIntent.getBroadcast(this, 2, toggleIntent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(togglePendingIntent, this, 2, toggleIntent, flags);

            Intent nextIntent = new Intent();
            nextIntent.setAction("com.hk.xiaoshuo.music.ACTION.PLAY_NEXT");
            PushAutoTrackHelper.hookIntentGetBroadcast(this, 3, nextIntent, flags);
            nextPendingIntent = PendingIntent.getBroadcast(this, 3, nextIntent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(nextPendingIntent, this, 3, nextIntent, flags);

            Intent closeIntent = new Intent();
            closeIntent.setAction("com.hk.xiaoshuo.music.ACTION.PLAY_CLOSE");
            PushAutoTrackHelper.hookIntentGetBroadcast(this, 4, closeIntent, flags);
            closePendingIntent = PendingIntent.getBroadcast(this, 4, closeIntent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(closePendingIntent, this, 4, closeIntent, flags);
        }
        // During onCreate both fields are still null, so that first call only builds the pending
        // intents; the first foreground notification is posted once startPlayback has stored them.
        if (chapter == null || novelInfo == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "FANSHU")
                .setSmallIcon(getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentPendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setCustomContentView(createRemoteViews())
                .setCustomBigContentView(createRemoteViews())
                .setPriority(Notification.PRIORITY_MAX)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setChannelId("FANSHU");
        Notification notification = builder.build();
        // The fixed id 100 means each call replaces the same notification instead of adding
        // another.
        startForeground(100, notification);
    }

    /**
     * Undoes the call-state subscription and the audio focus request made in initTts; failures are
     * logged rather than thrown, so callers such as reset and stopService always continue past it.
     */
    private void stopListening() {
        LogUtils.logInfo(ReaderListenMode.TAG, "PlaybackService -> stop");
        try {
            //电话监听告知系统释放
            if (telephonyManager != null) {
                LogUtils.logInfo(ReaderListenMode.TAG, "PhoneStateListener -> LISTEN_NONE");
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusChangeListener);
            }
            LogUtils.logInfo(ReaderListenMode.TAG, " -> stopPlay==========================");
        } catch (Exception e) {
            LogUtils.logError(ReaderListenMode.TAG, " -> stopPlay", e);
        }
    }

    /**
     * Audio focus and the call listener are set up first, inside a catch so a system-service
     * failure still lets the engine start; engine is dereferenced without the null check the other
     * methods use, so this must run between onCreate and onDestroy.
     */
    @Override
    public void initTts() {
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logInfo("ReaderListen", "PlaybackService init tts");
        engine.initEngine(this);
    }

    @Override
    public void release() {
        if (engine == null) {
            return;
        }
        engine.release();
    }

    @Override
    public void registerListener(String name, PlaybackListener l) {
        if (engine == null) {
            return;
        }
        engine.registerListener(name, l);
    }

    @Override
    public void cancelPending() {
        if (engine == null) {
            return;
        }
        engine.cancelPending();
    }

    @Override
    public void reset() {
        if (engine == null) {
            return;
        }
        // The engine is reset and its listen timer cancelled first, then the service releases its
        // own focus and call listeners.
        engine.reset();
        engine.release();
        stopListening();
    }

    @Override
    public void clearTag(String tag) {
        if (engine == null) {
            return;
        }
        engine.clearTag(tag);
    }

    @Override
    public void hideNotification() {
        // Passing true removes the notification as well as leaving the foreground state; the next
        // showNotification with a stored novel and chapter posts it again.
        stopForeground(true);
    }

    /**
     * Reached only through showNotification after its null check on novelInfo and chapter, so from
     * there the empty-string chapter fallback does not come into play.
     */
    private void bindRemoteViews(RemoteViews remoteViews) {
        try {
            String name = novelInfo.getName();
            String image_url = novelInfo.getImage_url();
            String chapterName = chapter != null ? chapter.getName() : "";
            remoteViews.setTextViewText(R.id.tv_book_name, name);
            remoteViews.setTextViewText(R.id.tv_chapter, chapterName);
            // The icon reflects isPlaying() at build time, so it only changes when startPlayback,
            // pause, play or resume rebuild the notification.
            remoteViews.setImageViewResource(R.id.im_play, isPlaying() ? R.mipmap.ic_listener_remote_pause : R.mipmap.ic_listener_remote_play);
            remoteViews.setOnClickPendingIntent(R.id.im_pre, prePendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.im_play, togglePendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.im_next, nextPendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.im_close, closePendingIntent);
            int size = DensityUtils.dpToPx(80);
            // The cover is requested at 80 dp square, converted to pixels, and loaded
            // asynchronously; when it arrives it is written into this RemoteViews object, and a
            // cleared load leaves the view as it is.
            Glide.with(this).asBitmap().load(image_url).into(new CustomTarget<Bitmap>(size, size) {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    remoteViews.setImageViewBitmap(R.id.im_cover, resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so the notification is still
            // built with whatever was set before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public boolean hasTag(String tag) {
        if (engine == null) {
            return false;
        }
        return engine.hasTag(tag);
    }

    /**
     * The engine is started before the fields are stored, and both are stored before
     * showNotification, whose null check would otherwise skip posting; the play/pause icon then
     * reads the engine state after the start.
     */
    @Override
    public void startPlayback(ChapterText pre, ChapterText cur, boolean requestFocus, NovelInfo novelInfo, Chapter chapter) {
        if (engine == null) {
            return;
        }
        engine.startPlayback(pre, cur, requestFocus, novelInfo, chapter);
        this.novelInfo = novelInfo;
        this.chapter = chapter;
        showNotification();
    }

    @Override
    public boolean isPlaying() {
        if (engine == null) {
            return false;
        }
        return engine.isPlaying();
    }

    @Override
    public boolean checkChapter(String curChapterName, String nextChapterName) {
        if (engine == null) {
            return false;
        }
        return engine.checkChapter(curChapterName, nextChapterName);
    }

    @Override
    public void setSpeechSpeed(int speed) {
        if (engine == null) {
            return;
        }
        engine.setSpeechSpeed(speed);
    }

    /**
     * Called by the call-state and audio focus handlers, neither of which reads the result; it
     * forwards to the engine's isAudioPausedByOther.
     */
    public boolean pauseForCall() {
        if (engine == null) {
            return false;
        }
        return engine.isAudioPausedByOther();
    }

    /**
     * Both callers invoke this only when isPlaying() is true; it forwards to the engine's
     * resumeAfterRelease.
     */
    public boolean resumeForCall() {
        if (engine == null) {
            return false;
        }
        return engine.resumeAfterRelease();
    }


    @Override
    public @Nullable
    IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The channel must exist before showNotification runs; the engine is created last, but since
     * no novel or chapter is stored yet that showNotification posts nothing and never asks the
     * engine for its state.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        showNotification();
        engine = new BatchTtsPlayer();
    }

    /**
     * cancelPending, clearTag and release run while engine is still set, so they reach it; once
     * engine is nulled every forwarding method becomes a no-op.
     */
    @Override
    public void onDestroy() {
        cancelPending();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        clearTag(ReaderListenMode.TAG);
        release();
        phoneStateListener = null;
        engine = null;
        stopListening();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // START_STICKY lets the system restart the service after it is killed and call this again
        // with a null intent, hence the check.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE".equals(action)) {
                // Toggle decides by isPlaying(): playing pauses, anything else calls play, and
                // both rebuild the notification icon.
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }

            } else if ("com.hk.xiaoshuo.music.ACTION.PLAY_NEXT".equals(action)) {
                // Next and previous do not rebuild the notification, so its chapter text stays as
                // it was until startPlayback, pause, play or resume redraws it.
                playNext();
            } else if ("com.hk.xiaoshuo.music.ACTION.PLAY_PRE".equals(action)) {
                playPrevious();
            } else if ("com.hk.xiaoshuo.music.ACTION.STOP_SERVICE".equals(action)) {
                // Stop pauses only if playing, then drops the notification and clears the tag, but
                // leaves the service itself running.
                if (isPlaying()) {
                    pause();
                }
                stopForeground(true);
                clearTag(ReaderListenMode.TAG);
            }
        }
        return START_STICKY;
    }

    @Override
    public boolean pause() {
        if (engine == null) {
            return false;
        }
        // The engine result is returned unchanged; the notification is rebuilt whether or not the
        // pause succeeded.
        boolean pause = engine.pause();
        showNotification();
        return pause;
    }

    @Override
    public boolean play() {
        if (engine == null) {
            return false;
        }
        boolean play = engine.play();
        showNotification();
        return play;
    }

    public boolean playNext() {
        if (engine == null) {
            return false;
        }
        return engine.playNext();
    }

    @Override
    public boolean resume() {
        if (engine == null) {
            return false;
        }
        boolean resume = engine.resume();
        showNotification();
        return resume;
    }

    public boolean playPrevious() {
        if (engine == null) {
            return false;
        }
        return engine.playPrevious();
    }

    /**
     * Unlike pause and play, this leaves the notification and the focus and call listeners in
     * place.
     */
    @Override
    public boolean stop() {
        if (engine == null) {
            return false;
        }
        return engine.stop();
    }

    /**
     * Lets clients in the same process get the running instance directly and call the
     * PlaybackController methods on it.
     */
    public class LocalBinder extends Binder {

        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    /**
     * Runs when stopService is invoked through this service's own Context; it removes the
     * notification, clears the tag and drops the listeners before delegating, while stops issued
     * from other components reach only onDestroy.
     */
    @Override
    public boolean stopService(Intent name) {
        stopForeground(true);
        clearTag(ReaderListenMode.TAG);
        stopListening();
        return super.stopService(name);
    }
}
