/*
 * Builds the top video bar with back, share and more buttons plus a clock and a battery icon. The
 * battery receiver follows the battery view: it is registered when the view is attached to a
 * window and removed when it is detached, both on the application context. Each broadcast updates
 * batteryLevel and the icon, and showToolbar(true) refreshes the icon and the clock.
 * setControlsVisible shows or hides the five views together, and clicks go to the listener, with
 * back also passed to the Activity back handling first.
 */
package com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.webx.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 视频顶部工具栏
 */
public class TopToolbar extends layer.NativeAdHolder implements View.OnClickListener {

    public ImageView backButton;
    public ImageView shareButton;
    public ImageView moreButton;

    //电池电量View
    public ImageView batteryView;
    //时间View
    public TextView timeView;

    public TopToolbarListener listener;

    //电池电量广播接收器
    public BatteryReceiver batteryReceiver;

    //顶栏控件是否显示
    public boolean controlsVisible = false;

    //电池电量
    public int batteryLevel = 100;

    @Override
    public int getLayoutId() {
        return R.layout.native_m_plugin_top_toolbar;
    }

    //覆盖基类方法
    @Override
    public void bindView(Context context, ViewGroup parent) {
        super.bindView(context, parent);
        if (rootView != null) {
            backButton = rootView.findViewById(R.id.microapp_m_video_fullscreen_back);
            TextView titleView = rootView.findViewById(R.id.microapp_m_video_top_title);
            shareButton = rootView.findViewById(R.id.microapp_m_video_fullscreen_right_share);
            moreButton = rootView.findViewById(R.id.microapp_m_video_fullscreen_right_more);
            timeView = rootView.findViewById(R.id.microapp_m_video_current_time);
            batteryView = rootView.findViewById(R.id.microapp_m_battery_level);
            // Tying the receiver to attach and detach keeps it registered only while the bar is in
            // a window, and each attach gets a matching detach.
            batteryView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers
                    // the current level right away.
                    registerBatteryReceiver(v.getContext());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    unregisterBatteryReceiver(v.getContext());
                }
            });

            //init view
            helper.GroupImageHolder.setupButton(backButton);
            helper.GroupImageHolder.setupButton(shareButton);
            helper.GroupImageHolder.setupButton(moreButton);
            //init listener
            shareButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }

    }

    /**
     * All five views switch together; GONE also frees their layout space.
     */
    private void applyVisibility() {
        if (controlsVisible) {
            helper.GroupImageHolder.setVisibility(timeView, View.VISIBLE);
            helper.GroupImageHolder.setVisibility(batteryView, View.VISIBLE);
            helper.GroupImageHolder.setVisibility(backButton, View.VISIBLE);
            helper.GroupImageHolder.setVisibility(shareButton, View.VISIBLE);
            helper.GroupImageHolder.setVisibility(moreButton, View.VISIBLE);
        } else {
            helper.GroupImageHolder.setVisibility(timeView, View.GONE);
            helper.GroupImageHolder.setVisibility(batteryView, View.GONE);
            helper.GroupImageHolder.setVisibility(backButton, View.GONE);
            helper.GroupImageHolder.setVisibility(shareButton, View.GONE);
            helper.GroupImageHolder.setVisibility(moreButton, View.GONE);
        }
    }

    @Override
    public int getRootId() {
        return R.id.microapp_m_video_top_layout;
    }

    @Override
    public void showToolbar(boolean show) {
        super.showToolbar(show);
        // Refreshes only when shown. The clock is a one-time snapshot and does not tick while the
        // bar stays visible.
        if (show) {
            updateBatteryIcon();
            updateTime();
        }
    }

    /**
     * Maps the percentage onto six icons, for example 85 to the 90 icon, 45 to the 50 icon and 9
     * to the 10 icon. A value above 100 matches no branch and leaves the icon as it was.
     */
    private void updateBatteryIcon() {
        if (batteryView == null) {
            return;
        }
        if (batteryLevel == 100) {
            batteryView.setImageResource(R.drawable.native_m_battery_level_100);
        } else if (batteryLevel < 100 && batteryLevel >= 80) {
            batteryView.setImageResource(R.drawable.native_m_battery_level_90);
        } else if (batteryLevel < 80 && batteryLevel >= 60) {
            batteryView.setImageResource(R.drawable.native_m_battery_level_70);
        } else if (batteryLevel < 60 && batteryLevel >= 40) {
            batteryView.setImageResource(R.drawable.native_m_battery_level_50);
        } else if (batteryLevel < 40 && batteryLevel >= 10) {
            batteryView.setImageResource(R.drawable.native_m_battery_level_30);
        } else if (batteryLevel < 10) {
            batteryView.setImageResource(R.drawable.native_m_battery_level_10);
        }
    }

    private void registerBatteryReceiver(Context context) {
        // The null guard stops a second attach from registering twice. The application context is
        // used here and in unregister so that both calls target the same context.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
            //注册广播接收者
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.getApplicationContext().registerReceiver(batteryReceiver, filter);
        }
    }

    public void unregisterBatteryReceiver(Context context) {
        // Detaching without a receiver does nothing, and clearing the field lets the next attach
        // register again.
        if (batteryReceiver != null) {
            context.getApplicationContext().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    private void updateTime() {
        // A 24-hour clock in the default locale, for example 21:05.
        String formatDate = new SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(new Date());
        if (timeView != null) {
            timeView.setText(formatDate);
        }
    }

    public void setListener(TopToolbarListener listener) {
        this.listener = listener;
    }

    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
        applyVisibility();
    }

    public interface TopToolbarListener {
        void onShare();

        void onMore();

        void onBack();
    }

    // 监听电池变化，来更新电池图标
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // 获得当前电量
            int level = intent.getExtras().getInt("level");
            int scale = intent.getExtras().getInt("scale");
            // 电池电量的百分比
            batteryLevel = (int) (level * 100 / scale);

            // 在这里处理电量变化的逻辑，例如更新UI

            updateBatteryIcon();

            tracing.GroupImageHolder.getInstance().log("battery: " + batteryLevel, false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the view id because the three buttons share this listener.
        if (v.getId() == R.id.microapp_m_video_fullscreen_right_more) {
            if (listener != null) {
                listener.onMore();
            }
        } else if (v.getId() == R.id.microapp_m_video_fullscreen_right_share) {
            if (listener != null) {
                listener.onShare();
            }
        } else if (v.getId() == R.id.microapp_m_video_fullscreen_back) {
            // The view's context must be an Activity, or the cast throws a ClassCastException. The
            // back handling runs before the listener is told.
            helper.NativeAdHolder.handleBackPress((Activity) v.getContext());

            if (listener != null) {
                listener.onBack();
            }
        }
        // Every click is passed to the analytics tracker after dispatch, matched or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
