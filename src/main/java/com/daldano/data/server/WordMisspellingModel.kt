/*
 * Pairs a wordId with a list of misspelling strings, both under their annotated keys.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class WordMisspellingModel(
    @SerializedName("wordId")
    val wordId: Long,
    @SerializedName("misspellings")
    val misspellings: List<String>
)
