/*
 * Parcelable snapshot of a super state plus a scroll position and offset.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class SavedState(val superState: Parcelable, val scrollPosition: Int, val scrollOffset: Int) :
    Parcelable {
    override fun describeContents() = 0

    /**
     * Writes superState, then position, then offset, so any reader must take them in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(superState, flags)
        parcel.writeInt(scrollPosition)
        parcel.writeInt(scrollOffset)
    }

    companion object CREATOR : Parcelable.Creator<SavedState> by IndexedParcelableCreator(22)
}
