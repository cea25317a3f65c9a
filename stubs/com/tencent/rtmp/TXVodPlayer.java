// Stand-in for Tencent's LiteAV player SDK (not served): plain; it plays nothing and only keeps its state.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void seek(int seconds) {
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }
}
