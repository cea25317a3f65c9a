// Stand-in for Huawei's HMS push (not served): the base of the app's message service. The SDK hands each
// event to it as an intent; handleIntentMessage calls the matching callback, which the app overrides.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.huawei.push.action.NEW_TOKEN";
    public static final String ACTION_MESSAGE_DELIVERED = "com.huawei.push.action.MESSAGE_DELIVERED";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MESSAGE_ID = "msgId";
    public static final String EXTRA_ERROR = "error";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntentMessage(intent);
        return START_NOT_STICKY;
    }

    public void handleIntentMessage(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_MESSAGE_DELIVERED.equals(intent.getAction())) {
            String error = intent.getStringExtra(EXTRA_ERROR);
            onMessageDelivered(intent.getStringExtra(EXTRA_MESSAGE_ID), error == null ? null : new Exception(error));
        }
    }

    public void onNewToken(String token) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }
}
