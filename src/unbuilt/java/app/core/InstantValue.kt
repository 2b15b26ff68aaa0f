package app.core

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.math.abs

/**
 * A point on the time-line, stored as seconds from 1970-01-01T00:00:00Z and a nanosecond-of-second.
 *
 * @param nano        the nanosecond of the instant to create
 * @param epochSecond the number of seconds measured from the epoch of 1970-01-01T00:00:00Z
 */
class InstantValue(
    val nano: Int,
    val epochSecond: Long,
) : Comparable<InstantValue>, Serializable {

    /**
     * Rejects epoch seconds outside the supported range, so MIN and MAX are the only extremes a
     * value can hold.
     */
    init {
        if (-31557014167219200L > epochSecond || epochSecond >= 31556889864403200L) {
            ThrowHelper.fail("Instant exceeds minimum or maximum instant")
        }
    }

    /**
     * Compares the epoch seconds first and the nanoseconds second.
     *
     * @param other the other instant to compare to, not null
     * @return the comparator value, negative if less, positive if greater
     */
    override fun compareTo(other: InstantValue): Int {
        // Seconds decide first; nanos only break ties, so ordering matches time-line order while
        // nano stays within one second.
        val cmp = epochSecond.compareTo(other.epochSecond)
        return if (cmp != 0) {
            cmp
        } else nano.compareTo(other.nano)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is InstantValue) {
            epochSecond == other.epochSecond && nano == other.nano
        } else false
    }

    override fun hashCode(): Int {
        // Kept consistent with equals, which compares the same two fields.
        return epochSecond.hashCode() + 51 * nano
    }

    /** Formats the instant as an ISO-8601 date and time in UTC. */
    override fun toString(): String {
        val buf = StringBuilder()
        val epochDay = epochSecond.floorDiv(86400L)
        val secsOfDay = epochSecond.mod(86400L).toInt()
        // Civil date from the epoch day, counting years from March so that leap days come last.
        var zeroDay = epochDay + 719468L
        var adjust = 0L
        // Negative day counts are lifted into a positive cycle first, and the removed 400-year
        // cycles are added back to the year through adjust.
        if (zeroDay < 0L) {
            val adjustCycles = (epochDay + 719469L) / 146097L - 1L
            adjust = adjustCycles * 400L
            zeroDay += -adjustCycles * 146097L
        }
        // The estimate can overshoot by one year; the check below steps it back when the
        // day-of-year comes out negative.
        var yearEstimate = (400L * zeroDay + 591L) / 146097L
        var dayOfYearEstimate =
            zeroDay - (yearEstimate / 400L + (yearEstimate / 4L + 365L * yearEstimate - yearEstimate / 100L))
        if (dayOfYearEstimate < 0L) {
            yearEstimate += -1L
            dayOfYearEstimate =
                zeroDay - (yearEstimate / 400L + (yearEstimate / 4L + 365L * yearEstimate - yearEstimate / 100L))
        }
        val yearFromMarch = yearEstimate + adjust
        val marchDayOfYear = dayOfYearEstimate.toInt()
        // Maps a March-based day of year to a month index 0..11, where 0 is March and 10 and 11
        // are January and February.
        val marchMonth = (marchDayOfYear * 5 + 2) / 153
        val month = (marchMonth + 2) % 12 + 1
        val dayOfMonth = marchDayOfYear - (marchMonth * 306 + 5) / 10 + 1
        // January and February belong to the next calendar year, so index 10 or more adds one.
        val year = (yearFromMarch + marchMonth / 10).toInt()
        val hour = secsOfDay / 3600
        val secsOfHour = secsOfDay - hour * 3600
        val minute = secsOfHour / 60
        val second = secsOfHour - minute * 60
        if (abs(year) < 1000) {
            // Pads the year to four digits, keeping the sign of negative years.
            val yearBuf = StringBuilder()
            if (year >= 0) {
                // Adding 10000 then dropping the leading digit zero-pads, e.g. 45 becomes 10045,
                // then "0045".
                yearBuf.append(year + 10000)
                yearBuf.deleteCharAt(0)
            } else {
                // For negatives the digit after the sign is dropped, e.g. -45 becomes -10045, then
                // "-0045".
                yearBuf.append(year - 10000)
                yearBuf.deleteCharAt(1)
            }
            buf.append(yearBuf)
        } else {
            // Years of five or more digits carry an explicit plus sign, as ISO-8601 expects for
            // expanded years.
            if (year >= 10000) {
                buf.append('+')
            }
            buf.append(year)
        }
        buf.append('-')
        appendTwoDigits(buf, buf, month)
        buf.append('-')
        appendTwoDigits(buf, buf, dayOfMonth)
        buf.append('T')
        appendTwoDigits(buf, buf, hour)
        buf.append(':')
        appendTwoDigits(buf, buf, minute)
        buf.append(':')
        appendTwoDigits(buf, buf, second)
        if (nano != 0) {
            buf.append('.')
            // Drops trailing zeros in groups of three digits.
            var zeroDigits = 0
            while (nano % POWERS_OF_TEN[zeroDigits + 1] == 0) {
                zeroDigits++
            }
            // Rounds the zero count down to 0, 3 or 6 so the fraction prints as 9, 6 or 3 digits,
            // e.g. 500000000 gives ".500".
            val divLast = zeroDigits - zeroDigits % 3
            // Adding a power of ten keeps leading zeros; the extra leading 1 is cut off next.
            val fraction = (nano / POWERS_OF_TEN[divLast] + POWERS_OF_TEN[9 - divLast]).toString()
            buf.append(fraction.substring(1))
        }
        return buf.append('Z').toString()
    }

    /** Serializes through a proxy object. */
    private fun writeReplace(): Any {
        val proxy = InstantSerialProxy()
        proxy.epochSecond = epochSecond
        proxy.nano = nano
        return proxy
    }

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream) {
        // Blocks direct deserialization so every instance comes through the proxy and the range
        // check in init.
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    companion object {
        /** The minimum supported `InstantValue`. */
        val MIN: InstantValue = InstantValue(0, -31557014167219200L)

        /** The maximum supported `InstantValue`. */
        val MAX: InstantValue = InstantValue(999999999, 31556889864403199L)
    }
}
