/*
 * An analytics event whose only parameter is the new state of the select-all switch, under the key
 * value.
 */
package app.core

/** welcome_select_all_topics: "select all" on the topics page was switched to [checked]. */
class TopicSelectionEvent(flags: Int, private val checked: Boolean) :
    AnalyticsEvent(OnboardingAnalyticsEvent.SelectAllTopicsChanged, flags) {
    override fun getParams(): Map<*, *> = mapOf("value" to checked)
}
