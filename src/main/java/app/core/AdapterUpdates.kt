/*
 * Evaluates the builder now and submits its result as the adapter's list.
 */
package app.core

import androidx.recyclerview.widget.ListAdapter

/** Hands a list adapter the list its builder makes (the progress tab's items, TaggedDispatcher kind 8). */
object AdapterUpdates {
    @JvmStatic
    fun <T> submit(adapter: ListAdapter<T, *>, items: () -> Any?) {
        // A non-list result throws ClassCastException; element types go unchecked.
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(items() as List<T>)
    }
}
