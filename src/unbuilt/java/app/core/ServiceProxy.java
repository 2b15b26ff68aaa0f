/*
 * Client-side binder proxy whose methods all follow one pattern. Each writes the callback, a
 * string and its call-specific arguments into a parcel from obtainParcel, then sends it with
 * transact under its own transaction code. The reply's strong binder is turned into a callback
 * interface by CallbackStub.asInterface. The reply parcel is recycled right after that read, so
 * the returned interface is the only result that outlives the call.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends BinderProxyBase {
    public final CallbackInterface obtainService(CallbackStub callback, String str, int i) throws RemoteException {
        Parcel p = obtainParcel();
        ParcelWriter.write(p, callback);
        p.writeString(str);
        p.writeInt(i);
        // The write order must match what the receiving side reads: callback, then string, then
        // int. The literal 2 selects this call.
        Parcel result = transact(p, 2);
        CallbackInterface asInterface = CallbackStub.asInterface(result.readStrongBinder());
        result.recycle();
        return asInterface;
    }

    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final CallbackInterface obtainServiceByFlag(CallbackStub callback, String str, boolean z, long j) throws RemoteException {
        Parcel p = obtainParcel();
        ParcelWriter.write(p, callback);
        p.writeString(str);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        p.writeInt(z ? 1 : 0);
        p.writeLong(j);
        Parcel result = transact(p, 7);
        CallbackInterface asInterface = CallbackStub.asInterface(result.readStrongBinder());
        result.recycle();
        return asInterface;
    }

    public final CallbackInterface obtainServiceWithExtra(CallbackStub callback, String str, int i, CallbackStub callback2) throws RemoteException {
        Parcel p = obtainParcel();
        ParcelWriter.write(p, callback);
        p.writeString(str);
        p.writeInt(i);
        // In this call a second callback follows the int, so the receiver must read it last.
        ParcelWriter.write(p, callback2);
        Parcel result = transact(p, 8);
        CallbackInterface asInterface = CallbackStub.asInterface(result.readStrongBinder());
        result.recycle();
        return asInterface;
    }

    public final CallbackInterface obtainServiceByAlias(CallbackStub callback, String str, int i) throws RemoteException {
        Parcel p = obtainParcel();
        ParcelWriter.write(p, callback);
        p.writeString(str);
        p.writeInt(i);
        Parcel result = transact(p, 4);
        CallbackInterface asInterface = CallbackStub.asInterface(result.readStrongBinder());
        result.recycle();
        return asInterface;
    }
}
