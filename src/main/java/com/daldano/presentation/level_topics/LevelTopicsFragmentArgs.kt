/*
 * Carries the two navigation arguments of the level and topics screen: where it was opened from,
 * and which tab to show. It moves them to and from a Bundle or a SavedStateHandle. Each value is
 * stored as Parcelable if its declared type is Parcelable, otherwise as Serializable if that type
 * is Serializable, and otherwise not at all. The read methods apply the same type tests, return
 * the constructor defaults MAIN and LEVEL for a missing key, and return null when a key holds null
 * or a type passes neither test.
 */
package com.daldano.presentation.level_topics

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.core.ErrorReporter
import app.core.Preconditions2
import com.daldano.domain.analytics.AppEvent
import java.io.Serializable

/**
 * These defaults match the values both read methods fall back to for a missing key.
 */
data class LevelTopicsFragmentArgs(
    val screenOpenedFrom: AppEvent.LevelAndTopicsChangeSourceScreen = AppEvent.LevelAndTopicsChangeSourceScreen.MAIN,
    val openedTab: LevelTopicsPagerAdapter.LevelTopicsItem = LevelTopicsPagerAdapter.LevelTopicsItem.LEVEL,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test checks the declared class, not the value. If a type is neither Parcelable nor
        // Serializable, its key is left out, and reading then yields the default instead of this
        // value.
        if (Parcelable::class.java.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen::class.java)) {
            result.putParcelable("screenOpenedFrom", this.screenOpenedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen::class.java)) {
            result.putSerializable("screenOpenedFrom", this.screenOpenedFrom as Serializable)
        }
        // LevelTopicsItem is used as an enum (LevelTopicsFragment calls values() on it), and every
        // Kotlin enum is Serializable, so one of these two branches always writes openedTab.
        if (Parcelable::class.java.isAssignableFrom(LevelTopicsPagerAdapter.LevelTopicsItem::class.java)) {
            result.putParcelable("openedTab", this.openedTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LevelTopicsPagerAdapter.LevelTopicsItem::class.java)) {
            result.putSerializable("openedTab", this.openedTab as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // These are the same type tests as in toBundle, so the handle ends up with the same keys a
        // Bundle would.
        if (Parcelable::class.java.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen::class.java)) {
            result.set("screenOpenedFrom", this.screenOpenedFrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen::class.java)) {
            result.set("screenOpenedFrom", this.screenOpenedFrom as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(LevelTopicsPagerAdapter.LevelTopicsItem::class.java)) {
            result.set("openedTab", this.openedTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LevelTopicsPagerAdapter.LevelTopicsItem::class.java)) {
            result.set("openedTab", this.openedTab as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LevelTopicsFragmentArgs? {
            // The class loader is set so the bundle can rebuild the stored custom types when it
            // unparcels them.
            bundle.classLoader = LevelTopicsFragmentArgs::class.java.classLoader
            return LevelTopicsFragmentArgs(
                screenOpenedFrom = if (bundle.containsKey("screenOpenedFrom")) {
                    when {
                        // A present key is read back with a cast. A stored null is an error, and
                        // the return null inside run exits fromBundle entirely, not just this one
                        // argument.
                        Parcelable::class.java.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen::class.java
                        ) || Serializable::class.java.isAssignableFrom(
                            AppEvent.LevelAndTopicsChangeSourceScreen::class.java
                        ) -> bundle.get("screenOpenedFrom") as AppEvent.LevelAndTopicsChangeSourceScreen?
                            ?: run {
                                Preconditions2.throwIllegalArgument("Argument \"screenOpenedFrom\" is marked as non-null but was passed a null value.")
                                return null
                            }
                        else -> {
                            // Reached only for a type that passes neither test. If the reporter
                            // call returns, the whole read ends with null.
                            ErrorReporter.unsupportedOperation("${AppEvent.LevelAndTopicsChangeSourceScreen::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                            return null
                        }
                    }
                } else {
                    // A missing key takes the same default as the constructor.
                    AppEvent.LevelAndTopicsChangeSourceScreen.MAIN
                },
                openedTab = if (bundle.containsKey("openedTab")) {
                    when {
                        // This follows the same rules as screenOpenedFrom: cast when the key is
                        // present, null for a stored null or an unsupported type, LEVEL when the
                        // key is missing.
                        Parcelable::class.java.isAssignableFrom(LevelTopicsPagerAdapter.LevelTopicsItem::class.java
                        ) || Serializable::class.java.isAssignableFrom(
                            LevelTopicsPagerAdapter.LevelTopicsItem::class.java
                        ) -> bundle.get("openedTab") as LevelTopicsPagerAdapter.LevelTopicsItem?
                            ?: run {
                                Preconditions2.throwIllegalArgument("Argument \"openedTab\" is marked as non-null but was passed a null value.")
                                return null
                            }
                        else -> {
                            ErrorReporter.unsupportedOperation("${LevelTopicsPagerAdapter.LevelTopicsItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                            return null
                        }
                    }
                } else {
                    LevelTopicsPagerAdapter.LevelTopicsItem.LEVEL
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LevelTopicsFragmentArgs? {
            // No class loader is set here; each value is read with a typed get under its key.
            return LevelTopicsFragmentArgs(
                screenOpenedFrom = if (savedStateHandle.contains("screenOpenedFrom")) {
                    when {
                        Parcelable::class.java.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen::class.java
                        ) || Serializable::class.java.isAssignableFrom(
                            AppEvent.LevelAndTopicsChangeSourceScreen::class.java
                        ) -> savedStateHandle.get<AppEvent.LevelAndTopicsChangeSourceScreen>("screenOpenedFrom")
                            ?: run {
                                // As in fromBundle, a stored null ends the whole read with null if
                                // the precondition call returns.
                                Preconditions2.throwIllegalArgument("Argument \"screenOpenedFrom\" is marked as non-null but was passed a null value")
                                return null
                            }
                        else -> {
                            ErrorReporter.unsupportedOperation("${AppEvent.LevelAndTopicsChangeSourceScreen::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                            return null
                        }
                    }
                } else {
                    // MAIN here and LEVEL below mirror the constructor defaults, so an empty
                    // handle produces the same args as LevelTopicsFragmentArgs().
                    AppEvent.LevelAndTopicsChangeSourceScreen.MAIN
                },
                openedTab = if (savedStateHandle.contains("openedTab")) {
                    when {
                        Parcelable::class.java.isAssignableFrom(LevelTopicsPagerAdapter.LevelTopicsItem::class.java
                        ) || Serializable::class.java.isAssignableFrom(
                            LevelTopicsPagerAdapter.LevelTopicsItem::class.java
                        ) -> savedStateHandle.get<LevelTopicsPagerAdapter.LevelTopicsItem>("openedTab")
                            ?: run {
                                Preconditions2.throwIllegalArgument("Argument \"openedTab\" is marked as non-null but was passed a null value")
                                return null
                            }
                        else -> {
                            // An unsupported type makes the whole read return null, not just this
                            // argument.
                            ErrorReporter.unsupportedOperation("${LevelTopicsPagerAdapter.LevelTopicsItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                            return null
                        }
                    }
                } else {
                    LevelTopicsPagerAdapter.LevelTopicsItem.LEVEL
                }
            )
        }
    }
}
