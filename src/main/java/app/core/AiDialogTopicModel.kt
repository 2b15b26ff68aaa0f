package app.core

/** An AI dialog topic of a category. */
data class AiDialogTopicModel(
    @JvmField val id: String,
    @JvmField val categoryId: String,
    @JvmField val difficulty: Int,
    @JvmField val sort: Int,
    @JvmField val isCompleted: Boolean,
    @JvmField val isEnabled: Boolean,
)
