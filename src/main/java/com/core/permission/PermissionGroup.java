package com.core.permission;

import android.Manifest;

/**
 * The runtime permissions that are asked for together.
 */
public final class PermissionGroup {

    private PermissionGroup() {
    }

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};
}
