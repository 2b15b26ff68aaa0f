package app.core

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * What the answer dialog shows: its title in [titleColor], the answer's word ([topItem]) and,
 * after a wrong answer, the word chosen ([bottomItem]).
 */
data class AnswerResultArgs(
    val title: String,
    @ColorInt val titleColor: Int,
    @JvmField val topItem: AnswerResultItem,
    @JvmField val bottomItem: AnswerResultItem?,
)

/** One word of the answer dialog; [itemId] is its word's id when its sound can be played. */
data class AnswerResultItem(
    @JvmField val itemId: Long?,
    val label: String,
    val title: String,
    val subtitle: String?,
    @ColorRes val backgroundColor: Int,
)
