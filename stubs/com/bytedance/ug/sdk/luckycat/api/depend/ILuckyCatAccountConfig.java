// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's account.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.content.Context;
import com.bytedance.ug.sdk.luckycat.api.callback.ILoginCallback;

public interface ILuckyCatAccountConfig {
    long getUid();

    boolean isLogin();

    void login(Context context, String platform, String enterFrom, ILoginCallback callback);
}
