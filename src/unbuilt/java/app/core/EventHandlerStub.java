/*
 * Binder stub that receives measurement events over IPC and passes them to a local listener.
 * handleTransaction unpacks incoming calls: code 1 carries an event, which is forwarded through
 * logEvent, and code 2 asks for the listener's identity hash.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerStub extends BinderStub implements EventHandlerProxy {
    public final MeasurementEventListener target;

    public EventHandlerStub(MeasurementEventListener target) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.target = target;
    }

    @Override
    public final void logEvent(long timestamp, Bundle bundle, String origin, String name) {
        this.target.onEvent(timestamp, bundle, origin, name);
    }

    @Override
    public final int targetHashCode() {
        return System.identityHashCode(this.target);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Fields are read in the order origin, name, bundle, timestamp, which must match the
        // sender's write order; checkFullyRead runs after the last one.
        if (code == 1) {
            String origin = data.readString();
            String name = data.readString();
            Bundle bundle = (Bundle) ParcelHelper2.readParcelable(data, Bundle.CREATOR);
            long timestamp = data.readLong();
            ParcelHelper2.checkFullyRead(data);
            logEvent(timestamp, bundle, origin, name);
            reply.writeNoException();
            return true;
        }
        // Any other code returns false, reporting the transaction as not handled here.
        if (code != 2) {
            return false;
        }
        int identityHashCode = System.identityHashCode(this.target);
        reply.writeNoException();
        reply.writeInt(identityHashCode);
        return true;
    }
}
