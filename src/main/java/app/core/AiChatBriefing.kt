/*
 * Represents an AI chat briefing as an analytics event of type AiChatBriefing and exposes its six
 * fields as the event's parameter map.
 */
package app.core

internal data class AiChatBriefing(
    private val topic: String,
    private val scenario: String,
    private val difficulty: Int,
    private val tasks: ArrayList<Any?>,
    private val tasksTotal: Int,
    private val conversationId: Long
) : AnalyticsEvent(EventType.AiChatBriefing) {
    /**
     * Some keys differ from the field names: scenario is sent as chat_id, difficulty as chat_level
     * and conversationId as thread_id.
     */
    override fun getParams(): Map<String, Any> = mapOf(
        "topic" to this.topic,
        "chat_id" to this.scenario,
        "chat_level" to this.difficulty,
        "tasks" to this.tasks,
        "tasks_total" to this.tasksTotal,
        "thread_id" to this.conversationId
    )
}
