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

        public static DeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A caller in the same process gets the local object directly; any other binder is
            // wrapped in a Proxy that marshals calls.
            IInterface iInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            return (iInterface == null || !(iInterface instanceof DeviceIdService)) ? new DeviceIdService.Stub.Proxy(iBinder) : (DeviceIdService) iInterface;
        }

        public static class Proxy implements DeviceIdService {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String readString;
                try {
                    // The service checks this token against its own descriptor, so it must match
                    // the string in asInterface exactly.
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 returns the device id string
                    remote.transact(1, obtain, obtain2, 0);
                    // Rethrows an exception sent back by the service before any result is read.
                    obtain2.readException();
                    readString = obtain2.readString();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
                return readString;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 3 returns a boolean encoded as int
                    remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    // Any non-zero int counts as true.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
