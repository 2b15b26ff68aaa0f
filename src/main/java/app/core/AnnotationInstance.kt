/*
 * Holds an annotation name and its argument map, compared by value and printed in annotation
 * syntax.
 */
package app.core

class AnnotationInstance(
    val name: String,
    val values: Map<String, Any?>
) {
    override fun toString(): String = "@$name(${values.toList().joinToString { "${it.first}=${it.second}" }})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnotationInstance) return false

        if (name != other.name) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }
}
