/*
 * A topic with original and translated text, its words, an enabled flag and an order.
 */
package com.daldano.data.server

data class TopicsItem(
    val original: String? = null,
    val words: List<WordsItem> = listOf(),
    val id: Long = 0,
    val translated: String? = null,
    val enabled: Boolean = false,
    val order: Long = 0,
)
