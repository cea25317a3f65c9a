/*
 * Turns a host into a PermissionRequest. Each with overload wraps a context in a ContextSource and
 * keeps the host itself as the request object, which later reaches the rationale handler
 * unchanged. runtime returns the same manager, so the chain stays fluent, and permission merges
 * the given groups into one request.
 */
package com.core.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.core.permission.request.PermissionRequest;
import com.core.permission.source.ContextSource;
import com.core.permission.source.PermissionSource;

/**
 * Entry to a permission request: with(host).runtime().permission(groups...) gives the request.
 */
public class PermissionManager {

    private final PermissionSource source;
    private final Object requestObject;

    private PermissionManager(PermissionSource source, Object requestObject) {
        this.source = source;
        this.requestObject = requestObject;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(new ContextSource(activity), activity);
    }

    public static PermissionManager with(Fragment fragment) {
        // requireContext throws while the fragment is not attached, so with(fragment) only works
        // once the fragment has a context.
        return new PermissionManager(new ContextSource(fragment.requireContext()), fragment);
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(new ContextSource(context), context);
    }

    /**
     * Runtime (dangerous) permissions, the only kind this requests.
     */
    public PermissionManager runtime() {
        return this;
    }

    public PermissionRequest permission(String[]... groups) {
        return new PermissionRequest(source, requestObject, groups);
    }
}
