// Stand-in for the vivo push SDK (not served). There is no vivo service here: turning push on succeeds
// (state 0) once the privacy statement is agreed, and the reg id is made on the device (kept across starts)
// and broadcast to the app's OpenClientPushMessageReceiver subclass named in the manifest, as the SDK does.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

/**
 * A singleton made on the first getInstance, holding the application context. turnOnPush posts 0
 * on the main thread only after initialize with privacy agreed, else 101; getRegId answers the
 * listener synchronously, then broadcasts the id to manifest receivers subclassing
 * OpenClientPushMessageReceiver.
 */
public class PushClient {
    private static PushClient instance;
    private final Context context;
    private PushConfig config;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null) {
            throw new VivoPushException("config is null");
        }
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = config != null && config.isAgreePrivacyStatement() ? 0 : 101;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
        }
    }

    public void getRegId(IPushQueryActionListener listener) {
        String regId = regId();
        if (listener != null) {
            listener.onSuccess(regId);
        }
        try {
            // Lookup or broadcast failures are swallowed, and receiver classes that can't be
            // loaded are skipped.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> c;
                try {
                    c = Class.forName(receiver.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (OpenClientPushMessageReceiver.class.isAssignableFrom(c)) {
                    context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_REG_ID).setClassName(context, receiver.name)
                            .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
                }
            }
        } catch (Exception ignored) {
        }
    }

    private String regId() {
        SharedPreferences sp = context.getSharedPreferences("vivo_push_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("reg_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("reg_id", id).apply();
        }
        return id;
    }
}
