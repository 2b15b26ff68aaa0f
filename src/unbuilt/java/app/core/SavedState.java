/*
 * Parcelable state whose CREATOR is supplied by SwitchParcelCreator. writeToParcel writes in a
 * fixed order: position, offset, count and its ids, itemCount and its ids, three flags, then the
 * items list. A reader has to follow that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new SwitchParcelCreator(21);
    public int count;
    public boolean enabled;
    public ArrayList items;
    public int itemCount;
    public int[] itemIds;
    public boolean expanded;
    public int position;
    public int offset;
    public int[] selectedIds;
    public boolean visible;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.offset);
        parcel.writeInt(this.count);
        // Each array is written only when its count is positive; count guards itemIds and
        // itemCount guards selectedIds, so a count of 0 writes just the 0.
        if (this.count > 0) {
            parcel.writeIntArray(this.itemIds);
        }
        parcel.writeInt(this.itemCount);
        if (this.itemCount > 0) {
            parcel.writeIntArray(this.selectedIds);
        }
        // Booleans are written as int 1 or 0, in the order expanded, visible, enabled.
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeInt(this.visible ? 1 : 0);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeList(this.items);
    }
}
