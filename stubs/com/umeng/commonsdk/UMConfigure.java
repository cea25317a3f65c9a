// Stand-in for the UMeng common SDK (not served). Nothing starts it, so it reports itself not initialised;
// this device has no advertising id, so getOaid answers an empty one on the main thread.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static boolean getInitStatus() {
        return false;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(""));
        }
    }
}
