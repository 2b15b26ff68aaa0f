package app.core

import android.os.Parcel
import android.os.Parcelable
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

class TrainingPlaces private constructor(page: String) : TrainingTaskPlace(page) {

    companion object {
        val MAIN = TrainingPlaces("main")

        @JvmField
        val CREATOR: Parcelable.Creator<TrainingPlaces> = ParcelCreator(4)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only a fixed int; the page string is not written to the parcel.
        dest.writeInt(1)
    }
}
