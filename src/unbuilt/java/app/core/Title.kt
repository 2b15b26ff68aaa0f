/*
 * A section item that carries only a title string.
 */
package app.core

data class Title(val title: String) : SectionItem()
