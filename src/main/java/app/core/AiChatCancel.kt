/*
 * Reports a cancelled AI chat as an analytics event of type EventType.AiChatCancel.
 */
package app.core

data class AiChatCancel(
    val topic: String,
    val scenario: String,
    val difficulty: Int,
    val avatar: String,
    val tasksTotal: Int,
    val place: String,
    val tasksCompleted: Float,
    val conversationId: Long,
) : AnalyticsEvent(EventType.AiChatCancel) {

    /**
     * Keys differ from property names: scenario becomes chat_id, difficulty chat_level, and
     * conversationId thread_id.
     */
    override fun getParams(): Map<String, Any?> = mapOf(
        "topic" to topic,
        "chat_id" to scenario,
        "chat_level" to difficulty,
        "avatar" to avatar,
        "tasks_total" to tasksTotal,
        "tasks_completed" to tasksCompleted,
        "thread_id" to conversationId,
        "place" to place,
    )
}
