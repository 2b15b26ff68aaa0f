/*
 * Set operators that return a new LinkedHashSet in insertion order and leave the receiver
 * untouched, sizing the result through mapCapacity.
 */
package app.core

public infix fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    for (e in this) {
        // The removed flag drops only the first equal element; if the element is absent, the
        // result is a plain copy.
        if (!removed && e == element) {
            removed = true
        } else {
            result.add(e)
        }
    }
    return result
}

public infix fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    val elementsSize = (elements as? Collection<*>)?.size
    // An Iterable that is not a Collection has no known size, so the capacity is guessed as twice
    // the receiver's size. For example, 3 elements plus a list of 2 gives 5.
    val capacity = if (elementsSize != null) size + elementsSize else size * 2
    val result = LinkedHashSet<T>(mapCapacity(capacity))
    result.addAll(this)
    // Elements already present are skipped, so the receiver's elements keep their order ahead of
    // the new ones.
    result.addAll(elements)
    return result
}

public infix fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
