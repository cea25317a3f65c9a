// Stand-in for the Getui push SDK (not served): the base of the app's receiving service. The SDK hands each
// event to it as an intent (action + message extra); onStartCommand calls the matching callback, which the
// app overrides.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GTIntentService extends Service {
    public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    public static final String ACTION_MESSAGE_DATA = "com.igexin.sdk.action.MESSAGE_DATA";
    public static final String ACTION_COMMAND_RESULT = "com.igexin.sdk.action.COMMAND_RESULT";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.igexin.sdk.action.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.igexin.sdk.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_CLIENT_ID = "clientId";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            Context context = this;
            switch (intent.getAction()) {
                case ACTION_CLIENT_ID:
                    onReceiveClientId(context, intent.getStringExtra(EXTRA_CLIENT_ID));
                    break;
                case ACTION_MESSAGE_DATA:
                    onReceiveMessageData(context, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                    break;
                case ACTION_COMMAND_RESULT:
                    onReceiveCommandResult(context, (GTCmdMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                    break;
                case ACTION_NOTIFICATION_ARRIVED:
                    onNotificationMessageArrived(context, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                    break;
                case ACTION_NOTIFICATION_CLICKED:
                    onNotificationMessageClicked(context, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Nothing in this stub calls this, since onStartCommand has no action for it, while the SDK
     * calls it with the process id of its push service once that service starts.
     */
    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    /**
     * Likewise never called in this stub, while the SDK calls it when the client goes online or
     * offline.
     */
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
