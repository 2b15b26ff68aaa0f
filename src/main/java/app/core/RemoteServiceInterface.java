/*
 * Marker interface that extends IInterface and adds no members of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
