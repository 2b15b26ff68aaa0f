/*
 * Describes the conditions a piece of background work needs: network type, charging, idle, battery
 * and storage state, and content-URI triggers with their delays. Fields are read-only from
 * outside. They are fixed by one of three constructors: defaults, a copy of another instance, or
 * every value given. equals and hashCode cover the same fields, so equal constraints hash alike,
 * while toString leaves out the network request. DEFAULT is one shared instance built with the
 * no-argument constructor.
 */
package app.core

import android.net.NetworkRequest

class Constraints {
    /**
     * The type of network required.
     */
    var requiredNetworkType: NetworkType
        private set

    /**
     * networkRequest is read through this holder on every access, and equals and hashCode compare
     * that request rather than the holder.
     */
    private var networkRequestHolder: NetworkRequestHolder

    val networkRequest: NetworkRequest?
        get() = networkRequestHolder.networkRequest as NetworkRequest?

    /**
     * Whether the device must be charging.
     */
    var requiresCharging: Boolean = false
        private set

    /**
     * Whether the device must be idle.
     */
    var requiresDeviceIdle: Boolean = false
        private set

    /**
     * Whether the device's battery must not be low.
     */
    var requiresBatteryNotLow: Boolean = false
        private set

    /**
     * Whether the device's available storage must not be low.
     */
    var requiresStorageNotLow: Boolean = false
        private set

    /**
     * Returns the content uri trigger update delay in milliseconds.
     */
    var contentTriggerUpdateDelayMillis: Long = -1L
        private set

    /**
     * Returns the content uri trigger max delay in milliseconds.
     */
    var contentTriggerMaxDelayMillis: Long = -1L
        private set

    /**
     * Compared by content in equals, so two different sets holding the same triggers count as
     * equal.
     */
    private var contentUriTriggers: Set<*> = emptySet<Any?>()

    /**
     * Default constructor with default settings.
     */
    constructor() {
        // Starts with an empty holder and NOT_REQUIRED, so by default the work needs no network.
        networkRequestHolder = NetworkRequestHolder(null)
        requiredNetworkType = NetworkType.NOT_REQUIRED
        requiresCharging = false
        requiresDeviceIdle = false
        requiresBatteryNotLow = false
        requiresStorageNotLow = false
        contentTriggerUpdateDelayMillis = -1
        contentTriggerMaxDelayMillis = -1
        contentUriTriggers = emptySet<Any?>()
    }

    /**
     * Copies every field by reference, so the copy shares the other instance's holder and trigger
     * set.
     */
    constructor(other: Constraints) {
        requiresCharging = other.requiresCharging
        requiresDeviceIdle = other.requiresDeviceIdle
        requiredNetworkType = other.requiredNetworkType
        requiresBatteryNotLow = other.requiresBatteryNotLow
        requiresStorageNotLow = other.requiresStorageNotLow
        contentUriTriggers = other.contentUriTriggers
        contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis
        contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis
        networkRequestHolder = other.networkRequestHolder
    }

    /**
     * Takes every field as given without checking any value, including the delays.
     */
    constructor(
        networkRequestHolder: NetworkRequestHolder,
        requiredNetworkType: NetworkType,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresBatteryNotLow: Boolean,
        requiresStorageNotLow: Boolean,
        contentTriggerUpdateDelayMillis: Long,
        contentTriggerMaxDelayMillis: Long,
        contentUriTriggers: Set<*>
    ) {
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
        this.networkRequestHolder = networkRequestHolder
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class rather than a type check.
        if (other == null || this::class != other::class) return false
        val that: Constraints = other as Constraints
        // Primitive and network-request comparisons come first. The enum and the trigger set are
        // compared only when these all match.
        if ((requiresCharging != that.requiresCharging) ||
            (requiresDeviceIdle != that.requiresDeviceIdle) ||
            (requiresBatteryNotLow != that.requiresBatteryNotLow) ||
            (requiresStorageNotLow != that.requiresStorageNotLow) ||
            (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) ||
            (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) ||
            (networkRequest != that.networkRequest)
        ) return false
        return (requiredNetworkType == that.requiredNetworkType) &&
                (contentUriTriggers == that.contentUriTriggers)
    }

    override fun hashCode(): Int {
        var result: Int = requiredNetworkType.hashCode()
        result = 31 * result + (if (requiresCharging) 1 else 0)
        result = 31 * result + (if (requiresDeviceIdle) 1 else 0)
        result = 31 * result + (if (requiresBatteryNotLow) 1 else 0)
        result = 31 * result + (if (requiresStorageNotLow) 1 else 0)
        // Folds each long into an int by XORing its high and low halves. For the default -1, the
        // halves cancel and contribute 0.
        result = 31 * result + (contentTriggerUpdateDelayMillis
                xor (contentTriggerUpdateDelayMillis ushr 32))
                .toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis
                xor (contentTriggerMaxDelayMillis ushr 32))
                .toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        // A missing network request contributes 0.
        result = 31 * result + (networkRequest?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field except the network request.
     */
    override fun toString(): String =
        "Constraints{requiredNetworkType=$requiredNetworkType, requiresCharging=$requiresCharging, " +
                "requiresDeviceIdle=$requiresDeviceIdle, requiresBatteryNotLow=$requiresBatteryNotLow, " +
                "requiresStorageNotLow=$requiresStorageNotLow, " +
                "contentTriggerUpdateDelayMillis=$contentTriggerUpdateDelayMillis, " +
                "contentTriggerMaxDelayMillis=$contentTriggerMaxDelayMillis, " +
                "contentUriTriggers=$contentUriTriggers, }"

    companion object {
        /**
         * Default constraints with `NetworkType.NOT_REQUIRED` and no other requirements.
         */
        val DEFAULT: Constraints = Constraints()
    }
}
