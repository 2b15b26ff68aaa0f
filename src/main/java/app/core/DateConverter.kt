package app.core

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.network.FileExtension as CacheFileType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONObject

class DateConverter @JvmOverloads constructor(
    private val kind: Int,
    @JvmField var target: Any? = null
) {
    init {
        // Kind 19 is the Room type converters of the DAOs, over a Gson.
        if (kind == 19 && target == null) target = Gson()
    }

    /**
     * Persists a network Lottie animation to the cache directory and returns the resulting file.
     */
    fun writeToCache(name: String, stream: InputStream, type: CacheFileType): File {
        // The ".temp" name keeps a partly written file from being matched by findCachedFile, which
        // looks up non-temp names only.
        val cacheFileName = buildCacheFileName(name, type, true)
        val cacheFile = File(getCacheDirectory(), cacheFileName)

        stream.use { input ->
            FileOutputStream(cacheFile).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // The last read may fill the buffer only partly, so just bytesRead bytes are
                // written.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return cacheFile
    }

    /**
     * Hides the view if it is attached to a parent and notifies the callback with state 0.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as ViewStateCallback).onViewStateChanged(0)
    }

    /**
     * Returns the directory used for storing cached Lottie network animations.
     */
    fun getCacheDirectory(): File {
        val context = (target as NetworkCacheProvider).context
        val cacheDirectory = File(context.cacheDir, "lottie_network_cache")
        // A plain file occupying the directory path is removed so the directory can be created
        if (cacheDirectory.isFile) {
            cacheDirectory.delete()
        }
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        return cacheDirectory
    }

    /**
     * Searches the cache directory for a previously downloaded lottie file matching the cache key.
     */
    fun findCachedFile(name: String): File? {
        // Lookup order is JSON, then ZIP, then GZIP, and the first existing file wins.
        val jsonFile = File(getCacheDirectory(), buildCacheFileName(name, CacheFileType.JSON, false))
        if (jsonFile.exists()) return jsonFile

        val zipFile = File(getCacheDirectory(), buildCacheFileName(name, CacheFileType.ZIP, false))
        if (zipFile.exists()) return zipFile

        val gzipFile = File(getCacheDirectory(), buildCacheFileName(name, CacheFileType.GZIP, false))
        if (gzipFile.exists()) return gzipFile

        return null
    }

    companion object {

        @JvmStatic
        fun longToDate(value: Long?) = value?.let { Date(it) }

        @JvmStatic
        fun dateToLong(date: Date?) = date?.time

        /**
         * Serializes an event name and its bundle parameters into a JSON string.
         */
        fun serializeEvent(bundle: Bundle, nameIn: String): String {
            val root = JSONObject()
            val params = JSONObject()

            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }

            root.put("name", nameIn)
            root.put("parameters", params)

            return root.toString()
        }

        /**
         * Builds a sanitized cache file name based on the given cache key and extension.
         */
        fun buildCacheFileName(name: String, type: CacheFileType, temp: Boolean): String {
            var cacheExtension = type.extension
            if (temp) {
                cacheExtension = ".temp$cacheExtension"
            }
            // Removes every non-word character, so keys differing only in punctuation map to the
            // same file.
            var sanitizedKey = name.replace(Regex("\\W+"), "")

            val maxCacheFileNameLength = 242
            // The limit counts the extension but not the "lottie_cache_" prefix; a 5-character
            // extension leaves 237 characters for the key, and the ".temp" form leaves 5 fewer.
            val maxKeyLength = maxCacheFileNameLength - cacheExtension.length
            if (sanitizedKey.length > maxKeyLength) {
                sanitizedKey = try {
                    // An over-long key becomes its 32-character MD5 hex digest. Truncation is only
                    // a fallback when MD5 is unavailable.
                    MessageDigest.getInstance("MD5").digest(sanitizedKey.toByteArray()).joinToString("") { "%02x".format(it) }
                } catch (e: NoSuchAlgorithmException) {
                    sanitizedKey.substring(0, maxKeyLength)
                }
            }
            return "lottie_cache_" + sanitizedKey + cacheExtension;
        }
    }

    fun parseList(json: String): List<*> {
        val gson = target as Gson;
        // With an erased element type, Gson returns its default types, such as Double for numbers.
        val type = object : TypeToken<List<*>>() {}.type
        return gson.fromJson(json, type)
    }

    fun toJsonString(list: List<*>): String {
        val gson = target as Gson;
        return gson.toJson(list)
    }
}
