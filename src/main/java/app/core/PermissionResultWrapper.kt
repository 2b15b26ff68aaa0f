/*
 * Pairs a permission and its request code with whether it was granted.
 */
package app.core

data class PermissionResultWrapper(
    val requestCode: Int,
    val permission: String,
    val isGranted: Boolean
)
