package app.core

/**
 * The names are nullable; either may be absent.
 */
data class TopicModel(
    val id: Long,
    val originalName: String?,
    val translatedName: String?,
    val isEnabled: Boolean,
    val order: Long,
    val isSelected: Boolean
)
