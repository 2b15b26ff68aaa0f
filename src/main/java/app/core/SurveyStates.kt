/*
 * Declares one singleton event per survey question; each fixes its SurveyEvent kind, and every
 * report of that question reuses the same instance.
 */
package app.core

/** The survey's per-question analytics events (SurveyAgeState and SurveyBarriersState are the Java ones). */
object SurveyGoalState : AnalyticsEvent(SurveyEvent.SurveyGoal)

object SurveyDailyUsageState : AnalyticsEvent(SurveyEvent.SurveyDailyUsage)

object SurveyLearnBeforeState : AnalyticsEvent(SurveyEvent.SurveyLearnBefore)

object SurveyLearnNowState : AnalyticsEvent(SurveyEvent.SurveyLearnNow)

object SurveyHowFastState : AnalyticsEvent(SurveyEvent.SurveyHowFast)

/**
 * The name speaks of how much time, but the kind sent is SurveyTimePerDay.
 */
object SurveyHowMuchTimeState : AnalyticsEvent(SurveyEvent.SurveyTimePerDay)

object SurveyMostDifficultState : AnalyticsEvent(SurveyEvent.SurveyMostDifficult)
