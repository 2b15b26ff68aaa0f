package app.core

import android.content.res.Resources

/** Size helpers of the screens. */
object ViewExtensions {
    /** [value] dp in px on this device. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
}
