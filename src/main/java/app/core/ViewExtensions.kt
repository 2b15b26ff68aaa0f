package app.core

/** Size helpers of the screens. */
object ViewExtensions {
    /** [value] dp in px on this device. */
    @JvmStatic
    fun dp(value: Int): Int = value.dp
}
