/*
 * Parcelable base that writes every instance as a ParcelableStateData: first the parcelable value,
 * then the flag as 1 or 0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {

    public static final Parcelable.Creator<ParcelableState> CREATOR = new CreatorDispatch(8);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A subclass that is not a ParcelableStateData fails this cast with a ClassCastException.
        ParcelableStateData data = (ParcelableStateData) this;
        parcel.writeParcelable(data.value, 0);
        parcel.writeInt(data.flag ? 1 : 0);
    }
}
