/*
 * Selects which training progress the screen shows; LEARN_NEW_WORDS is the argument default.
 */
package com.daldano.presentation.trainings.progress

enum class TrainingProgressType {
    LEARN_NEW_WORDS,
    REPEAT_WORDS,
    TRAIN_WORDS,
    TRAIN_DIFFICULT_WORDS,
    WORDS_IN_SENTENCES
}
