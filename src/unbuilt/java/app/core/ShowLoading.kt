/*
 * A screen event carrying one string id, compared by value.
 */
package app.core

data class ShowLoading(
    val id: String
) : ScreenEvent()
