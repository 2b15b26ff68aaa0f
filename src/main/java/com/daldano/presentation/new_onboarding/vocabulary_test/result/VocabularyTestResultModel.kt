/*
 * Carries the answer counts, a confirmation flag and the starting level from the test to the
 * result screen, as a Serializable Bundle argument.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.result

import com.daldano.domain.model.vocabulary_task.BrightLevel
import java.io.Serializable

data class VocabularyTestResultModel(
    val totalAnswer: Int,
    val correctAnswer: Int,
    val correctPart: Int,
    val isConfirmedLevel: Boolean,
    val startedLevel: BrightLevel,
) : Serializable
