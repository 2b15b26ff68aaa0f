/*
 * Parcelable container for fragment manager state: three string lists, a typed state array, an
 * index, a label and two typed lists. writeToParcel writes them in a fixed sequence, and the
 * reader provided by CREATOR must consume them in that same sequence.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentManagerState implements Parcelable {
    /**
     * Parcels are read back through StateCreator, constructed with selector 22.
     */
    public static final Parcelable.Creator<FragmentManagerState> CREATOR = new StateCreator(22);

    public ArrayList firstStringList;

    public ArrayList secondStringList;

    public androidx.fragment.app.b[] stateArray;

    public int stateIndex;

    public String label;
    public ArrayList thirdStringList;
    public ArrayList firstTypedList;
    public ArrayList secondTypedList;

    @Override
    public final int describeContents() {
        // Returns 0 because none of the written fields is declared to carry file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Changing the order of these writes changes the parcel layout and breaks reading state
        // that was saved earlier.
        parcel.writeStringList(this.firstStringList);
        parcel.writeStringList(this.secondStringList);
        parcel.writeTypedArray(this.stateArray, i);
        parcel.writeInt(this.stateIndex);
        parcel.writeString(this.label);
        parcel.writeStringList(this.thirdStringList);
        parcel.writeTypedList(this.firstTypedList);
        parcel.writeTypedList(this.secondTypedList);
    }
}
