/*
 * Binder stub that accepts one transaction code. It reads a Bundle from the incoming parcel and
 * passes it to the abstract onBundleReceived.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleCallbackStub extends BaseBinderStub {
    public BundleCallbackStub(String s) {
        super(s);
    }

    public abstract void onBundleReceived(Bundle arg1);

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case 1: {
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data);
                // Checked after reading, so any data left after the Bundle is rejected before the
                // callback runs.
                this.enforceNoDataAvail(data);
                this.onBundleReceived(bundle);
                return true;
            }
            default: {
                // Unknown codes return false, so they are not handled here.
                return false;
            }
        }
    }
}
