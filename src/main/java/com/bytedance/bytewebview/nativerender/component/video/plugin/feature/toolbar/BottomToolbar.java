/*
 * Builds the bottom video control bar and connects its seek bar, time labels, fullscreen button
 * and thin progress bar to one BottomToolbarListener. Seeking runs through the SSSeekBar
 * callbacks: touch start records lastProgress and calls onSeekStart, each change stores progress
 * and rewrites the play-time label, and release reports onSeekEnd followed by onSeekCommit. Player
 * state comes in through setDuration, updateTimeDisplay and setSecondaryProgress, which write into
 * both bars so they stay in step. showToolbar switches between the full seek layout and the thin
 * bar, and the fullscreen flag picks the button icon. bindView must run before showToolbar or
 * setFullscreenButtonVisible, which use the views without null checks.
 */
package com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.bytewebview.nativerender.component.video.view.widget.SSProgressBar;
import com.bytedance.bytewebview.nativerender.component.video.view.widget.SSSeekBar;
import com.bytedance.webx.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 视频底部工具栏：进度条、播放时间、剩余时间和全屏按钮
 */
public class BottomToolbar extends layer.NativeAdHolder implements View.OnClickListener {

    public ImageView fullScreenButton;

    public SSSeekBar seekBar;
    public ViewGroup seekLayout;
    public TextView playTimeView;

    public BottomToolbarListener listener;

    public TextView remainingTimeView;
    /**
     * Stored by setDuration and used to format the play time while dragging; updateTimeDisplay
     * does not change it, so it stays 0 until setDuration is called.
     */
    public long duration;

    /**
     * The last value reported by onProgressChanged, read when a drag starts and when it ends.
     */
    public int progress;
    /**
     * Snapshot of progress taken at touch start, passed as the first argument of onSeekEnd so the
     * listener gets both the start and the end of the drag.
     */
    public int lastProgress;

    public SSProgressBar progressBar;

    //全屏按钮是否为全屏形态
    public boolean fullscreen = false;

    @Override
    public int getLayoutId() {
        return R.layout.native_m_plugin_bottom_toolbar;
    }

    //覆盖基类方法
    @Override
    public void bindView(Context context, ViewGroup parent) {
        super.bindView(context, parent);
        // Marks the toolbar as shown as soon as it is bound, before any showToolbar call.
        shown = true;
        // With no root view every view field stays null: the null-checked methods then do nothing,
        // while showToolbar and setFullscreenButtonVisible would throw a NullPointerException.
        if (rootView != null) {
            seekLayout = rootView.findViewById(R.id.microapp_m_video_seekbar_layout);

            playTimeView = rootView.findViewById(R.id.microapp_m_video_time_play);
            seekBar = rootView.findViewById(R.id.microapp_m_video_seekbar);
            remainingTimeView = rootView.findViewById(R.id.microapp_m_video_time_left_time);
            fullScreenButton = rootView.findViewById(R.id.microapp_m_video_full_screen);
            progressBar = rootView.findViewById(R.id.microapp_m_video_bottom_progressbar);

            //init view
            helper.GroupImageHolder.setupButton(fullScreenButton);
            //init listener
            fullScreenButton.setOnClickListener(this);

            seekBar.setOnSSSeekBarChangeListener(new SSSeekBar.OnSeekChangeListener() {

                @Override
                public void onStopTrackingTouch(SSSeekBar seekBar) {
                    if (seekBar != null) {
                        // The parameter hides the seekBar field. The secondary progress is
                        // compared before either callback runs, so both calls see the same result
                        // for the released position.
                        boolean aheadOfSecondProgress = isAheadOfSecondary(progress);
                        if (listener != null) {
                            // onSeekEnd receives lastProgress, which onStartTrackingTouch records,
                            // followed by the current progress.
                            listener.onSeekEnd(lastProgress, progress);
                        }
                        // onSeekCommit always comes after onSeekEnd. For example, releasing at 70
                        // with a secondary progress of 50 commits 70 with true.
                        if (listener != null) {
                            listener.onSeekCommit(progress, aheadOfSecondProgress);
                        }
                    }
                }

                @Override
                public void onProgressChanged(SSSeekBar seekBar, int progress, boolean fromUser) {
                    // The qualified name is needed because the parameter has the same name as the
                    // field.
                    BottomToolbar.this.progress = progress;
                    playTimeView.setText(helper.SingleImageHolder.formatProgressTime(progress, duration));
                    tracing.GroupImageHolder.getInstance().log("seekprogress" + progress, false);
                }

                @Override
                public void onStartTrackingTouch(SSSeekBar seekBar) {
                    // Must run before any drag change overwrites progress; otherwise onSeekEnd
                    // would get the end value twice.
                    lastProgress = progress;
                    if (listener != null) {
                        listener.onSeekStart();
                    }
                }
            });

            // Applies a fullscreen flag that setFullscreen may have set before the views existed.
            updateFullscreenIcon();
        }

    }


    /**
     * Shows the exit icon while fullscreen and the enter icon otherwise. It does nothing before
     * bind, which is why bindView calls it again.
     */
    private void updateFullscreenIcon() {
        if (fullScreenButton != null) {
            fullScreenButton.setImageResource(
                    fullscreen ? R.drawable.native_m_material_fullscreen_exit
                            : R.drawable.native_m_material_fullscreen);
        }
    }

    @Override
    public int getRootId() {
        return R.id.microapp_m_video_bottom_layout;
    }

    @Override
    public void showToolbar(boolean show) {
        // The two bars swap places: with controls shown, the thin bar is INVISIBLE and keeps its
        // layout space, and when the controls are hidden, the seek layout gives way to the thin
        // bar.
        if (show) {
            seekLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            seekLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        updateFullscreenIcon();
    }

    @Override
    public void reset() {
        // Clears both primary and secondary progress on both bars so neither shows a stale
        // position.
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0.0F);
        }

        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0.0F);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (remainingTimeView != null) {
            remainingTimeView.setText(helper.SingleImageHolder.formatTime(duration));
        }
    }

    /**
     * Both bars get the same converted value from toProgress, so the thin bar matches the seek bar
     * when the two views swap.
     */
    public void updateTimeDisplay(long playMs, long durationMs) {
        if (remainingTimeView != null) {
            remainingTimeView.setText(helper.SingleImageHolder.formatTime(durationMs));
        }

        if (playTimeView != null) {
            Log.e("bottomtool", "current time :" + helper.SingleImageHolder.formatTime(playMs));
            playTimeView.setText(helper.SingleImageHolder.formatTime(playMs));
        }

        if (seekBar != null) {
            seekBar.setProgress(helper.SingleImageHolder.toProgress(playMs, durationMs));
        }

        if (progressBar != null) {
            progressBar.setProgress(helper.SingleImageHolder.toProgress(playMs, durationMs));
        }
    }

    public void setListener(BottomToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * The comparison is strict, so a position equal to the secondary progress returns false.
     * Without a bound seek bar it also returns false.
     */
    public boolean isAheadOfSecondary(int curPosition) {
        if (seekBar != null) {
            return (curPosition > seekBar.getSecondaryProgress());
        }

        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The fullscreen button is the only view wired to this listener here, and the id check
        // filters out any other view.
        if (v.getId() == R.id.microapp_m_video_full_screen) {
            if (listener != null) {
                listener.onFullscreenClick();
            }
        }
        // Every click is passed to the analytics tracker after it has been handled, whether or not
        // it matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Writes the same secondary value to both bars; isAheadOfSecondary later compares seek
     * positions against the seek bar's copy.
     */
    public void setSecondaryProgress(int progress) {
        if (seekBar != null) {
            seekBar.setSecondaryProgress(progress);
        }

        if (progressBar != null) {
            progressBar.setSecondaryProgress(progress);
        }

    }

    /**
     * Before bind this only stores the flag; bindView applies it later.
     */
    public void setFullscreen(boolean isFullscreen) {
        this.fullscreen = isFullscreen;
        updateFullscreenIcon();
    }

    @MainThread
    public void setFullscreenButtonVisible(boolean visible) {
        // GONE, unlike INVISIBLE, frees the button's layout space.
        if (visible) {
            fullScreenButton.setVisibility(View.VISIBLE);
        } else {
            fullScreenButton.setVisibility(View.GONE);
        }
    }

    /**
     * During one drag the calls arrive in this order: onSeekStart, then onSeekEnd, then
     * onSeekCommit.
     */
    public interface BottomToolbarListener {
        void onSeekStart();

        void onSeekEnd(int lastProgress, int curProgress);

        /**
         * isRuntime receives the isAheadOfSecondary result for the committed position.
         */
        void onSeekCommit(int commitProgress, boolean isRuntime);

        void onFullscreenClick();
    }
}
