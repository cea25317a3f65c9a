/*
 * Bundles a video player with its URL, view, list position and begin flag in public mutable
 * fields.
 */
package com.hk.draberex.bean;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerInfo {
    public TXVodPlayer txVodPlayer;
    public String playURL;
    public boolean isBegin;
    public TXCloudVideoView playerView;
    public int position;

    public PlayerInfo() {
    }

    /**
     * Leaves isBegin false and playerView null, so the view must be assigned before use.
     */
    public PlayerInfo(TXVodPlayer txVodPlayer, String playURL, int position) {
        this(txVodPlayer, playURL, false, null, position);
    }

    public PlayerInfo(TXVodPlayer txVodPlayer, String playURL, boolean isBegin, TXCloudVideoView playerView, int position) {
        this.txVodPlayer = txVodPlayer;
        this.playURL = playURL;
        this.isBegin = isBegin;
        this.playerView = playerView;
        this.position = position;
    }
}
