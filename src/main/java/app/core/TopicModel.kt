/*
 * Immutable topic record with names, enabled and selected flags, and sort order.
 */
package app.core

data class TopicModel(
    @JvmField val id: Long,
    @JvmField val originalName: String?,
    @JvmField val translatedName: String?,
    @JvmField val isEnabled: Boolean,
    @JvmField val order: Long,
    @JvmField val isSelected: Boolean
)
