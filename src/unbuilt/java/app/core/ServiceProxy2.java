/*
 * Binder-backed ServiceInterface proxy that passes binder, descriptor and code unchanged to
 * BinderProxyBase.
 */
package app.core;

import android.os.IBinder;

public final class ServiceProxy2 extends BinderProxyBase implements ServiceInterface {
    public ServiceProxy2(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
