/*
 * One event class serves two kinds: each public constructor picks the kind and builds a
 * single-entry parameter map, which getParams returns unchanged.
 */
package app.core

import com.daldano.domain.analytics.AppEvent

/**
 * survey_started: the poll-start stage of the onboarding ended and the survey begins at [stage];
 * from the select-level page, the stage is the chosen level's word levels.
 */
class StageEndedEvent private constructor(kind: EventKind, private val params: Map<String, Any>) : AnalyticsEvent(kind) {
    /**
     * The place is the enum constant's name lowercased, so a constant named SOME_PLACE is sent as
     * "some_place".
     */
    constructor(stage: AppEvent.Survey.SurveyPlace) : this(SurveyEvent.SurveyStarted, mapOf("place" to stage.name.lowercase()))

    constructor(stage: List<Int>) : this(SurveyEvent.SurveyStarted, mapOf("user_language_level" to stage.toJsonArray()))

    /** training_stage_cancel: a training was closed during [stageType] (NewBaseTrainingPresenter). */
    constructor(stageType: AppEvent.EveryDay.TrainingStageType) : this(AnalyticsEvent2.TrainingStageCancel, mapOf("stage_type" to stageType.name.lowercase()))

    override fun getParams(): Map<*, *> = params
}
