/*
 * Sort keys and a comparator for AiDialogItem lists. The selector's kind picks which field of the
 * model is compared.
 */
package app.core

/**
 * A sort key of the AI dialogs tab's dialog cards (AiDialogsFragment.updateState): [kind] 26
 * whether the dialog is done, 27 its difficulty, 28 its title.
 */
class DialogItemSelector(val kind: Int) : (AiDialogItem) -> Comparable<*>? {
    /**
     * Every kind other than 26 and 27 falls through to the name.
     */
    override fun invoke(item: AiDialogItem): Comparable<*>? = when (kind) {
        26 -> item.model.isCompleted
        27 -> item.model.difficulty
        else -> item.model.name
    }
}

/** The order of the Recommend list: dialogs not done yet first, each part in the stored order. */
class RecommendedComparator(val kind: Int) : Comparator<AiDialogItem> {
    /**
     * Boolean compareTo puts false before true, so unfinished dialogs come first. Pairs that tie
     * return 0, and a stable sort keeps their incoming order.
     */
    override fun compare(first: AiDialogItem, second: AiDialogItem): Int =
        first.model.isCompleted.compareTo(second.model.isCompleted)
}
