package app.core

data class Task(
    val text: String,
    val id: Long,
    val isFinished: Boolean
) {
    // id is hashed first, then text and isFinished
    override fun hashCode(): Int = (id.hashCode() * 31 + text.hashCode()) * 31 + isFinished.hashCode()

    override fun toString(): String = "Task(id=$id, text=$text, isFinished=$isFinished)"
}
