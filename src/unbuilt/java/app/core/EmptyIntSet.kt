/*
 * An IntSet built with 0 whose private constructor allows no outside instances; its three methods
 * hand every call to IntSet.defaultInstance. Serialization writes SerializedIntSetProxy instead,
 * and reading it directly throws.
 */
package app.core

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class EmptyIntSet private constructor() : IntSet(0), Serializable {

    override fun takeBits(count: Int): Int = IntSet.defaultInstance.takeBits(count)

    override fun nextInt(): Int = IntSet.defaultInstance.nextInt()

    override fun nextInt(from: Int, until: Int): Int = IntSet.defaultInstance.nextInt(from, until)

    // Serializable
    private fun writeReplace(): Any = SerializedIntSetProxy
    private fun readObject(input: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
