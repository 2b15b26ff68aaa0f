/*
 * Analytics event for a user's comment on an AI chat error, carrying both the user's text and the
 * AI's text.
 */
package app.core

data class AiChatErrorComment(
    val conversationId: Long,
    val topic: String,
    val scenario: String,
    val textUser: String,
    val textAi: String
) : AnalyticsEvent(EventType.AiChatErrorComment) {

    /**
     * Keys differ from property names: scenario is sent as chat_id and conversationId is sent as
     * thread_id.
     */
    override fun getParams(): Map<String, Any?> {
        return mapOf(
            Pair<String, Any>("topic", topic), Pair<String, Any>(
                "chat_id",
                scenario
            ), Pair<String, Any?>("text_user", textUser), Pair<String, Any>(
                "thread_id",
                conversationId
            ), Pair<String, Any>("text_ai", textAi)
        )
    }

    /**
     * Combines the fields in a different order from the constructor, multiplying by 31 at each
     * step.
     */
    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = result * 31 + scenario.hashCode()
        result = result * 31 + textUser.hashCode()
        result = result * 31 + textAi.hashCode()
        return result * 31 + conversationId.hashCode()
    }

    override fun toString(): String =
        "AiChatErrorComment(topic=$topic, scenario=$scenario, textUser=$textUser, textAi=$textAi, conversationId=$conversationId)"
}
