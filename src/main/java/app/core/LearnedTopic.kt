package app.core

/**
 * A topic as the topics-learned screen shows it (TypedDispatcher kind 10): its id, which picks the
 * topic's icon ic_topic<id>, and its name.
 */
data class LearnedTopic(@JvmField val id: Long, @JvmField val name: String)
