package app.core

import android.content.res.Resources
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
}
