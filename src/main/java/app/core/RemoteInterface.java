/*
 * Interface extending Android's IInterface, adding no members of its own.
 */
package app.core;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {}
