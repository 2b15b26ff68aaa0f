/*
 * Names the four possible outcomes of a training answer.
 */
package com.daldano.domain.model

enum class TrainingAnswer {
    UNKNOWN,
    CORRECT,
    WRONG,
    DONT_KNOW
}
