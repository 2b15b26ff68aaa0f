/*
 * Makes a long-keyed map parcelable by writing the entry count and then each key and value in
 * index order, with CREATOR supplying instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLongMap extends SignalBox implements Parcelable {
    public static final Parcelable.Creator<ParcelableLongMap> CREATOR = new IndexedParcelCreator(24);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int elementCount = size();
        parcel.writeInt(elementCount);
        for (int index = 0; index < elementCount; index++) {
            parcel.writeLong(keyAt(index));
            // Every value must be Parcelable or this cast throws; values are written with zero
            // flags.
            parcel.writeParcelable((Parcelable) valueAt(index), 0);
        }
    }

    public ParcelableLongMap() {
    }

    public ParcelableLongMap(int capacity) {
        super(capacity);
    }
}
