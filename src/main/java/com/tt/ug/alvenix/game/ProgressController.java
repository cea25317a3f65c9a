/*
 * State lives in three flags: running (a tick is queued), awarding (a server request is out) and
 * doneToday. start refuses while any of them is set or while readDuration is not positive. So a
 * listener set before the duration simply waits until setReadDuration arrives. One Runnable
 * reposts itself every 200 ms on the main looper, and stop removes it. The tick and
 * RequestManager's answers both run on the main thread.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.luckycat.api.pendant.model.AwardEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts the read-progress pendant's time. Setting a progress listener starts (or resumes) counting on the main
 * thread while the pendant's view is shown; each tick reports the share of the read duration reached. A full
 * cycle asks the growth server to credit the read task (RequestManager, like the other task-done calls) and
 * reports the award, or the server's error. The next
 * cycle starts when the award's animation calls back onFinished. Nothing is counted once today's task is done or
 * while no read duration is known.
 */
public class ProgressController {
    private static final long TICK_MS = 200L;
    private static final String READ_TASK_KEY = "read_progress";

    public interface ControllerCallback {
        boolean isViewReady();

        String getVideoId();

        String getPage();

        Context getContext();
    }

    public interface RewardCallback {
        void onFinished();
    }

    public interface ProgressListener {
        void onProgress(float progress);

        void onAward(AwardEvent awardEvent, RewardCallback callback);

        void onError(int retCode, String msg);

        void onReward(int scoreAmount, RewardCallback callback);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ControllerCallback callback;
    private ProgressListener progressListener;
    private long readDuration;
    private long elapsed;
    private boolean doneToday;
    private boolean running;
    private boolean awarding;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Time advances only while the view is ready; with no ControllerCallback set, it
            // advances on every tick. A tick while the view is not ready still reports the
            // unchanged progress and reposts itself.
            if (callback == null || callback.isViewReady()) {
                elapsed += TICK_MS;
            }
            // Example: with readDuration 10000 ms, 25 counted ticks give 5000/10000 = 0.5, and min
            // caps the final step at 1.
            float progress = Math.min(1f, (float) elapsed / readDuration);
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
            if (progress >= 1f) {
                // running is cleared before the request so that no further tick is queued.
                // awarding then keeps start from queuing one until the answer arrives.
                running = false;
                requestAward();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    /**
     * Handed to the listener together with the award. When its animation ends, counting restarts
     * from zero, unless the award marked today as done, in which case start refuses.
     */
    private final RewardCallback nextCycle = new RewardCallback() {
        @Override
        public void onFinished() {
            elapsed = 0;
            start();
        }
    };

    public void setCallback(ControllerCallback callback) {
        this.callback = callback;
    }

    /**
     * A new duration restarts counting only once a listener exists. elapsed is kept, so a shorter
     * duration can finish the cycle on the next tick.
     */
    public void setReadDuration(long readDuration) {
        this.readDuration = readDuration;
        if (progressListener != null) {
            start();
        }
    }

    /**
     * Clearing the flag does not restart counting; a later setReadDuration or setProgressListener
     * call does.
     */
    public void setDoneToday(boolean doneToday) {
        this.doneToday = doneToday;
        if (doneToday) {
            stop();
        }
    }

    public boolean isDone() {
        return doneToday;
    }

    /**
     * Replacing the listener keeps elapsed, and start does nothing if a tick is already queued.
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
        start();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void start() {
        if (running || awarding || doneToday || readDuration <= 0) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_MS);
    }

    private void requestAward() {
        awarding = true;
        JSONObject body = new JSONObject();
        // The JSONException is swallowed, so the request still goes out with whatever keys were
        // already put.
        try {
            body.put("task_key", READ_TASK_KEY);
            if (callback != null) {
                body.put("group_id", callback.getVideoId());
                body.put("enter_from", callback.getPage());
            }
        } catch (JSONException ignored) {
        }
        // RequestManager posts this body to the task-done URL that ends in the task key and runs
        // these callbacks on the main thread.
        RequestManager.INSTANCE.request(new GetRewardRequest(READ_TASK_KEY, body, false, null),
                ProgressController::toAwardEvent, new ResponseCallback<AwardEvent>() {
                    @Override
                    public void onSuccess(AwardEvent event) {
                        awarding = false;
                        // The server's completed flag decides whether nextCycle may start counting
                        // again.
                        doneToday = event.isTodayCompleted();
                        if (progressListener != null) {
                            progressListener.onAward(event, nextCycle);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure code from the server is handled the same way as an error.
                        onError(code, msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        awarding = false;
                        // On failure, elapsed is reset but no tick is queued; counting resumes
                        // only when a setter calls start again.
                        elapsed = 0;
                        if (progressListener != null) {
                            progressListener.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Splits the single reward amount by its type. An "rmb" reward goes into the third constructor
     * argument and any other type into the second, and the other slot gets 0. Example:
     * {"reward":{"type":"rmb","amount":30}} gives 0 and 30. A missing reward gives 0 in both
     * slots.
     */
    private static AwardEvent toAwardEvent(JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }
        JSONObject reward = data.optJSONObject("reward");
        int amount = reward != null ? reward.optInt("amount") : 0;
        boolean cash = reward != null && "rmb".equals(reward.optString("type"));
        return new AwardEvent(data.optBoolean("is_today_completed"), cash ? 0 : amount, cash ? amount : 0,
                data.optBoolean("show_newbie"), data.optInt("has_completed_times"),
                data.optInt("show_egg_circle_count"), data.optBoolean("can_pop_up_toast"),
                data.optString("toast_info"));
    }
}
