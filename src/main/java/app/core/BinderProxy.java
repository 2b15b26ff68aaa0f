/*
 * Wraps an IBinder so it can be passed as a ServiceInterface; asBinder returns the wrapped binder
 * as given.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements ServiceInterface, IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
