/*
 * Binder interface whose DESCRIPTOR is built by replacing each '$' with '.'.
 */
package app.core;

import android.os.IInterface;

public interface IMultiInstanceInvalidationService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
