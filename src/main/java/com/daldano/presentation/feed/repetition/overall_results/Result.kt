/*
 * Lists five result grades; their ordinal values follow declaration order, with EXCELLENT first.
 */
package com.daldano.presentation.feed.repetition.overall_results

enum class Result {
    EXCELLENT, GOOD, NOT_BAD, BAD, VERY_BAD
}
