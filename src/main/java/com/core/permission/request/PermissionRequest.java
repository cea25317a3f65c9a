/*
 * Checks a list of permissions and reports the outcome to one of two callbacks, asking the system
 * through BridgeActivity only when some are missing. The constructor merges the groups; start
 * computes the refused list and may pass through the rationale handler first. ask then registers a
 * callback with the bridge and launches it. When the bridge answers, the refused list is computed
 * again from the current grant state, so dispatch reflects what the user chose.
 */
package com.core.permission.request;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.core.permission.PermissionRationale;
import com.core.permission.RationaleHandler;
import com.core.permission.bridge.BridgeActivity;
import com.core.permission.source.PermissionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One request for runtime permissions. start() answers onGranted with all the permissions when
 * every one is granted (at once if they already are), else onDenied with the refused ones. Where
 * the system would explain a refused permission, the rationale handler is asked first.
 */
public class PermissionRequest {

    private final PermissionSource source;
    private final Object requestObject;
    private final List<String> permissions = new ArrayList<>();
    private RationaleHandler rationaleHandler;
    private Action granted;
    private Action denied;

    public PermissionRequest(PermissionSource source, Object requestObject, String[]... groups) {
        this.source = source;
        this.requestObject = requestObject;
        for (String[] group : groups) {
            for (String permission : group) {
                // Keeps first-seen order and drops repeats, so passing STORAGE twice still gives
                // two entries, not four.
                if (!permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
    }

    public PermissionRequest rationale(RationaleHandler handler) {
        this.rationaleHandler = handler;
        return this;
    }

    public PermissionRequest onGranted(Action action) {
        this.granted = action;
        return this;
    }

    public PermissionRequest onDenied(Action action) {
        this.denied = action;
        return this;
    }

    public void start() {
        final List<String> refused = refused();
        if (refused.isEmpty()) {
            dispatch(Collections.<String>emptyList());
            return;
        }
        List<String> explain = new ArrayList<>();
        for (String permission : refused) {
            if (source.isShowRationalePermission(permission)) {
                explain.add(permission);
            }
        }
        // With no handler set, or no refused permission the system would explain, the system
        // dialog is shown directly. A cancel from the handler reports the refused list as denied
        // without asking the system.
        if (!explain.isEmpty() && rationaleHandler != null) {
            rationaleHandler.showRationale(source.getContext(), requestObject, new PermissionRationale() {
                @Override
                public void execute() {
                    ask(refused);
                }

                @Override
                public void cancel() {
                    dispatch(refused);
                }
            });
        } else {
            ask(refused);
        }
    }

    private void ask(List<String> refused) {
        String action = BridgeActivity.register(new BridgeActivity.Callback() {
            @Override
            public void onResult() {
                // Every permission is checked again here instead of reading the bridge's results,
                // so a permission granted meanwhile in another way counts as granted.
                dispatch(refused());
            }
        });
        BridgeActivity.requestPermission(source, action, refused.toArray(new String[0]));
    }

    private List<String> refused() {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(source.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        return refused;
    }

    private void dispatch(List<String> refused) {
        if (refused.isEmpty()) {
            if (granted != null) {
                // onGranted gets a copy of all requested permissions, so changing it leaves this
                // request's own list untouched.
                granted.onAction(new ArrayList<>(permissions));
            }
        } else if (denied != null) {
            // Only the refused subset is passed on: for STORAGE with read granted and write
            // refused, onDenied receives just the write permission.
            denied.onAction(refused);
        }
    }

    /**
     * Told the permissions of the answer: all of them when granted, the refused ones when denied.
     */
    public interface Action {
        void onAction(List<String> permissions);
    }
}
