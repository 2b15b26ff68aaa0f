/*
 * Interface extending IInterface that declares no methods of its own.
 */
package app.core;

import android.os.IInterface;

public interface IAppService extends IInterface {
}
