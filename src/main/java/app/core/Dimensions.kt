/*
 * Converts dp to pixels using the system display density, rounded to the nearest pixel. For
 * example, 8 dp at density 2.75 gives 22 pixels.
 */
@file:JvmName("Dimensions")

package app.core

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to pixels on this device's display. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
