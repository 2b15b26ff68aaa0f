/*
 * Saved state holding start and end values, a point list, a step size and an active flag, written
 * to and read from a Parcel in one fixed order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class RangeSavedState extends View.BaseSavedState {
    public float endValue;
    public boolean isActive;
    public ArrayList pointList;
    public float startValue;
    public float stepSize;

    public static final Parcelable.Creator<RangeSavedState> CREATOR = new RangeSavedStateCreator(14);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.startValue);
        parcel.writeFloat(this.endValue);
        parcel.writeList(this.pointList);
        parcel.writeFloat(this.stepSize);
        // A single boolean goes through a one-element array and is read back the same way in the
        // Parcel constructor.
        parcel.writeBooleanArray(new boolean[]{this.isActive});
    }

    public RangeSavedState(Parcel parcel) {
        super(parcel);
        this.startValue = parcel.readFloat();
        this.endValue = parcel.readFloat();
        this.pointList = new ArrayList();
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other misreads every later value.
        parcel.readList(this.pointList, RangeSavedState.class.getClassLoader());
        this.stepSize = parcel.readFloat();
        boolean[] activeArray = new boolean[1];
        parcel.readBooleanArray(activeArray);
        this.isActive = activeArray[0];
    }

    public RangeSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
