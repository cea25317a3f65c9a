package com.core.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A permission source over a Context; a context that is no Activity starts the bridge in a new task.
 */
public class ContextSource extends PermissionSource {

    private final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        return context instanceof Activity && ((Activity) context).shouldShowRequestPermissionRationale(permission);
    }
}
