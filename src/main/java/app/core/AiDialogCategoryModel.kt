/*
 * A category of AI dialogs, given by its id and its sort position.
 */
package app.core

data class AiDialogCategoryModel(
    @JvmField val id: String,
    @JvmField val sort: Int,
)
