package app.core

/** A choice question's word ([target]) and the words whose texts are its options. */
data class ExerciseState(
    @JvmField val target: WordItem,
    @JvmField val options: List<WordItem>,
)
