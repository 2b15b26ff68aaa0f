package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new RecordCreator(19);
    public final String name;
    public final long timestamp;
    public final int type;

    public ParcelableRecord(int type, long timestamp, String name) {
        super(0);
        this.name = name;
        this.timestamp = timestamp;
        this.type = type;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position lets finishObject fill in the object's total size once all
        // fields are written.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        // Field 2 gets a header declaring 8 bytes before its long, and field 3 a header declaring
        // 4 bytes for its int.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.type);
        ParcelWriter.finishObject(parcel, start);
    }
}
