package com.tt.ug.alvenix.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

/**
 * Registered by AlveNixManager.init for the device's shutdown. Written from that one caller, which shows
 * no work for it beyond hearing the broadcast.
 */
public class ShutdownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("alvenix", "device shutdown: " + (intent != null ? intent.getAction() : null));
    }
}
