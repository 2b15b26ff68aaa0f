/*
 * An analytics event of kind OnboardingAnalyticsEvent.WelcomeSplit whose params map holds the type
 * and number; the flags pass to AnalyticsEvent unchanged.
 */
package app.core

/**
 * welcome_split_screen: a split page was passed, with the [type] its answers chose (or what the
 * page is about) and the split's [number].
 */
class GoalInfo(private val type: String, private val number: Int, flags: Int) :
    AnalyticsEvent(OnboardingAnalyticsEvent.WelcomeSplit, flags) {
    override fun getParams(): Map<*, *> = mapOf("type" to type, "number" to number)
}
