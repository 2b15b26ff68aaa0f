/*
 * Holds a task's daily counts and flags and derives its states.
 */
package app.core

/**
 * One training task of the day as the training tab shows it: [completed] of [total] done today.
 * A locked task opens only after the day's main tasks ([requiresMainTask] asks for that first).
 */
class TaskView2 @JvmOverloads constructor(
    @JvmField val completed: Int,
    @JvmField val total: Int,
    @JvmField val isLocked: Boolean = false,
    @JvmField val requiresMainTask: Boolean = false,
) {
    /**
     * True only when total is at least 1 and completed reaches it: 5 of 5 or 6 of 5 is complete,
     * and 0 of 0 is not, since 1..0 is empty.
     */
    fun isCompleted(): Boolean = total in 1..completed

    /** A task with nothing to do (no words for it) cannot start. */
    fun isAvailable(): Boolean = total > 0

    fun isDisabled(): Boolean = isLocked
}
