/*
 * ExerciseContent.of maps each constant to its sentence task column, with CONSTRUCTOR_INVERSE
 * handled by the default branch.
 */
package app.core

/**
 * The four exercise kinds of a words-in-sentences training, in the order of the sentence's task
 * columns and of the progress counters (callers rely on the ordinals 0 to 3).
 */
enum class ExerciseType {
    INSERT_WORD,
    CONSTRUCTOR,
    CONSTRUCTOR_AUDIO,
    CONSTRUCTOR_INVERSE
}
