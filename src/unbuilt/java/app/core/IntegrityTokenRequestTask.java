/*
 * A ConnectTask that asks the integrity service for a token. When run, it builds a request bundle
 * from the nonce and cloud project number and sends it in a one-way binder call, together with a
 * callback that reports to completer. A RemoteException is logged and turned into error -100 on
 * completer. A ServiceConnectionException passed to setException is wrapped as error -9.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.play.core.integrity.IntegrityTokenRequest;

public final class IntegrityTokenRequestTask extends ConnectTask {
    public final IntegrityServiceClient manager;
    public final byte[] nonce;
    public final Long cloudProjectNumber;
    public final ErrorReporter2 completer;

    public final IntegrityTokenRequest tokenRequest;

    public IntegrityTokenRequestTask(IntegrityServiceClient manager,
                                     ErrorReporter2 reporter, byte[] nonce,
                                     Long cloudProjectNumber, ErrorReporter2 completer,
                                     IntegrityTokenRequest tokenRequest) {
        super(reporter);
        this.manager = manager;
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
        this.completer = completer;
        this.tokenRequest = tokenRequest;
    }

    @Override
    public final void setException(Exception exception) {
        if (exception instanceof ServiceConnectionException) {
            super.setException(new IntegrityRequestException(-9, exception));
        } else {
            super.setException(exception);
        }
    }

    @Override
    public final void run() {
        ErrorReporter2 completer = this.completer;
        IntegrityServiceClient manager = this.manager;
        try {
            IntegrityService service = manager.connection.service;
            Bundle bundle = IntegrityServiceClient.buildRequestBundle(manager, this.nonce, this.cloudProjectNumber);
            IntegrityTokenCallback callback = new IntegrityTokenCallback(manager, completer);
            // The cast requires the connected service to be an IntegrityServiceProxy, whose remote
            // binder receives the transaction.
            IntegrityServiceProxy proxy = (IntegrityServiceProxy) service;

            // One-way binder call carrying the request bundle and the callback.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken("com.google.android.play.core.integrity.protocol.IIntegrityService");
            int marker = ParcelUtil.initMarker;
            // By AIDL convention, a 1 written before a Parcelable marks it as non-null.
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(callback);
            try {
                // Transaction code 2 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel: the
                // call returns without waiting, and the result arrives only through the callback.
                proxy.remote.transact(2, parcel, null, 1);
            } finally {
                // Recycling in finally returns the pooled parcel even when transact throws.
                parcel.recycle();
            }
        } catch (RemoteException e) {
            PlayCoreLogger logger = manager.logger;
            Object[] args = {this.tokenRequest};
            // Priority 6 is Log.ERROR.
            if (Log.isLoggable("PlayCore", 6)) {
                PlayCoreLogger.logError(logger.tag, "requestIntegrityToken(%s)", args);
            }
            completer.setError(new IntegrityRequestException(-100, e));
        }
    }
}
