// Stand-in for the Xiaomi push SDK (not served). There is no Xiaomi service here: registerPush makes a reg id
// on the device (kept across starts) and broadcasts the "register" results to the app's PushMessageReceiver
// subclass named in the manifest, as the SDK does. A user account is kept and answered the same way.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.UUID;

/**
 * registerPush reuses or makes the stored reg id and sends a register-result and a command-result
 * broadcast, both with code 0; setUserAccount stores the account and sends a command result only;
 * getRegId is null before registerPush.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ACCOUNT = "set-account";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = prefs(context);
        String regId = sp.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("reg_id", regId).apply();
        }
        Logger.log("registerPush " + appId + ", regId " + regId);
        MiPushCommandMessage message = command(COMMAND_REGISTER, regId);
        deliver(context, PushMessageReceiver.ACTION_REGISTER_RESULT, message);
        deliver(context, PushMessageReceiver.ACTION_COMMAND_RESULT, message);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        prefs(context).edit().putString("account", userAccount).apply();
        MiPushCommandMessage message = command(COMMAND_SET_ACCOUNT, userAccount);
        message.setCategory(category);
        deliver(context, PushMessageReceiver.ACTION_COMMAND_RESULT, message);
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    private static MiPushCommandMessage command(String command, String argument) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setResultCode(0);
        message.setCommandArguments(Collections.singletonList(argument));
        return message;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Sends to manifest receivers subclassing PushMessageReceiver and skips classes that can't be
     * loaded; a failure is logged only if setLogger was called.
     */
    private static void deliver(Context context, String action, MiPushCommandMessage message) {
        try {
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
                if (PushMessageReceiver.class.isAssignableFrom(c)) {
                    context.sendBroadcast(new Intent(action).setClassName(context, receiver.name)
                            .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
                }
            }
        } catch (Exception e) {
            Logger.log("deliver failed: " + e);
        }
    }
}
