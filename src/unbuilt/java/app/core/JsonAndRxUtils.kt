/*
 * Groups helpers for three jobs. The first runs reactive tasks on the io scheduler and delivers
 * their results on the main thread. The second converts between org.json values and plain maps and
 * lists, recursing so that nesting converts at every depth. The third loads an overrides file:
 * loadOverridesConfig finds it under relaxed StrictMode rules and parseOverridesFile builds a map
 * from package to flags.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal

object JsonAndRxUtils {

    /** Subscribe on io-thread and listen on result in ui-thread */
    @JvmStatic
    fun subscribeOnMain(
        task: CompletableTask,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit
    ) = task
        .subscribeOn(TaskSchedulers.io)
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe({ onComplete() }, { onError(it) })

    /** Subscribe on io-thread and listen on result in ui-thread */
    @JvmStatic
    fun <T> subscribeSingleOnMain(
        task: SingleTask<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) = task
        .subscribeOn(TaskSchedulers.io)
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe({ onSuccess(it) }, { onError(it) })

    /** Subscribe on io-thread and listen on result in ui-thread; errors are ignored */
    @JvmStatic
    fun <T> subscribeMaybeOnMain(
        task: MaybeTask<T>,
        onSuccess: (T) -> Unit
    ): ResultCallbacks<T> {
        // Errors reach this empty handler and are dropped, and the same callbacks object is both
        // subscribed and returned.
        val onError: (Throwable) -> Unit = { }
        val observed = task
            .subscribeOn(TaskSchedulers.io)
            .observeOn(MainThreadSchedulers.mainThread())
        val callbacks = ResultCallbacks<T>({ onSuccess(it) }, { onError(it) })
        observed.subscribe(callbacks)
        return callbacks
    }

    /** Converts a Json value to its Java representation recursively. */
    @JvmStatic
    fun jsonToJava(source: Any?): Any? {
        if (source is JSONObject) {
            return jsonObjectToMap(source)
        }
        if (source is JSONArray) {
            val list = ArrayList<Any?>()
            val length = source.length()
            for (i in 0 until length) {
                list.add(jsonToJava(source.get(i)))
            }
            return list
        }
        // BigDecimal becomes a Double, which can lose precision for long or very exact numbers.
        if (source is BigDecimal) {
            return source.toDouble()
        }
        // JSONObject.NULL maps to Kotlin null, while strings, numbers and booleans pass through
        // unchanged.
        return if (source == JSONObject.NULL) null else source
    }

    /**
     * Positions 0 to 7 test the byte's bits. The byte is sign-extended, so for a negative byte,
     * higher positions also read as set; for example, -1 has bit 20 set.
     */
    @JvmStatic
    fun isBitSet(b: Byte, bit: Int): Boolean =
        ((1L shl bit) and b.toLong()) != 0L

    /**
     * setBit(0b0001, 2) gives 0b0101, and positions past 7 are lost when the result is cut back to
     * a byte.
     */
    @JvmStatic
    fun setBit(b: Byte, bit: Int): Byte =
        (b.toInt() or (1 shl bit)).toByte()

    /** Converts Java object [target] to Json representation recursively. */
    @JvmStatic
    fun javaToJson(target: Any?): Any? {
        // Maps become JSONObjects, and collections and arrays become JSONArrays with each element
        // converted. Anything else, including null, is returned as it is.
        return when (target) {
            is Map<*, *> -> mapToJsonObject(target)
            is Collection<*> -> {
                val array = JSONArray()
                for (item in target) {
                    array.put(javaToJson(item))
                }
                array
            }
            is Array<*> -> {
                val array = JSONArray()
                for (item in target) {
                    array.put(javaToJson(item))
                }
                array
            }
            else -> target
        }
    }

    @JvmStatic
    fun mapToJsonObject(map: Map<*, *>?): JSONObject? {
        if (map == null) {
            return null
        }
        val jsonObject = JSONObject()
        for ((key, value) in map) {
            // Entries whose key is not a String are skipped.
            val name = key as? String ?: continue
            jsonObject.put(name, javaToJson(value))
        }
        return jsonObject
    }

    @JvmStatic
    fun jsonObjectToMap(jsonObject: JSONObject): LinkedHashMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            map[key] = jsonToJava(jsonObject.get(key))
        }
        return map
    }

    /**
     * clearBit(0b0111, 1) gives 0b0101 by and-ing the byte with the inverted mask.
     */
    @JvmStatic
    fun clearBit(b: Byte, bit: Int): Byte =
        (b.toInt() and (1 shl bit).inv()).toByte()

    @JvmStatic
    fun loadOverridesConfig(context: Context): OptionalValue {
        var overrides: OptionalValue = AbsentValue.instance
        // Disk access is allowed on this thread for the lookup, and the finally block restores the
        // earlier policy even if parsing throws.
        val policy = StrictMode.allowThreadDiskReads()
        try {
            StrictMode.allowThreadDiskWrites()
            // A RuntimeException while getting the directory counts as no file, so the result
            // stays absent.
            val configFile: File? = try {
                File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
            } catch (ignored: RuntimeException) {
                null
            }
            val file: OptionalValue =
                if (configFile != null && configFile.exists()) PresentValue(configFile) else AbsentValue.instance
            if (file.isPresent()) {
                val parsed = parseOverridesFile(context, file.get() as File)
                overrides = PresentValue(parsed)
            }
        } finally {
            StrictMode.setThreadPolicy(policy)
        }
        return overrides
    }

    @JvmStatic
    fun parseOverridesFile(
        context: Context,
        file: File
    ): HermeticFileOverrides {
        try {
            BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                val packages = CompactMap(0)
                val decodedValues = HashMap<String, String>()
                while (true) {
                    val line = reader.readLine() ?: break
                    // Each line holds a package, a flag name and a value separated by spaces. With
                    // limit 3 the value keeps any later spaces, and lines with fewer than three
                    // parts are skipped. For example, the value a%20b becomes "a b" after
                    // Uri.decode.
                    val parts = line.split(" ", limit = 3)
                    if (parts.size != 3) continue
                    val packageName = String(parts[0].toCharArray())
                    val flagName = Uri.decode(String(parts[1].toCharArray()))
                    // Decoded values are cached by their raw encoded text, so a value that repeats
                    // is decoded only once.
                    var value = decodedValues[parts[2]]
                    if (value == null) {
                        val rawValue = String(parts[2].toCharArray())
                        value = Uri.decode(rawValue)
                        // Only short values, or values that decoding left unchanged, are cached.
                        if (value.length < 1024 || value === rawValue) {
                            decodedValues[rawValue] = value
                        }
                    }
                    // Flags are grouped per package, and the inner map is created the first time a
                    // package appears.
                    var flags = packages.get(packageName) as CompactMap?
                    if (flags == null) {
                        flags = CompactMap(0)
                        packages.put(packageName, flags)
                    }
                    flags.put(flagName, value)
                }
                Log.w("HermeticFileOverrides", "Parsed $file for Android package ${context.packageName}")
                return HermeticFileOverrides(packages)
            }
        } catch (e: IOException) {
            // Read failures surface as an unchecked RuntimeException that wraps the IOException.
            throw RuntimeException(e)
        }
    }
}
