/*
 * An immutable record that pairs an id, task text and frequency with a TaskType and a BrightLevel.
 */
package com.daldano.domain.model.vocabulary_task

import app.core.TaskType

data class VocabularyTestDataModel(
    val id: Long,
    val task: String,
    val frequency: Int,
    val taskType: TaskType,
    val brightLevel: BrightLevel
)
