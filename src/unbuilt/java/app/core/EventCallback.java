/*
 * Binder stub that handles only transaction code 1. For that code it reads a Bundle from the
 * incoming parcel, checks that no unread data remains, then hands the bundle to onResult. Any
 * other code returns false so the caller can treat it as unhandled.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class EventCallback extends BaseBinderStub {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel);
        enforceNoDataAvail(parcel);
        onResult(bundle);
        return true;
    }

    public abstract void onResult(Bundle bundle);

    public EventCallback(String descriptor) {
        super(descriptor);
    }
}
