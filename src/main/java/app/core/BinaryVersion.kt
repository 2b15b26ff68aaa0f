/*
 * Holds a binary format version as integers, with the first three exposed as major, minor and
 * patch (-1 when absent) and any further ones kept in rest. isAtLeast orders versions by the first
 * three parts only. equals and hashCode also compare rest, and equals requires the same concrete
 * subclass.
 */
package app.core

/**
 * Version of a binary format made of dot-separated numbers; -1 marks a missing part.
 */
public abstract class BinaryVersion(vararg val numbers: Int) {

    public val major: Int = numbers.getOrNull(0) ?: -1
    public val minor: Int = numbers.getOrNull(1) ?: -1
    public val patch: Int = numbers.getOrNull(2) ?: -1

    public val rest: List<Int> = if (numbers.size > 3) {
        if (numbers.size > 1024) {
            throw IllegalArgumentException(
                "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
            )
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        emptyList()
    }

    /**
     * Compares one part at a time, so 1.5.0 is at least 1.4.9 because minor 5 beats 4. A missing
     * patch of -1 fails against any requested patch of 0 or more.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    final override fun equals(other: Any?): Boolean {
        if (other != null && javaClass == other.javaClass) {
            other as BinaryVersion
            if (major == other.major && minor == other.minor && patch == other.patch && rest == other.rest) {
                return true
            }
        }
        return false
    }

    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + rest.hashCode()
        return result
    }

    final override fun toString(): String {
        val versions = ArrayList<Int>()
        for (number in numbers) {
            // Printing stops at the first -1, so numbers 1, 4, -1, 2 print as 1.4, and a leading
            // -1 gives unknown.
            if (number == -1) break
            versions.add(number)
        }
        return if (versions.isEmpty()) "unknown" else versions.joinToString(".")
    }
}
