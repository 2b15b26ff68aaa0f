/*
 * Exposes the words-a-day preference as a property whose reads and writes go through the
 * preference delegate; the analytics tracker is kept for the page.
 */
package app.core

/**
 * The minutes-a-day survey page's model: the words a day the answer sets, kept in the app's
 * preferences (learningWordsInDayCount) and sent to analytics as words_per_day.
 */
class SurveySevenViewModel(preferences: AppComponent2, val analytics: AnalyticsTrackerImpl) : BaseViewModel() {
    var wordsInDay: Int by preferences.learningWordsInDayCountPref()
}
