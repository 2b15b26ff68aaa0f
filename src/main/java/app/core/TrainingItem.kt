/*
 * An abstract base with one data class per card. Each card holds either the training's words or a
 * single TaskModel, so code drawing the pager can tell cards apart by class and read their
 * JvmField fields directly from Java.
 */
package app.core

/**
 * The training pager's items (AppUtils.buildItems builds them; TrainingItemsAdapter draws each kind
 * through its ExerciseAdapter): the words card in front, then one card per task, by exercise type.
 */
abstract class TrainingItem

/** The words of the training, shown before its tasks. */
data class ReadCarefullyCard(@JvmField val words: List<WordItem>) : TrainingItem()

data class ChoiceOfTwoCard(@JvmField val exercise: TaskModel) : TrainingItem()

/** Both directions of choice of four (to and from English). */
data class ChoiceOfFourCard(@JvmField val exercise: TaskModel) : TrainingItem()

/**
 * This is the card that TrainingFragmentAdapter binds; it reads the exercise field straight from
 * Java.
 */
data class ConstructorTilesCard(@JvmField val exercise: TaskModel) : TrainingItem()

data class ListeningCard(@JvmField val exercise: TaskModel) : TrainingItem()

data class ChoiceOfThreeCard(@JvmField val exercise: TaskModel) : TrainingItem()

data class SpeechCard(@JvmField val exercise: TaskModel) : TrainingItem()

data class DrawLetterCard(@JvmField val exercise: TaskModel) : TrainingItem()
