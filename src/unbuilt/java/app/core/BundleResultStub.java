/*
 * Binder stub that answers transaction code 1 by reading a Bundle from the incoming parcel and
 * passing it to onResult.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class BundleResultStub extends BaseBinder {
    public BundleResultStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
        enforceNoDataAvail(data);
        onResult(bundle);
        reply.writeNoException();
        return true;
    }

    public abstract void onResult(Bundle bundle);
}
