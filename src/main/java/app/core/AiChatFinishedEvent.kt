/*
 * Describes the analytics event sent when an AI chat ends, holding the chat's settings and outcome
 * under the AiChatFinish event type. getParams supplies the key/value map for the event. equals,
 * hashCode and toString are written out by hand over the same eight fields, so two events with
 * equal values compare and hash alike.
 */
package app.core

class AiChatFinishedEvent(
    val topic: String,
    val scenario: String,
    val difficulty: Int,
    val avatar: String,
    val isMainTaskCompleted: Boolean,
    val tasksCompleted: Float,
    val hintsCount: Int,
    val conversationId: Long
) : AnalyticsEvent(EventType.AiChatFinish) {

    /**
     * The keys do not all match the property names: scenario is sent as "chat_id", difficulty as
     * "chat_level" and conversationId as "thread_id".
     */
    override fun getParams() = mapOf(
        "topic" to topic,
        "chat_id" to scenario,
        "chat_level" to difficulty,
        "avatar" to avatar,
        "main_task" to isMainTaskCompleted,
        "tasks_completed" to tasksCompleted,
        "thread_id" to conversationId,
        "hints_count" to hintsCount,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiChatFinishedEvent) return false

        if (topic != other.topic) return false
        if (scenario != other.scenario) return false
        if (difficulty != other.difficulty) return false
        if (avatar != other.avatar) return false
        if (isMainTaskCompleted != other.isMainTaskCompleted) return false
        // compareTo is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode in hashCode below.
        if (tasksCompleted.compareTo(other.tasksCompleted) != 0) return false
        if (hintsCount != other.hintsCount) return false
        if (conversationId != other.conversationId) return false

        return true
    }

    /**
     * Folds the same eight fields as equals with multiplier 31, so events that are equal always
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = 31 * result + scenario.hashCode()
        result = 31 * result + difficulty
        result = 31 * result + avatar.hashCode()
        result = 31 * result + isMainTaskCompleted.hashCode()
        result = 31 * result + tasksCompleted.hashCode()
        result = 31 * result + hintsCount
        result = 31 * result + conversationId.hashCode()
        return result
    }


    /**
     * Labels the text "AiChatFinished" and uses property names, not the analytics keys from
     * getParams.
     */
    override fun toString(): String {
        return "AiChatFinished(" +
            "topic=$topic, " +
            "scenario=$scenario, " +
            "difficulty=$difficulty, " +
            "avatar=$avatar, " +
            "isMainTaskCompleted=$isMainTaskCompleted, " +
            "tasksCompleted=$tasksCompleted, " +
            "hintsCount=$hintsCount, " +
            "conversationId=$conversationId" +
            ")"
    }
}
