/*
 * Binder stub for the in-app billing callback that delivers the alternative-billing-only dialog
 * intent. On transaction code 1 it reads a Bundle from the incoming parcel, checks that no data
 * remains, and hands the Bundle to the subclass's onDialogIntentResult.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class AlternativeBillingCallback extends BaseBinderStub {
    public AlternativeBillingCallback() {
        super("com.android.vending.billing.IInAppBillingGetAlternativeBillingOnlyDialogIntentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false and is not handled here.
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data);
        enforceNoDataAvail(data);
        onDialogIntentResult(bundle);
        return true;
    }

    public abstract void onDialogIntentResult(Bundle bundle);
}
