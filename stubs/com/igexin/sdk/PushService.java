// Stand-in for the Getui push SDK (not served): the SDK's own connection service, which the app subclasses
// empty. There is no push server here, so it holds no connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
