/*
 * Creates a default notification channel on a background thread on API 26 and later. The task
 * skips the work if PushSettings records the channel as already created. Otherwise it creates the
 * channel with a fixed id and default importance and stores whether that succeeded, so a failed
 * attempt is retried on the next call.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.R;

import app.push.PushSettings;
import app.common.ThreadUtils;

public class NotificationChannelHelper {

    @TargetApi(Build.VERSION_CODES.O)
    private boolean createChannel(Context context, String channelId, String channelName, int importance) {
        // A null context or manager returns false, which is stored as not created.
        if (context == null) return false;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return false;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(notificationChannel);
        return true;
    }

    public void createDefaultChannel(Context context) {
        // Channels exist only from API 26; below that nothing runs and the flag stays untouched.
        if (Build.VERSION.SDK_INT < 26) return;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (PushSettings.getInstance().isDefaultChannelCreated()) return;
                String channelName = context.getString(R.string.system_default_channel);

                if (TextUtils.isEmpty(channelName)) {
                    // Fallback name used when the resource string is empty.
                    channelName = "System Default Channel";
                }
                boolean createResult = createChannel(context, "Heytap PUSH", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                PushSettings.getInstance().setDefaultChannelCreated(createResult);
            }
        });
    }
}
