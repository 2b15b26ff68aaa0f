/*
 * Binder proxy that queries a remote boolean flag with transaction code 7, reading a nonzero reply
 * int as true.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteFlagProxy extends BinderProxyBase implements RemoteInterface {
    public RemoteFlagProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final boolean queryFlag() throws RemoteException {
        Parcel c = transact(obtainData(), 7);
        int i = ParcelHelper.INIT_FLAG;
        boolean z = c.readInt() != 0;
        // The reply is recycled once it has been read.
        c.recycle();
        return z;
    }
}
