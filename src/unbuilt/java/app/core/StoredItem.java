/*
 * Parcelable record of three strings and two long fields, all public and mutable.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StoredItem implements Parcelable {
    public String name;
    public String kind;
    public String source;
    public long createdAt;
    public long updatedAt;

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StoredItem> CREATOR = new ParcelableCreator(18);


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order is name, kind, source, createdAt, updatedAt; the CREATOR must read in the
        // same order.
        dest.writeString(name);
        dest.writeString(kind);
        dest.writeString(source);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
    }
}
