/*
 * A binder proxy for a backend callback. It passes the binder, the interface descriptor and the
 * code to its base class.
 */
package app.core;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase implements BackendDelegateCallback {
    public RemoteBinderProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
