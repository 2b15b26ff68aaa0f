/*
 * Tells DiffUtil whether two list rows are the same item and whether their contents match,
 * switching on kind; only kind 7 is handled here, and any other kind answers false to both
 * questions. Both methods cast each item to EmptyAbstractBase first, so an item of another type
 * throws ClassCastException. A pair whose two items are of different row types falls through to
 * false. DiffUtil calls areContentsTheSame only for pairs where areItemsTheSame returned true.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items of one item type, chosen by [kind]: 7 the training tab's rows
 * (ViewTypeAdapter's loader).
 */
class ItemDiffCallback(
  val kind: Int,
) : DiffUtil.ItemCallback<Any>()  {

    /**
     * For kind 7, ProgressHeader compares value, DirectionItemData compares id and FlaggedValue
     * compares enabled; each other listed type counts as unchanged whenever both items share that
     * type.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        7 -> {
            oldItem as EmptyAbstractBase
            newItem as EmptyAbstractBase
            when {
                oldItem is TaskGroup && newItem is TaskGroup -> true
                oldItem is ProgressHeader && newItem is ProgressHeader -> oldItem.value == newItem.value
                oldItem is DirectionItemData && newItem is DirectionItemData -> oldItem.id == newItem.id
                oldItem is FlaggedValue && newItem is FlaggedValue -> oldItem.enabled == newItem.enabled
                oldItem is DefaultSingleton && newItem is DefaultSingleton -> true
                oldItem is RatingBannerItem && newItem is RatingBannerItem -> true
                oldItem is ExpiredItem && newItem is ExpiredItem -> true
                oldItem is DaysLeftItem && newItem is DaysLeftItem -> true
                oldItem is LastDayItem && newItem is LastDayItem -> true
                oldItem is TaskSectionItem && newItem is TaskSectionItem -> true
                else -> false
            }
        }
        // The other kinds wait in ItemDiffCallback.screens.kt.
        else -> false
    }

    /**
     * Two items of the same type are the same item when the fields chosen below match, so rows
     * whose compared data differs count as different items.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        7 -> {
            oldItem as EmptyAbstractBase
            newItem as EmptyAbstractBase
            when {
                // For example, groups holding one task of the same class at 2 of 5 and at 3 of 5
                // differ, because completed differs.
                oldItem is TaskGroup && newItem is TaskGroup -> {
                    val oldTasks = oldItem.items
                    val newTasks = newItem.items

                    // The list lengths are checked first so that newTasks[index] stays in range. Each
                    // task is compared only by its title (its kind) and its count; other fields
                    // are ignored.
                    oldItem.failFast == newItem.failFast && oldTasks.size == newTasks.size && oldTasks.indices.all { index ->
                        val oldModel = (oldTasks[index] as ModelHolder).model
                        // Every task must be a ModelHolder, or the cast throws.
                        val newModel = (newTasks[index] as ModelHolder).model

                        oldTasks[index]!!.javaClass == newTasks[index]!!.javaClass && oldModel.completed == newModel.completed && oldModel.total == newModel.total
                    }
                }
                oldItem is ProgressHeader && newItem is ProgressHeader -> true
                // FlaggedValue rows match by limit.
                oldItem is FlaggedValue && newItem is FlaggedValue ->
                    oldItem.limit.equals(newItem.limit)
                // DirectionItemData rows match only when learned, total and title are all equal.
                oldItem is DirectionItemData && newItem is DirectionItemData ->
                    oldItem.learned == newItem.learned && oldItem.total == newItem.total && oldItem.title.equals(newItem.title)
                // TaskSectionItem relies on its own equals.
                oldItem is TaskSectionItem && newItem is TaskSectionItem ->
                    oldItem.equals(newItem)
                oldItem is DefaultSingleton && newItem is DefaultSingleton -> true
                oldItem is RatingBannerItem && newItem is RatingBannerItem -> true
                oldItem is ExpiredItem && newItem is ExpiredItem -> true
                // DaysLeftItem rows match by label.
                oldItem is DaysLeftItem && newItem is DaysLeftItem ->
                    oldItem.label.equals(newItem.label)
                oldItem is LastDayItem && newItem is LastDayItem -> true
                else -> false
            }
        }
        // The other kinds wait in ItemDiffCallback.screens.kt.
        else -> false
    }
}
