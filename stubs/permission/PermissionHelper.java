// Stand-in for the growth (pangrowth) SDK's permission helper (not served): asks the system for the
// permissions (at once answered when all are held) and hands the result the host's PermissionConfig reports
// back to the waiting callback.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.ug.sdk.luckycat.api.base.FragmentProxy;

/**
 * A shared instance keeps one pending callback: a request missing any permission replaces it, and
 * onPermissionResult or onPermissionDenied answers and clears it once; with all held, or a null
 * list, the callback gets onResult at once.
 */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private PermissionCallback pending;

    public interface PermissionCallback {
        void onResult(int code);

        void onDenied(String failedPermissions);
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, String[] permissions, int code, PermissionCallback callback) {
        if (allHeld(activity, permissions)) {
            if (callback != null) callback.onResult(code);
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, permissions, code);
    }

    public void requestPermissions(FragmentProxy fragment, String[] permissions, int code, PermissionCallback callback) {
        if (allHeld(fragment.getFragment().getContext(), permissions)) {
            if (callback != null) callback.onResult(code);
            return;
        }
        pending = callback;
        fragment.getFragment().requestPermissions(permissions, code);
    }

    public void onPermissionResult(int code) {
        PermissionCallback callback = pending;
        pending = null;
        if (callback != null) callback.onResult(code);
    }

    public void onPermissionDenied(String failedPermissions) {
        PermissionCallback callback = pending;
        pending = null;
        if (callback != null) callback.onDenied(failedPermissions);
    }

    private boolean allHeld(Context context, String[] permissions) {
        if (permissions == null) return true;
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }
}
