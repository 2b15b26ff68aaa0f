/*
 * Holds a topic id and a list of word ids; they default to -1 and an empty list.
 */
package com.daldano.domain.model

data class SelectedTopicWordsModel(
    val topicId: Long = -1L,
    val wordIds: List<Long> = listOf()
)
