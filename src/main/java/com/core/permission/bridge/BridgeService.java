/*
 * Lets other components bind and call requestPermission over Binder; each call is passed straight
 * to BridgeActivity.requestPermission along with a ContextSource wrapping this service.
 */
package com.core.permission.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.core.permission.source.ContextSource;
import com.core.permission.source.PermissionSource;

/**
 * Service that hands out a binder through which permission requests are forwarded to {@link BridgeActivity}.
 */
public class BridgeService extends Service {

  private IBridgeService.Stub binder = new IBridgeService.Stub() {
    // Built once with the stub, so every forwarded request uses the same source tied to this
    // service's context.
    private PermissionSource delegate = new ContextSource(BridgeService.this);

    @Override
    public void requestPermission(String action, String[] permissions) throws RemoteException {
      BridgeActivity.requestPermission(delegate, action, permissions);
    }
  };

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder.asBinder();
  }
}
