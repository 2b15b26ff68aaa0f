package app.core

import android.content.res.Resources
import android.text.SpannableString
import com.engbright.R

/** The names of the training tab's tasks. */
object TaskMapper {
    /** The task's title. */
    @JvmStatic
    fun titleRes(holder: ModelHolder): Int = when (holder) {
        is FallbackSource -> R.string.learn_new_words
        is TaskItemA -> R.string.repeat_words
        is TaskItemD -> R.string.training_task_fast_brain
        is WrapperAdapter -> R.string.words_in_sentences
        is ProxyWrapper -> R.string.translation_practice
        else -> R.string.training_task_problem_words
    }

    /** The task's title as the requirement sheet puts it in its message. */
    @JvmStatic
    fun mapToText(resources: Resources, holder: ModelHolder): String = resources.getString(titleRes(holder))

    /** The task's title as its row shows it. */
    @JvmStatic
    fun buildTitle(resources: Resources, holder: ModelHolder): SpannableString = SpannableString(mapToText(resources, holder))

    /** Today's words done in the task. */
    @JvmStatic
    fun progress(holder: ModelHolder): Int = holder.model.completed

    /** Today's words of the task in all. */
    @JvmStatic
    fun maxProgress(holder: ModelHolder): Int = holder.model.total
}
