/*
 * A single-kind list adapter: addDelegate registers the drawer, and submitList reloads with the
 * given list.
 */
package app.core

/** A list of rows of one kind, drawn by the delegate added to it (a topic's tasks: TopicTrainingFragment). */
class TasksAdapter : SectionedListAdapter() {

    fun addDelegate(delegate: BaseViewHolderAdapter) {
        delegates.adapters.add(delegate)
    }

    fun submitList(list: List<*>) = reload(this) { list }

    /**
     * Always the first delegate's type; with no delegate added this throws
     * IndexOutOfBoundsException.
     */
    override fun resolveItemType(i: Int): Int = delegates.adapters[0].itemType
}
