/*
 * Analytics event describing one AI chat dialog exchange, tagged with EventType.AiChatDialog.
 * getParams renames the properties into the event's parameter keys: scenario becomes chat_id,
 * difficulty becomes chat_level and conversationId becomes thread_id.
 */
package app.core

data class AiChatDialog(
    val topic: String,
    val scenario: String,
    val difficulty: Int,
    val avatar: String,
    val tasksCompleted: Float,
    val textAi: String,
    val textUser: String,
    val userInput: String,
    val conversationId: Long
) : AnalyticsEvent(EventType.AiChatDialog) {
    override fun getParams(): Map<String, Any> {
        return mapOf(
            "topic" to topic,
            "chat_id" to scenario,
            "chat_level" to difficulty,
            "avatar" to avatar,
            "tasks_completed" to tasksCompleted,
            "thread_id" to conversationId,
            "text_ai" to textAi,
            "text_user" to textUser,
            "user_input" to userInput
        )
    }
}
