package com.core.permission.source;

import android.content.Context;
import android.content.Intent;

/**
 * The context a permission request is made from.
 */
public abstract class PermissionSource {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    /**
     * Whether the system would show its rationale for the permission (it was refused before and
     * "don't ask again" was not chosen); false where the source is no Activity.
     */
    public abstract boolean isShowRationalePermission(String permission);
}
