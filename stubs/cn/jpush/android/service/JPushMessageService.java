// Stand-in for the JPush SDK (not served): the base of the app's receiving service. The SDK hands each event
// to it as an intent (action + extra); onStartCommand calls the matching callback, which the app overrides.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.NotificationMessage;

/**
 * Turns each start intent into one callback, picked by its action, reading the notification from
 * the message extra (the registration id for register); a null or unknown action does nothing, and
 * START_NOT_STICKY means the system will not recreate the service after killing it.
 */
public class JPushMessageService extends Service {
    public static final String ACTION_REGISTER = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_ARRIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_IN_APP_CLICK = "cn.jpush.android.intent.IN_APP_MSG_CLICK";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            NotificationMessage message = (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
            switch (intent.getAction()) {
                case ACTION_REGISTER:
                    onRegister(this, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                    break;
                case ACTION_NOTIFICATION_ARRIVED:
                    onNotifyMessageArrived(this, message);
                    break;
                case ACTION_NOTIFICATION_OPENED:
                    onNotifyMessageOpened(this, message);
                    break;
                case ACTION_NOTIFICATION_DISMISSED:
                    onNotifyMessageDismiss(this, message);
                    break;
                case ACTION_IN_APP_CLICK:
                    onInAppMessageClick(this, message);
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }
}
