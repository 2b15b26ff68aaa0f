/*
 * Binder stub that receives one Bundle from another process and lets a caller block until it
 * arrives. handleTransaction unpacks transaction code 1 and passes the bundle to onBundleReceived,
 * which stores it under the holder's monitor and wakes a waiter. awaitBundle waits on the same
 * monitor for up to a timeout and returns whatever is stored. extractBundleValue then pulls a
 * typed value out of the result.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleReceiverStub extends AbstractBinderStub implements BundleCallback {

    public final AtomicReference bundleHolder;
    /**
     * Guarded by bundleHolder's monitor and set once a bundle arrives, so a later awaitBundle
     * returns at once instead of waiting.
     */
    public boolean received;

    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        this.bundleHolder = new AtomicReference();
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Only code 1 is handled; for any other code, returning false reports the transaction as
        // not handled.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper2.readParcelable(data, Bundle.CREATOR);
        ParcelHelper2.checkNoDataAvail(data);
        this.onBundleReceived(bundle);
        // Writing the no-exception marker tells the calling side that the call succeeded.
        reply.writeNoException();
        return true;
    }

    public final Bundle awaitBundle(long timeoutMillis) {
        AtomicReference holder = this.bundleHolder;
        synchronized (holder) {
            try {
                // The flag prevents a lost wakeup: if onBundleReceived has already run, waiting
                // would block for the whole timeout. Only one wait is made, so a timeout or an
                // early wakeup returns the current value, which may be null.
                if (!this.received) {
                    holder.wait(timeoutMillis);
                }
                Object bundle = this.bundleHolder.get();
                return (Bundle) bundle;
            } catch (InterruptedException unused) {
                return null;
            }
        }
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        AtomicReference holder = this.bundleHolder;
        synchronized (holder) {
            try {
                this.bundleHolder.set(bundle);
                this.received = true;
            } catch (Throwable th) {
                holder.notify();
                throw th;
            }
            holder.notify();
        }
    }

    public static Object extractBundleValue(Bundle bundle, Class clazz) {
        // Returns null for a null bundle or a missing key. A value of the wrong type is logged
        // with both class names and the ClassCastException is rethrown. For example, asking for
        // Long.class when the stored value is a String logs both names and then throws.
        if (bundle != null) {
            Object value = bundle.get("r");
            if (value != null) {
                try {
                    return clazz.cast(value);
                } catch (ClassCastException e) {
                    Log.w("AM", StringConcat.join(
                            "Unexpected object type. Expected, Received: ",
                            clazz.getCanonicalName(),
                            ", ",
                            value.getClass().getCanonicalName()
                    ), e);
                    throw e;
                }
            }
        }
        return null;
    }

}
