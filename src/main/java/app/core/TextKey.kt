package app.core

/**
 * Wraps a text; equality, hash code and string form are those of [text].
 */
public class TextKey(public val text: String) {
    override fun equals(other: Any?): Boolean =
        other is TextKey &&
                text == other.text

    /**
     * Matches equals, so keys with equal text hash alike.
     */
    override fun hashCode(): Int =
        text.hashCode()

    override fun toString(): String = text
}
