// Stand-in for the growth (luckycat) SDK's pendant model (not served): which page (video, chapter) the pendant
// counts for, whether it is playing, and whether a start repeats one already active.
package com.bytedance.ug.sdk.luckycat.api.pendant.model;

import android.text.TextUtils;

public class VideoPlayerState {
    private String currentPlayingVideo;
    private String activeVideo;
    private boolean playing;
    private boolean playingAgain;
    private long startPlayTime;

    public String getCurrentPlayingVideo() {
        return currentPlayingVideo;
    }

    public void setOnStartVideo(String video) {
        currentPlayingVideo = video;
        playing = true;
    }

    public void setStartPlayTime(long time) {
        startPlayTime = time;
    }

    public void onStopVideo(String video) {
        if (TextUtils.equals(video, currentPlayingVideo)) {
            playing = false;
        }
        if (TextUtils.equals(video, activeVideo)) {
            activeVideo = null;
        }
    }

    public void setStopPlayVideoWhenActive(String video) {
        if (TextUtils.equals(video, activeVideo)) {
            activeVideo = null;
        }
    }

    /** True when the video is started again while it is still active (no stop in between). */
    public boolean setPlayVideoWhenActiveAndCheckIsPlayAgain(String video) {
        playingAgain = video != null && video.equals(activeVideo);
        activeVideo = video;
        return playingAgain;
    }

    public boolean isPlayingVideo() {
        return playing;
    }

    public boolean isPlayingVideoAgainWhenActive() {
        return playingAgain;
    }
}
