package com.bytedance.ug.sdk.luckycat.api.new_pendant;

/** The timer pendant of a short-play task: it counts viewing time between start/resume and pause. */
public interface ITimerPendantView extends IPendantView {
    boolean start();

    void pause();

    void resume();

    void setDoneOnceCallback(IDoneOnceCallback callback);

    /** Called each time the timer reaches its duration. */
    interface IDoneOnceCallback {
        void doneOnce();
    }
}
