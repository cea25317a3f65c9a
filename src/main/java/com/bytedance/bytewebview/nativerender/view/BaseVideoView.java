/*
 * Builds a video player view around a VideoController. The controller comes from the overridable
 * createVideoController factory, gets a control feature, a toolbar feature and a gesture feature,
 * and is then attached to this layout. Nothing is built until setup runs, so playback methods
 * check for a null controller. The toolbar feature is kept so that full-screen support can be
 * toggled later.
 */
package com.bytedance.bytewebview.nativerender.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.RelativeLayout;

import app.poster.ControlFeature;

import player.VideoController;

import com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar.ToolbarFeature;

import gesture.GestureFeature;

public class BaseVideoView extends RelativeLayout {

    /**
     * Stays null until setup calls initVideo.
     */
    public VideoController videoController;
    public ToolbarFeature toolbarFeature;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoController createVideoController() {
        return new VideoController();
    }

    /**
     * The constructors never call this; subclasses such as VideoView must call it themselves.
     */
    public void setup() {
        initVideo();
    }

    public void initVideo() {
        // Goes through the factory so a subclass can supply its own controller type.
        videoController = createVideoController();

        videoController.addFeature(new ControlFeature());
        toolbarFeature = new ToolbarFeature();
        videoController.addFeature(toolbarFeature);
        videoController.addFeature(new GestureFeature());
        // Attaches the controller only after all three features are added, so attachView sees the
        // full feature set.
        videoController.attachView(getContext(), this);
    }

    public void stopPlayback() {
        if (videoController != null) {
            videoController.stop();
        }
    }

    public void pause() {
        if (videoController != null) {
            // The controller is marked inactive before pausing, and resume marks it active again
            // before resuming.
            videoController.setActive(false);
            videoController.pause();
        }
    }

    public void resume() {
        if (videoController != null) {
            videoController.setActive(true);
            videoController.resume();
        }
    }

    public TextureView getRenderView() {
        // Has no null check, so it is only valid after setup has created the controller.
        return videoController.getRenderView();
    }

    public void setSupportFullScreen(boolean supportFullScreen) {
        // Does nothing before setup, since toolbarFeature is created in initVideo.
        if (toolbarFeature != null) {
            toolbarFeature.setSupportFullScreen(supportFullScreen);
        }
    }

    public VideoController getVideoController() {
        return videoController;
    }

}
