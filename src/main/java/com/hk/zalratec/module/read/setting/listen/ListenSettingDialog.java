/*
 * Drives text-to-speech listening in the reader from a full-width dialog anchored to the bottom of
 * the screen. It shows previous, play and next buttons and three horizontal lists of speakers,
 * speeds and timers, and forwards each choice to a ListenControlListener. Button handlers first
 * ask isListen whether the target chapter lies past the free-chapter limit. If it does, the
 * request goes through activeListen and the dialog closes; otherwise the listener is told to stop,
 * pause or resume, and the PageLoader changes chapters itself. The views bound in init are used by
 * initData, initEvent and the setTo methods, so those only work after init has run.
 */
package com.hk.zalratec.module.read.setting.listen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.module.read.setting.ReaderSpeakerAdapter;
import com.hk.zalratec.module.read.setting.ReaderSpeedAdapter;
import com.hk.zalratec.module.read.setting.ReaderTimerAdapter;
import com.hk.zalratec.widget.page.PageLoader;
import com.dalreto.base.ui.base.dialog.BaseDialog;

import app.ad2.FreeChapterPolicy;
import app.callback.ListenControlListener;
import app.common.AppSession;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import tts.SpeakerItem;
import tts.SpeedItem;
import tts.SynthesizeItem;

import java.util.ArrayList;
import java.util.List;

public class ListenSettingDialog extends BaseDialog implements View.OnClickListener, ReaderSpeakerAdapter.OnSpeakerItemClickListener,
        ReaderSpeedAdapter.OnSpeedItemClickListener, ReaderTimerAdapter.OnTimerItemClickListener {

    /**
     * Says which button started playback; activeListen passes it unchanged to the listener, which
     * decides what each value means.
     */
    public enum PlayMode {
        PRE,PLAY,NEXT
    }

    /**
     * Context used for the layout managers, the adapters and every colour lookup.
     */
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
    private ImageView ivQuit;
    private TextView tvQuit;
    private LinearLayout llReaderListen;
    private View line;


    private ReaderSpeakerAdapter readerSpeakerAdapter;
    private ReaderSpeedAdapter readerSpeedAdapter;
    private ReaderTimerAdapter readerTimerAdapter;

    /**
     * Option lists filled in initData and handed to the adapters; they start empty, and each
     * initTts method only appends.
     */
    private List<SpeedItem> ttsSpeeds = new ArrayList<>();
    private List<SpeakerItem> ttsSpeakers = new ArrayList<>();
    private List<SynthesizeItem> ttsTimers = new ArrayList<>();

    private ListenControlListener onListenClickListener;
    /**
     * Starts as the caller's report of whether speech is playing, then the play button flips it;
     * the setTo methods use it to pick the pause icon or the play icon.
     */
    private boolean isSpeaking;
    /**
     * Chapter index computed in onClick and passed to isListen; it is only read within the same
     * click.
     */
    private int mChapterIndex;
    private PageLoader pageLoader;

    /**
     * Timer position handed to ReaderTimerAdapter as its initial selection.
     */
    private int timerSelected;
    /**
     * These four resources start at the light-theme values. initData replaces them once the night
     * preference and page style are known, and the setTo methods read them.
     */
    private int background = R.color.color_ffffff;
    private int playSrc = R.drawable.play_nor;
    private int playPauseSrc = R.drawable.pause_nor;
    private int quitColor = R.color.color_666666;

    @Override
    protected float getWidthRate() {
        return 1.0f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getAnimationId() {
        return R.style.AnimBottom;
    }

    /**
     * The listener may be null; every call made on it in this dialog is null-checked.
     */
    public ListenSettingDialog(@NonNull Activity activity , PageLoader pageLoader, boolean isSpeaking, int timerSelected ,ListenControlListener onListenClickListener) {
        super(activity, R.style.blackDialog);
        this.onListenClickListener = onListenClickListener;
        this.isSpeaking = isSpeaking;
        this.mActivity = activity;
        this.timerSelected = timerSelected;
        this.pageLoader = pageLoader;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_reader_listen;
    }

    @Override
    public void dismiss() {
        // The listener receives listenHide after every dismiss, including those from the quit row,
        // activeListen and onExitListen.
        super.dismiss();
        if (onListenClickListener != null){
            onListenClickListener.listenHide();
        }
    }

    /**
     * Views are bound first because initData's adapters and theme setters, and initEvent's click
     * listeners, all dereference these fields.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        tvSpeed = findViewById(R.id.tv_speed);
        tvTimer = findViewById(R.id.tv_timer);

        ivPrevious = findViewById(R.id.iv_previous);
        ivPlay = findViewById(R.id.iv_play);
        ivNext = findViewById(R.id.iv_next);

        recySpeed = findViewById(R.id.recy_speed);
        recySpeaker = findViewById(R.id.recy_speaker);
        recyTimmer = findViewById(R.id.recy_timmer);

        llQuit = findViewById(R.id.ll_quit);
        tvQuit = findViewById(R.id.tv_quit);
        ivQuit = findViewById(R.id.iv_quit);
        llReaderListen = findViewById(R.id.ll_reader_listen);
        line = findViewById(R.id.line);


        // Each list scrolls horizontally with its own layout manager and has nested scrolling
        // turned off.
        LinearLayoutManager speedManager = new LinearLayoutManager(mActivity);
        speedManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        speedManager.setSmoothScrollbarEnabled(true);
        recySpeed.setLayoutManager(speedManager);
        recySpeed.setHasFixedSize(true);
        recySpeed.setNestedScrollingEnabled(false);

        LinearLayoutManager speakerManager = new LinearLayoutManager(mActivity);
        speakerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        speakerManager.setSmoothScrollbarEnabled(true);
        recySpeaker.setLayoutManager(speakerManager);
        recySpeaker.setHasFixedSize(true);
        recySpeaker.setNestedScrollingEnabled(false);

        LinearLayoutManager timerManager = new LinearLayoutManager(mActivity);
        timerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timerManager.setSmoothScrollbarEnabled(true);
        recyTimmer.setLayoutManager(timerManager);
        recyTimmer.setHasFixedSize(true);
        recyTimmer.setNestedScrollingEnabled(false);

        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //以下为弹出dialog的全屏设置
        if (getWindow() == null) return;

        // Each time the dialog starts, this applies immersive full-screen flags to its own decor
        // view, hiding the navigation and status bars.
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Builds the three option lists, attaches adapters that call back into this dialog, then
     * themes the views. The lists are only appended to, so running initData twice would duplicate
     * every entry.
     */
    protected void initData() {
        initTtsSpeeds();
        initTtsSpeakers();
        initTtsTimmer();

        readerSpeakerAdapter = new ReaderSpeakerAdapter(mActivity, ttsSpeakers,this);
        recySpeaker.setAdapter(readerSpeakerAdapter);

        readerSpeedAdapter = new ReaderSpeedAdapter(mActivity, ttsSpeeds,this);
        recySpeed.setAdapter(readerSpeedAdapter);

        // Only the timer adapter is given an initial selection here; the speaker and speed
        // adapters are not.
        readerTimerAdapter = new ReaderTimerAdapter(mActivity,ttsTimers,timerSelected,this);
        recyTimmer.setAdapter(readerTimerAdapter);


        //是否夜间模式
        final PageStyle pageStyle = SettingManager.getInstance().getPageStyle();

        // The night preference wins over the page style, so with isNight true the blue theme is
        // never applied even when the style is THEME_BLUE. The fields are assigned before setTo
        // runs because those methods read them.
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
            background = R.color.color_000000;
            playSrc = R.drawable.play_black;
            playPauseSrc = R.drawable.pause_black;
            quitColor = R.color.color_444444;
            setToNight();
        } else if (pageStyle == PageStyle.THEME_BLUE){
            background = R.color.color_000000;
            playSrc = R.drawable.play_blue;
            playPauseSrc = R.drawable.pause_blue;
            quitColor = R.color.color_515B6C;
            setToBlue();
        }else {
            background = R.color.color_ffffff;
            playSrc = R.drawable.play_nor;
            playPauseSrc = R.drawable.pause_nor;
            quitColor = R.color.color_666666;
            setToLight();
        }
    }

    /**
     * The previous, play and next buttons and the quit row route to onClick; taps on list items
     * reach the dialog through the adapter callbacks instead.
     */
    protected void initEvent() {
        ivPrevious.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        recySpeed.setOnClickListener(this);
        recySpeaker.setOnClickListener(this);
        llQuit.setOnClickListener(this);
    }

    /**
     * Speaker options in display order; each pairs a label with a code and a one-letter tag that
     * are passed on with the item. Preferences store the list position, not the code.
     */
    private void initTtsSpeakers() {
        SpeakerItem sp12 = new SpeakerItem("甜美女声", "0", "F");
        ttsSpeakers.add(sp12);

        SpeakerItem sp13 = new SpeakerItem("磁性男声", "2", "M");
        ttsSpeakers.add(sp13);

        SpeakerItem sp11 = new SpeakerItem("萝莉音", "4", "Y");
        ttsSpeakers.add(sp11);

        SpeakerItem sp14 = new SpeakerItem("江湖侠客", "3", "X");
        ttsSpeakers.add(sp14);

    }

    /**
     * Speed options from 0.75X to 2.0X. The second value is passed on with the item and does not
     * scale with the label: 1.0X pairs with "5" and 2.0X with "15".
     */
    private void initTtsSpeeds() {
        SpeedItem sd6 = new SpeedItem("0.75X", "3");
        ttsSpeeds.add(sd6);

        SpeedItem sd1 = new SpeedItem("1.0X", "5");
        ttsSpeeds.add(sd1);

        SpeedItem sd2 = new SpeedItem("1.25X", "7");
        ttsSpeeds.add(sd2);

        SpeedItem sd5 = new SpeedItem("1.5X", "8");
        ttsSpeeds.add(sd5);

        SpeedItem sd3 = new SpeedItem("1.75X", "12");
        ttsSpeeds.add(sd3);

        SpeedItem sd4 = new SpeedItem("2.0X", "15");
        ttsSpeeds.add(sd4);
    }

    /**
     * Timer options; each number matches the minute count in its label. The last entry carries -1,
     * and onTimerItemClick cancels the timer when an item's index is -1.
     */
    private void initTtsTimmer() {
        SynthesizeItem tm1 = new SynthesizeItem("15分钟", 15);
        ttsTimers.add(tm1);

        SynthesizeItem tm2 = new SynthesizeItem("30分钟", 30);
        ttsTimers.add(tm2);

        SynthesizeItem tm3 = new SynthesizeItem("60分钟", 60);
        ttsTimers.add(tm3);

        SynthesizeItem tm4 = new SynthesizeItem("90分钟", 90);
        ttsTimers.add(tm4);

        SynthesizeItem tm5 = new SynthesizeItem("取消定时", -1);
        ttsTimers.add(tm5);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_previous:
                // The pause icon is shown at once, before it is known whether playback continues
                // here or through activeListen.
                ivPlay.setImageResource(playPauseSrc);
                try {
                    // Refreshes the chapter lock from the book's free chapter count; a failure is
                    // only logged, so the button still acts.
                    AppSession.getInstance().updateChapterLock(pageLoader.getNovelInfo().getFree_chapter_count());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Targets the chapter before the current one, clamped at 0. On chapter 0 this
                // gives -1, then 0, so isListen checks the first chapter again.
                mChapterIndex = pageLoader.getChapterIndex() - 1;
                if (mChapterIndex < 0) {
                    mChapterIndex = 0;
                }
                // Past the free limit the listener takes over and the dialog closes; otherwise
                // speech stops and the loader jumps to the previous chapter.
                if (isListen(mChapterIndex)) {
                    activeListen(PlayMode.PRE);
                } else {
                    if (null != onListenClickListener) {
                        onListenClickListener.onStopSpeak();
                    }
                    if (pageLoader != null){
                        pageLoader.skipToPrevChapter();
                    }
                }
                break;
            case R.id.iv_play:
                try {
                    AppSession.getInstance().updateChapterLock(pageLoader.getNovelInfo().getFree_chapter_count());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    // Play checks the current chapter. Any exception in this block is logged and
                    // ends the click.
                    mChapterIndex = pageLoader.getChapterIndex();
                    if (isListen(mChapterIndex)) {
                        LogUtils.logDebug("ListenSettingDialog","isSpeaking:" + isSpeaking);
                        // Past the limit, a playing session is paused here, while a stopped one is
                        // started through activeListen, which also closes the dialog.
                        if (isSpeaking) {
                            if (onListenClickListener != null) {
                                onListenClickListener.onPauseSpeak();
                            }
                            ivPlay.setImageResource(playSrc);
                            isSpeaking = false;
                        } else {
                            activeListen(PlayMode.PLAY);
                        }
                    } else {
                        // Within the free range the button toggles between pause and resume; the
                        // icon and isSpeaking change only when a listener is set.
                        if (null != onListenClickListener) {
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
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case R.id.iv_next:
                try {
                    AppSession.getInstance().updateChapterLock(pageLoader.getNovelInfo().getFree_chapter_count());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                ivPlay.setImageResource(playPauseSrc);
                // Next checks the current index rather than index plus one. Example: with a free
                // limit of 5, pressing next on chapter 4 gives 4 >= 4, so activeListen(NEXT) runs.
                mChapterIndex = pageLoader.getChapterIndex();
                if (isListen(mChapterIndex)) {
                    activeListen(PlayMode.NEXT);
                } else {
                    if (pageLoader != null){
                        if(null != onListenClickListener) {
                            onListenClickListener.onStopSpeak();
                        }
                        pageLoader.skipToNextChapter();
                    }
                }
                break;
            // The listener gets quitListen first, then dismiss adds listenHide.
            case R.id.ll_quit:
                if (onListenClickListener != null)
                    onListenClickListener.quitListen();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the caller end listening: it stops the timer adapter's countdown when the adapter
     * exists, then dismisses, which also fires listenHide.
     */
    public void onExitListen() {
        if (readerTimerAdapter != null) {
            readerTimerAdapter.cancelTimer();
        }
        ListenSettingDialog.this.dismiss();
    }


    @Override
    public void onSpeakerItemClick(SpeakerItem item, int position) {
        // Saves the chosen position, not the speaker code, under param_speaker_pos, and updates
        // the adapter's highlight before the listener is told.
        PreferenceHelper.getInstance().putInt("param_speaker_pos", position);
        readerSpeakerAdapter.select(position);
        if (onListenClickListener != null) {
            onListenClickListener.onSpeakerItemClick(item, position);
        }
    }

    @Override
    public void onSpeedItemClick(SpeedItem item, int position) {
        // Same order as the speaker choice: save the position under param_speed_pos, highlight the
        // item, then notify the listener.
        PreferenceHelper.getInstance().putInt("param_speed_pos", position);
        readerSpeedAdapter.select(position);
        if (onListenClickListener != null) {
            onListenClickListener.onSpeedItemClick(item, position);
        }
    }

    @Override
    public void onTimerItemClick(SynthesizeItem item, int position) {
        // Unlike the speaker and speed choices, the timer choice is not written to preferences;
        // the listener gets the position first and the item second.
        readerTimerAdapter.select(position);
        if (onListenClickListener != null) {
            onListenClickListener.onTimer(position, item);
        }
        // For the cancel entry the adapter also clears its timer for that position, after the
        // listener has already received onTimer.
        if (item.index == -1) {
            readerTimerAdapter.cancelTime(position);
        }
    }

    /**
     * Lets the caller push countdown text into the timer list; before init creates the adapter
     * this does nothing.
     */
    public void setInterval(int pos, String time, long interval) {
        if (readerTimerAdapter != null) {
            readerTimerAdapter.notifyCountDown(pos, time, interval);
        }
    }

    /**
     * Hands playback to the listener with the button's mode and always closes the dialog, which in
     * turn fires listenHide.
     */
    private void activeListen(PlayMode mode) {
        if (null != onListenClickListener) {
            onListenClickListener.activeListen(mode);
        }
        dismiss();
    }

    /**
     * Returns true only when the free-chapter policy is enabled, free reading is not allowed and
     * chapterIndex is at least the limit minus one. Any exception, such as missing novel info,
     * yields false. Example: a limit of 3 makes chapter 2 and every later one qualify.
     */
    private boolean isListen(int chapterIndex) {
        boolean isListen = false;
        try {
            AppSession.getInstance().updateChapterLock(pageLoader.getNovelInfo().getFree_chapter_count());
            FreeChapterPolicy freeChapterPolicy = FreeChapterPolicy.INSTANCE;
            int freeChapterLimit = freeChapterPolicy.getFreeChapterLimit(pageLoader.getNovelInfo().getFree_chapter_count(), pageLoader.getNovelInfo().getId());
            boolean allowFreeRead = AppSession.getInstance().isFreeReadAllowed();
            if (freeChapterPolicy.isEnabled() && chapterIndex >= freeChapterLimit - 1 && !allowFreeRead) {
                isListen = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return isListen;
    }

    //以下能保证每次添加上去的都是最新的背景色
    public void setToNight() {
        // Night palette: it reads background, quitColor and the play icons set in initData, so
        // those fields must be assigned first. The play view shows the pause icon while speaking.
        if (isSpeaking) {
            ivPlay.setImageResource(playPauseSrc);
        } else {
            ivPlay.setImageResource(playSrc);
        }
        line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_515B6C));
        llReaderListen.setBackgroundColor(ContextCompat.getColor(mActivity, background));
        tvQuit.setTextColor(ContextCompat.getColor(mActivity, quitColor));
        ivQuit.setImageResource(R.drawable.icon_quit_night);
        ivPrevious.setImageResource(R.drawable.icon_previous_night);
        ivNext.setImageResource(R.drawable.icon_next_night);
        tvSpeed.setTextColor(ContextCompat.getColor(mActivity, R.color.color_404040));
        tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.color_404040));
    }

    public void setToBlue(){
        // Blue palette built the same way as the night one, with blue icons and its own divider
        // and label colours.
        if (isSpeaking) {
            ivPlay.setImageResource(playPauseSrc);
        } else {
            ivPlay.setImageResource(playSrc);
        }
        line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_202020));
        llReaderListen.setBackgroundColor(ContextCompat.getColor(mActivity, background));
        ivQuit.setImageResource(R.drawable.icon_quit_blue);
        tvQuit.setTextColor(ContextCompat.getColor(mActivity, quitColor));
        ivPrevious.setImageResource(R.drawable.icon_previous_blue);
        ivNext.setImageResource(R.drawable.icon_next_blue);
        tvSpeed.setTextColor(ContextCompat.getColor(mActivity, R.color.color_39404c));
        tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.color_39404c));
    }

    public void setToLight(){
        // Default light palette, also used when neither night mode nor the blue page style
        // applies; the fields it reads keep their light-theme values here.
        if (isSpeaking) {
            ivPlay.setImageResource(playPauseSrc);
        } else {
            ivPlay.setImageResource(playSrc);
        }
        line.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_e5e5e5));
        llReaderListen.setBackgroundColor(ContextCompat.getColor(mActivity, background));
        ivQuit.setImageResource(R.drawable.icon_quit_nor);
        tvQuit.setTextColor(ContextCompat.getColor(mActivity, quitColor));
        ivPrevious.setImageResource(R.drawable.icon_previous_nor);
        ivNext.setImageResource(R.drawable.icon_next_nor);
        tvSpeed.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
        tvTimer.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
    }

}
