/*
 * Makes a synchronous binder call to the install referrer service and turns the reply into a
 * Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for the install referrer service binder.
 */
public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {
    public final IBinder remote;

    public InstallReferrerServiceProxy(IBinder iBinder) {
        remote = iBinder;
    }

    public final Bundle requestInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        // The token must match the service's interface descriptor, or the remote side rejects the
        // call.
        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int initFlag = ParcelCompat.initFlag;
        // The leading 1 marks a non-null Bundle, which is written right after it.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        Parcel obtain2 = Parcel.obtain();
        try {
            // Transaction code 1 with flags 0 waits for the reply. readException then rethrows any
            // exception the service wrote into it.
            remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } catch (RuntimeException e) {
            obtain2.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path. The reply is recycled either on a
            // RuntimeException above or after it is read below.
            obtain.recycle();
        }
        // A leading 0 in the reply means no Bundle and yields null.
        Bundle bundle2 = (Bundle) (obtain2.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(obtain2));
        obtain2.recycle();
        return bundle2;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return remote;
    }
}
