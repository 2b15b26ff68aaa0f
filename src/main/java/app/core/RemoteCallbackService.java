package app.core;

import android.os.IInterface;

/**
 * Binder-backed interface marker that declares no methods of its own.
 */
public interface RemoteCallbackService extends IInterface {
}
