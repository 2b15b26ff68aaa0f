/*
 * Single-constant enum, so a when over it is exhaustive with one branch.
 */
package app.core

/**
 * The kind of a vocabulary test question (VocabularyTestDataModel.taskType): the one kind the
 * test's data uses, the learning-language word shown with four translations to choose from.
 */
enum class TaskType {
    TRANSLATE_FROM_LEARNING_LANG,
}
