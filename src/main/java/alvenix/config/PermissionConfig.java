/*
 * Bridges SDK permission requests and results to the app's PermissionHelper singleton, using 4097
 * as the request code in both directions. Requests from a task-tab fragment or an activity
 * register a helper callback that forwards grant or denial to the SDK's
 * IPermissionsResultCallback. The SDK reports system results through the two onRequest...Result
 * methods, which turn them into onPermissionResult(4097) or onPermissionDenied on the helper. Only
 * code 4097 counts as a grant; any other result code reaches no SDK callback.
 */
package alvenix.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.ug.sdk.luckycat.api.base.FragmentProxy;
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatPermissionConfig;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;

import permission.PermissionHelper;

public class PermissionConfig implements ILuckyCatPermissionConfig {

    /**
     * Holds the pending fragment-request callback. Each requestAllPermissions call replaces it,
     * and the callback clears it when it fires, so only the latest fragment request is kept.
     */
    private PermissionHelper.PermissionCallback permissionCallback = null;

    @Override
    public boolean hasPermission(Context context, String permission) {
        return PermissionHelper.getInstance().hasPermission(context, permission);
    }

    @Override
    public void onRequestAllPermissionsResult(ITaskTabFragment fragment, String[] permissions, int[] grantResults, boolean isAllAuthorized) {
        // Granted only if no entry is PERMISSION_DENIED, so an empty grantResults counts as
        // granted. Denial passes an empty string rather than permission names, and isAllAuthorized
        // is not consulted.
        boolean isGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
            }
        }

        if (isGranted) {
            PermissionHelper.getInstance().onPermissionResult(4097);
        } else {
            PermissionHelper.getInstance().onPermissionDenied("");
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults, boolean isAllAuthorized) {
        // Only the first result decides: grantResults {GRANTED, DENIED} is reported as granted. On
        // denial the first requested permission name is passed, or an empty string when none is
        // known.
        if (grantResults != null && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.getInstance().onPermissionResult(4097);
        } else if (permissions != null && permissions.length > 0) {
            PermissionHelper.getInstance().onPermissionDenied(permissions[0]);
        } else {
            PermissionHelper.getInstance().onPermissionDenied("");
        }
    }

    @Override
    public void requestAllPermissions(ITaskTabFragment iTaskTabFragment, final String[] permissions, final IPermissionsResultCallback IPermissionsResultCallback) {
        // On either outcome the callback clears the field before forwarding; a result code other
        // than 4097 clears it without notifying the SDK.
        permissionCallback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int code) {
                permissionCallback = null;
                if (code == 4097) {
                    IPermissionsResultCallback.onGranted();
                }
            }

            @Override
            public void onDenied(String failedPermissions) {
                permissionCallback = null;
                IPermissionsResultCallback.onDenied(failedPermissions);
            }
        };
        // The fragment is cast to FragmentProxy, so an ITaskTabFragment that is not one throws
        // ClassCastException here.
        PermissionHelper.getInstance().requestPermissions((FragmentProxy) iTaskTabFragment, permissions, 4097, permissionCallback);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, final IPermissionsResultCallback IPermissionsResultCallback) {

        // Unlike the fragment path, this callback is anonymous and never stored, so there is no
        // field to clear on completion.
        PermissionHelper.getInstance().requestPermissions(activity, permissions, 4097, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int code) {
                if (code == 4097) {
                    IPermissionsResultCallback.onGranted();
                }
            }

            @Override
            public void onDenied(String failedPermissions) {
                IPermissionsResultCallback.onDenied(failedPermissions);
            }

        });
    }

}
