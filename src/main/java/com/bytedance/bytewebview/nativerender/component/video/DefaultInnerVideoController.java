/*
 * Forwards resume, pause, isPlaying and release calls to a VideoView and, as a lifecycle observer,
 * pauses a playing video on ON_PAUSE and resumes it on ON_RESUME only if that pause came from
 * here. Each public method first rebinds videoView to the view passed in, so the latest call
 * decides which view the lifecycle callbacks act on.
 */
package com.bytedance.bytewebview.nativerender.component.video;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.bytewebview.nativerender.view.VideoView;

import webx.WebXLog;

public class DefaultInnerVideoController implements LifecycleObserver {

    /**
     * True only when onPause stopped a video that was playing, so onResume will not start a video
     * that was already paused before ON_PAUSE.
     */
    public boolean pausedByLifecycle;
    public VideoView videoView;

    /**
     * Overwrites the shared field on every call; null or any non-VideoView view clears it.
     */
    private void bindView(View view) {
        if (view instanceof VideoView) {
            videoView = (VideoView) view;
        } else {
            videoView = null;
        }
    }

    public void resume(View view) {
        bindView(view);
        if (videoView == null) {
            return;
        }
        videoView.resume();
    }

    public void pause(View view) {
        bindView(view);
        if (videoView == null) {
            return;
        }
        videoView.pause();
    }

    public boolean isPlaying(View view) {
        bindView(view);
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
    }

    public void release(View view) {
        WebXLog.logDebug("DefaultInnerVideoController", "release view");
        bindView(view);
        if (videoView != null) {
            videoView.release();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // release rebinds to this same view before releasing it.
        if (videoView != null) {
            release(videoView);
        }
        WebXLog.logDebug("DefaultInnerVideoController", "lifecycle onDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        WebXLog.logDebug("DefaultInnerVideoController", "lifecycle onPause");
        // When no VideoView is bound, isPlaying returns false and the flag is cleared.
        if (isPlaying(videoView)) {
            pausedByLifecycle = true;
            pause(videoView);
        } else {
            pausedByLifecycle = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        WebXLog.logDebug("DefaultInnerVideoController", "lifecycle onResume");
        if (pausedByLifecycle) {
            resume(videoView);
        }
        // Cleared after every resume, so a later ON_RESUME with no pause from onPause before it
        // does nothing.
        pausedByLifecycle = false;
    }


}
