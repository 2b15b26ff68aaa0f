/*
 * Pairs a word id with its list of untyped options.
 */
package app.core

data class SimilarWordModel(val id: Long, val options: List<Any>)
