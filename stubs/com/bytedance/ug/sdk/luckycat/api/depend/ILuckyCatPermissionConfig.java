// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's runtime permissions.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;

public interface ILuckyCatPermissionConfig {
    boolean hasPermission(Context context, String permission);

    void onRequestAllPermissionsResult(ITaskTabFragment fragment, String[] permissions, int[] grantResults, boolean isAllAuthorized);

    void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults, boolean isAllAuthorized);

    void requestAllPermissions(ITaskTabFragment fragment, String[] permissions, IPermissionsResultCallback callback);

    void requestPermissions(Activity activity, String[] permissions, IPermissionsResultCallback callback);
}
