/*
 * Shows a single play/pause button whose icon follows the playing flag. A click does not change
 * that flag; it asks the listener for the opposite state, and the icon changes only when the owner
 * calls setPlaying back. reset returns the button to the paused state, and the visibility
 * overrides pass through to the base class and log the result.
 */
package com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.webx.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import webx.WebXLog;

/**
 * 视频播放和暂停按钮
 */
public class CenterToolbar extends layer.NativeAdHolder implements View.OnClickListener {

    public ImageView playButton;

    public CenterToolbarListener listener;

    /**
     * Written only by setPlaying; onClick reads it to decide which state to request.
     */
    public boolean playing;

    @Override
    public int getLayoutId() {
        return R.layout.native_m_plugin_center_toolbar;
    }

    //覆盖基类方法
    @Override
    public void bindView(Context context, ViewGroup parent) {
        super.bindView(context, parent);
        // Without a root view the button stays null, and setPlaying then only records the flag.
        if (rootView != null) {
            playButton = rootView.findViewById(R.id.microapp_m_video_play);
            //init view
            helper.GroupImageHolder.setupButton(playButton);
            //init listener
            playButton.setOnClickListener(this);
        }

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        WebXLog.logDebug("CenterToolbarLayout", "setVisible,show=", shown, ",visible:", this.visible);
    }

    /**
     * reset calls this with -1.
     */
    public void setPosition(long position) {
        //do nothing
    }

    @Override
    public int getRootId() {
        return R.id.video_middle_layout;
    }

    @Override
    public void showToolbar(boolean show) {
        super.showToolbar(show);
        WebXLog.logDebug("CenterToolbarLayout", "showToolBar show=", shown, ",visible:", visible);
    }

    @Override
    public void reset() {
        super.reset();
        // Runs after the base reset so the button always ends in the play icon.
        setPlaying(false);
        setPosition(-1L);
    }

    public void setListener(CenterToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is stored even when the button is missing. The play icon means not playing, and the
     * pause icon means playing.
     */
    public void setPlaying(boolean playing) {
        if (playButton != null) {
            if (!playing) {
                playButton.setImageResource(R.drawable.native_m_material_play);
            } else {
                playButton.setImageResource(R.drawable.native_m_material_pause);
            }
        }

        this.playing = playing;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.microapp_m_video_play) {
            if (listener != null) {
                // For example, while playing is true a click requests false, meaning pause; the
                // owner must call setPlaying(false) for the icon to follow.
                listener.onPlayToggled(!playing);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface CenterToolbarListener {
        void onPlayToggled(boolean play);
    }
}
