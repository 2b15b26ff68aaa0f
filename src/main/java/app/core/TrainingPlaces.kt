/*
 * Defines one Parcelable training-task place, MAIN. The private constructor rules out other
 * instances, so unparcelling returns that same singleton and reference equality keeps working.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

class TrainingPlaces private constructor(page: String) : TrainingTaskPlace(page) {

    companion object {
        @JvmField
        val MAIN = TrainingPlaces("main")

        /** The one place there is: what writeToParcel wrote reads back as MAIN. */
        @JvmField
        val CREATOR: Parcelable.Creator<TrainingPlaces> = object : Parcelable.Creator<TrainingPlaces> {
            override fun createFromParcel(source: Parcel): TrainingPlaces {
                // Consumes the one int that writeToParcel wrote, so later reads from the same
                // parcel stay aligned.
                source.readInt()
                return MAIN
            }

            override fun newArray(size: Int): Array<TrainingPlaces?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
