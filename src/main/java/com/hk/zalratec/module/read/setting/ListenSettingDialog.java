/*
 * Bottom panel for text-to-speech playback in the reader. It offers previous, play/pause and next
 * controls, three horizontal lists of voices, speeds and timers, and a quit row. Nearly every
 * action is forwarded to a ListenClickListener; the dialog itself keeps only the isSpeaking flag,
 * the play icon and each adapter's selected item. Before moving or starting playback, it checks
 * the PageLoader's chapter with isListen. A limited chapter goes back to the caller through
 * activeListen with a PlayMode, and the dialog closes, except that pausing active speech is still
 * allowed. initData picks the theme fields that setToBlue, setToLight or setToNight then apply.
 */
package com.hk.zalratec.module.read.setting;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.lib.tts.TtsSpeaker;
import base.common.lib.tts.TtsSpeed;
import base.common.lib.tts.TtsTimer;
import app.common.PreferenceHelper;
import base.common.lib.util.UserManager;
import base.common.lib.util.LogUtils;

import com.hk.zalratec.R;
import com.hk.zalratec.config.AppSettings;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.listener.ListenClickListener;
import com.hk.zalratec.widget.BaseDialog;
import com.hk.zalratec.widget.immersion.ImmersionBarHelper;
import com.hk.zalratec.widget.page.PageLoader;

import java.util.ArrayList;
import java.util.List;

public class ListenSettingDialog extends BaseDialog implements View.OnClickListener, ReaderSpeakerAdapter.OnSpeakerItemClickListener, ReaderSpeedAdapter.OnSpeedItemClickListener, ReaderTimerAdapter.OnTimerItemClickListener {

    private Activity mActivity;
    private TextView tvSpeed;
    private TextView tvTimer;
    private ImageView ivPrevious;
    private ImageView ivPlay;
    private ImageView ivNext;
    private RecyclerView recySpeed;
    private RecyclerView recySpeaker;
    private RecyclerView recyTimmer;
    private LinearLayout llQuit;
    private TextView tvQuit;
    private ImageView ivQuit;
    private List<TtsSpeed> ttsSpeeds = new ArrayList<>();
    private List<TtsSpeaker> ttsSpeakers = new ArrayList<>();
    private List<TtsTimer> ttsTimers = new ArrayList<>();
    private ReaderSpeedAdapter readerSpeedAdapter;
    private ReaderSpeakerAdapter readerSpeakerAdapter;
    private ReaderTimerAdapter readerTimerAdapter;
    /**
     * Chapter position computed by the last previous, play or next click; used only inside onClick
     * for the limit check.
     */
    private int mChapterIndex;
    /**
     * Starts from the caller's state and is toggled by the play button; whenever a theme is
     * applied it chooses between playPauseSrc (speaking) and playSrc (not speaking).
     */
    private boolean isSpeaking;
    private ListenClickListener onListenClickListener;
    /**
     * The theme fields start with the light set and are reassigned in initData before the matching
     * setTo method reads them.
     */
    private int background = 2131099812;
    private int playSrc = 2131231794;
    private int playPauseSrc = 2131231781;
    private int quitColor = 2131099754;
    private LinearLayout llReaderListen;
    private PageLoader pageLoader;
    /**
     * Passed to ReaderTimerAdapter so that a timer chosen in an earlier panel stays marked when
     * this one opens.
     */
    private int timerSelected;
    private View line;

    /**
     * Tells the listener which control ran into the listening limit when activeListen is called.
     */
    public enum PlayMode {
        PRE, PLAY, NEXT
    }

    public ListenSettingDialog(@NonNull Activity mActivity, PageLoader pageLoader, boolean isSpeaking, int timerSelected, ListenClickListener onListenClickListener) {
        super(mActivity, 2131755013);
        this.onListenClickListener = onListenClickListener;
        this.isSpeaking = isSpeaking;
        this.mActivity = mActivity;
        this.timerSelected = timerSelected;
        this.pageLoader = pageLoader;
    }

    /**
     * The listener gets the blocked action first; the dismiss that follows also sends listenHide,
     * so the caller sees activeListen and then listenHide.
     */
    private void activeListen(PlayMode playMode) {
        if (onListenClickListener != null) {
            onListenClickListener.activeListen(playMode);
        }
        dismiss();
    }

    /**
     * List order defines the pos saved under param_speaker_pos and passed to the listener, for
     * example position 1 for the second entry; the entry itself goes to the listener unchanged.
     */
    private void initTtsSpeakers() {

        TtsSpeaker tts1 = new TtsSpeaker("甜美女声", "0", "F");
        ttsSpeakers.add(tts1);
        TtsSpeaker tts2 = new TtsSpeaker("磁性男声", "2", "M");
        ttsSpeakers.add(tts2);
        TtsSpeaker tts3 = new TtsSpeaker("萝莉音", "4", "Y");
        ttsSpeakers.add(tts3);
        TtsSpeaker tts4 = new TtsSpeaker("江湖侠客", "3", "X");
        ttsSpeakers.add(tts4);

    }

    /**
     * List order defines the pos saved under param_speed_pos, so 1.0X is position 1 and 2.0X is
     * position 4; the entry's second value travels inside the TtsSpeed handed to the listener.
     */
    private void initTtsSpeeds() {

        TtsSpeed tts4 = new TtsSpeed("0.75X", "3");
        ttsSpeeds.add(tts4);

        TtsSpeed tts = new TtsSpeed("1.0X", "5");
        ttsSpeeds.add(tts);

        TtsSpeed tts5 = new TtsSpeed("1.25X", "7");
        ttsSpeeds.add(tts5);

        TtsSpeed tts6 = new TtsSpeed("1.5X", "8");
        ttsSpeeds.add(tts6);

        TtsSpeed tts2 = new TtsSpeed("2.0X", "15");
        ttsSpeeds.add(tts2);
    }

    /**
     * Each entry holds its minutes; the last one holds -1, which onTimerItemClick treats as the
     * cancel choice.
     */
    private void initTtsTimmer() {

        TtsTimer timer = new TtsTimer("15分钟", 15);
        ttsTimers.add(timer);

        TtsTimer timer2 = new TtsTimer("30分钟", 30);
        ttsTimers.add(timer2);

        TtsTimer timer3 = new TtsTimer("60分钟", 60);
        ttsTimers.add(timer3);
        TtsTimer timer4 = new TtsTimer("90分钟", 90);
        ttsTimers.add(timer4);

        TtsTimer timer5 = new TtsTimer("取消定时", -1);
        ttsTimers.add(timer5);
    }

    // True when listening at this chapter is limited and not yet unlocked
    private boolean isListen(int chapterIndex) {
        UserManager.getInstance().refreshState();
        boolean isListen = UserManager.getInstance().isListenUnlocked();

        int freeCount = AppSettings.getInstance().getFreeListenChapters();
        boolean allowListen = AppSettings.getInstance().isListenLimitEnabled();
        // With 5 free chapters, freeCount - 1 is 4, so indexes 0 to 3 play freely and index 4
        // onward is limited unless the user has unlocked listening; with the limit switch off,
        // nothing is limited.
        return allowListen && chapterIndex >= freeCount - 1 && !isListen;

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onListenClickListener != null) {
            onListenClickListener.listenHide();
        }
    }

    @Override
    protected void initData() {
        // The three lists are appended to here, so initData must run once per dialog instance, or
        // every entry would appear twice.
        initTtsSpeeds();
        initTtsSpeakers();
        initTtsTimmer();
        readerSpeakerAdapter = new ReaderSpeakerAdapter(context, ttsSpeakers, this);
        recySpeaker.setAdapter(readerSpeakerAdapter);

        readerSpeedAdapter = new ReaderSpeedAdapter(context, ttsSpeeds, this);
        recySpeed.setAdapter(readerSpeedAdapter);

        // timerSelected from the constructor marks a timer entry as selected before any click.
        readerTimerAdapter = new ReaderTimerAdapter(context, ttsTimers, timerSelected, this);
        recyTimmer.setAdapter(readerTimerAdapter);

        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);

        // Night is applied first. If the style is also blue, the next block overwrites the theme
        // fields and reapplies, so blue wins: with isNight true and a blue style, setToNight runs
        // and then setToBlue.
        if (isNight) {
            background = 2131099707;
            playSrc = 2131231792;
            playPauseSrc = 2131231779;
            quitColor = 2131099740;
            setToNight();
        }

        if (pageStyle == PageStyle.THEME_BLUE) {
            background = 2131099707;
            playSrc = 2131231793;
            playPauseSrc = 2131231780;
            quitColor = 2131099743;
            setToBlue();
        } else if (!isNight) {
            background = 2131099812;
            playSrc = 2131231794;
            playPauseSrc = 2131231781;
            quitColor = 2131099754;
            setToLight();
        }
    }

    @Override
    protected void initEvent() {
        ivPrevious.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        // These listeners are on the RecyclerViews themselves and land in onClick's default
        // branch; taps on list items arrive through the adapter callbacks instead.
        recySpeed.setOnClickListener(this);
        recySpeaker.setOnClickListener(this);
        llQuit.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        Window mWindow = getWindow();
        // Anchors the panel to the bottom edge, full width and as tall as its content, with its
        // own window animation.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(2131755246);

        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        if (getWindow() != null) {
            ImmersionBarHelper.applyToWindow(getWindow());
        }

        tvSpeed = findViewById(R.id.tv_speed);
        tvTimer = findViewById(R.id.tv_timer);

        ivPrevious = findViewById(R.id.iv_previous);
        ivPlay = findViewById(R.id.iv_play);
        ivNext = findViewById(R.id.iv_next);

        recySpeed = findViewById(R.id.recy_speed);
        recySpeaker = findViewById(R.id.recy_speaker);
        recyTimmer = findViewById(R.id.recy_timer);

        llQuit = findViewById(R.id.ll_quit);
        tvQuit = findViewById(R.id.tv_quit);
        ivQuit = findViewById(R.id.iv_quit);
        llReaderListen = findViewById(R.id.ll_readListen);
        line = findViewById(com.bytedance.sdk.openadsdk.R.id.line);
        LinearLayoutManager speedManager = new LinearLayoutManager(context);
        speedManager.setOrientation(RecyclerView.HORIZONTAL);
        speedManager.setSmoothScrollbarEnabled(true);
        recySpeed.setLayoutManager(speedManager);
        recySpeed.setHasFixedSize(true);
        recySpeed.setNestedScrollingEnabled(false);

        LinearLayoutManager speakerManager = new LinearLayoutManager(context);
        speakerManager.setOrientation(RecyclerView.HORIZONTAL);
        speakerManager.setSmoothScrollbarEnabled(true);
        recySpeaker.setLayoutManager(speakerManager);
        recySpeaker.setHasFixedSize(true);
        recySpeaker.setNestedScrollingEnabled(false);

        LinearLayoutManager timerManager = new LinearLayoutManager(context);
        timerManager.setOrientation(RecyclerView.HORIZONTAL);
        timerManager.setSmoothScrollbarEnabled(true);
        recyTimmer.setLayoutManager(timerManager);
        recyTimmer.setHasFixedSize(true);
        recyTimmer.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_previous:
                ivPlay.setImageResource(playPauseSrc);
                UserManager userManager = UserManager.getInstance();
                userManager.refreshState();
                // Previous checks the chapter it moves to: from position 3 the target is 2, and
                // from position 0 the target is clamped to 0 rather than -1.
                mChapterIndex = pageLoader.getChapterPos() - 1;
                if (mChapterIndex < 0) {
                    mChapterIndex = 0;
                }
                if (isListen(mChapterIndex)) {
                    activeListen(PlayMode.PRE);
                    return;
                } else {
                    // Speech is stopped before the page loader moves back one chapter; without a
                    // listener the chapter still changes.
                    if (onListenClickListener != null)
                        onListenClickListener.onStopSpeak();
                    if (pageLoader != null) {
                        pageLoader.skipPreChapter();
                    }
                }

                break;
            case R.id.iv_play:
                try {
                    UserManager userManager1 = UserManager.getInstance();
                    userManager1.refreshState();
                    // Play checks the current chapter, not a neighbour.
                    mChapterIndex = pageLoader.getChapterPos();
                    if (isListen(mChapterIndex)) {
                        LogUtils.e("ListenSettingDialog", "isSpeaking:" + isSpeaking);
                        // On a limited chapter, pausing still works; only starting playback is
                        // handed to activeListen, which also closes the dialog.
                        if (isSpeaking) {
                            if (onListenClickListener != null)
                                onListenClickListener.onPauseSpeak();
                            ivPlay.setImageResource(playSrc);
                            isSpeaking = false;
                        } else {
                            activeListen(PlayMode.PLAY);
                        }

                        return;
                    } else {
                        // Without a listener, neither the isSpeaking flag nor the icon changes on
                        // an unlimited chapter.
                        if (onListenClickListener != null) {
                            if (isSpeaking) {
                                onListenClickListener.onPauseSpeak();
                                ivPlay.setImageResource(playSrc);
                                isSpeaking = false;
                            } else {
                                onListenClickListener.onResumeSpeak();
                                ivPlay.setImageResource(playPauseSrc);
                                isSpeaking = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_next:
                UserManager userManager2 = UserManager.getInstance();
                userManager2.refreshState();
                ivPlay.setImageResource(playPauseSrc);
                // Next checks the current position, unlike previous, which checks position minus
                // one; with 5 free chapters, next is limited from position 4 onward, while from
                // position 3 it skips to 4.
                mChapterIndex = pageLoader.getChapterPos();
                if (isListen(mChapterIndex)) {
                    activeListen(PlayMode.NEXT);
                    return;
                } else {
                    if (pageLoader != null) {
                        if (onListenClickListener != null)
                            onListenClickListener.onStopSpeak();
                        pageLoader.skipNextChapter();
                    }
                }
                break;
            case R.id.ll_quit:
                // The listener is told before closing, and the dismiss then adds listenHide.
                if (onListenClickListener != null) {
                    onListenClickListener.quitListen();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the timer adapter cancel its timer before the panel closes, when the caller ends
     * listening from outside the dialog.
     */
    public void onExitListen() {

        if (readerTimerAdapter != null) {
            readerTimerAdapter.cancelTimer();
        }
        this.dismiss();
    }


    @Override
    public void onSpeakerItemClick(TtsSpeaker t, int pos) {
        // The position is saved and selected in the list before the listener runs, so the choice
        // is kept even when no listener is set.
        PreferenceHelper.getInstance().putInt("param_speaker_pos", pos);
        readerSpeakerAdapter.select(pos);
        if (onListenClickListener != null) {
            onListenClickListener.onSpeakerItemClick(t, pos);
        }
    }

    @Override
    public void onSpeedItemClick(TtsSpeed t, int pos) {
        PreferenceHelper.getInstance().putInt("param_speed_pos", pos);
        readerSpeedAdapter.select(pos);
        if (onListenClickListener != null) {
            onListenClickListener.onSpeedItemClick(t, pos);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * The cancel entry (minutes -1) is still selected and reported to the listener first; only
     * afterwards is cancelTime called on the adapter for that position.
     */
    @Override
    public void onTimerItemClick(TtsTimer t, int position) {
        readerTimerAdapter.select(position);
        if (onListenClickListener != null) {
            onListenClickListener.onTimer(position, t);
        }

        if (t.minutes == -1) {
            readerTimerAdapter.cancelTime(position);
        }

    }

    /**
     * Passes a countdown label and remaining time for the timer at position to the adapter;
     * ignored before initData has created the adapter.
     */
    public void setInterval(int position, String time, long remainTime) {
        if (readerTimerAdapter != null) {
            readerTimerAdapter.notifyCountDown(position, time, remainTime);
        }
    }

    /**
     * Reads background, quitColor, playSrc and playPauseSrc, so those fields must already hold the
     * blue values, as initData ensures before calling this.
     */
    public void setToBlue() {
        if (isSpeaking) {
            ivPlay.setImageResource(playPauseSrc);
        } else {
            ivPlay.setImageResource(playSrc);
        }
        line.setBackgroundColor(ContextCompat.getColor(context, 2131099720));
        llReaderListen.setBackgroundColor(ContextCompat.getColor(context, background));
        ivQuit.setImageResource(2131231261);
        tvQuit.setTextColor(ContextCompat.getColor(context, quitColor));
        ivPrevious.setImageResource(2131231252);
        ivNext.setImageResource(2131231226);
        tvSpeed.setTextColor(ContextCompat.getColor(context, 2131099732));
        tvTimer.setTextColor(ContextCompat.getColor(context, 2131099732));
    }

    /**
     * Same steps as setToBlue with the light resources; relies on initData having set the light
     * theme fields first.
     */
    public void setToLight() {
        if (isSpeaking) {
            ivPlay.setImageResource(playPauseSrc);
        } else {
            ivPlay.setImageResource(playSrc);
        }
        line.setBackgroundColor(ContextCompat.getColor(context, 2131099795));
        llReaderListen.setBackgroundColor(ContextCompat.getColor(context, background));
        ivQuit.setImageResource(2131231263);
        tvQuit.setTextColor(ContextCompat.getColor(context, quitColor));
        ivPrevious.setImageResource(2131231254);
        ivNext.setImageResource(2131231228);
        tvSpeed.setTextColor(ContextCompat.getColor(context, 2131099767));
        tvTimer.setTextColor(ContextCompat.getColor(context, 2131099767));
    }


    /**
     * Same steps with the night resources; when the style is also blue, initData calls setToBlue
     * afterwards, which overrides everything this sets.
     */
    public void setToNight() {
        if (isSpeaking) {
            ivPlay.setImageResource(playPauseSrc);
        } else {
            ivPlay.setImageResource(playSrc);
        }
        line.setBackgroundColor(ContextCompat.getColor(context, 2131099743));
        llReaderListen.setBackgroundColor(ContextCompat.getColor(context, background));
        tvQuit.setTextColor(ContextCompat.getColor(context, quitColor));
        ivQuit.setImageResource(2131231262);
        ivPrevious.setImageResource(2131231253);
        ivNext.setImageResource(2131231227);
        tvSpeed.setTextColor(ContextCompat.getColor(context, 2131099738));
        tvTimer.setTextColor(ContextCompat.getColor(context, 2131099738));
    }


    @Override
    protected int getLayoutId() {
        return 2131493335;
    }

    @Override
    public void show() {
        super.show();

    }
}
