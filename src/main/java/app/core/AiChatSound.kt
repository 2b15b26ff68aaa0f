/*
 * Holds one AI chat sound event and turns it into a parameter map for the AnalyticsEvent base,
 * tagged EventType.AiChatSound. equals, hashCode and toString cover all five fields, so two events
 * with the same values compare and hash alike.
 */
package app.core

class AiChatSound : AnalyticsEvent {
    val topic: String
    val scenario: String
    val difficulty: Int
    val conversationId: Long
    val textAi: String

    constructor(topic: String, scenario: String, difficulty: Int, textAi: String, conversationId: Long) :
        super(EventType.AiChatSound) {
        this.topic = topic
        this.scenario = scenario
        this.difficulty = difficulty
        this.textAi = textAi
        this.conversationId = conversationId
    }

    /**
     * Three keys differ from the property names: scenario is sent as chat_id, difficulty as
     * chat_level and conversationId as thread_id. mapOf keeps this insertion order.
     */
    override fun getParams(): Map<Any?, Any?> =
        mapOf<Any?, Any?>(
            "topic" to topic,
            "chat_id" to scenario,
            "chat_level" to difficulty,
            "thread_id" to conversationId,
            "text_ai" to textAi
        )

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is AiChatSound) {
                return false
            } else if (!topic.equals(other.topic) ||
                !scenario.equals(other.scenario) ||
                difficulty != other.difficulty ||
                !textAi.equals(other.textAi) ||
                conversationId != other.conversationId
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 at each step with
     * Int wraparound, so equal events give equal hashes.
     */
    override fun hashCode(): Int {
        val hashCode = (topic.hashCode() * 31) + scenario.hashCode()
        return (((((hashCode * 31) + difficulty.hashCode()) * 31) + textAi.hashCode()) * 31) +
            conversationId.hashCode()
    }

    override fun toString(): String =
        "AiChatSound(topic=" + topic + ", scenario=" + scenario + ", difficulty=" + difficulty +
            ", textAi=" + textAi + ", conversationId=" + conversationId + ')'
}
