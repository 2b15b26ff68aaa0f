/*
 * Holds only the string id of an AI dialog category.
 */
package app.core

data class AiDialogCategory(val id: String)
