/*
 * Names the daily repetition exercise and the four intensive exercise kinds.
 */
package com.daldano.domain.model

enum class TrainingExercise {
    DAILY_REPETITION,
    INTENSIVE_CHOOSE_TRANSLATION,
    INTENSIVE_CHOOSE_WORD,
    INTENSIVE_WRITE_TRANSLATION,
    INTENSIVE_LISTENING
}
