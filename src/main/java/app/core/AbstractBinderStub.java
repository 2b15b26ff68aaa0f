/*
 * Base for a local Binder object that registers itself under a given descriptor and passes
 * incoming transactions to handleTransaction.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractBinderStub extends Binder implements IInterface {

    public AbstractBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean handled;
        // Codes above 16777215, past the user transaction range, go to Binder's own handling.
        // Lower codes must start with this stub's descriptor, which enforceInterface checks and
        // skips.
        if (i > 16777215) {
            handled = super.onTransact(i, parcel, parcel2, i2);
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return handleTransaction(i, parcel, parcel2);
    }

    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);
}
