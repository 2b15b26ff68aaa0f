/*
 * A statistics analytics event whose only parameter, "list", carries the list name given at
 * construction.
 */
package app.core

/** A word list opened from the progress tab ([list]: learned, repeat or problem). */
class WordListOpenedEvent(val list: String) : AnalyticsEvent(StatisticsEvent.StatisticsWordListOpened) {
    override fun getParams(): Map<*, *> = mapOf("list" to list)
}
