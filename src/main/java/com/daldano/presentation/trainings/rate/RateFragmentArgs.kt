/*
 * Holds the rate screen's single navigation argument, a TrainingProgressType that defaults to
 * LEARN_NEW_WORDS, and converts it to and from a Bundle and a SavedStateHandle under the key
 * "trainingProgressType". Both readers return the default when the key is absent. They throw
 * IllegalArgumentException when the key is present with a null value, and
 * UnsupportedOperationException when the type is neither Parcelable nor Serializable. Both writers
 * try Parcelable first, then Serializable, and write nothing if the type is neither, so reading
 * the result gives back the default.
 */
package com.daldano.presentation.trainings.rate

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.daldano.presentation.trainings.progress.TrainingProgressType
import java.io.Serializable

/**
 * The default applies both to direct construction and to a bundle or handle that lacks the key.
 */
data class RateFragmentArgs(
    val trainingProgressType: TrainingProgressType = TrainingProgressType.LEARN_NEW_WORDS
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own type when it is
            // read.
            bundle.classLoader = RateFragmentArgs::class.java.classLoader
            val trainingProgressType = if (bundle.containsKey("trainingProgressType")) {
                // The type check runs only when the key exists, so an empty bundle never reaches
                // it.
                if (!Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        TrainingProgressType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored value of another type fails this cast with ClassCastException, and a
                // stored null goes to the IllegalArgumentException branch.
                val arg = bundle["trainingProgressType"] as TrainingProgressType? ?: throw IllegalArgumentException(
                    "Argument \"trainingProgressType\" is marked as non-null but was passed a null value."
                )
                arg
            } else {
                // For example, an empty Bundle yields RateFragmentArgs(LEARN_NEW_WORDS).
                TrainingProgressType.LEARN_NEW_WORDS
            }
            return RateFragmentArgs(trainingProgressType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RateFragmentArgs {
            val trainingProgressType = if (savedStateHandle.contains("trainingProgressType")) {
                if (!Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        TrainingProgressType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                val arg = savedStateHandle.get<Any?>("trainingProgressType") as TrainingProgressType? ?: throw IllegalArgumentException(
                    "Argument \"trainingProgressType\" is marked as non-null but was passed a null value"
                )
                arg
            } else {
                TrainingProgressType.LEARN_NEW_WORDS
            }
            return RateFragmentArgs(trainingProgressType)
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
            bundle.putParcelable("trainingProgressType", this.trainingProgressType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
            bundle.putSerializable("trainingProgressType", this.trainingProgressType as Serializable?)
        }
        // If neither branch matched, the bundle is empty.
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
            savedStateHandle.set("trainingProgressType", this.trainingProgressType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TrainingProgressType::class.java)) {
            savedStateHandle.set("trainingProgressType", this.trainingProgressType as Serializable?)
        }
        return savedStateHandle
    }
}
