/*
 * Declares two singleton training places that are Parcelable by identity. writeToParcel writes
 * nothing and createFromParcel returns the same object, so a place read back from a parcel is the
 * singleton itself and compares equal by reference.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

/** A training started from the day's main tasks of the training tab. */
object MainTaskPlace : TrainingTaskPlace("main") {
    @JvmField
    val CREATOR = object : Parcelable.Creator<MainTaskPlace> {
        override fun createFromParcel(source: Parcel) = MainTaskPlace
        // Gives an array of nulls of the asked size.
        override fun newArray(size: Int) = arrayOfNulls<MainTaskPlace>(size)
    }

    override fun describeContents() = 0
    /**
     * Nothing needs writing: the object has no state beyond the place string fixed in its
     * declaration.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

/** A training started from the training tab's extra tasks. */
object AdditionalTaskPlace : TrainingTaskPlace("additional") {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AdditionalTaskPlace> {
        override fun createFromParcel(source: Parcel) = AdditionalTaskPlace
        override fun newArray(size: Int) = arrayOfNulls<AdditionalTaskPlace>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
