/*
 * Extends BaseVideoView and builds its player as soon as it is constructed, using an inner
 * controller subclass. That subclass passes the play-started, full-screen-changed and completed
 * events on to the assigned VideoListener. Release stops playback if it has started and releases
 * the controller. If the hosting activity is held in landscape, release returns it to portrait.
 * The layout, measure and layout-request overrides add debug logging around the default behaviour.
 */
package com.bytedance.bytewebview.nativerender.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

import player.VideoController;

import webx.WebXLog;

import playback.VideoListener;

public class VideoView extends com.bytedance.bytewebview.nativerender.view.BaseVideoView {

    /**
     * The controller callbacks call this without a null check, so it must be assigned before
     * playback events arrive.
     */
    public VideoListener listener;

    public View getView() {
        return this;
    }

    public VideoView(Context context) {
        super(context);
        // setup calls initVideo, which calls the overridden createVideoController, so the
        // controller is a VideoViewController from construction on.
        super.setup();
    }

    public static VideoListener getListener(VideoView view) {
        return view.listener;
    }

    @Override
    public VideoController createVideoController() {
        return new VideoViewController();
    }

    public void release() {
        doRelease();
    }

    public boolean isPlaying() {
        return getVideoController().isPlaying();
    }

    private void doRelease() {
        WebXLog.logInfo("VideoView", "release");
        // Stops the player only if it has started, then releases it in every case.
        if (getVideoController().isStarted()) {
            stopPlayback();
        }
        getVideoController().release();
        if (getContext() instanceof Activity) {
            // Only the exact SCREEN_ORIENTATION_LANDSCAPE request is switched back to portrait;
            // other landscape variants are left alone.
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Inner class, so each instance is bound to the VideoView whose listener it notifies.
     */
    public class VideoViewController extends VideoController {
        @Override
        public void onProgressChanged(long currentPosition, long duration) {
            super.onProgressChanged(currentPosition, duration);

        }

        @Override
        public void onPlayStarted() {
            super.onPlayStarted();
            // Runs the base handling first, then notifies the owning view's listener.
            getListener(VideoView.this).onPlayStarted();
        }


        @Override
        public void onFullScreenChanged(boolean fullScreen, int orientation) {
            super.onFullScreenChanged(fullScreen, orientation);
            getListener(VideoView.this).onFullScreenChanged(fullScreen, orientation);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            getListener(VideoView.this).onCompleted();
        }

        @Override
        public void stop() {
            super.stop();

        }

        @Override
        public void onPrepared() {
            super.onPrepared();

        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        WebXLog.logDebug("VideoView", "onLayout id =");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WebXLog.logDebug("VideoView", "onMeasure id =");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = super.onTouchEvent(ev);
        return res;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // With no parent there is no layout state to report, so only that fact is logged.
        if (getParent() == null) {
            WebXLog.logDebug("VideoView", "requestLayout parent is null");
        } else {
            getLayoutTransition();

            // Logs whether the parent already has a layout pending and whether this view's layout
            // is suppressed.
            WebXLog.logDebug("VideoView", "requestLayout isLayoutRequested:"
                    , getParent().isLayoutRequested()
                    , ",isLayoutSuppressed="
                    , isLayoutSuppressed());
        }
    }
}
