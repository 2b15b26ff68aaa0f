/*
 * Renders one training task as a tile. The sealed TrainingType picks the icon and the title, and
 * the task info flags switch between the coloured look and the greyed look. A caller passes a
 * TrainingType to setStyle, which stores it, works out every value through the get helpers and
 * pushes them into the inflated binding in one updateViews call. Done or locked tasks share a
 * disabled background and muted text and icon colour. The title is either a fixed string for the
 * type or progress text that changes once the task is done.
 */
package com.daldano.presentation.education.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import x.ColorResources
import x.TrainingTasks
import x.ViewTrainingTaskBinding
import x.getQuantityString
import x.getString
import x.setTextColorRes

class TrainingTaskView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    var binding: ViewTrainingTaskBinding

    /**
     * This stays unset until the first setStyle call; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: TrainingType

    init {
        // Inflating with attachToParent true adds the layout as a child of this view, so the
        // binding's views are on screen from construction on.
        binding = ViewTrainingTaskBinding.inflate(LayoutInflater.from(context), this, true)
    }



    /**
     * The subclasses add no fields; only the class itself chooses the drawables and strings. Each
     * defaults to an empty TaskInfo(), while useNewTextRes must always be given.
     */
    sealed class TrainingType(val taskInfo: TrainingTasks.TaskInfo, val useNewTextRes: Boolean) {

        class NewWordsTraining(
            taskInfo: TrainingTasks.TaskInfo = TrainingTasks.TaskInfo(),
            useNewTextRes: Boolean,
        ) : TrainingType(taskInfo, useNewTextRes)

        class RepeatTraining(
            taskInfo: TrainingTasks.TaskInfo = TrainingTasks.TaskInfo(),
            useNewTextRes: Boolean,
        ) : TrainingType(taskInfo, useNewTextRes)

        class HardWordsTraining(
            taskInfo: TrainingTasks.TaskInfo = TrainingTasks.TaskInfo(),
            useNewTextRes: Boolean,
        ) : TrainingType(taskInfo, useNewTextRes)

        class WordTraining(
            taskInfo: TrainingTasks.TaskInfo = TrainingTasks.TaskInfo(),
            useNewTextRes: Boolean,
        ) : TrainingType(taskInfo, useNewTextRes)

        class TranslationTraining(
            taskInfo: TrainingTasks.TaskInfo = TrainingTasks.TaskInfo(),
            useNewTextRes: Boolean,
        ) : TrainingType(taskInfo, useNewTextRes)

        class WordsInSentencesTraining(
            taskInfo: TrainingTasks.TaskInfo = TrainingTasks.TaskInfo(),
            useNewTextRes: Boolean,
        ) : TrainingType(taskInfo, useNewTextRes)
    }

    /**
     * Takes resource ids for the colours, background, icon and tint. Everything is set in one
     * pass, so calling it again fully restyles a reused view.
     */
    private fun updateViews(
        buttonText: String,
        buttonTextColor: Int,
        background: Int,
        countText: String,
        icon: Int,
        iconTint: Int,
        isDone: Boolean,
        showLockIcon: Boolean,
        showCount: Boolean,
    ) {
        with(binding) {
            buttonTextView.text = buttonText
            buttonTextView.setTextColorRes(buttonTextColor)
            this.root.setBackgroundResource(background)
            // The count shows only when the task is neither done nor locked and showCount is true.
            // For example, isDone false, isLocked false and showCount true gives VISIBLE, while a
            // locked task hides it even if showCount is true.
            countTextView.visibility = if (isDone || showLockIcon || !showCount) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The text is set even while the view is hidden, so it is already current if a later
            // call makes it visible.
            countTextView.text = countText
            iconImageView.setImageResource(icon)
            iconImageView.imageTintList = ColorResources.getColorStateList(
                context,
                iconTint,
            )
            // The lock takes precedence: a task that is both done and locked shows only the lock
            // icon, never the done mark.
            taskDoneImageView.visibility = if (isDone && !showLockIcon) View.VISIBLE else View.GONE
            taskLockedImageView.visibility = if (showLockIcon) View.VISIBLE else View.GONE
        }
    }

    /**
     * Stores the type before styling so that the type property reflects what is currently drawn.
     */
    fun setStyle(type: TrainingType) {
        this.type = type

        updateViews(
            buttonText = getTitle(type),
            buttonTextColor = getTextColor(type),
            background = getBackgroundRes(type),
            countText = getCountText(type),
            icon = getIcon(type),
            iconTint = getIconTint(type),
            isDone = type.taskInfo.isDone,
            showLockIcon = type.taskInfo.isLocked,
            showCount = type.taskInfo.showCount,
        )
    }

    // Done or locked tasks share the disabled background
    private fun getBackgroundRes(trainingType: TrainingType) =
        if (trainingType.taskInfo.isDone || trainingType.taskInfo.isLocked) {
            R.drawable.background_training_task_disabled
        } else {
            // This when has no else branch and covers every TrainingType subclass. Adding a
            // subclass therefore fails to compile here and in getIcon, getTitleRes and
            // getProgressText until each gets a branch.
            when (trainingType) {
                is TrainingType.NewWordsTraining -> R.drawable.background_training_task_yellow
                is TrainingType.RepeatTraining -> R.drawable.background_training_task_blue
                is TrainingType.HardWordsTraining -> R.drawable.background_training_task_pink
                is TrainingType.WordTraining -> R.drawable.background_training_task_green
                is TrainingType.TranslationTraining -> R.drawable.background_training_task_purple
                is TrainingType.WordsInSentencesTraining -> R.drawable.background_training_task_orange
            }
        }

    private fun getIcon(trainingType: TrainingType) = when (trainingType) {
        is TrainingType.NewWordsTraining -> R.drawable.ic_training_new_words
        is TrainingType.RepeatTraining -> R.drawable.ic_training_repeat
        is TrainingType.HardWordsTraining -> R.drawable.ic_training_hard_words
        is TrainingType.WordTraining -> R.drawable.ic_training_train_words
        is TrainingType.TranslationTraining -> R.drawable.ic_training_translation_practice
        is TrainingType.WordsInSentencesTraining -> R.drawable.ic_training_words_in_sentences
    }

    /**
     * Uses the same done-or-locked rule and the same two colours as getTextColor, so the icon and
     * the text dim together; changing one without the other splits them.
     */
    private fun getIconTint(type: TrainingType) = when {
        type.taskInfo.isDone || type.taskInfo.isLocked -> R.color.br_text_secondary_50
        else -> R.color.br_text_constant_inverse
    }

    private fun getTextColor(type: TrainingType) = when {
        type.taskInfo.isDone || type.taskInfo.isLocked -> R.color.br_text_secondary_50
        else -> R.color.br_text_constant_inverse
    }

    /**
     * The useNewTextRes flag decides between a fixed per-type label from getTitleRes and the
     * state-dependent wording from getProgressText.
     */
    private fun getTitle(trainingType: TrainingType) = when {
        trainingType.useNewTextRes -> getTitleRes(trainingType)
        else -> getProgressText(trainingType)
    }

    /**
     * Gives, for example, "3 / 10" for doneCount 3 and totalCount 10. It is built even when
     * updateViews hides the count.
     */
    private fun getCountText(type: TrainingType) = "${type.taskInfo.doneCount} / ${type.taskInfo.totalCount}"

    /**
     * The label depends only on the subclass, never on the done, locked or count fields.
     */
    private fun getTitleRes(trainingType: TrainingType) = when (trainingType) {
        is TrainingType.NewWordsTraining -> R.string.new_words
        is TrainingType.RepeatTraining -> R.string.repetition
        is TrainingType.HardWordsTraining -> R.string.work_on_mistakes
        is TrainingType.WordTraining -> R.string.word_training
        is TrainingType.TranslationTraining -> R.string.translation_practice
        is TrainingType.WordsInSentencesTraining -> R.string.words_in_sentences
    }.let { getString(it) }

    /**
     * For the four word-based types, the wording changes once isDone is true. The other two types
     * always return the same labels that getTitleRes gives them.
     */
    private fun getProgressText(trainingType: TrainingType): String {
        val taskInfo = trainingType.taskInfo
        return when (trainingType) {
            is TrainingType.NewWordsTraining -> {
                if (taskInfo.isDone) {
                    // totalCount serves both as the plural quantity and as the format argument, so
                    // a totalCount of 1 picks the singular form and shows 1. doneCount plays no
                    // part in this text.
                    getQuantityString(
                        R.plurals.learnt_x_words,
                        taskInfo.totalCount,
                        taskInfo.totalCount,
                    )
                } else {
                    getString(R.string.learn_new_words)
                }
            }
            is TrainingType.RepeatTraining -> {
                if (taskInfo.isDone) {
                    getQuantityString(
                        R.plurals.repeated_x_words,
                        taskInfo.totalCount,
                        taskInfo.totalCount,
                    )
                } else {
                    getString(R.string.repeat_words)
                }
            }
            is TrainingType.HardWordsTraining -> {
                if (taskInfo.isDone) {
                    getQuantityString(
                        R.plurals.trained_x_difficult_words,
                        taskInfo.totalCount,
                        taskInfo.totalCount,
                    )
                } else {
                    getString(R.string.train_difficult_words)
                }
            }
            is TrainingType.WordTraining -> {
                if (taskInfo.isDone) {
                    getQuantityString(
                        R.plurals.trained_x_words,
                        taskInfo.totalCount,
                        taskInfo.totalCount,
                    )
                } else {
                    getString(R.string.train_words)
                }
            }
            is TrainingType.TranslationTraining -> getString(R.string.translation_practice)
            is TrainingType.WordsInSentencesTraining -> getString(R.string.words_in_sentences)
        }
    }
}
