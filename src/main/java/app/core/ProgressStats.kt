package app.core

/**
 * A topic's progress as the training tab lists it: its id (which picks the icon ic_topic<id>), its
 * name, its words in all and learned, and its place in the topics' order.
 */
data class ProgressStats(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val total: Int,
    @JvmField val learned: Int,
    @JvmField val order: Long,
)
