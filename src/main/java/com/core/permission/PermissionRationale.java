package com.core.permission;

/**
 * Handed to a {@link RationaleHandler}: execute goes on with the request, cancel ends it as denied.
 */
public interface PermissionRationale {
    void execute();

    void cancel();
}
