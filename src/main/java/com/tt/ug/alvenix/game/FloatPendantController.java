/*
 * Contract for the floating pendant: view creation, visibility, page name, click handling, and
 * named tasks that can be started, timed, paused, resumed and stopped. PendantProvider hands out a
 * lazily built ReadProgressPendant as the instance, and PendantManager guards calls to it behind
 * its init flag. PendantManager reaches only stopTask, startTask, startTaskFor, getTotalCount,
 * getCurrentCount, isFinished, reset and setClickListener; PendantProvider uses createFloatView.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.pendant.FloatViewClickListener;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.api.pendant.PageProvider;

public interface FloatPendantController {

    boolean isFloatAllowed();

    boolean isEnabled();

    void setFloatVisible(boolean visible);

    IFloatPendantView createFloatView(Context context, PageProvider provider);

    boolean isShowing();

    void showFloatView(Context context, String name);

    void hideFloatView();

    void reset();

    void refresh();

    String getPageName();

    void setPageName(String name);

    void setClickListener(FloatViewClickListener listener);

    boolean isLoggedIn();

    boolean isFinished();

    float getProgress();

    int getTaskCount();

    int getTotalCount();

    int getCurrentCount();

    boolean isReady();

    void startTask(String name);

    void startTaskFor(String name, long duration);

    void startTaskWithCount(String name, long duration, int count);

    boolean isPaused();

    boolean hasTask(String name);

    void stopTask(String name);

    void resumeTask(String name);

    void pauseTask(String name);

    void updateTask(String name);

    void cancelTask(String name);

    void resetTask(String name);
}
