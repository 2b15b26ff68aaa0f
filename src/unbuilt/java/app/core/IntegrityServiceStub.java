/*
 * Receives Binder transactions and routes them by stubType to one of several fixed callback
 * handlers: 0 delivers an integrity token result, 1 reads sign-in callbacks, 2 delivers review
 * flow info, and any other type defers to onOtherTransact. Each built-in handler casts this to its
 * own service class, so a stubType has to be paired with that class or the cast fails. Handlers 0
 * and 2 first take their pending callback out of a holder's pending set and post a task to its
 * handler. They then complete that callback with a result or an ApiError.
 */
package app.core;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class IntegrityServiceStub extends Binder implements IInterface {
    public final int stubType;

    /**
     * Uses stubType 3, which has no built-in case, and registers this object for the descriptor
     * through attachInterface, so same-process lookups return it directly.
     */
    public IntegrityServiceStub(String descriptor) {
        this.stubType = 3;
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        // Every stubType returns this object as its binder.
        switch (this.stubType) {
            default:
                return this;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.stubType) {
            case 0:
                // Codes above LAST_CALL_TRANSACTION (0xFFFFFF) are system transactions and go to
                // Binder first; ordinary codes must carry the matching interface token, or
                // enforceInterface throws SecurityException.
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                IntegrityServiceImpl service = (IntegrityServiceImpl) this;
                // Only transaction code 2 is handled; any other code is reported unhandled.
                if (code != 2) {
                    return false;
                }
                int flag = IntegrityDefaults.DEFAULT_FLAG;
                // A leading int flags whether a Bundle follows; zero means no bundle.
                Bundle data2 = (Bundle) (data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data));
                int dataAvail = data.dataAvail();
                // Leftover bytes mean the caller wrote more than this handler reads, so the parcel
                // is rejected; for example, 8 unread bytes throw with that size in the message.
                if (dataAvail > 0) {
                    throw new BadParcelableException(HashUtil.formatMessage(dataAvail, "Parcel data not fully consumed, unread size: "));
                }
                IntegrityDialogHolder integrityHelper = service.helper.dialogHolder;
                PendingTaskResult callback = service.callback;
                // Removal happens under the holder's lock object, which guards the pending set,
                // before the callback is completed below.
                synchronized (integrityHelper.lock) {
                    integrityHelper.pending.remove(callback);
                }
                DialogTask task = new DialogTask(1, integrityHelper);
                integrityHelper.handler().post(task);
                service.logger.log("onRequestIntegrityToken");
                int errorCode = data2.getInt("error");
                ApiError error;
                // Any nonzero error code becomes an ApiError with that code and takes precedence
                // over a token.
                if (errorCode == 0) {
                    error = null;
                } else {
                    error = new ApiError(errorCode, null);
                }
                if (error != null) {
                    service.callback.setError(error);
                } else {
                    String token = data2.getString("token");
                    // A success response without a token is reported as error code -100.
                    if (token == null) {
                        service.callback.setError(new ApiError(-100, null));
                    } else {
                        data2.getLong("request.token.sid");
                        String requestHash = service.helper.requestHash;
                        ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat("IntegrityDialogWrapper");
                        // Only the token string is wrapped in the result.
                        service.callback.setResult(new TokenResult(token));
                    }
                }
                return true;
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                SignInServiceImpl service2 = (SignInServiceImpl) this;
                // Codes 3, 4, 6, 7 and 9 are read but not acted on; only code 8 posts its response
                // to the service handler.
                switch (code) {
                    case 3: {
                        Payload payload = (Payload) ParcelUtils.readParcelable(data, Payload.CREATOR);
                        StatusData statusData = (StatusData) ParcelUtils.readParcelable(data, StatusData.CREATOR);
                        ParcelUtils.checkNoExtraData(data);
                        break;
                    }
                    case 4: {
                        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                        ParcelUtils.checkNoExtraData(data);
                        break;
                    }
                    case 6: {
                        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                        ParcelUtils.checkNoExtraData(data);
                        break;
                    }
                    case 7: {
                        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
                        ParcelUtils.checkNoExtraData(data);
                        break;
                    }
                    case 8: {
                        SignInResponse response = (SignInResponse) ParcelUtils.readParcelable(data, SignInResponse.CREATOR);
                        ParcelUtils.checkNoExtraData(data);
                        DispatchTask dispatchTask = new DispatchTask(13, service2, response, false);
                        service2.handler.post(dispatchTask);
                        break;
                    }
                    case 9: {
                        SignInResult signInResult = (SignInResult) ParcelUtils.readParcelable(data, SignInResult.CREATOR);
                        ParcelUtils.checkNoExtraData(data);
                        break;
                    }
                    default:
                        return false;
                }
                // Every handled sign-in code gets a no-exception reply; unknown codes have already
                // returned false.
                reply.writeNoException();
                return true;
            case 2:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                ReviewServiceImpl service3 = (ReviewServiceImpl) this;
                if (code != 2) {
                    return false;
                }
                int flag2 = ReviewDefaults.DEFAULT_FLAG;
                Bundle data3 = (Bundle) (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                int dataAvail2 = data.dataAvail();
                if (dataAvail2 > 0) {
                    throw new BadParcelableException(HashUtil.formatMessage(dataAvail2, "Parcel data not fully consumed, unread size: "));
                }
                ReviewFlow reviewDialog = service3.manager.flow;
                // Without an active flow no callback is removed and no task is posted, but the
                // result is still delivered.
                if (reviewDialog != null) {
                    PendingTaskResult callback2 = service3.callback;
                    synchronized (reviewDialog.lock) {
                        reviewDialog.pending.remove(callback2);
                    }
                    DismissTask runnable = new DismissTask(0, reviewDialog);
                    reviewDialog.handler().post(runnable);
                }
                service3.logger.log("onGetLaunchReviewFlowInfo");
                // The confirmation intent and the no-op flag from the bundle become the review
                // info result.
                PendingIntent pendingIntent = (PendingIntent) data3.get("confirmation_intent");
                boolean reviewNoOp = data3.getBoolean("is_review_no_op");
                PendingReviewInfo result2 = new PendingReviewInfo(pendingIntent, reviewNoOp);
                service3.callback.setResult(result2);
                return true;
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Other stub types pass the same system-code and interface checks before reaching
                // the overridable hook.
                return onOtherTransact(code, data, reply);
        }
    }

    /**
     * Returns false, marking the transaction unhandled, unless a subclass overrides it.
     */
    public boolean onOtherTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    /**
     * Selects the handler kind; unlike the descriptor constructor, it does not call
     * attachInterface.
     */
    public IntegrityServiceStub(int stubType) {
        this.stubType = stubType;
    }
}
