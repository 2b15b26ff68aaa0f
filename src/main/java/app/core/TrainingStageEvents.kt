/*
 * Three analytics events, each passing its fixed event kind to the AnalyticsEvent constructor and
 * building a new parameter map on every getParams call. Stage types are sent as their enum names
 * through lowercase(), which uses the root locale. The sent value therefore does not change with
 * the device's language, but it does change if a constant is renamed.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingStageType
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskType

/**
 * training_stage_start: an exercise type of a training begins (stageIsFirst 1) or is skipped
 * (stageIsFirst 0); sent by NewBaseTrainingPresenter.
 */
class StageStartedEvent(
    val stageType: TrainingStageType,
    val stageIsFirst: Int,
    val taskType: TrainingTaskType,
) : AnalyticsEvent(AnalyticsEvent2.TrainingStageStart) {
    override fun getParams(): Map<String, Any?> = mapOf(
        "stage_type" to stageType.name.lowercase(),
        "stage_is_first" to stageIsFirst,
        "task" to taskType.task,
    )
}

/** training_stage_error: a wrong answer, with what the user chose, typed or said. */
class ExerciseEvent(
    val stageType: TrainingStageType,
    val target: String,
    val userInput: String,
    val userInputLength: Int,
    val taskType: String,
) : AnalyticsEvent(AnalyticsEvent2.TrainingStageError) {
    /**
     * userInputLength is the caller's value, not computed from userInput, so both are sent exactly
     * as given.
     */
    override fun getParams(): Map<String, Any?> = mapOf(
        "stage_type" to stageType.name.lowercase(),
        "target" to target,
        "user_input" to userInput,
        "user_input_length" to userInputLength,
        "task" to taskType,
    )
}

/** training_stage_hint: a hint was used on [word]. */
class StageHintEvent(
    val word: String,
    val place: TrainingTaskPlace,
) : AnalyticsEvent(AnalyticsEvent2.TrainingStageHint) {
    /**
     * The place is sent as its place value, not its enum name.
     */
    override fun getParams(): Map<String, Any?> = mapOf("word" to word, "place" to place.place)
}
