/*
 * Names the three kinds of repetition screen the fragment shows.
 */
package com.daldano.presentation.trainings.intermediates.repetition_intermediate

enum class RepetitionIntermediateType {
    REPETITION_START, REPETITION_MIDDLE, REPETITION_END
}
