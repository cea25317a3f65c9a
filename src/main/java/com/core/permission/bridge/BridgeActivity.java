package com.core.permission.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.core.permission.source.PermissionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * A window-less activity that asks the system for permissions and, when it answers, calls back
 * the request registered under the action it was started with.
 */
public class BridgeActivity extends Activity {

    private static final String KEY_ACTION = "KEY_ACTION";
    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static final int REQUEST_CODE = 0x4202;
    private static final Map<String, Callback> CALLBACKS = new HashMap<>();
    private static int nextAction = 0;

    /**
     * Told that the system answered; the request then reads which permissions it holds.
     */
    public interface Callback {
        void onResult();
    }

    /**
     * Keeps the callback until the answer comes and gives the action that names it.
     */
    public static synchronized String register(Callback callback) {
        String action = "com.core.permission.bridge.action." + (nextAction++);
        CALLBACKS.put(action, callback);
        return action;
    }

    public static void requestPermission(PermissionSource source, String action, String[] permissions) {
        Intent intent = new Intent(source.getContext(), BridgeActivity.class);
        intent.putExtra(KEY_ACTION, action);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        source.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            answer();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        answer();
    }

    private void answer() {
        Callback callback;
        synchronized (BridgeActivity.class) {
            callback = CALLBACKS.remove(getIntent().getStringExtra(KEY_ACTION));
        }
        finish();
        if (callback != null) {
            callback.onResult();
        }
    }
}
