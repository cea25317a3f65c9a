/*
 * Records a notification click: it passes the broadcast to the analytics push tracking helper
 * first, then logs the click with the app session's ready state, printing any exception rather
 * than letting it escape.
 */
package com.hk.zalratec.widget.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.common.AppSession;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        //自己的处理逻辑
        try {
            Log.i("TAG", "userClick:我被点击啦！！！ isAdActivity " + AppSession.getInstance().isReady());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
