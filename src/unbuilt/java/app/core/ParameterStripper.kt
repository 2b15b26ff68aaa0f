/*
 * Trims analytics parameter bundles down to a key set loaded from app settings, then marks each
 * trimmed bundle with pm set to "1", which hasPmFlag detects later. loadBlockList must run first,
 * because stripping does nothing until blockedKeys is set, and enabled must be true. Each method
 * first checks CrashReporter.crashingObjects and reports any throwable rather than rethrowing it.
 */
package app.core

import android.os.Bundle
import java.util.HashSet

object ParameterStripper {
    @JvmField
    var enabled = false
    @JvmField
    var blockedKeys: HashSet<String>? = null
    @JvmField
    val blockedKeysLazy = lazy(KeyInitializers.DEFAULT_KEYS)

    @JvmStatic
    fun stripBlockedParams(parms: Bundle?) {
        if (CrashReporter.crashingObjects.contains(ParameterStripper::class.java)) return
        try {
            // A null or empty bundle is left unchanged and gets no pm mark.
            if (!enabled || parms == null || parms.isEmpty) return
            val strippedParams: ArrayList<String> = ArrayList()
            // Keys missing from blockedKeys are the ones removed, so the set works as the list of
            // keys to keep; for example, keys {a, b} with the set {a} leave only a. Keys are
            // gathered first and removed in a second loop, so the key set is not changed while it
            // is iterated.
            blockedKeys?.let { blocked ->
                for (key in parms.keySet()) {
                    if (!blocked.contains(key)) {
                        strippedParams.add(key)
                    }
                }
                for (key in strippedParams) {
                    parms.remove(key)
                }
                // pm is added after removal, so it stays even when it is not in the set.
                parms.putString("pm", "1")
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(ParameterStripper::class.java, t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadBlockList() {
        if (CrashReporter.crashingObjects.contains(this)) return
        try {
            val appID = GlobalLock.getApplicationId()
            val settings = AppSettingsManager.querySettings(appID, false) ?: return

            val blockListJson = settings.parameterKeys
            var result = if (!CrashReporter.crashingObjects.contains(this) && blockListJson != null) {
                try {
                    // An empty array gives null, just as a missing one does, so both fall through
                    // to the default keys.
                    if (blockListJson.length() != 0) {
                        val temp = HashSet<String>()
                        val size: Int = blockListJson.length()
                        for (i in 0 until size) {
                            temp.add(blockListJson.getString(i))
                        }
                        temp
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    CrashReporter.reportCrash(this, t)
                    null
                }
            } else {
                null
            }

            if (result == null) {
                result = if (!CrashReporter.crashingObjects.contains(this)) {
                    try {
                        // The lazy default set is used as a fallback; if its initializer throws,
                        // the error is reported and the result stays null.
                        blockedKeysLazy.value as HashSet<String>?
                    } catch (t: Throwable) {
                        CrashReporter.reportCrash(this, t)
                        null
                    }
                } else {
                    null
                }
            }

            // A null result here turns stripping into a no-op.
            this.blockedKeys = result
        } catch (t: Throwable) {
            CrashReporter.reportCrash(this, t)
        }
    }

    fun hasPmFlag(bundle: Bundle?): Boolean {
        if (CrashReporter.crashingObjects.contains(this)) return false
        if (bundle == null) return false
        try {
            // Only the string "1" counts, because a value of any other type compares unequal.
            return bundle.containsKey("pm") && bundle["pm"] == "1"
        } catch (t: Throwable) {
            CrashReporter.reportCrash(this, t)
        }
        return false
    }
}
