/*
 * Gson-mapped reply holding a list of generated sentences, each pairing the Long word field with a
 * spelling string.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class TranslationPracticeGenerateResponse(
    @SerializedName("sentences")
    val sentences: List<GeneratedSentence>
) {
    data class GeneratedSentence(
        @SerializedName("word")
        val word: Long,
        @SerializedName("spelling")
        val spelling: String
    )
}
