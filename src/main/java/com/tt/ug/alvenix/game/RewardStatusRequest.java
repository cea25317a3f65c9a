/*
 * Runs on a worker thread and fetches the task-info URL through AlvenixFacade with a fixed
 * timeout. It reads err_no and err_tips from the answer. Each run posts exactly one callback to
 * the main thread: onSuccess after a zero err_no, and onError otherwise.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tt.ug.le.game.AlveNixConfigManager;

import org.json.JSONObject;

/**
 * Asks the growth server for the read task's state (task_info) and hands its "data" to the callback on the main
 * thread; an empty answer, an err_no other than 0 or any throwable goes to onError.
 */
public class RewardStatusRequest implements Runnable {
    private static final int TIMEOUT = 20480;

    public interface ResponseCallback {
        void onSuccess(JSONObject data);

        void onError(int code, String msg);
    }

    private final ResponseCallback callback;

    public RewardStatusRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Built on the main looper so both outcomes reach the callback on the main thread,
        // whichever thread runs this task.
        Handler handler = new Handler(Looper.getMainLooper());
        int code;
        String msg;
        try {
            String content = AlvenixFacade.getInstance().requestContent(TIMEOUT, AlveNixConfigManager.getInstance().getTaskInfoUrl());
            if (TextUtils.isEmpty(content)) {
                code = -1;
                msg = "response_empty";
            } else {
                JSONObject json = new JSONObject(content);
                // optInt yields 0 when err_no is absent, so an answer without it counts as a
                // success.
                code = json.optInt("err_no");
                msg = json.optString("err_tips");
                if (code == 0) {
                    // May be null when "data" is missing or not an object, and is passed on as it
                    // is.
                    final JSONObject data = json.optJSONObject("data");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                    // Returning here skips the error post below, so the callback hears only once.
                    return;
                }
            }
        } catch (Throwable e) {
            // A thrown error shares code -1 with an empty answer; String.valueOf turns a null
            // message into "null".
            code = -1;
            msg = String.valueOf(e.getMessage());
        }
        // Copied into finals so the anonymous Runnable can capture them.
        final int errorCode = code;
        final String errorMsg = msg;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
