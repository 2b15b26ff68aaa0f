/*
 * Parcelable record of a full-span item's position, gap direction, unwanted-gap flag and per-span
 * gaps. writeToParcel writes the three scalars, with the flag as 1 or 0. It then writes the array
 * length and the array, or a single 0 when the array is null or empty. CREATOR reads the objects
 * back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Gap information of a full-span item, written to a parcel.
 */
public final class SpanGapInfo implements Parcelable {
    public int position;
    public int gapDirection;
    public boolean hasUnwantedGapAfter;
    public int[] gapPerSpan;

    public static final Creator<SpanGapInfo> CREATOR = new ParcelCreator(20);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Labels use m-prefixed names, for example FullSpanItem{mPosition=3, mGapDir=-1,
        // mHasUnwantedGapAfter=false, mGapPerSpan=null}.
        return "FullSpanItem{"
                + "mPosition=" + position
                + ", mGapDir=" + gapDirection
                + ", mHasUnwantedGapAfter=" + hasUnwantedGapAfter
                + ", mGapPerSpan=" + Arrays.toString(gapPerSpan)
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(gapDirection);
        dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // A null array and an empty array both write only a 0 length, so they produce the same
        // parcel contents.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            dest.writeInt(gapPerSpan.length);
            // Parcel.writeIntArray writes the length again before the elements, so the length
            // appears twice in the parcel.
            dest.writeIntArray(gapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }
}
