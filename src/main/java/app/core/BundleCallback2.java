/*
 * Single-method callback that is handed a Bundle to restore state from.
 */
package app.core;

import android.os.Bundle;

public interface BundleCallback2 {
    void onRestoreState(Bundle state);
}
