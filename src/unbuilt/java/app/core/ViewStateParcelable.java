/*
 * A parcelable state made of an index, two flags and two counts. writeToParcel writes them as five
 * numbered int fields inside an object header, and CREATOR is a ParcelableCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewStateParcelable extends BaseParcelable {
    public static final Parcelable.Creator<ViewStateParcelable> CREATOR = new ParcelableCreator(6);
    public final int selectedIndex;
    public final boolean isChecked;
    public final boolean isSticky;
    public final int maxCount;
    public final int minCount;

    public ViewStateParcelable(int i, boolean z, boolean z2, int i2, int i3) {
        super(0);
        this.selectedIndex = i;
        this.isChecked = z;
        this.isSticky = z2;
        this.maxCount = i2;
        this.minCount = i3;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishObjectHeader at the end so that the
        // header can be completed.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.selectedIndex);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // Booleans are written as 1 or 0, so every field uses the same int layout, with fields 1
        // to 5 in declaration order.
        parcel.writeInt(this.isChecked ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.isSticky ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.maxCount);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.minCount);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
