/*
 * Client-side Binder proxy that sends a string array to the object in remote; remote must be set
 * before sendStrings is called.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringsProxy implements RemoteStrings {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // app.core.RemoteStrings
    public final void sendStrings(String[] strArr) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            // The receiver must read the interface token and then the array, in this same order.
            parcelObtain.writeInterfaceToken(RemoteStrings.DESCRIPTOR);
            parcelObtain.writeStringArray(strArr);
            // One-way call, no reply parcel.
            this.remote.transact(1, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }
}
