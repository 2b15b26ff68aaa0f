/*
 * Logs the survey-finished analytics event when the create-program stage ends; no state is kept.
 */
package app.core

/** The create-program page's model: the survey ends when the program is made (survey_finished). */
class CreateProgramViewModel(private val eventLogger: EventLogger) : BaseViewModel() {
    fun endOnboardingStage() {
        eventLogger.log(object : AnalyticsEvent(SurveyEvent.SurveyFinished) {})
    }
}
