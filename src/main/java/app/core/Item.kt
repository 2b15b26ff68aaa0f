/*
 * Immutable display data for one entry; subtitle and id are optional.
 */
package app.core

data class Item(
    val title: String,
    val subtitle: String?,
    val label: String,
    val backgroundColor: Int,
    val id: Long?
)
