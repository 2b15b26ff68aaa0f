/*
 * Parcelable holder for a version code, an Android account, an extra int and a Google sign-in
 * account, written in a field-tagged layout. writeToParcel opens an object and writes each field
 * under ids 1 to 4. It then closes the object with the start position it got back, so every field
 * write must sit between those two calls.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountSignInParcel extends BaseParcelable {
    public static final Parcelable.Creator<AccountSignInParcel> CREATOR = new IndexedParcelCreator(2);
    public final int versionCode;
    public final Account account;
    public final int extraFlag;
    public final GoogleSignInAccount signInAccount;

    public AccountSignInParcel(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        super(0);
        this.versionCode = i;
        this.account = account;
        this.extraFlag = i2;
        this.signInAccount = googleSignInAccount;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each int field gets an explicit header of size 4 before the raw int. Parcelable fields
        // go through writeParcelable, which receives the id and flags.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.extraFlag);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags);
        ParcelWriter.finishObject(parcel, start);
    }
}
