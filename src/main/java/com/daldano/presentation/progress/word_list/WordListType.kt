/*
 * Names the three word lists that the progress screens show and train.
 */
package com.daldano.presentation.progress.word_list

enum class WordListType {
    KNOWN,
    REPEATING,
    DIFFICULT
}
