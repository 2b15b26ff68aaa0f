/*
 * An abstract Binder base that implements BinderInterface and IInterface, with a static flags
 * value fixed at 0.
 */
package app.core;

import android.os.Binder;
import android.os.IInterface;

public abstract class StubBinder extends Binder implements BinderInterface, IInterface {
    public static final int flags;

    static {
        flags = 0;
    }
}
