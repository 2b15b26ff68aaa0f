/*
 * Analytics event for an AI chat translation, whose getParams exposes its fields under fixed
 * string keys for logging.
 */
package app.core

data class AiChatTranslation(
    val topic: String,
    val scenario: String,
    val difficulty: Int,
    val textAi: String,
    val conversationId: Long,
) : AnalyticsEvent(EventType.AiChatTranslation) {
    override fun getParams(): Map<String, Any> {
        // The keys differ from the field names: scenario is sent as chat_id, difficulty as
        // chat_level and conversationId as thread_id.
        return mapOf(
            "topic" to topic,
            "chat_id" to scenario,
            "chat_level" to difficulty,
            "thread_id" to conversationId,
            "text_ai" to textAi,
        )
    }
}
