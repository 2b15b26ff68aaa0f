/*
 * Marker subtype of Android's IInterface with no members of its own.
 */
package app.core;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
