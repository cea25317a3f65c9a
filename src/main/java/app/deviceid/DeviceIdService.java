/*
 * Binder interface with two calls: one returns a device id string and the other reports whether it
 * is supported. DeviceIdStub.asInterface turns an IBinder into a DeviceIdService. A local
 * implementation from the same process is returned directly. Otherwise a DeviceIdProxy marshals
 * each call into a Parcel transaction on the remote binder.
 */
package app.deviceid;

import android.os.RemoteException;

public interface DeviceIdService extends android.os.IInterface
{
    public static abstract class DeviceIdStub extends android.os.Binder implements DeviceIdService
    {
        public static DeviceIdService asInterface(android.os.IBinder obj)
        {
            if ((obj == null))
            {
                return null;
            }
            // The same descriptor is written as the interface token in each proxy call.
            // queryLocalInterface returns non-null only for a binder in this process that is
            // registered under it.
            android.os.IInterface iin = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (((iin != null) && (iin instanceof DeviceIdService)))
            {
                return ((DeviceIdService) iin);
            }
            return new app.deviceid.DeviceIdService.DeviceIdStub.DeviceIdProxy(obj);
        }

        private static class DeviceIdProxy implements app.deviceid.DeviceIdService
        {
            private android.os.IBinder remote;

            DeviceIdProxy(android.os.IBinder remote)
            {
                this.remote = remote;
            }

            public android.os.IBinder asBinder()
            {
                return remote;
            }

            public String getDeviceId() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try
                {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 1 is the getDeviceId transaction, and flags 0 make the call block until
                    // the reply is filled.
                    remote.transact(1, _data, _reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupported() throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 3 is used here, and the reply carries an int in which any nonzero value
                    // means true.
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    String getDeviceId() throws android.os.RemoteException;

    boolean isSupported() throws RemoteException;
}
