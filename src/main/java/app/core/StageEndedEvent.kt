package app.core

import com.daldano.domain.analytics.AppEvent

/** survey_started: the poll-start stage of the onboarding ended and the survey begins at [stage]. */
class StageEndedEvent(val stage: AppEvent.Survey.SurveyPlace) : AnalyticsEvent(SurveyEvent.SurveyStarted) {
    override fun getParams(): Map<*, *> = mapOf("place" to stage.name.lowercase())
}
