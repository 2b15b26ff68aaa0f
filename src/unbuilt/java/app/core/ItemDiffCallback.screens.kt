// The other kinds of ItemDiffCallback (lists of screens not built yet); kind 7, the training tab's
// rows, stands in ItemDiffCallback.kt. Out of the build.
package app.core

/**
 * Compares list items of one item type, chosen by [kind].
 */
class ItemDiffCallback(
  val kind: Int,
) : AbstractDiffCallback<Any>(0)  {

    /**
     * Each kind casts both items to its base type, so an item of another type throws
     * ClassCastException. Two different subtypes of the same base yield false.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            oldItem as AbstractMarker5
            newItem as AbstractMarker5
            when {
                // Headers and footers are compared by label here, although areItemsTheSame treats
                // any two of them as the same item.
                oldItem is HeaderMarker && newItem is HeaderMarker -> oldItem.label == newItem.label
                oldItem is FooterMarker && newItem is FooterMarker -> oldItem.label == newItem.label
                // Dates are compared by their millisecond instant, so two distinct Date objects
                // holding the same time match.
                oldItem is SeriesMarker && newItem is SeriesMarker -> oldItem.date.time == newItem.date.time
                oldItem is SpacerMarker && newItem is SpacerMarker -> oldItem.height == newItem.height
                else -> false
            }
        }
        1 -> {
            oldItem as TextRow
            newItem as TextRow
            // Kind 1 compares rows by title only; subtitle and count are checked in
            // areItemsTheSame.
            oldItem.title == newItem.title
        }
        2 -> {
            oldItem as VisibleListEntry
            newItem as VisibleListEntry
            // Two entries with the same globalIndex match even if their labels differ.
            oldItem.globalIndex == newItem.globalIndex
        }
        3 -> {
            oldItem as GridMarker
            newItem as GridMarker
            // A pair where either side is not a GridItem gives false here, while areItemsTheSame
            // gives true for the same pair.
            oldItem is GridItem && newItem is GridItem && oldItem.id == newItem.id
        }
        4 -> {
            oldItem as CellMarker
            newItem as CellMarker
            when {
                // Value cells match by id alone; their other fields are compared in
                // areItemsTheSame.
                oldItem is ValueCell && newItem is ValueCell -> oldItem.id == newItem.id
                // Any two TextCells always match here, whatever their text.
                oldItem is TextCell && newItem is TextCell -> true
                else -> false
            }
        }
        5 -> {
            oldItem as TimelineRow
            newItem as TimelineRow
            when {
                oldItem is SectionHeader && newItem is SectionHeader -> oldItem.title == newItem.title
                oldItem is SubsectionHeader && newItem is SubsectionHeader -> oldItem.title == newItem.title
                // Any two stats items, and any two regularity items, match here; their fields are
                // compared in areItemsTheSame.
                oldItem is StatsItem && newItem is StatsItem -> true
                oldItem is RegularityItem && newItem is RegularityItem -> true
                else -> false
            }
        }
        6 -> {
            oldItem as AbstractMarker2
            newItem as AbstractMarker2
            when {
                // Each subtype compares one field, except CountItem, EmptyItem and TagItem, which
                // always match. A pair of different subtypes gives false.
                oldItem is LinkItem && newItem is LinkItem -> oldItem.url == newItem.url
                oldItem is ButtonItem && newItem is ButtonItem -> oldItem.label == newItem.label
                oldItem is FlagItem && newItem is FlagItem -> oldItem.position == newItem.position
                oldItem is NamedPayload2 && newItem is NamedPayload2 -> oldItem.config == newItem.config
                oldItem is ToggleItem && newItem is ToggleItem -> oldItem.level == newItem.level
                oldItem is CountItem && newItem is CountItem -> true
                // items is compared with ==, so for standard lists, equal elements in the same
                // order match.
                oldItem is TopicItem && newItem is TopicItem -> oldItem.items == newItem.items
                oldItem is NamedPayload && newItem is NamedPayload -> oldItem.name == newItem.name
                oldItem is OptionItem && newItem is OptionItem -> oldItem.label == newItem.label
                oldItem is EmptyItem && newItem is EmptyItem -> true
                oldItem is TagItem && newItem is TagItem -> true
                else -> false
            }
        }
        // 7 (the training tab's rows) stands in ItemDiffCallback.kt.
        8 -> {
            oldItem as TrainingItem
            newItem as TrainingItem
            when {
                // These types match by the id of the slot's session, not by the slot's position.
                oldItem is WeekItem && newItem is WeekItem -> oldItem.slot.session.id == newItem.slot.session.id
                oldItem is MonthItem && newItem is MonthItem -> oldItem.slot.session.id == newItem.slot.session.id
                oldItem is YearItem && newItem is YearItem -> oldItem.slot.session.id == newItem.slot.session.id
                oldItem is QuarterItem && newItem is QuarterItem -> oldItem.slot.session.id == newItem.slot.session.id
                oldItem is RangeItem && newItem is RangeItem -> oldItem.slot.session.id == newItem.slot.session.id
                oldItem is LabelItem && newItem is LabelItem -> oldItem.slot.session.id == newItem.slot.session.id
                // Divider pairs have no field compared and always match.
                oldItem is DividerItem && newItem is DividerItem -> true
                else -> false
            }
        }
        9 -> {
            oldItem as ChoiceRow
            newItem as ChoiceRow
            when {
                // Text choices match by id, while label and toggle choices match on type alone.
                oldItem is TextChoice && newItem is TextChoice -> oldItem.id == newItem.id
                oldItem is LabelChoice && newItem is LabelChoice -> true
                oldItem is ToggleChoice && newItem is ToggleChoice -> true
                else -> false
            }
        }
        10 -> {
            oldItem as WordDetailsItem
            newItem as WordDetailsItem
            // Word details match by id alone; tags, level, translation and example are compared in
            // areItemsTheSame.
            oldItem.id == newItem.id
        }
        11 -> {
            oldItem as GoalItem
            newItem as GoalItem
            // Goals match by id alone; title, subtitle, date and count are compared in
            // areItemsTheSame.
            oldItem.id == newItem.id
        }
        else -> {
            // Every kind without its own branch lands here, so its items must be AnyEntry values.
            oldItem as AnyEntry<*>
            newItem as AnyEntry<*>
            // Both stable ids are read before the subtype check. They decide the result only when
            // both items are the same one of the four wrapper types.
            val stableIdA = oldItem.stableId
            val stableIdB = newItem.stableId
            when {
                // Example: a KeyedItem and a SectionRow with equal stable ids give false, because
                // they are different wrapper types.
                oldItem is KeyedItem<*> && newItem is KeyedItem<*> -> stableIdA == stableIdB
                oldItem is SectionRow<*> && newItem is SectionRow<*> -> stableIdA == stableIdB
                oldItem is TitleRow<*> && newItem is TitleRow<*> -> stableIdA == stableIdB
                oldItem is FooterRow<*> && newItem is FooterRow<*> -> stableIdA == stableIdB
                else -> false
            }
        }
    }

    /**
     * This uses the same casting rule as above: a foreign type throws, and a mismatched subtype
     * pair gives false.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            oldItem as AbstractMarker5
            newItem as AbstractMarker5
            when {
                // Headers, footers and spacers match on type alone here; their label and height
                // are compared in areContentsTheSame.
                oldItem is HeaderMarker && newItem is HeaderMarker -> true
                oldItem is FooterMarker && newItem is FooterMarker -> true
                oldItem is SpacerMarker && newItem is SpacerMarker -> true
                // All four fields must be equal. A change in visibility or ordering alone makes
                // the pair differ.
                oldItem is SeriesMarker && newItem is SeriesMarker ->
                    oldItem.visible == newItem.visible && oldItem.title == newItem.title
                            && oldItem.rank == newItem.rank &&
                            oldItem.order == newItem.order
                else -> false
            }
        }
        1 -> {
            oldItem as TextRow
            newItem as TextRow
            val oldValue = oldItem
            val newValue = newItem

            // The title is left out here; it is compared in areContentsTheSame.
            oldValue.subtitle == newValue.subtitle && oldValue.count == newValue.count
        }
        2 -> {
            oldItem as VisibleListEntry
            newItem as VisibleListEntry
            // The label comparison has no effect; these entries never count as the same.
            oldItem.label == newItem.label
            false
        }
        3 -> {
            oldItem as GridMarker
            newItem as GridMarker
            if (oldItem is GridItem && newItem is GridItem) {
                // All six fields must be equal. For example, two GridItems that differ only in
                // expanded give false.
                oldItem.expanded == newItem.expanded && oldItem.rows == newItem.rows &&
                        oldItem.title == newItem.title && oldItem.columns == newItem.columns &&
                        oldItem.items == newItem.items && oldItem.footer == newItem.footer
            } else {
                // Any pair that is not two GridItems counts as the same, including a GridItem
                // paired with some other GridMarker.
                true
            }
        }
        4 -> {
            oldItem as CellMarker
            newItem as CellMarker
            when {
                // Value cells compare five fields and text cells two. A ValueCell paired with a
                // TextCell gives false.
                oldItem is ValueCell && newItem is ValueCell ->
                    oldItem.position == newItem.position && oldItem.title == newItem.title &&
                            oldItem.value == newItem.value && oldItem.checked == newItem.checked &&
                            oldItem.enabled == newItem.enabled
                oldItem is TextCell && newItem is TextCell ->
                    oldItem.text == newItem.text && oldItem.description == newItem.description
                else -> false
            }
        }
        5 -> {
            oldItem as TimelineRow
            newItem as TimelineRow
            when {
                oldItem is SectionHeader && newItem is SectionHeader -> true
                oldItem is SubsectionHeader && newItem is SubsectionHeader -> true
                // Stats items need count, total and average all equal.
                oldItem is StatsItem && newItem is StatsItem ->
                    oldItem.count == newItem.count && oldItem.total == newItem.total
                            && oldItem.average == newItem.average
                oldItem is RegularityItem && newItem is RegularityItem -> {
                    val a = oldItem.entries
                    val b = newItem.entries
                    val op = oldItem.period

                    // Period, streak and size are compared before any callback is built. Because
                    // the sizes already match, the index loop stays in range for both lists. For
                    // example, with 3 entries each, indices 0, 1 and 2 are checked.
                    op == newItem.period && oldItem.streak ==
                            newItem.streak && a.size == b.size && run {
                        // Compare both entry lists position by position with the marker callback.
                        val callback: AbstractDiffCallback<Any> = ItemDiffCallback(0)
                        // all stops at the first index where either check fails. Two empty lists
                        // pass, because all on an empty range is true.
                        callback.oldItems.clear()
                        callback.oldItems.addAll(a)
                        callback.newItems.clear()
                        callback.newItems.addAll(b)
                        (0 until a.size).all { index ->
                            callback.areItemsTheSameAt(index, index) && callback.areContentsTheSameAt(index, index)
                        }
                    }
                }
                else -> false
            }
        }
        6 -> {
            oldItem as AbstractMarker2
            newItem as AbstractMarker2
            when {
                // Links and buttons match on type alone here; url and label are compared in
                // areContentsTheSame.
                oldItem is LinkItem && newItem is LinkItem -> true
                oldItem is ButtonItem && newItem is ButtonItem -> true
                oldItem is FlagItem && newItem is FlagItem ->
                    oldItem.value == newItem.value
                oldItem is NamedPayload2 && newItem is NamedPayload2 ->
                    oldItem.description == newItem.description && oldItem.name == newItem.name && oldItem.id == newItem.id
                oldItem is ToggleItem && newItem is ToggleItem ->
                    oldItem.checked == newItem.checked && oldItem.index == newItem.index
                oldItem is CountItem && newItem is CountItem ->
                    oldItem.count == newItem.count
                // Topic items match by topicId here and by items in areContentsTheSame.
                oldItem is TopicItem && newItem is TopicItem ->
                    oldItem.topicId == newItem.topicId
                oldItem is NamedPayload && newItem is NamedPayload -> true
                oldItem is OptionItem && newItem is OptionItem ->
                    oldItem.selected == newItem.selected && oldItem.index == newItem.index
                oldItem is EmptyItem && newItem is EmptyItem -> true
                // The call runs on the new item's tag, so the new tag must be non-null here.
                oldItem is TagItem && newItem is TagItem ->
                    newItem.tag.equals(oldItem.tag)
                else -> false
            }
        }
        // 7 (the training tab's rows) stands in ItemDiffCallback.kt.
        8 -> {
            oldItem as TrainingItem
            newItem as TrainingItem
            // Each of these types matches by slot index. A DividerItem pair falls through to false
            // here, although its contents check returns true.
            when {
                oldItem is WeekItem && newItem is WeekItem -> oldItem.slot.index == newItem.slot.index
                oldItem is MonthItem && newItem is MonthItem -> oldItem.slot.index == newItem.slot.index
                oldItem is YearItem && newItem is YearItem -> oldItem.slot.index == newItem.slot.index
                oldItem is QuarterItem && newItem is QuarterItem -> oldItem.slot.index == newItem.slot.index
                oldItem is RangeItem && newItem is RangeItem -> oldItem.slot.index == newItem.slot.index
                oldItem is LabelItem && newItem is LabelItem -> oldItem.slot.index == newItem.slot.index
                else -> false
            }
        }
        9 -> {
            oldItem as ChoiceRow
            newItem as ChoiceRow
            when {
                // Text choices compare text here and id in areContentsTheSame.
                oldItem is TextChoice && newItem is TextChoice ->
                    oldItem.text == newItem.text
                oldItem is LabelChoice && newItem is LabelChoice ->
                    oldItem.label.equals(newItem.label)
                oldItem is ToggleChoice && newItem is ToggleChoice ->
                    newItem.state == oldItem.state
                else -> false
            }
        }
        10 -> {
            oldItem as WordDetailsItem
            newItem as WordDetailsItem
            // All four fields must match, so a change in the example text alone makes the items
            // differ.
            oldItem.tags.equals(newItem.tags) && oldItem.level == newItem.level &&
                    oldItem.translation == newItem.translation && oldItem.example == newItem.example
        }
        11 -> {
            oldItem as GoalItem
            newItem as GoalItem
            // Goals need title, subtitle, date and count all equal.
            oldItem.title == newItem.title
                    && oldItem.subtitle == newItem.subtitle &&
                    oldItem.date == newItem.date
                    && oldItem.count == newItem.count
        }
        else -> {
            oldItem as AnyEntry<*>
            newItem as AnyEntry<*>
            // Unlike areContentsTheSame, which compares stableId, this branch compares the wrapped
            // items.
            val itemsA = oldItem.items
            val itemsB = newItem.items

            when {
                // The items are compared with ==, which is structural for standard collections.
                oldItem is KeyedItem<*> && newItem is KeyedItem<*> -> itemsA == itemsB
                oldItem is SectionRow<*> && newItem is SectionRow<*> -> itemsA == itemsB
                oldItem is TitleRow<*> && newItem is TitleRow<*> -> itemsA == itemsB
                oldItem is FooterRow<*> && newItem is FooterRow<*> -> itemsA == itemsB
                else -> false
            }
        }
    }
}
