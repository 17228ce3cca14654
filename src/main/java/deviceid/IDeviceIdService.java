/*
 * Binder client for a remote service that returns a device id string. asInterface uses a
 * same-process implementation when the binder has one, and otherwise wraps the binder in a Proxy
 * that marshals the call.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RPC服务，可以远程获取deviceid
 */
public interface IDeviceIdService extends IInterface {

    abstract class Stub extends Binder implements IDeviceIdService{

        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        public Stub() {
        }

        /**
         * A null binder yields null, so callers must check the result before calling getDeviceId.
         */
        public static IDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(Stub.DESCRIPTOR);
                return (localInterface != null && localInterface instanceof IDeviceIdService) ? (IDeviceIdService) localInterface : new Proxy(binder);
            }
        }

        public static class Proxy implements IDeviceIdService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel response = Parcel.obtain();
                String result;
                try {
                    // The token must match DESCRIPTOR so that the receiving side accepts the call.
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Transaction code 1 with flags 0 blocks until the reply parcel is filled.
                    this.remote.transact(1, data, response, 0);
                    // Rethrows any exception the remote side wrote, before the string is read.
                    response.readException();
                    result = response.readString();
                } finally {
                    response.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    String getDeviceId() throws RemoteException;
}
