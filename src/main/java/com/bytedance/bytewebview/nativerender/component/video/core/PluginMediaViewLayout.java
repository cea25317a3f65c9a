/*
 * Inflates a layout resource into this RelativeLayout and keeps two of its children, found by id:
 * a CoreVideoView for playback and a FrameLayout that holds plugin views. The one- and
 * two-argument constructors chain to the three-argument one, which inflates and then binds, so
 * both fields are set when construction returns. The layout, measure and requestLayout overrides
 * call the superclass first and then only write debug logs, leaving layout behaviour unchanged.
 */
package com.bytedance.bytewebview.nativerender.component.video.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.bytewebview.nativerender.component.video.view.CoreVideoView;
import com.bytedance.webx.R;

import webx.WebXLog;

public class PluginMediaViewLayout extends RelativeLayout {

    public CoreVideoView videoView;
    public FrameLayout pluginRoot;

    public PluginMediaViewLayout(Context context) {
        this(context, null);
    }

    public PluginMediaViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluginMediaViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as the root attaches the inflated children to this layout, which lets
        // bindViews find them by id right after.
        LayoutInflater.from(context).inflate(R.layout.native_m_video_view_layout, this);
        bindViews();
    }

    /**
     * findViewById returns null for an id not in the inflated tree, and a view of another type at
     * either id makes the cast throw ClassCastException.
     */
    public void bindViews() {
        videoView = (CoreVideoView) findViewById(R.id.microapp_m_video_media_view);
        pluginRoot = (FrameLayout) findViewById(R.id.microapp_m_video_plugin_root);
    }

    /**
     * Returns the same FrameLayout as pluginRoot, typed as ViewGroup so callers can add plugin
     * views to it.
     */
    public ViewGroup getPluginMainContainer() {
        return pluginRoot;
    }

    public CoreVideoView getVideoView() {
        return videoView;
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        WebXLog.logDebug("PluginMediaViewLayout",
                "onLayout id =",
                "changed=", changed
                , ",left=", left
                , ",top=", top
                , ",right=", right
                , ",bottom=", bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        WebXLog.logDebug("PluginMediaViewLayout",
                "onMeasure id =",
                ",measureWidth=", getMeasuredWidth()
                , ",measureHeight=", getMeasuredHeight());

    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // getParent() is null until this view is added to a parent, so the check avoids calling
        // isLayoutRequested on null.
        if (getParent() == null) {

            WebXLog.logDebug("PluginMediaViewLayout",
                    "requestLayout parent is null");

        } else {
            WebXLog.logDebug("PluginMediaViewLayout",
                    "requestLayout isLayoutRequested:", getParent().isLayoutRequested());
        }
    }
}
