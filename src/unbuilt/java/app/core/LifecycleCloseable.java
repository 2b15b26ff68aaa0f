/*
 * Ties Closeable.close to the ON_DESTROY lifecycle event through its annotation.
 */
package app.core;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleListener {
    @Override
    @OnLifecycle(LifecycleEvent.ON_DESTROY)
    void close();
}
