/*
 * Binder stub for a receiver service. asInterface returns the local implementation when the binder
 * lives in this process; otherwise it wraps the binder in a proxy that sends calls to it.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
    public static ReceiverService asInterface(IBinder binder) {
        // The lookup succeeds only if the service attached its interface under exactly this
        // descriptor.
        IInterface localInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (localInterface != null && (localInterface instanceof ReceiverService)) {
            return (ReceiverService) localInterface;
        }
        ReceiverServiceProxy proxy = new ReceiverServiceProxy();
        proxy.remote = binder;
        return proxy;
    }
}
