package app.core

/** The training tab's extra tasks: their [section] (title, opened or closed, rows), once the day's training is completed or not. */
data class TaskSectionItem(@JvmField val trainingCompleted: Boolean, @JvmField val section: TaskListSection) : EmptyAbstractBase()
