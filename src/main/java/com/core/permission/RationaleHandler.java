package com.core.permission;

import android.content.Context;

/**
 * Shown why permissions are needed before the system asks for them; it must call execute or
 * cancel on the rationale.
 */
public interface RationaleHandler {
    void showRationale(Context context, Object requestObject, PermissionRationale rationale);
}
