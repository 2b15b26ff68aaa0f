/*
 * Enumerates three repetition stages, kept intact through code shrinking.
 */
package com.daldano.presentation.trainings.repetition_intermediate

import androidx.annotation.Keep

@Keep
enum class RepetitionIntermediateType {
    REPETITION_START,
    REPETITION_MIDDLE,
    REPETITION_END
}
