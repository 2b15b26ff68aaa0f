/*
 * Binder interface with one callback method, which receives a response Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface BackendDelegateCallback extends IInterface {
  void onDelegateToBackendResponse(Bundle bundle);
}
