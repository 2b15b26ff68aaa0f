/*
 * Holds the fields of one AI chat feedback analytics event and turns them into a parameter map
 * with snake_case keys, reporting scenario as chat_id, conversationId as thread_id and isLike as
 * answer.
 */
package app.core

data class AiChatFeedback(
    val topic: String,
    val scenario: String,
    val difficulty: Int,
    val avatar: String,
    val isMainTaskCompleted: Boolean,
    val tasksCompleted: Float,
    val hintsCount: Int,
    val conversationId: Long,
    val isLike: Boolean
): AnalyticsEvent(EventType.AiChatFeedback) {

    override fun getParams(): Map<String, Any?> {
        // mapOf keeps insertion order, so thread_id comes before hints_count here even though the
        // constructor lists them the other way round.
        return mapOf(
            "topic" to topic,
            "chat_id" to scenario,
            "chat_level" to difficulty,
            "avatar" to avatar,
            "main_task" to isMainTaskCompleted,
            "tasks_completed" to tasksCompleted,
            "thread_id" to conversationId,
            "hints_count" to hintsCount,
            "answer" to isLike
        )
    }
}
