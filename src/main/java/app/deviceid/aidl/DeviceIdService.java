/*
 * Client side of a Binder interface that reports a device id and whether that id is supported.
 * asInterface hands back the in-process implementation when the binder has one, and otherwise
 * wraps the binder in Proxy. Proxy turns each call into a Parcel transaction. It writes the
 * interface descriptor, sends a fixed transaction code, rethrows any remote exception, and then
 * reads the typed result from the reply.
 */
package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdService {

        /**
         * A null binder gives null. If the binder's local interface under the descriptor is a
         * DeviceIdService, that object is used directly; otherwise a Proxy forwards calls over
         * IPC.
         */
        public static DeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            return (iInterface == null || !(iInterface instanceof DeviceIdService)) ? new DeviceIdService.Stub.Proxy(iBinder) : (DeviceIdService) iInterface;
        }

        public static class Proxy implements DeviceIdService {

            /**
             * Binder that every transaction is sent through; asBinder also returns it.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String readString;
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 returns the device id string
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before any
                    // result is read.
                    reply.readException();
                    readString = reply.readString();
                } finally {
                    // Recycling in finally returns both parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return readString;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 3 returns a boolean encoded as int
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The reply carries an int, so any nonzero value reads as true: 1 gives true,
                    // 0 gives false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
