/*
 * Names the five training modes, from fast to listened-word writing.
 */
package com.daldano.domain.model

enum class TrainingType {
    FAST,
    CHOOSE_TRANSLATION,
    CHOOSE_WORD,
    WRITE_TRANSLATION,
    WRITE_LISTENED_WORD
}
