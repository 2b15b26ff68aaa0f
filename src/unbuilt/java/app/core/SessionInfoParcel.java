/*
 * Parcelable record of a session's status, type, flags, start and end times, two strings, a
 * priority and a retry count. writeToParcel writes each field under ids 1 to 9 between beginObject
 * and finishObject. It hands the start position back to finishObject to close the object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfoParcel extends BaseParcelable {
    public static final Parcelable.Creator<SessionInfoParcel> CREATOR = new IndexedParcelCreator(1);
    public final int statusCode;
    public final int sessionType;
    public final int flags;
    public final long startTime;
    public final long endTime;
    public final String name;
    public final String token;
    public final int priority;
    public final int retryCount;

    public SessionInfoParcel(int i, int i2, int i3, long j, long j2, String str, String str2, int i4, int i5) {
        super(0);
        this.statusCode = i;
        this.sessionType = i2;
        this.flags = i3;
        this.startTime = j;
        this.endTime = j2;
        this.name = str;
        this.token = str2;
        this.priority = i4;
        this.retryCount = i5;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids and sizes make up the written layout, so changing either changes what every
        // reader of this parcel receives.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Ints take a header of size 4 and longs a header of size 8 before their raw value.
        // Strings go through writeString, which takes the id.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.sessionType);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.writeString(parcel, 6, this.name);
        ParcelWriter.writeString(parcel, 7, this.token);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.retryCount);
        ParcelWriter.finishObject(parcel, start);
    }
}
