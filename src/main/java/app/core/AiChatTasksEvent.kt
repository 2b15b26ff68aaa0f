/*
 * Records an analytics event for an AI chat task session, with the chat's topic, scenario,
 * difficulty, task list, total and completed counts and thread id. Equality, hashing and the text
 * form all cover these seven fields, and getParams hands them on under analytics key names.
 */
package app.core

import java.util.ArrayList

class AiChatTasksEvent(val topic: String, val scenario: String, val difficulty: Int, val tasks: ArrayList<Any>, val tasksTotal: Int, val tasksCompleted: Float, val threadId: Long) : AnalyticsEvent(EventType.AiChatTasks)
{
    override fun equals(other: Any?): Boolean
    {
        var it: Any? = other
        // The Float is compared with compareTo, so NaN equals NaN while 0.0f and -0.0f differ.
        // This matches the bit-based Float.hashCode used below. tasks is compared element by
        // element.
        return this === it || (it is AiChatTasksEvent && topic == (it.topic) && scenario == (it.scenario) && difficulty == (it.difficulty) && tasks == it.tasks && tasksTotal == (it.tasksTotal) && tasksCompleted.compareTo(it.tasksCompleted) == 0 && threadId == (it.threadId))
    }

    override fun hashCode(): Int
    {
        return 31 * (31 * (31 * (31 * (31 * (topic.hashCode() * 31 + scenario.hashCode()) + difficulty) + tasks.hashCode()) + tasksTotal) + tasksCompleted
            .hashCode()) + threadId.hashCode()
    }

    override fun toString(): String
    {
        return StringBuilder().append("AiChatTasks(topic=").append(topic).append(", scenario=").append(scenario).append(", difficulty=").append(
            difficulty).append(", tasks=").append(tasks).append(", tasksTotal=").append(tasksTotal).append(", tasksCompleted=").append(tasksCompleted)
            .append(", ").append("conversationId=").append(threadId).append(")").toString()
    }

    override fun getParams(): Map<String, Any?>
    {
        // Some keys do not match the property names: scenario goes out as chat_id and difficulty
        // as chat_level.
        return mapOf(*arrayOf(Pair("topic", topic), Pair("chat_id", scenario), Pair("chat_level", difficulty), Pair("tasks", tasks), Pair("tasks_total", tasksTotal), Pair("tasks_completed", tasksCompleted), Pair("thread_id", threadId)))
    }
}
