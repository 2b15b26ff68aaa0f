/*
 * A SparseArray that can be written to a Parcel, with CREATOR handling reconstruction.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray implements Parcelable {
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR;

    static {
        CREATOR = new SavedStateCreator(14);
    }

    public ParcelableSparseArray(int size) {
        super(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(android.os.Parcel dest, int flags) {
        // The keys and values are copied into parallel arrays in index order, then written as the
        // size followed by both arrays. Every stored value must be Parcelable, otherwise the cast
        // throws ClassCastException.
        int size = size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            values[i] = (Parcelable) valueAt(i);
        }
        dest.writeInt(size);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }
}
