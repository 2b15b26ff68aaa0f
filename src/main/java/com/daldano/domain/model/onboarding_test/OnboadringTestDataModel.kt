/*
 * Holds one test question with its answer variants; answerId and isCorrectAnswered are mutable and
 * stay null until they are set.
 */
package com.daldano.domain.model.onboarding_test

data class OnboadringTestDataModel(
    val id: String,
    val type: String,
    val question: String,
    val variants: List<String>,
    var answerId: String? = null,
    var isCorrectAnswered: Boolean? = null
)
