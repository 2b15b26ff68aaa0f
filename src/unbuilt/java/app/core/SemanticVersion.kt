package app.core

import java.math.BigInteger

class SemanticVersion(val major: Int, val minor: Int, val patch: Int, val preRelease: String) : Comparable<SemanticVersion>
{
    // Lazily computed key that defines the ordering of versions
    val sortKey: Lazy<BigInteger> = LazyFactory.create(SortKeyFactory(23, this))

    public override fun compareTo(other: SemanticVersion): Int
    {
        // Ordering comes only from sortKey, built from this instance with the fixed argument 23,
        // so preRelease may affect order even though equals ignores it.
        return sortKey.value.compareTo(other.sortKey.value)
    }

    override fun equals(other: Any?): Boolean
    {
        var it: Any? = other
        // Only major, minor and patch are compared, so "1.2.3" with and without a preRelease are
        // equal.
        return !(it !is SemanticVersion) && major == it.major && minor == it.minor && patch == it.patch
    }

    override fun hashCode(): Int
    {
        // Same three fields as equals; 527 is 17 * 31, so 1.2.3 gives 31 * (31 * 528 + 2) + 3 =
        // 507533.
        return 31 * (31 * (527 + major) + minor) + patch
    }

    override fun toString(): String
    {
        // A non-blank preRelease is appended after patch with a leading dash, for example 1.2.3
        // with "rc" gives "1.2.3-rc".
        return StringBuilder().append(StringBuilder().append(major).append('.').toString()).append(minor).append('.').append(patch).append(if (!preRelease
                .isBlank()) StringBuilder().append('-').append(preRelease).toString() else "")
            .toString()
    }

    companion object
    {
        @JvmField
        val INITIAL: SemanticVersion = SemanticVersion(0, 1, 0, "")
    }
}
