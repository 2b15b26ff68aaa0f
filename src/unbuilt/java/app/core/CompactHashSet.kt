/*
 * Implements a set of arbitrary values whose storage shape changes with its size. It keeps the
 * lone value itself for one element, an array for two to four, and a LinkedHashSet once a fifth is
 * added. size decides how elements is read in add, contains and iterator, so the two must always
 * change together, and clear resets both. Insertion order is kept in every shape.
 */
package app.core

import java.util.Collections

@Suppress("UNCHECKED_CAST")
internal class CompactHashSet : AbstractMutableSet<Any?>() {

    private var elements: Any? = null

    override var size: Int = 0
        private set

    override fun add(element: Any?): Boolean {
        when {
            // Duplicate checks use equals, including for null values.
            size == 0 -> elements = element
            size == 1 -> {
                if (elements == element) return false
                elements = arrayOf(elements, element)
            }
            size < 5 -> {
                val array = elements as Array<Any?>
                if (array.contains(element)) return false
                val newArray =
                    if (size == 4) {
                        val newArray = array.copyOf(array.size)
                        LinkedHashSet<Any?>(MapUtils.capacity(newArray.size)).apply {
                            newArray.toCollection(this)
                            add(element)
                        }
                    } else {
                        array.copyOf(size + 1).apply { set(array.size, element) }
                    }
                elements = newArray
            }
            else -> if (!set.add(element)) return false
        }
        // Reached only when the element was new; every duplicate returns false before this.
        size++
        return true
    }

    override fun clear() {
        elements = null
        size = 0
    }

    override fun contains(element: Any?): Boolean = when {
        size == 0 -> false
        size == 1 -> elements == element
        size < 5 -> (elements as Array<Any?>).contains(element)
        else -> element in set
    }

    /**
     * Valid only when size is 5 or more, because only then does elements hold a set.
     */
    @Suppress("UNCHECKED_CAST")
    private val set: MutableSet<Any?>
        get() = elements as MutableSet<Any?>

    override fun iterator(): MutableIterator<Any?> = when {
        size == 0 -> Collections.EMPTY_SET.iterator()
        size == 1 -> SingletonIterator(1, elements)
        size < 5 -> ArrayIterator(elements as Array<Any?>)
        else -> set.iterator()
    }

    companion object {
        const val UNUSED_FLAG = 0
    }
}
