/*
 * Models a words-in-sentences exercise page and the queue of such pages. The answers stored in
 * result decide which page ExerciseQueue serves next. Task words and wrong spellings are parsed
 * from JSON arrays, and a null parse counts as no words.
 */
package app.core

import com.google.gson.Gson

/**
 * One page of a words-in-sentences training: an exercise of [type] on a sentence of the word
 * [wordId]. The insert-word page shows the sentence with its task words as blanks and offers the
 * task words and the wrong spellings on the keyboard.
 */
class WordInSentence(@JvmField val sentence: TranslationSentenceModel, @JvmField val type: ExerciseType) {
    @JvmField
    val wordId: Long = sentence.wordId

    @JvmField
    val sentenceId: Long = sentence.id

    /**
     * Null until the page is answered; ExerciseQueue treats any non-null value as done.
     */
    @JvmField
    var result: AnswerResult? = null

    /** The words to insert, in the sentence's order. */
    val taskWords: List<String> = Gson().fromJson(sentence.taskSpellings, Array<String>::class.java)?.toList() ?: emptyList()

    /** The sentence with each task word marked as a blank ("|word|"), as InsertWordView draws it. */
    val sentenceWithBlanks: String
        get() = sentence.writing.split(" ").joinToString(" ") { word ->
            val bare = word.trim { !it.isLetterOrDigit() && it != '\'' && it != '-' }
            // Punctuation is trimmed before matching, case is ignored, and only the bare word is
            // wrapped. With the task word "don't", the token "Don't," becomes "|Don't|,".
            if (bare.isNotEmpty() && taskWords.any { it.equals(bare, ignoreCase = true) }) word.replace(bare, "|$bare|") else word
        }

    /** The keyboard's words: the task words and the wrong spellings, shuffled. */
    fun keyboardWords(): List<String> =
        (taskWords + (Gson().fromJson(sentence.wrongSpellings, Array<String>::class.java)?.toList() ?: emptyList())).shuffled()
}

/** The exercises of a training in order; the next one is the first not answered yet. */
class ExerciseQueue(@JvmField val exercises: List<WordInSentence>) {
    /**
     * Returns -1 when every exercise has a result.
     */
    fun nextIndex(): Int = exercises.indexOfFirst { it.result == null }

    fun activeExercises(): List<WordInSentence> = exercises
}
