/*
 * Holds the package, version and process details of the running app. It overrides hashCode and
 * toString to also include the device manufacturer read from Build.MANUFACTURER.
 */
package app.core

import android.os.Build

/**
 * Encapsulates application specific details.
 *
 * The device manufacturer is always [Build.MANUFACTURER]; it is part of [toString] and [hashCode].
 */
data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val currentProcessDetails: ProcessInfo,
    val appProcessDetails: ArrayList<ProcessInfo>
) {

    /**
     * Uses the usual 31-multiplier fold over each property in declaration order, with the
     * manufacturer placed after appBuildVersion. equals stays the generated one and ignores the
     * manufacturer, which is the same for every instance in a process.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + appBuildVersion.hashCode()
        result = 31 * result + Build.MANUFACTURER.hashCode()
        result = 31 * result + currentProcessDetails.hashCode()
        result = 31 * result + appProcessDetails.hashCode()
        return result
    }

    override fun toString(): String =
        "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName, appBuildVersion=$appBuildVersion" +
                ", deviceManufacturer=${Build.MANUFACTURER}, currentProcessDetails=$currentProcessDetails" +
                ", appProcessDetails=$appProcessDetails)"

}
