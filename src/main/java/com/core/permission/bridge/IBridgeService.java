package com.core.permission.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of {@link BridgeService}: a request for permissions, answered under action.
 */
public interface IBridgeService extends IInterface {

    void requestPermission(String action, String[] permissions) throws RemoteException;

    /**
     * The service side of the interface, in the same process.
     */
    abstract class Stub extends Binder implements IBridgeService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
