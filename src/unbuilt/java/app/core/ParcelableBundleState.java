/*
 * Parcelable holding a Bundle, an array of ParcelEntry, an int and a ParcelSettings. writeToParcel
 * writes these as one object whose fields are tagged 1 to 4 through ParcelWriter, and CREATOR,
 * built by ParcelCreator with 16, reads them back.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundleState extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableBundleState> CREATOR = new ParcelCreator(16);

    public Bundle bundle;

    public ParcelEntry[] entries;

    public int value;

    public ParcelSettings settings;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The marker q returned here must be passed to finishObject at the end so the object
        // written in between is closed.
        int q = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.bundle);
        ParcelWriter.writeTypedArray(parcel, 2, this.entries, i);
        // The int field gets its header written separately, tagged 3, and is then written as a raw
        // int.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.value);
        ParcelWriter.writeParcelable(parcel, 4, this.settings, i);
        ParcelWriter.finishObject(parcel, q);
    }

    public ParcelableBundleState() {
        super(0);
    }
}
