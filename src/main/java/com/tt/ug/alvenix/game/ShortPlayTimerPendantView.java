/*
 * Floating pendant view that counts viewing time. A one-second tick on the main thread advances a
 * circular progress and a remaining-time label until continuousViewingDuration reaches
 * videoViewingDuration, then fires the done-once callback followed by the completion callback.
 * setModel seeds the duration and the remaining task count, bindViews reads the model when the
 * view is attached, and TaskProgressEvents from the Luckycat event bus replace both values and
 * redraw. start and resume refuse to post while timerRunning is set, and detaching stops the timer
 * and unregisters from the bus.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ITimerPendantView;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.CircleProgress;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.eventbus.IBusListener;
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent;
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEventBus;

public class ShortPlayTimerPendantView extends RelativeLayout implements ITimerPendantView {
    private static final String TAG = "ShortPlayTimerPendantView";

    /**
     * Shared by all instances; removeCallbacks(timerTask) drops only this view's runnable, because
     * each instance has its own timerTask.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final LuckycatEventBus EVENT_BUS = LuckycatEventBus.getInstance();

    /**
     * Each tick adds 1 to continuousViewingDuration, so a videoViewingDuration of 30 completes
     * after about 30 seconds.
     */
    private static final long TICK_INTERVAL_MS = 1000L;

    private TextView bubbleText;
    private CircleProgress progressView;
    private TextView amountText;
    private TextView durationText;
    private ShortPlayTimerTaskModel model;
    /**
     * The wildcard lets setTimerCompletionCallback accept a listener of any T; it is invoked only
     * with null, 0, null.
     */
    private AlipayAuthListener<?> completionCallback = null;
    private IDoneOnceCallback doneOnceCallback = null;

    /**
     * Set just before a tick is posted and cleared on pause, detach or completion; start and
     * resume check it so they do not post a second tick chain.
     */
    private volatile boolean timerRunning = false;
    /**
     * Counts the ticks since start or since the last refreshViews that had tasks left; resume
     * keeps it, so a pause does not lose progress.
     */
    private int continuousViewingDuration = 0;
    private int residualTaskCount = 0;
    private int videoViewingDuration = 0;

    public ShortPlayTimerPendantView(@NonNull Context context) {
        this(context, null);
    }

    public ShortPlayTimerPendantView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortPlayTimerPendantView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views are bound before the bus listener is added because refreshViews, which bus events
        // trigger, uses the bound views.
        bindViews();
        EVENT_BUS.addListener(busListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d(TAG, "ShortPlayTimerPendantView onDetachedFromWindow");
        // Clearing the flag lets a later resume restart ticking after the view is attached again;
        // the counter is kept.
        timerRunning = false;
        MAIN_HANDLER.removeCallbacks(timerTask);

        EVENT_BUS.removeListener(busListener);
    }

    @Override
    public void pause() {
        Logger.d(TAG, "pause invoked. mTimerRunning = " + timerRunning);

        //只有执行了start()或者resume()之后，这里的mTimerRunning才为true
        if (!timerRunning) {
            Logger.d(TAG, "Not started yet, just return.");
            return;
        }

        MAIN_HANDLER.removeCallbacks(timerTask);
        timerRunning = false;
    }

    /**
     * Unlike start, this needs no model and keeps continuousViewingDuration, so ticking continues
     * from the paused value: paused at 12 of 30, 18 more ticks complete it.
     */
    @Override
    public void resume() {
        Logger.d(TAG, "resume invoked. mTimerRunning = " + timerRunning + ", mResidualTaskCount = " + residualTaskCount);

        if (timerRunning) {
            Logger.d(TAG, "already started, just return.");
            return;
        }
        if (residualTaskCount <= 0) {
            Logger.d(TAG, "resume, residualTaskCount <= 0, just return false");
            return;
        }

        timerRunning = true;
        MAIN_HANDLER.postDelayed(timerTask, TICK_INTERVAL_MS);
    }

    @Override
    public void setDoneOnceCallback(IDoneOnceCallback doneOnceCallback) {
        this.doneOnceCallback = doneOnceCallback;
    }

    /**
     * model must be non-null. Its values are copied into fields that later bus events overwrite,
     * and nothing is redrawn here, so set it before attaching for bindViews to show it.
     */
    public void setModel(ShortPlayTimerTaskModel model) {
        this.model = model;
        residualTaskCount = model.getResidualTaskCount();
        videoViewingDuration = this.model.getVideoViewingDuration();

        Logger.d(TAG, "init, model = " + model + ", mResidualTaskCount = " + residualTaskCount);
    }

    public <T> void setTimerCompletionCallback(AlipayAuthListener<T> completionCallback) {
        this.completionCallback = completionCallback;
    }

    /**
     * Returns false without posting when there is no model, no task left or a timer already
     * running; otherwise it restarts the count from 0 and schedules the first tick one interval
     * later.
     */
    @Override
    public boolean start() {
        Logger.d(TAG, "start invoked. mModel = " + model + ", mResidualTaskCount = " + residualTaskCount +
                ", mTimerRunning = " + timerRunning);

        if (null == model) {
            Logger.d(TAG, "model is null, just return false.");
            return false;
        }

        Logger.d(TAG, "start invoked, mResidualTaskCount = " + residualTaskCount);

        if (residualTaskCount <= 0) {
            Logger.d(TAG, "residualTaskCount <= 0, just return false");
            return false;
        }

        if (timerRunning) {
            Logger.d(TAG, "had started timer, just return false");
            return false;
        }
        timerRunning = true;
        continuousViewingDuration = 0;

        MAIN_HANDLER.postDelayed(timerTask, TICK_INTERVAL_MS);
        return true;
    }

    private void bindViews() {
        // Inflates only on the first bind; later attaches find the existing children and just read
        // the model again.
        if (null == bubbleText) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_short_play_pendant, this, true);
        }
        bubbleText = findViewById(R.id.textview_bubble);
        progressView = findViewById(R.id.circle_progress);
        amountText = findViewById(R.id.red_packet_amount);
        durationText = findViewById(R.id.textview_view_duration);
        if (null != model) {
            bubbleText.setText(model.getAvailableGettingCashAmountText());
            progressView.setMaxProgress(model.getVideoViewingDuration());
            // Integer division: an amount of 250 shows as 2.
            amountText.setText(String.valueOf(model.getAvailableGettingCashMaxAmount() / 100));
            String durationStr = getResources()
                    .getString(R.string.red_packet_view_duration_hint, String.valueOf(model.getVideoViewingDuration()));
            durationText.setText(durationStr);

            // With no task left, the view shows the finished hint, a full ring and no bubble.
            if (model.getResidualTaskCount() <= 0) {
                durationText.setText(R.string.red_packet_view_duration_hint_1);
                progressView.setProgress(model.getVideoViewingDuration());
                bubbleText.setVisibility(GONE);
            }
        }
    }

    /**
     * Called after a bus update. When tasks remain it resets the count to 0 but does not stop a
     * running timer, so ticking continues from 0 against the new duration.
     */
    private void refreshViews() {
        if (residualTaskCount <= 0) {
            durationText.setText(R.string.red_packet_view_duration_hint_1);
            progressView.setMaxProgress(videoViewingDuration);
            progressView.setProgress(videoViewingDuration);
            bubbleText.setVisibility(GONE);
        } else {
            String durationStr = getResources()
                    .getString(R.string.red_packet_view_duration_hint, String.valueOf(videoViewingDuration));
            durationText.setText(durationStr);
            progressView.setMaxProgress(videoViewingDuration);
            continuousViewingDuration = 0;
            progressView.setProgress(continuousViewingDuration);
        }
    }

    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            continuousViewingDuration += 1;
            progressView.setProgress(continuousViewingDuration);
            // The label shows what is left and never goes below 0: a duration of 30 after 12 ticks
            // shows 18.
            durationText.setText(getResources()
                    .getString(R.string.red_packet_view_duration_hint
                            , String.valueOf(Math.max(videoViewingDuration - continuousViewingDuration, 0))));

            Logger.d(TAG, "timer runnable running, mContinuousViewingDuration " + continuousViewingDuration);

            // Completion is detected once the count reaches or passes the duration, and no further
            // tick is posted after it.
            if (continuousViewingDuration >= videoViewingDuration) {
                timerRunning = false;
                MAIN_HANDLER.removeCallbacks(timerTask);

                if (null != doneOnceCallback) {
                    doneOnceCallback.doneOnce();
                    Logger.d(TAG, "timer done, done once callback.");
                }

                if (null != completionCallback) {
                    completionCallback.onResult(null, 0, null);
                    Logger.d(TAG, "timer done, callback.");
                }

                return;
            }

            MAIN_HANDLER.postDelayed(timerTask, TICK_INTERVAL_MS);
        }
    };

    private final IBusListener busListener = new IBusListener() {
        @Override
        public void onBusEvent(LuckycatEvent e) {
            // Other event types are ignored; the event's reward amount becomes the viewing
            // duration and its task count becomes the remaining count.
            if (e instanceof TaskProgressEvent) {
                TaskProgressEvent event = (TaskProgressEvent) e;

                videoViewingDuration = event.getRewardAmount();
                residualTaskCount = event.getTaskCount();

                refreshViews();

                Logger.d(TAG, "update model data, mVideoViewingDuration = " + videoViewingDuration
                        + ", mResidualTaskCount = " + residualTaskCount);
            }
        }
    };

    @Override
    public View getView() {
        return this;
    }
}
