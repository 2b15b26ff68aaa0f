/*
 * Single-method callback that takes a KeyEvent and returns a boolean result.
 */
package app.core;

import android.view.KeyEvent;

public interface SuperKeyDispatcher {
    boolean superDispatchKeyEvent(KeyEvent event);
}
