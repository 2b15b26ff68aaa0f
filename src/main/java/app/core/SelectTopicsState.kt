/*
 * Holds a topics list whose element type is star-projected, so unknown.
 */
package app.core

data class SelectTopicsState(val topics: List<*>)
