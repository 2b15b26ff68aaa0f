/*
 * Records a target's optional class, resource name, tag, text and hierarchy, plus a required
 * source.
 */
package app.core

data class TargetInfo(
    val className: String?,
    val resourceName: String?,
    val tag: String?,
    val text: String?,
    val source: String,
    val hierarchy: String?
)
