/*
 * Base for a call made against an API connection. Subclasses decide whether they can handle a
 * connection, carry out the call, create features and report results or failures. type is an int
 * fixed at construction.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BaseApiCall {
    public final int type;

    public BaseApiCall(int type) {
        this.type = type;
    }

    /**
     * Builds a Status with code 19 and the message "SimpleName: localized message". An exception
     * without a message gives, for example, "DeadObjectException: null".
     */
    public static Status toStatus(RemoteException remoteException) {
        StringBuilder sb = new StringBuilder();
        sb.append(remoteException.getClass().getSimpleName());
        sb.append(": ");
        sb.append(remoteException.getLocalizedMessage());
        return new Status(19, sb.toString(), null, null);
    }

    public abstract void doExecute(ApiConnection connection) throws DeadObjectException;

    public abstract boolean canHandle(ApiConnection connection);

    public abstract ApiFeature[] createFeatures(ApiConnection connection);

    public abstract void notifyListener(TypedHolder typedHolder, boolean flag);

    public abstract void onError(Exception exc);

    public abstract void onFailure(Status status);
}
