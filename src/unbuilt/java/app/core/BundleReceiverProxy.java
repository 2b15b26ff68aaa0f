/*
 * Binder proxy that sends a Bundle to a remote IBundleReceiver as transaction code 1.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderProxyBase implements BundleReceiver {
    public BundleReceiverProxy(IBinder remote) {
        // The descriptor is the interface token that the remote side checks against its own.
        super(remote, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 3);
    }

    @Override
    public final void onBundle(Bundle payload) {
        Parcel parcel = obtainParcel();
        ParcelHelper2.writeBundle(parcel, payload);
        transact(parcel, 1);
    }
}
