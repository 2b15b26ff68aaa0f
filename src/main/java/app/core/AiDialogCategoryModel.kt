package app.core

/**
 * sort holds the category's ordering position.
 */
data class AiDialogCategoryModel(
    val id: String,
    val sort: Int,
)
