/*
 * Holds a JSON primitive as raw text plus a flag saying whether it is written quoted. Equality and
 * hashing use both, so the same text quoted and unquoted are unequal.
 */
package app.core

class JsonLiteral(body: String, @JvmField val isQuoted: Boolean) : JsonPrimitive() {

    @JvmField
    val content: String = body.toString()

    override fun getContent() = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is JsonLiteral) return false

        return isQuoted == other.isQuoted && content == other.content
    }

    override fun hashCode(): Int {
        var result = isQuoted.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        // Quoted content is written through StringQuoting.printQuoted into a fresh builder.
        // Unquoted content is returned as is.
        return if (isQuoted) buildString { StringQuoting.printQuoted(content, this) }
        else content
    }
}
