package app.core

import com.daldano.domain.analytics.AppEvent

/**
 * survey_started: the poll-start stage of the onboarding ended and the survey begins at [stage];
 * from the select-level page, the stage is the chosen level's word levels.
 */
class StageEndedEvent private constructor(private val params: Map<String, Any>) : AnalyticsEvent(SurveyEvent.SurveyStarted) {
    constructor(stage: AppEvent.Survey.SurveyPlace) : this(mapOf("place" to stage.name.lowercase()))

    constructor(stage: List<Int>) : this(mapOf("user_language_level" to stage.toJsonArray()))

    override fun getParams(): Map<*, *> = params
}
