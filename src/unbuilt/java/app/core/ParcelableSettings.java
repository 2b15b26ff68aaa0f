/*
 * Settings value written to a Parcel as a header-framed object with five numbered fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new SafeParcelableCreator(22);
    public final boolean enabled;
    public final String name;
    public final int level;
    public final int mode;
    public final long timestamp;

    public ParcelableSettings(boolean z, String str, int i, int i2, long j) {
        super(0);
        this.enabled = z;
        this.name = str;
        // mode and level keep the index returned for each raw value minus one, not the raw values
        // passed in.
        this.mode = TypeUtilsKt.findAnswerIndex(i) - 1;
        this.level = LevelUtils.indexOf(i2) - 1;
        this.timestamp = j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each fixed-size field is preceded by a header with its id and byte size: 4 for the
        // boolean and the ints, 8 for the timestamp.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 2, this.name);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.mode);
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.level);
        SafeParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
