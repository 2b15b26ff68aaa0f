/*
 * Gson-serialized request body sending difficulty levels, native language and the word id list
 * under the JSON key "word".
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class WordsInSentencesRequest(
    @SerializedName("difficulty")
    val difficulty: List<Int>,
    @SerializedName("native_language")
    val nativeLanguage: String,
    @SerializedName("word")
    val wordIds: List<Long>
)
