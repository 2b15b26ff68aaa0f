package app.core;

import android.os.IBinder;

/**
 * Binder proxy for the remote service interface that passes its binder, descriptor and code to its
 * base.
 */
public final class ProxyRemoteService extends BaseBinderProxy implements RemoteServiceInterface {

  public ProxyRemoteService(IBinder binder, String descriptor, int code) {
    super(binder, descriptor, code);
  }
}
