// Library code merged into AppUtils by R8 (Facebook app events' user-data store, Google Play
// services' resource package look-up); nothing in the app calls it. Out of the build.
package app.core

import android.content.Context
import android.content.res.Resources
import com.appsflyer.R

/**
 * A stateless singleton. Every call works on UserDataStore's shared internalUserData map, so
 * merges from separate calls accumulate there.
 */
object AppUtilsLibraryParts {
    // Keeps at most five comma-separated values per key; the oldest one is dropped first.
    fun saveMergedValues(newValues: HashMap<String, String>) {
        val tempUserData: MutableMap<String, String> = UserDataStore.internalUserData
        val userDataStore = UserDataStore.instance
        // Nothing is merged while the store class is listed as crashing.
        if (CrashReporter.crashingObjects.contains(UserDataStore::class.java)) {
            return
        }
        try {
            // The store must be initialized before its data is read and merged.
            if (!UserDataStore.initialized.get()) {
                userDataStore.initialize()
            }
            for ((key, value) in newValues) {
                // Trims spaces and control characters, meaning every char up to ' '.
                val stringValue = value.trim { it <= ' ' }

                // Each value is trimmed, normalized for its key and formatted before it is
                // compared. Duplicates are thus found on the stored form rather than the raw
                // input.
                val normalizedValue = KeyValueFormatter.formatValue(userDataStore.normalizeValue(key, stringValue))

                if (tempUserData.containsKey(key)) {
                    val currentValue = tempUserData[key]
                    // A null stored value gives an empty array, so the new value is then stored on
                    // its own.
                    val currentValues: Array<String> =
                        currentValue?.let { Regex(",").split(it) }?.toTypedArray() ?: arrayOf()

                    val currentValuesHashSet = hashSetOf(*currentValues)
                    // A value already present leaves the entry as it is, so repeating a value
                    // never moves it to the end.
                    if (currentValuesHashSet.contains(normalizedValue)) {
                        continue
                    }
                    val newValue = StringBuilder()
                    when {
                        currentValues.isEmpty() -> {
                            newValue.append(normalizedValue)
                        }
                        // With fewer than five stored values the new one is appended, e.g. "a,b"
                        // plus "c" gives "a,b,c".
                        currentValues.size < 5 -> {
                            newValue.append(currentValue).append(",").append(normalizedValue)
                        }
                        else -> {
                            // With five or more stored values, only indices 1 to 4 are kept before
                            // the new one, e.g. "a,b,c,d,e" plus "f" gives "b,c,d,e,f".
                            for (i in 1 until 5) {
                                newValue.append(currentValues[i]).append(",")
                            }
                            newValue.append(normalizedValue)
                            currentValuesHashSet.remove(currentValues.get(0))
                        }
                    }
                    // Longer lists are cut back to five in one merge. For example, "a,b,c,d,e,f,g"
                    // plus "h" keeps indices 1 to 4 and gives "b,c,d,e,h".
                    tempUserData[key] = newValue.toString()
                } else {
                    // A key not yet stored starts with its single normalized value.
                    tempUserData[key] = normalizedValue
                }
            }
            // The whole map, not just the changed keys, is formatted once after every key is
            // merged. A call therefore makes at most one save.
            val data = KeyValueFormatter.formatMap(tempUserData)
            // The instance is checked here, apart from the class check above.
            if (CrashReporter.crashingObjects.contains(userDataStore)) {
                return
            }
            try {
                // The save runs on the executor. A failure to hand it over is reported against the
                // instance, not the class.
                ExecutorHolder.getExecutor().execute(SaveRunnable(data, 1))
            } catch (t: Throwable) {
                CrashReporter.reportCrash(userDataStore, t)
            }
        } catch (t: Throwable) {
            // Any failure while merging stops the remaining keys and skips the save, and it is
            // reported against the class.
            CrashReporter.reportCrash(UserDataStore::class.java, t)
        }
    }

    /**
     * Looks up the package that holds this library string. If it is not found, the app's own
     * package name is returned.
     */
    fun getResourcePackage(context: Context): String {
        return try {
            // The resource id comes from the imported R class. getResourcePackageName returns the
            // package whose resource table defines that id.
            context.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
        } catch (e: Resources.NotFoundException) {
            context.packageName
        }
    }
}
