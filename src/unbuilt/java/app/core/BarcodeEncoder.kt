/*
 * Serves as a base for one-dimensional barcode writers and holds a set of static helpers. encode
 * gets the module pattern from a subclass through getBarcodeBits, adds a margin and scales the
 * pattern into a BitMatrix. The matrix is at least 200 pixels wide and exactly 200 high. The
 * companion holds fillRuns, which writes alternating runs into such a pattern, and a parser that
 * turns a JSON mapping into an EventBinding. It also has a check on which activities handle a URL,
 * plus argument checks that report through Preconditions or throw when the flag in GlobalLock is
 * not set.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.EnumMap
import java.util.Locale

abstract class BarcodeEncoder : BarcodeWriter {

    /**
     * Used as the margin whenever the hints carry no MARGIN entry; subclasses may override it.
     */
    open val quietZone: Int
        get() = 10

    /**
     * @param contents empty/null is not allowed.
     */
    override fun encode(
        contents: String,
        format: Int,
        hints: EnumMap<EncodeHintType, *>
    ): BitMatrix? {
        // Empty contents are warned about and give null before getBarcodeBits is called, so
        // subclasses never see an empty string.
        if (contents.isEmpty()) {
            Preconditions.warn("Found empty contents")
            return null
        }
        // The MARGIN hint is read through toString and then toInt, so any value whose text is a
        // number works, and a non-numeric value throws NumberFormatException.
        val marginSize: Int =
        if (hints.containsKey(EncodeHintType.MARGIN)) (hints[EncodeHintType.MARGIN].toString()).toInt() else quietZone
        val code: BooleanArray = getBarcodeBits(contents)
        val contentsLength: Int = code.size
        val codeWidth: Int = contentsLength + marginSize
        // Worked example: 30 bits with margin 10 give codeWidth 40 and outputWidth 200. That makes
        // multiple 5 and leftPadding (200 - 150) / 2 = 25. With 95 bits, codeWidth is 105,
        // multiple is 1 and leftPadding is 52.
        val outputWidth: Int = Math.max(200, codeWidth)
        // Always evaluates to 200, so the height does not depend on the contents.
        val outputHeight = Math.max(1, 200)
        // Integer division, so every module gets the same whole number of pixels. The remainder
        // ends up as extra blank space split around the code by leftPadding.
        val multiple: Int = outputWidth / codeWidth
        var leftPadding: Int = (outputWidth - multiple * contentsLength) / 2
        val output = BitMatrix(outputWidth, outputHeight)

        var inputX: Int = 0
        var outputX: Int = leftPadding
        // Each true bit fills a strip that is multiple pixels wide and the full height. False bits
        // leave the background unset, so dark and light runs come only from the bit pattern.
        while (inputX < contentsLength) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight)
            }
            inputX += 1
            outputX += multiple
        }
        return output
    }

    /**
     * @param contents an empty String is not allowed.
     */
    abstract fun getBarcodeBits(contents: String): BooleanArray

    companion object {
        @JvmField
        val DEFAULT_WIDTHS: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7)
        const val DEFAULT_FLAGS = 0

        /**
         * Writes each widths[i] as a run of that many cells, starting at start and flipping the
         * colour after every run. It returns the total width written. For example, widths {2, 1}
         * with color true from 0 set [true, true, false] and return 3. The caller must leave room
         * for the sum of the widths, or the write goes out of bounds.
         */
        @JvmStatic
        fun fillRuns(runs: BooleanArray, start: Int, widths: IntArray, color: Boolean): Int {
            var offset: Int = start
            var color: Boolean = color
            var total: Int = 0
            for (width in widths) {
                var j: Int = 0
                while (j < width) {
                    runs[offset] = color
                    j += 1
                    offset += 1
                }
                total += width
                color = !color
            }
            return total
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventBinding(mapping: JSONObject): EventBinding {
            val eventName: String = mapping.getString("event_name")
            // Uppercasing with Locale.ENGLISH makes the match case-insensitive and independent of
            // the device locale. An unknown method or type only logs a warning and leaves the enum
            // null.
            val method: String = mapping.getString("method").uppercase(Locale.ENGLISH)
            val methodEnum: EventBinding.MappingMethod?
            methodEnum = when (method) {
                "MANUAL" -> EventBinding.MappingMethod.MANUAL
                "INFERENCE" -> EventBinding.MappingMethod.INFERENCE
                else -> {
                    Preconditions.warn(
                        "No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.$method"
                    )
                    null
                }
            }
            val type: String = mapping.getString("event_type").uppercase(Locale.ENGLISH)
            val typeEnum: EventBinding.ActionType?
            typeEnum = when (type) {
                "CLICK" -> EventBinding.ActionType.CLICK
                "SELECTED" -> EventBinding.ActionType.SELECTED
                "TEXT_CHANGED" -> EventBinding.ActionType.TEXT_CHANGED
                else -> {
                    Preconditions.warn(
                        "No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.$type"
                    )
                    null
                }
            }
            val appVersion: String = mapping.getString("app_version")
            // event_name, method, event_type, app_version and path are read with get calls, so a
            // missing one throws JSONException. The remaining keys are optional.
            val pathArray: JSONArray = mapping.getJSONArray("path")
            val path: MutableList<PathComponent> = mutableListOf<PathComponent>()
            for (i in 0 until pathArray.length()) {
                path.add(PathComponent(pathArray.getJSONObject(i)))
            }
            // A missing path_type defaults to absolute, and missing parameters give an empty list.
            val pathType: String = mapping.optString("path_type", "absolute")
            val parameterArray: JSONArray? = mapping.optJSONArray("parameters")
            val parameters: MutableList<ParameterComponent> =
                mutableListOf<ParameterComponent>()
            if (parameterArray != null) {
                for (i in 0 until parameterArray.length()) {
                    parameters.add(ParameterComponent(parameterArray.getJSONObject(i)))
                }
            }
            // optString without a default yields an empty string when the key is absent.
            val componentId: String = mapping.optString("component_id")
            val activityName: String = mapping.optString("activity_name")
            return EventBinding(
                eventName,
                methodEnum,
                typeEnum,
                appVersion,
                path,
                parameters,
                componentId,
                pathType,
                activityName
            )
        }

        /**
         * Whether the device has resolvable CustomTabsActivity
         */
        @JvmStatic
        fun canResolveCustomTab(context: Context, url: String): Boolean {
            val pm: PackageManager? = context.packageManager
            val activities: List<ResolveInfo>? =
                pm?.queryIntentActivities(
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        data = Uri.parse(url)
                    }, PackageManager.GET_RESOLVED_FILTER
                )
            var result: Boolean = activities != null && (activities.isNotEmpty())
            if (result) {
                activities?.forEach {
                    val info: ActivityInfo = it.activityInfo
                    result =
                        (info.name == "com.facebook.CustomTabActivity") && (info.packageName == context.packageName)
                    if (!result) {
                        return false
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun requireNotEmpty(value: String, name: String) {
            if (value.isNotEmpty()) {
                return
            }
            Preconditions.fail("Argument '$name' cannot be empty")
        }

        /**
         * The container must not contain null values and must not be empty.
         */
        @JvmStatic
        fun requireValidRequests(requests: RequestBatch) {
            for (request in requests) {
                if (request == null) {
                    Preconditions.report("Container 'requests' cannot contain null values")
                    return
                }
            }
            if (!requests.isEmpty()) {
                return
            }
            Preconditions.fail("Container 'requests' cannot be empty")
        }

        @JvmStatic
        fun requireNotNullOrEmpty(value: String?, name: String) {
            if (value != null && value.isNotEmpty()) {
                return
            }
            Preconditions.fail("Argument '$name' cannot be null or empty")
        }

        @JvmStatic
        fun checkSdkInitialized() {
            if (GlobalLock.initialized.get()) {
                return
            }
            throw SdkNotInitializedException(
                "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first."
            )
        }
    }
}
